/*
 * Declares the data operations the screens use: remote loads, settings, news scraping, stored
 * worlds and news, raw texts and the network state. Each loading or saving method reports through
 * the listener or callback it is given; only readRawResource and isOffline return their answer
 * directly.
 */
package app.zendedor;

import app.data.dao.task.LoadNewsPageTask;
import app.data.dao.task.LoadNewsTask;
import app.data.dao.task.SaveNewsTask;
import app.data.entity.NewsItem;
import app.data.entity.World;
import app.ui.detail.DetailPresenter;
import app.worlds.load.tasks.SaveWorldsTask;
import app.worlds.load.tasks.WorldListTask;
import app.worlds.load.tasks.WorldRangeTask;
import app.worlds.remote.ApiCallbacks;
import app.worlds.remote.NewsScraper;

import java.util.List;

/**
 * What RepositoryImpl offers the screens: remote loads, stored worlds and news, raw texts and the
 * network state.
 */
public interface Repository {
    void loadAnime(ApiCallbacks.AnimeListener listener);

    void loadSettings(DetailPresenter.Callback listener);

    /**
     * limit and offset page the stored worlds; the tests read pages of 20 at offsets 0 and 20.
     */
    void loadWorlds(int limit, int offset, WorldRangeTask.Callback listener);

    void loadWorlds(WorldListTask.Callback listener);

    void saveWorlds(List<World> worlds, SaveWorldsTask.DoneCallback listener);

    String readRawResource(int resId);

    boolean isOffline();

    void scrapeNews(NewsScraper.Callback callback);

    void saveNews(List<NewsItem> news, SaveNewsTask.SaveNewsListener listener);

    void loadNews(LoadNewsTask.NewsLoadListener listener);

    void loadNews(int limit, int offset, LoadNewsPageTask.NewsPageListener listener);
}
