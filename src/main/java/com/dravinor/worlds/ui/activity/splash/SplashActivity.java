/*
 * Starts a DetailPresenter on the repository and a billing helper, asks for the settings and the
 * stored worlds, and lets the presenter drive this screen through the DetailView callbacks.
 * showContent hands over to the premium screen, hideProgress removes the spinner, and showOffline
 * leaves a toast while the screen stays open.
 */
package com.dravinor.worlds.ui.activity.splash;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.LoadStateHolder;
import app.ui.detail.DetailPresenter;
import app.ui.detail.DetailView;
import app.zendedor.RepositoryImpl;
import app.util.AppUtils;

import com.dravinor.vrchat.worolds.online.R;
import com.dravinor.worlds.App;
import com.dravinor.worlds.ui.activity.billing.BillingActivity;

/**
 * The launcher: fetches the settings, downloads the worlds when none are stored, then opens the
 * premium screen as the launch paywall.
 */
public class SplashActivity extends AppCompatActivity implements DetailView {

    public ProgressBar progressBar;
    public LoadStateHolder loadStateHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        progressBar = findViewById(R.id.splash_progress_bar);
        RepositoryImpl repository = ((App) getApplicationContext()).getRepository();
        loadStateHolder = new LoadStateHolder(this);
        DetailPresenter presenter = new DetailPresenter(this, repository, loadStateHolder);
        // The settings callback does nothing, and the world load starts without waiting for it.
        repository.loadSettings(() -> { });
        // The presenter gets the stored worlds; a second launch sends no request for anime.json,
        // so worlds are downloaded only when none are stored.
        repository.loadWorlds(presenter::loadWorlds);
    }

    @Override
    public void onDestroy() {
        // Ends the billing connection that the LoadStateHolder constructor opened.
        loadStateHolder.release();
        super.onDestroy();
    }

    @Override
    public void showContent() {
        // true opens the premium screen as paywall, with its close button hidden; finish keeps
        // back from returning to the launcher.
        BillingActivity.start(this, true);
        finish();
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showOffline() {
        AppUtils.showMessage(this, progressBar, getString(R.string.text_internet_connection_error));
    }
}
