/*
 * Screen contract for the worlds list that also receives end-of-page scroll events through
 * EndlessScrollListener.PageEndListener. showWorlds takes a List<Object>, which matches the
 * ArrayList<Object> that WorldsPresenter builds.
 */
package app.worlds.ui.worlds;

import app.data.entity.World;
import app.ui.scroll.EndlessScrollListener;

import java.util.List;

public interface WorldsView extends EndlessScrollListener.PageEndListener {
    void showWorlds(List<Object> worlds);
    void setLoading(boolean loading);
    void showWorld(World world);
    void openNews();
    void setRefreshing(boolean refreshing);
    void showOffline();
    void showWorldDetails(World world);
    void notifyDataChanged();
    void hideLoading();
    void openSettings();
    void showPage(int page);
}
