package app.worlds.ui.worlds;

/**
 * Declares no methods; WorldsPresenter casts its instance to RepositoryImpl.
 */
public interface Model {
}
