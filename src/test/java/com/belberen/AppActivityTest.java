/*
 * Robolectric checks of the launch flow: the splash hands over to AppActivity after two seconds,
 * the game loads its page with the GameMessage bridge, a permission result triggers SDK init and
 * login, lifecycle callbacks reach the SDK and loaded modules, and the back key exits through the
 * module. SDK activity is read from log lines through TestSupport.sdkCalls.
 */
package com.belberen;

import static com.belberen.TestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.belberen.bridge.message.GameMessage;
import com.belberen.bridge.module.ModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void splashShowsWhiteThenStartsTheGameAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(Color.WHITE, ((ColorDrawable) root(splash).getBackground()).getColor());
        // Idling the main looper two seconds runs the splash's delayed start; the white background
        // is checked before that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gameLoadsThePageWithTheBridgeAndHidesTheSplash() {
        AppActivity game = startGame();
        assertEquals("file:///android_asset/game/index.html?channelId=10201", shadowOf(webView(game)).getLastLoadedUrl());
        assertTrue(shadowOf(webView(game)).getJavascriptInterface("GameMessage") instanceof GameMessage);
        View splash = ((ViewGroup) root(game)).getChildAt(1);
        assertEquals(View.VISIBLE, splash.getVisibility());
        // Called statically, as the page would, and must hide child 1 of the root, the view over
        // the WebView.
        GameMessage.HideSplash();
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void permissionResultWithCodeZeroInitsTheSdkThenLogsIn() {
        AppActivity game = startGame();
        int code = shadowOf(game).getLastRequestedPermission().requestCode;
        // Granted, denied and empty grants must each give the same init and login, so only the
        // request code decides; another code must call nothing.
        for (int[] grants : new int[][]{{0}, {-1}, {}}) {
            ShadowLog.clear();
            game.onRequestPermissionsResult(code, new String[]{"p"}, grants);
            assertEquals(asList("init YOUR_PRODUCT_CODE YOUR_PRODUCT_KEY", "login"), sdkCalls());
        }
        ShadowLog.clear();
        game.onRequestPermissionsResult(code + 1, new String[]{"p"}, new int[]{0});
        assertEquals(asList(), sdkCalls());
    }

    @Test
    public void lifecycleReachesTheSdkAndTheModules() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        TestModule module = new TestModule();
        ModuleManager.getInstance().loadModule(module);
        // TestModule defines only onPause, so of the forwarded lifecycle calls it records just
        // that one, while the SDK log shows the whole sequence.
        controller.pause().stop().restart().resume();
        controller.get().onActivityResult(7, 1, null);
        controller.newIntent(new Intent("again")).destroy();
        assertEquals(asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart", "onResume",
                "onActivityResult 7 1 null", "onNewIntent Intent { act=again }", "onDestroy"), sdkCalls());
        assertEquals(asList("onPause"), module.calls);
    }

    @Test
    public void backKeyHandsExitToTheModuleWhichEndsTheGame() {
        AppActivity game = startGame();
        // Expects a single SDK exit and a finishing activity, which QuickSdk.Exit produces.
        game.onBackPressed();
        assertEquals(asList("exit"), sdkCalls());
        assertTrue(game.isFinishing());
    }
}
