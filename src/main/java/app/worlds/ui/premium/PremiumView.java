package app.worlds.ui.premium;

/**
 * Screen contract that PurchasePresenter drives for subscription and loading state.
 */
public interface PremiumView {
    void showSubscribed();
    void showUnsubscribed();
    void showMessage(String message);
    void showLoading();
    void showContent();
    void showError();
    void showPageTitle(String htmlTitle);
    void showDetails(String detailsTitle, String detailsBody, String buttonText);
}
