/*
 * Marker interface without methods; PresenterHolder stores one as its listener.
 */
package app.worlds.ui.common;

public interface ListenerHandle {
}
