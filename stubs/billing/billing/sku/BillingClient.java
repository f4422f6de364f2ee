/*
 * Billing stand-in: a plain client in place of the store's billing service, which can't be had
 * here and is not rebuilt. It connects at once, describes a product from its sku and answers
 * unpaid: it owns nothing, and every purchase flow ends not purchased. Only a test's own call to
 * setOwned makes it own a subscription.
 */
package billing.sku;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int ERROR = 6;

    /**
     * The skus of the subscriptions owned; empty unless a test has set one.
     */
    public static final List<String> owned = new ArrayList<>();

    public boolean connected;

    public static void setOwned(String sku, boolean own) {
        owned.remove(sku);
        if (own) owned.add(sku);
    }

    public void startConnection(BillingResultListener listener) {
        connected = true;
        listener.onResult(new BillingResult(OK, ""));
    }

    public void endConnection() {
        connected = false;
    }

    /**
     * The skus of the owned subscriptions; none while not connected.
     */
    public List<String> queryPurchases() {
        return connected ? new ArrayList<>(owned) : Collections.emptyList();
    }

    public void querySkuDetails(String sku, SkuDetailsListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        if (!connected) {
            listener.onSkuDetailsResponse(new BillingResult(SERVICE_DISCONNECTED, "not connected"), details);
            return;
        }
        try {
            details.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", "subs").toString()));
            listener.onSkuDetailsResponse(new BillingResult(OK, ""), details);
        } catch (JSONException e) {
            listener.onSkuDetailsResponse(new BillingResult(ERROR, e.getMessage()), details);
        }
    }

    /**
     * The purchase flow of the stand-in: nothing can be paid, so it ends as canceled.
     */
    public void launchBillingFlow(Activity activity, SkuDetails skuDetails, BillingResultHandler handler) {
        handler.onResult(new BillingResult(USER_CANCELED, "nothing can be paid here"));
    }

    public void acknowledgePurchase(String sku, BillingResultHandler handler) {
        handler.onResult(owned.contains(sku) ? new BillingResult(OK, "") : new BillingResult(ERROR, "not owned"));
    }
}
