package com.dravinor.worlds;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravinor.worlds.ui.activity.splash.SplashActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import billing.sku.BillingClient;

import stub.StandInServer;

/**
 * The host's part under Robolectric: the stand-in server, the address settings, the main looper
 * and starting the activities the app asks for. Tests extend it to have the app pointed at the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class Host {

    public static StandInServer server;

    public static void pointAtStandIn() throws Exception {
        if (server == null) server = StandInServer.start();
        BillingClient.owned.clear();
        // Animations off, as a device's setting can have them: endless ones end at once.
        ValueAnimator.setDurationScale(0);
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("zendedor_shared_preference", Context.MODE_PRIVATE).edit()
                .putString("zendedor_repository_base_url", server.base())
                .putString("zendedor_repository_news_url", server.base() + "news.html")
                .commit();
    }

    @Before
    public void setUpHost() throws Exception {
        pointAtStandIn();
    }

    @AfterClass
    public static void stopStandIn() {
        if (server != null) server.stop();
        server = null;
    }

    public static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /**
     * Counts a table's rows, past Room's main-thread check.
     */
    public static int count(String table) {
        try (android.database.Cursor cursor = app().database.getOpenHelper().getReadableDatabase()
                .query("SELECT COUNT(*) FROM " + table)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /**
     * Starts the app from its launcher and waits until it opens its next screen.
     */
    public static Intent startFromLauncher() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return nextIntent(splash);
    }

    public static void offline() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication()
                .getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /**
     * Idles the main looper, where background results arrive, until the condition holds.
     */
    public static boolean idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /**
     * The next activity the app has asked for, or null when it asked for none.
     */
    public static Intent nextIntent(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static void screenshot(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
