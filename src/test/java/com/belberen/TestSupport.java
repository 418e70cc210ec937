/*
 * Shared test helpers: a recording module, starting the game with a clean log, reading log
 * messages by tag, and finding the WebView under the content view.
 */
package com.belberen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.collection.ArrayMap;

import com.belberen.bridge.module.IModule;
import com.belberen.bridge.wrapper.IWrapperIAP;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class TestSupport {

    /** Records onPause, called by name, and ET_IAP events. */
    public static class TestModule extends IModule implements IWrapperIAP {
        public final List<String> calls = new ArrayList<>();

        {
            // Filled in an initializer because dispatch reads the events entry, which a module
            // built outside the XML would otherwise lack.
            moduleData = new ArrayMap<>();
            moduleData.put("events", "ET_IAP");
        }

        public void onPause() {
            calls.add("onPause");
        }

        @Override
        public void pay(JSONObject params) {
            calls.add("pay " + params);
        }
    }

    /** Starts the game; clears the log and the permission request's intent. */
    public static AppActivity startGame() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Clearing started intents and the log leaves each test asserting only what it triggers
        // itself.
        shadowOf(activity).clearNextStartedActivities();
        ShadowLog.clear();
        return activity;
    }

    public static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The SDK stand-in's lines, without AppActivity's own. */
    public static List<String> sdkCalls() {
        return logs("quick").stream().filter(msg -> !msg.startsWith("=")).collect(Collectors.toList());
    }

    /** The game's holds the WebView, then the splash. */
    public static View root(Activity activity) {
        // Child 0 of android.R.id.content is the view passed to setContentView.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static WebView webView(Activity activity) {
        // Child 0 of that root must be the WebView, so the layout order matters here.
        return (WebView) ((ViewGroup) root(activity)).getChildAt(0);
    }
}
