package com.belberen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

public final class TestSupport {

    /** Starts the game activity, then clears the log. */
    public static AppActivity startGame() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowLog.clear();
        return activity;
    }

    public static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** What reached the SDK stand-in, without AppActivity's own "=====" lines. */
    public static List<String> sdkCalls() {
        return logs("quick").stream().filter(msg -> !msg.startsWith("=")).collect(Collectors.toList());
    }

    /** The content's root view; the game's holds the page's WebView, then the splash view. */
    public static View root(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static WebView webView(Activity activity) {
        return (WebView) ((ViewGroup) root(activity)).getChildAt(0);
    }
}
