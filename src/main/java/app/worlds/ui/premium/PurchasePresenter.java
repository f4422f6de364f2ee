/*
 * Drives the premium screen: checks the subscription purchase through LoadStateHolder, shows
 * subscribed or unsubscribed content once the check reports valid, and loads info text from a raw
 * resource. billing must be a RepositoryImpl, or either method throws ClassCastException.
 */
package app.worlds.ui.premium;

import app.zendedor.RepositoryImpl;
import app.listeners.LoadStateHolder;

public class PurchasePresenter implements ViewHandle {

    public PremiumView view;
    public ModelHandle billing;
    public LoadStateHolder purchaseHelper;

    public PurchasePresenter(PremiumView view, ModelHandle billing, LoadStateHolder purchaseHelper) {
        this.view = view;
        this.billing = billing;
        this.purchaseHelper = purchaseHelper;
    }

    public void verifyPurchase(boolean purchased) {
        LoadStateHolder helper = this.purchaseHelper;
        // When the check reports invalid nothing is shown, and the view keeps its current state,
        // loading included.
        LoadStateHolder.PurchaseListener listener = (valid) -> {
            if (valid) {
                if (purchased) {
                    view.showSubscribed();
                } else {
                    view.showUnsubscribed();
                }
                view.showContent();
            }
        };
        // The sku and listener are stored on the helper before execute starts the check.
        helper.sku = "com.animeworldssuubss";
        helper.purchaseListener = listener;
        helper.execute(() -> helper.checkPurchase("com.animeworldssuubss"));
        // Loading is shown only when offline, and only after the check has been started.
        if (((RepositoryImpl) billing).isOffline()) {
            view.showLoading();
        }
    }

    /**
     * Shows the text of the raw resource under the tabs.
     */
    public void loadInfoText(int rawResId) {
        String text = ((RepositoryImpl) billing).readRawResource(rawResId);
        view.showInfoText(text);
    }
}
