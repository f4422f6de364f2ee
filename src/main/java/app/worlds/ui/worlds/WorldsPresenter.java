/*
 * Presents the worlds list. On construction it starts loading the stored worlds to learn their
 * count and marks the view offline if needed; updateWorlds then pushes a new list to the view.
 * model must be a RepositoryImpl, or the constructor throws ClassCastException.
 */
package app.worlds.ui.worlds;

import app.zendedor.RepositoryImpl;
import app.listeners.LoadStateHolder;
import app.worlds.load.tasks.WorldListTask;

import java.util.ArrayList;
import java.util.List;

public class WorldsPresenter implements Presenter {

    /**
     * Starts at 1 and is only read, when it is passed to showPage.
     */
    public int page = 1;
    public int count;
    public WorldsView view;
    public Model model;
    public LoadStateHolder billing;

    public WorldsPresenter(WorldsView view, Model model, LoadStateHolder billing) {
        this.view = view;
        this.model = model;
        this.billing = billing;
        // count is set only when loadWorlds delivers the list; until then it is 0.
        WorldListTask.Callback callback = (worlds) -> {
            // Only the size is kept; the loaded list itself is discarded.
            count = worlds.size();
        };
        RepositoryImpl repository = (RepositoryImpl) model;
        repository.loadWorlds(callback);
        if (repository.isOffline()) {
            view.showOffline();
        }
    }

    public void updateWorlds(int loadedCount, List<?> worlds) {
        // Skip when the loaded count is unchanged
        if (count == loadedCount) return;
        view.setLoading(true);
        // Copies the list, so later changes to the caller's list do not reach the view.
        ArrayList<Object> items = new ArrayList<>(worlds);
        view.showWorlds(items);
        view.notifyDataChanged();
        // Loading is turned off only after the data has been handed over and the view notified.
        view.setLoading(false);
        view.setRefreshing(false);
        view.showPage(page);
    }
}
