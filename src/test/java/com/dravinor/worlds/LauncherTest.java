/*
 * Launch tests through SplashActivity. A fresh start stores the 27 worlds and opens the premium
 * screen as paywall. A second start with worlds stored opens it without requesting anime.json.
 * Offline, the splash shows the no-connection toast and opens nothing.
 */
package com.dravinor.worlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dravinor.worlds.ui.activity.billing.BillingActivity;
import com.dravinor.worlds.ui.activity.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LauncherTest extends Host {

    @Before
    public void setUp() throws Exception {
        // The request log is cleared before each test, so request checks see only that test's
        // traffic.
        Host.server.requests.clear();
    }

    @Test
    public void aFreshLaunchStoresTheWorldsAndOpensThePaywall() {
        Intent next = Host.startFromLauncher();
        assertEquals(BillingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, next.getBooleanExtra("zendedor_activity_billing_startForResult_from", false));
        assertEquals(27, Host.count("table_worlds"));
    }

    @Test
    public void withStoredWorldsItOpensThePaywallWithoutAskingForWorlds() {
        Host.startFromLauncher();
        // The first launch stored the worlds; clearing the log leaves only the second launch's
        // requests.
        Host.server.requests.clear();
        Intent next = Host.startFromLauncher();
        assertEquals(BillingActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(Host.server.requests.contains("/anime.json"));
        assertEquals(27, Host.count("table_worlds"));
    }

    @Test
    public void offlineWithStoredWorldsItShowsTheMessageAndOpensNothing() {
        Host.startFromLauncher();
        // Going offline after the worlds are stored means the splash meets stored data with no
        // network.
        Host.offline();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // After the toast appears, 200 ms more shows that no screen opens late.
        Host.idle(200);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
