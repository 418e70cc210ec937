/*
 * Drives the real launch path under Robolectric and prints the results instead of asserting:
 * splash, the two-second handover, the game activity built from the splash's intent, an
 * all-granted permission answer, then the page URL, the module load lines and the SDK calls.
 */
package com.belberen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Runs the app from its launcher: mvn -q test -Dtest=Start (no test: Surefire skips the name). */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppActivity game = Robolectric.buildActivity(AppActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(game).getLastRequestedPermission();
        // A fresh int array is all zeros, which is PERMISSION_GRANTED, so every requested
        // permission reads as granted.
        game.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        System.out.println("page: " + shadowOf(TestSupport.webView(game)).getLastLoadedUrl());
        TestSupport.logs("YH_H5").stream().filter(msg -> msg.startsWith("load:")).forEach(System.out::println);
        TestSupport.sdkCalls().forEach(msg -> System.out.println("sdk: " + msg));
    }
}
