// Stand-in for the channel SDK's Sdk class (com.quicksdk is served by no registry): each call only
// logs what it was given under the tag "quick".
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Hands out one shared instance whose methods keep no state and ignore their Activity, so init
 * changes nothing and calls need no order.
 */
public class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String productCode, String productKey) {
        Log.d("quick", "init " + productCode + " " + productKey);
    }

    public void onCreate(Activity activity) { Log.d("quick", "onCreate"); }

    public void onStart(Activity activity) { Log.d("quick", "onStart"); }

    public void onRestart(Activity activity) { Log.d("quick", "onRestart"); }

    public void onPause(Activity activity) { Log.d("quick", "onPause"); }

    public void onResume(Activity activity) { Log.d("quick", "onResume"); }

    public void onStop(Activity activity) { Log.d("quick", "onStop"); }

    public void onDestroy(Activity activity) { Log.d("quick", "onDestroy"); }

    public void onNewIntent(Intent intent) { Log.d("quick", "onNewIntent " + intent); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d("quick", "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void exit(Activity activity) { Log.d("quick", "exit"); }
}
