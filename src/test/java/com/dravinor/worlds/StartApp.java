package com.dravinor.worlds;

import android.app.Activity;
import android.content.Intent;

import com.dravinor.worlds.ui.activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app from its launcher against the stand-in server, as the system would: prints each
 * screen's name and visible texts and writes it to target/screens/. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.pointAtStandIn();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 1; screen != null; i++) {
            Host.idle(1500);
            System.out.println("== " + screen.getClass().getSimpleName() + ": "
                    + Host.visibleTexts(screen.getWindow().getDecorView()));
            Host.screenshot(screen.getWindow().getDecorView(),
                    new File("target/screens/" + i + "-" + screen.getClass().getSimpleName() + ".png"));
            Activity current = screen;
            Host.idleUntil(() -> current.isFinishing() || Host.nextIntent(current) != null);
            Intent next = Host.nextIntent(current);
            screen = next == null ? null : Host.launch(next);
        }
        Host.stopStandIn();
    }
}
