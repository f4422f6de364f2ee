package app.ui.listing;

/**
 * The news screen holds its presenter under this type and releases it in onDestroy.
 */
public interface NewsPresenter {
    void release();
}
