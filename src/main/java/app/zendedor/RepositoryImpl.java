/*
 * Acts as the data access point behind several interfaces. It fetches remote JSON through
 * Retrofit, runs database reads and writes through task objects, scrapes news, reads raw resources
 * and checks connectivity. Remote and news URLs are read from shared preferences with built-in
 * defaults, so stored values override those defaults. Settings fetched from the server are written
 * into the same preferences before the caller is notified. Database and scraper work starts with
 * execute() on task objects, and results come back only through the caller's callbacks.
 */
package app.zendedor;

import android.content.Context;
import android.content.SharedPreferences;

import app.data.dao.task.LoadNewsPageTask;
import app.data.dao.task.LoadNewsTask;
import app.data.dao.task.SaveNewsTask;
import app.data.entity.NewsItem;
import app.data.entity.World;
import app.ui.detail.DetailHost;
import app.ui.detail.DetailPresenter;
import app.ui.listing.ListingHost;
import app.worlds.load.tasks.SaveWorldsTask;
import app.worlds.load.tasks.WorldListTask;
import app.worlds.load.tasks.WorldRangeTask;
import app.worlds.remote.AnimeCallback;
import app.worlds.remote.ApiCallbacks;
import app.worlds.remote.NewsScraper;
import app.worlds.remote.SettingsCallback;
import app.worlds.remote.WorldsApi;
import app.worlds.ui.common.ListenerHandle;
import app.worlds.ui.premium.ModelHandle;
import app.worlds.ui.worlds.Model;
import app.util.AppUtils;

import com.google.gson.Gson;
import com.dravinor.worlds.data.database.AppDatabase;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class RepositoryImpl implements
        Repository, Model, DetailHost, ListenerHandle, ListingHost, ModelHandle {

    public Context context;
    public AppDatabase database;
    public SharedPreferences preferences;

    public RepositoryImpl(Context context, AppDatabase database) {
        this.context = context;
        this.database = database;
        // Every key read or written below lives in this private preferences file.
        this.preferences = context.getSharedPreferences("zendedor_shared_preference", Context.MODE_PRIVATE);
    }

    @Override
    public void loadAnime(ApiCallbacks.AnimeListener listener) {

        // The listener is wrapped once here, and the AnimeCallback below reports the response
        // through this wrapper.
        ApiCallbacks callback = new ApiCallbacks(listener);

        try {
            // This setup matches loadSettings, so keep both base URLs in step.
            Retrofit.Builder builder = new Retrofit.Builder();
            // Retrofit requires a base URL ending in "/". A stored value without one makes baseUrl
            // throw, the catch swallows the exception, and the listener is never called.
            builder.baseUrl(preferences.getString("zendedor_repository_base_url", "https://files.example/files/vrworlds/anime/"));
            builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
            // The request is asynchronous, so this method returns before the list arrives.
            builder.build().create(WorldsApi.class).getAnime().enqueue(new AnimeCallback(callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadSettings(final DetailPresenter.Callback listener) {

        // The cast selects the SettingsListener constructor of ApiCallbacks for this lambda.
        ApiCallbacks callback = new ApiCallbacks((ApiCallbacks.SettingsListener) settings -> {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("zendedor_repository_version_on_server", settings.version);
            editor.putString("zendedor_repository_gif_url", settings.gifUrl);
            editor.putString("repository_text_premium", settings.textPremium);
            editor.putString("repository_text_sub_premium", settings.textSubPremium);
            editor.putString("repository_text_sub_button_premium", settings.textSubButtonPremium);
            // apply() updates the in-memory values at once and writes to disk later, so code run
            // from onComplete already reads the new settings.
            editor.apply();

            // Called only after the settings are saved; if the request fails, this is never
            // reached.
            listener.onComplete();
        });

        try {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(preferences.getString("zendedor_repository_base_url", "https://files.example/files/vrworlds/anime/"));
            builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
            builder.build().create(WorldsApi.class)
                    .getWorldsSettings().enqueue(new SettingsCallback(callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadWorlds(int limit, int offset, WorldRangeTask.Callback listener) {
        // Limit and offset pass straight to the task, which does the paging.
        new WorldRangeTask(database, limit, offset, listener).execute();
    }

    @Override
    public void loadWorlds(WorldListTask.Callback listener) {
        new WorldListTask(database, listener).execute();
    }

    @Override
    public void saveWorlds(List<World> worlds, SaveWorldsTask.DoneCallback listener) {
        new SaveWorldsTask(database, worlds, listener).execute();
    }

    @Override
    public String readRawResource(int resId) {
        // Reads the resource in 1024-byte chunks until read returns -1.
        InputStream is = context.getResources().openRawResource(resId);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            baos.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decodes with the platform default charset; if reading fails partway, the bytes read so
        // far are returned.
        return baos.toString();
    }

    @Override
    public boolean isOffline() {
        // Inverts the connectivity check, so true means no network.
        return !AppUtils.isNetworkConnected(context);
    }

    @Override
    public void scrapeNews(NewsScraper.Callback callback) {
        // The news URL comes from preferences, falling back to the built-in default.
        new NewsScraper(preferences.getString("zendedor_repository_news_url",
                "https://store.steampowered.com/news/?fullstories=1&appids=438100"), callback).execute();
    }

    @Override
    public void saveNews(List<NewsItem> news, SaveNewsTask.SaveNewsListener listener) {
        // Saving runs in the task, and completion is reported through the listener.
        new SaveNewsTask(database, news, listener).execute();
    }

    @Override
    public void loadNews(LoadNewsTask.NewsLoadListener listener) {
        new LoadNewsTask(database, listener).execute();
    }

    @Override
    public void loadNews(final int limit, final int offset, LoadNewsPageTask.NewsPageListener listener) {
        // Same paging contract as the limit/offset world query, applied to stored news.
        new LoadNewsPageTask(database, limit, offset, listener).execute();
    }
}
