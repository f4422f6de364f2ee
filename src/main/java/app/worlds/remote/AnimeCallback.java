/*
 * Retrofit callback that forwards a non-null anime response body to the listener held in
 * ApiCallbacks.
 */
package app.worlds.remote;

import app.data.entity.AnimeResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnimeCallback implements Callback<AnimeResponse> {

    public final ApiCallbacks callbacks;

    public AnimeCallback(ApiCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onResponse(Call<AnimeResponse> call, Response<AnimeResponse> response) {
        try {
            // A null body, as Retrofit gives for a non-2xx reply, is dropped; if animeListener was
            // never set, the NullPointerException is caught and printed.
            if (response.body() != null)
                callbacks.animeListener.onAnimeLoaded(response.body());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Network and parse failures reach no listener.
     */
    @Override
    public void onFailure(Call<AnimeResponse> call, Throwable t) {

    }
}
