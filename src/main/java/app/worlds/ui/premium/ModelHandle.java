/*
 * Marker interface without methods; PurchasePresenter casts its instance to RepositoryImpl.
 */
package app.worlds.ui.premium;

public interface ModelHandle {
}
