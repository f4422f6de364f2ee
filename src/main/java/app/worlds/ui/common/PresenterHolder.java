/*
 * Pairs a PresenterView with a ListenerHandle in two public fields that can be reassigned.
 */
package app.worlds.ui.common;

public class PresenterHolder {
    public PresenterView view;
    public ListenerHandle listener;

    public PresenterHolder(PresenterView view, ListenerHandle listener) {
        this.view = view;
        this.listener = listener;
    }
}
