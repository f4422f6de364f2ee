/*
 * Checks that each of the settings screen's three entries opens InfoActivity with the matching
 * title and raw text, and that InfoActivity started with no extra shows the terms of use and
 * finishes on up navigation.
 */
package com.dravinor.worlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dravinor.vrchat.worolds.online.R;
import com.dravinor.worlds.ui.activity.info.InfoActivity;
import com.dravinor.worlds.ui.activity.settings.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InfoSettingsTest extends Host {

    @Test
    public void eachSettingsEntryOpensItsInfoScreen() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The three arrays are parallel: index i pairs an entry with its title and its raw text,
        // in the order help, terms, privacy.
        int[] entries = {R.id.settings_help, R.id.settings_terms_of_use, R.id.settings_privacy_policy};
        int[] titles = {R.string.name_help, R.string.name_terms_of_use, R.string.name_privacy_policy};
        int[] texts = {R.raw.help, R.raw.terms_of_use, R.raw.privacy_policy};
        for (int i = 0; i < entries.length; i++) {
            settings.findViewById(entries[i]).performClick();
            // Host.launch builds the activity the captured intent names, so the index the settings
            // screen put in the intent reaches InfoActivity.
            InfoActivity info = Host.launch(shadowOf(settings).getNextStartedActivity());
            assertEquals(settings.getString(titles[i]), info.getSupportActionBar().getTitle().toString());
            assertEquals(Host.app().getRepository().readRawResource(texts[i]),
                    ((TextView) info.findViewById(R.id.activity_info_description)).getText().toString());
        }
    }

    @Test
    public void withNoExtraItShowsTheTermsAndUpLeaves() {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, new Intent()).setup().get();
        assertEquals("Terms of use", info.getSupportActionBar().getTitle().toString());
        // Calling onSupportNavigateUp directly stands for pressing the up arrow; the screen must
        // finish.
        info.onSupportNavigateUp();
        assertTrue(info.isFinishing());
    }
}
