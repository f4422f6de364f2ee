package com.dravinor.worlds.ui.activity.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.zendedor.RepositoryImpl;
import app.worlds.ui.common.ListenerHandle;
import app.worlds.ui.common.PresenterHolder;
import app.worlds.ui.common.PresenterView;

import com.dravinor.vrchat.worolds.online.R;
import com.dravinor.worlds.App;

import java.util.Objects;

public class InfoActivity extends AppCompatActivity implements PresenterView {

    /**
     * Extra key carrying the index into titleResIds and helpResIds.
     */
    private static final String KEY_ACTIVITY = "minecraftexture.intent.key.model.activity";

    /**
     * Parallel to helpResIds: the same index picks a title and its body text, so both arrays must
     * keep the same order and length.
     */
    public int[] titleResIds = new int[]{
            R.string.name_help,
            R.string.name_terms_of_use,
            R.string.name_privacy_policy
    };

    public int[] helpResIds = new int[]{
            R.raw.help,
            R.raw.terms_of_use,
            R.raw.privacy_policy
    };

    /**
     * activity must be 0, 1 or 2; any other value makes onCreate throw
     * ArrayIndexOutOfBoundsException.
     */
    public static void start(Context context, int activity) {
        Intent starter = new Intent(context, InfoActivity.class);
        starter.putExtra(KEY_ACTIVITY, activity);
        context.startActivity(starter);
    }

    public TextView descriptionView;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void showToast(String message) {
        // Presenter messages land in the toolbar title; onCreate uses this to set the page title.
        setTitle(message);
    }

    @Override
    public void openUrl(String content) {
        descriptionView.setText(content);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_info);
        Toolbar toolbar = findViewById(R.id.activity_info_toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Must be assigned before openUrl runs below, or setText hits a null view.
        descriptionView = findViewById(R.id.activity_info_description);
        RepositoryImpl repository = ((App) getApplicationContext()).getRepository();
        PresenterHolder presenter = new PresenterHolder(this, repository);
        // Without the extra, index 1 is used, which selects the terms of use page.
        int activity = getIntent().getIntExtra(KEY_ACTIVITY, 1);
        // Title comes from the string resources, the body text from the matching raw resource
        PresenterView titleView = presenter.view;
        titleView.showToast(titleView.getContext().getString(titleResIds[activity]));
        PresenterView contentView = presenter.view;
        ListenerHandle model = presenter.listener;
        int rawResId = helpResIds[activity];
        contentView.openUrl(((RepositoryImpl) model).readRawResource(rawResId));
    }

    @Override
    public Context getContext() {
        return this;
    }

}
