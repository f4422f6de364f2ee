package app.worlds.ui.premium;

/**
 * Declares no methods; PurchasePresenter implements it as a type only.
 */
public interface ViewHandle {
}
