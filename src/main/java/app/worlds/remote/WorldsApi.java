package app.worlds.remote;

import app.data.entity.AnimeResponse;
import app.data.entity.WorldsSettings;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit endpoints, relative to the base URL, for the anime list and the worlds settings JSON.
 */
public interface WorldsApi {
    @GET("anime.json")
    Call<AnimeResponse> getAnime();
    @GET("worlds_settings.json")
    Call<WorldsSettings> getWorldsSettings();
}
