/*
 * Screen contract that PurchasePresenter drives: subscription state, loading and content, the GIF
 * and texts.
 */
package app.worlds.ui.premium;

public interface PremiumView {
    void showSubscribed();
    void showUnsubscribed();
    void showGif(String gifUrl);
    void showLoading();
    void showContent();
    void showDefaultGif();
    void showInfoText(String text);
    void showDetails(String detailsTitle, String detailsBody, String buttonText);
}
