/*
 * Holds the activity given to init so static helpers reach its context, assets and UI thread; init
 * must run first, and a context that is not an Activity fails the cast.
 */
package com.belberen.bridge.tool;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;

/**
 * Keeps the game activity for the bridge's static calls.
 */
public class ActivityTool {
    private static Activity activity;

    public static void init(Context context) {
        activity = (Activity) context;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static AssetManager getAssetManager() {
        return activity.getAssets();
    }
}
