/*
 * Retrofit callback that forwards a non-null settings response body to the settings listener held
 * in ApiCallbacks.
 */
package app.worlds.remote;

import app.data.entity.WorldsSettings;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsCallback implements Callback<WorldsSettings> {

    public final ApiCallbacks callbacks;

    public SettingsCallback(ApiCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onResponse(Call<WorldsSettings> call, Response<WorldsSettings> response) {
        try {
            // A null body, as Retrofit gives for a non-2xx reply, is dropped; if settingsListener
            // was never set, the NullPointerException is caught and printed.
            if (response.body() != null)
                callbacks.settingsListener.onSettingsLoaded(response.body());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Network and parse failures reach no listener, so the screen never hears of them.
     */
    @Override
    public void onFailure(Call<WorldsSettings> call, Throwable t) {

    }
}
