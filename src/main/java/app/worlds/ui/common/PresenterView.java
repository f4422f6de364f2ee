package app.worlds.ui.common;

import android.content.Context;

/**
 * What a presenter needs from its screen: messages, links and a Context.
 */
public interface PresenterView {
    void showToast(String text);
    void openUrl(String url);
    Context getContext();
}
