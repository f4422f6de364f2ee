/*
 * Fetches world data only when the given list is empty. In that case it calls loadAnime on the
 * host, saves the response worlds, and then runs showStatus. Otherwise showStatus runs at once and
 * shows either the offline state or the content.
 */
package app.ui.detail;

import app.zendedor.RepositoryImpl;
import app.listeners.LoadStateHolder;

import java.util.List;

public class DetailPresenter implements DetailContract {

    public DetailView view;
    public DetailHost host;
    public LoadStateHolder network;

    public DetailPresenter(DetailView view, DetailHost host, LoadStateHolder netState) {
        this.view = view;
        this.host = host;
        this.network = netState;
    }

    @Override
    public void loadWorlds(List items) {
        // The host must be a RepositoryImpl, or this cast throws ClassCastException.
        if (items.size() == 0) {
            ((RepositoryImpl) host).loadAnime(response -> ((RepositoryImpl) host).saveWorlds(response.worlds, this::showStatus));
        } else {
            showStatus();
        }
    }

    public void showStatus() {
        if (network.isOffline()) {
            view.showOffline();
        } else {
            view.showContent();
            view.hideProgress();
        }
    }

    public interface Callback {
        void onComplete();
    }
}
