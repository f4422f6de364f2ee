/*
 * Tests the main screen after a launch has stored the worlds. setUp waits for the first page of
 * 20; the tests then scroll to the end to load the other 7, check that view id and share open the
 * premium screen when unpaid and copy or send the id when owned, open and close the description
 * dialog, use the settings and news buttons, and check that EndlessScrollListener fires once for
 * each new item total.
 */
package com.dravinor.worlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.entity.World;
import app.ui.scroll.EndlessScrollListener;

import com.dravinor.vrchat.worolds.online.R;
import com.dravinor.worlds.ui.activity.billing.BillingActivity;
import com.dravinor.worlds.ui.activity.main.MainActivity;
import com.dravinor.worlds.ui.activity.news.NewsActivity;
import com.dravinor.worlds.ui.activity.settings.SettingsActivity;
import com.dravinor.worlds.ui.adapter.manager.CenterZoomLayoutManager;

import billing.sku.BillingClient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends Host {

    MainActivity main;
    RecyclerView strip;

    @Before
    public void setUp() throws Exception {
        // Launching first fills the database, so the main screen has stored worlds to page
        // through.
        Host.startFromLauncher();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        strip = main.findViewById(R.id.recycler_worlds);
        assertTrue(Host.idleUntil(() -> main.adapter.countWorlds() == 20));
    }

    /**
     * Worlds start at index 1 of main.worlds: index 27 holds the last of the 27 worlds, and entry
     * 0 is not the first world.
     */
    World first() {
        return (World) main.worlds.get(1);
    }

    String nextScreen() {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void scrollingToTheEndBringsTheNextPage() {
        assertEquals("Sunset Harbor", first().title);
        // Moving to the last adapter position loads the next page, so the count goes from 20 to
        // all 27.
        strip.scrollToPosition(main.adapter.getItemCount() - 1);
        assertTrue(Host.idleUntil(() -> main.adapter.countWorlds() == 27));
        assertEquals("Jade Temple", ((World) main.worlds.get(27)).title);
    }

    @Test
    public void unpaidViewIdAndShareOpenThePremiumScreenWithItsCloseButton() {
        main.onView(first());
        Intent premium = shadowOf(main).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), premium.getComponent().getClassName());
        // The default true makes this check prove the extra was set to false, the mode with the
        // close button.
        assertFalse(premium.getBooleanExtra("zendedor_activity_billing_startForResult_from", true));
        main.onShare(first());
        assertEquals(BillingActivity.class.getName(), nextScreen());
    }

    @Test
    public void ownedViewIdCopiesTheIdAndShareSendsIt() {
        // Owning the SKU turns view id into the id dialog and share into a real share.
        BillingClient.setOwned("com.animeworldssuubss", true);
        main.onView(first());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(first().worldId, ((TextView) dialog.findViewById(R.id.dialog_text_id)).getText().toString());
        dialog.findViewById(R.id.dialog_btn_copy).performClick();
        ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
        assertEquals(first().worldId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("World id copied", ShadowToast.getTextOfLatestToast());

        main.onShare(first());
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Share goes through a chooser; the send intent is its EXTRA_INTENT, with the id as text
        // and the title as subject.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(first().worldId, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(first().title, share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void descriptionOpensItsDialogWhichClosesAgain() {
        // Adapter position 1 is the row of first(), matching the offset in main.worlds.
        RecyclerView.ViewHolder row = strip.findViewHolderForAdapterPosition(1);
        row.itemView.findViewById(R.id.btn_description).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(first().description,
                ((TextView) dialog.findViewById(R.id.dialog_text_description)).getText().toString());
        dialog.findViewById(R.id.dialog_btn_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theButtonsOpenSettingsAndNews() {
        main.findViewById(R.id.main_btn_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), nextScreen());
        main.findViewById(R.id.main_btn_news).performClick();
        assertEquals(NewsActivity.class.getName(), nextScreen());
    }

    @Test
    public void theScrollListenerFiresOncePerNewTotalAndNotWhileLoading() {
        int[] total = {21};
        int[] calls = {0};
        // The overriding manager reports 21 items with the last one visible, so the listener sees
        // the end of the list without laying out a RecyclerView.
        CenterZoomLayoutManager manager = new CenterZoomLayoutManager(main, RecyclerView.HORIZONTAL, false) {
            @Override
            public int getItemCount() {
                return total[0];
            }

            @Override
            public int findFirstVisibleItemPosition() {
                return total[0] - 1;
            }
        };
        EndlessScrollListener listener = new EndlessScrollListener(manager, () -> calls[0]++);
        RecyclerView empty = new RecyclerView(main);
        listener.onScrolled(empty, 5, 0);
        // A second scroll at the same total of 21 must not call back again.
        listener.onScrolled(empty, 5, 0);
        assertEquals(1, calls[0]);
        // Raising the total by 20, to 41, allows exactly one more call.
        total[0] = 41;
        listener.onScrolled(empty, 5, 0);
        assertEquals(2, calls[0]);
    }
}
