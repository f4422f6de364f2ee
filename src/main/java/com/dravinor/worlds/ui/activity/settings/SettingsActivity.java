package com.dravinor.worlds.ui.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dravinor.vrchat.worolds.online.R;
import com.dravinor.worlds.ui.activity.info.InfoActivity;

/**
 * Opens the info screen for help, terms of use or privacy policy.
 */
public class SettingsActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // The index is InfoActivity's: 0 help, 1 terms of use, 2 privacy policy.
        findViewById(R.id.settings_help).setOnClickListener(v -> InfoActivity.start(this, 0));
        findViewById(R.id.settings_terms_of_use).setOnClickListener(v -> InfoActivity.start(this, 1));
        findViewById(R.id.settings_privacy_policy).setOnClickListener(v -> InfoActivity.start(this, 2));
    }
}
