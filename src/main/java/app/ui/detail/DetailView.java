/*
 * Screen callbacks for showing content or the offline state and for hiding progress.
 */
package app.ui.detail;

public interface DetailView {

    void showContent();

    void hideProgress();

    void showOffline();
}
