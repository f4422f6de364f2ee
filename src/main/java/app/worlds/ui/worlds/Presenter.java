package app.worlds.ui.worlds;

/**
 * Declares no methods; WorldsPresenter implements it as a type only.
 */
public interface Presenter {
}
