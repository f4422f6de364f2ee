package app.worlds.ui.common;

import android.content.Context;

/**
 * What a presenter needs from its screen: a title, a text and a Context.
 */
public interface PresenterView {
    void showTitle(String title);
    void showText(String text);
    Context getContext();
}
