/*
 * Holds the listener that a Retrofit callback reports to. Each constructor sets one listener and
 * leaves the other null, so the object serves only its matching callback.
 */
package app.worlds.remote;

import app.data.entity.AnimeResponse;
import app.data.entity.WorldsSettings;

public class ApiCallbacks {
    /**
     * Set only by the first constructor and read by AnimeCallback.
     */
    public AnimeListener animeListener;
    public SettingsListener settingsListener;

    public ApiCallbacks(AnimeListener animeListener) {
        this.animeListener = animeListener;
    }

    public ApiCallbacks(SettingsListener settingsListener) {
        this.settingsListener = settingsListener;
    }

    public interface AnimeListener {
        void onAnimeLoaded(AnimeResponse response);
    }

    public interface SettingsListener {
        void onSettingsLoaded(WorldsSettings settings);
    }
}
