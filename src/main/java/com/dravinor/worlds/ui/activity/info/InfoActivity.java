package com.dravinor.worlds.ui.activity.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.zendedor.RepositoryImpl;
import app.worlds.ui.common.PresenterHolder;
import app.worlds.ui.common.PresenterView;

import com.dravinor.vrchat.worolds.online.R;
import com.dravinor.worlds.App;

import java.util.Objects;

public class InfoActivity extends AppCompatActivity implements PresenterView {

    /**
     * Extra key carrying the index into titleResIds and textResIds.
     */
    private static final String KEY_PAGE = "minecraftexture.intent.key.model.activity";

    /**
     * Parallel to textResIds: the same index picks a title and its body text, so both arrays must
     * keep the same order and length.
     */
    public int[] titleResIds = new int[]{
            R.string.name_help,
            R.string.name_terms_of_use,
            R.string.name_privacy_policy
    };

    public int[] textResIds = new int[]{
            R.raw.help,
            R.raw.terms_of_use,
            R.raw.privacy_policy
    };

    /**
     * page must be 0, 1 or 2; any other value makes onCreate throw
     * ArrayIndexOutOfBoundsException.
     */
    public static void start(Context context, int page) {
        Intent starter = new Intent(context, InfoActivity.class);
        starter.putExtra(KEY_PAGE, page);
        context.startActivity(starter);
    }

    public TextView descriptionView;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void showTitle(String title) {
        setTitle(title);
    }

    @Override
    public void showText(String content) {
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
        // Must be assigned before showText runs below, or setText hits a null view.
        descriptionView = findViewById(R.id.activity_info_description);
        RepositoryImpl repository = ((App) getApplicationContext()).getRepository();
        PresenterHolder presenter = new PresenterHolder(this, repository);
        // Without the extra, index 1 is used, which selects the terms of use page.
        int page = getIntent().getIntExtra(KEY_PAGE, 1);
        // Title comes from the string resources, the body text from the matching raw resource
        presenter.view.showTitle(presenter.view.getContext().getString(titleResIds[page]));
        int rawResId = textResIds[page];
        presenter.view.showText(((RepositoryImpl) presenter.listener).readRawResource(rawResId));
    }

    @Override
    public Context getContext() {
        return this;
    }

}
