package app.listeners;

import android.app.Activity;

import app.util.AppUtils;

import billing.sku.BillingClient;

/**
 * The screens' billing helper: connects to the billing service, checks and buys the subscription
 * and tells whether the network is there.
 */
public class LoadStateHolder {

    public final Activity activity;
    public final BillingClient client;
    /**
     * Set by CompletionListener once the billing connection is up.
     */
    public boolean ready;
    public String sku;
    public PurchaseListener purchaseListener;

    public LoadStateHolder(Activity activity) {
        this.activity = activity;
        this.client = new BillingClient();
        client.startConnection(new CompletionListener(this, null));
    }

    /**
     * Runs the task now when connected, otherwise once the connection is up.
     */
    public void execute(Runnable task) {
        if (ready) {
            task.run();
        } else {
            client.startConnection(new CompletionListener(this, task));
        }
    }

    /**
     * Reports valid when the subscription is owned; otherwise looks the product up and starts
     * the purchase flow, and reports its outcome.
     */
    public void checkPurchase(String sku) {
        if (client.queryPurchases().contains(sku)) {
            client.acknowledgePurchase(sku, NoOpResultListener.INSTANCE);
            purchaseListener.onPurchaseChecked(true);
            return;
        }
        client.querySkuDetails(sku, (result, details) -> {
            if (result.responseCode == 0 && !details.isEmpty()) {
                client.launchBillingFlow(activity, details.get(0),
                        flowResult -> purchaseListener.onPurchaseChecked(flowResult.responseCode == 0));
            } else {
                purchaseListener.onPurchaseChecked(false);
            }
        });
    }

    /**
     * Whether a subscription is owned.
     */
    public boolean isPurchased() {
        return !client.queryPurchases().isEmpty();
    }

    public boolean isOffline() {
        return !AppUtils.isNetworkConnected(activity);
    }

    public void release() {
        client.endConnection();
        ready = false;
    }

    public void destroy() {
        release();
    }

    public interface PurchaseListener {
        void onPurchaseChecked(boolean valid);
    }
}
