/*
 * Stacks a black view over a JavaScript-enabled WebView in a FrameLayout, loads the home URL with
 * the channel id as a query parameter, and requests phone-state and storage permissions. The page
 * reaches Java through the GameMessage object; Java reaches the page through sendToPage, and
 * hideSplash uncovers the WebView.
 */
package com.belberen.h5;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.belberen.bridge.BridgeEntry;
import com.belberen.bridge.message.GameMessage;

import org.json.JSONObject;

/** Shows the game page in a WebView, with GameMessage on the page and a splash view over it. */
public class MainActivity extends Activity {

    private static final int PERMISSION_REQUEST_CODE = 0;

    /**
     * Read by onCreate to build the page URL, so a subclass must set them before super.onCreate;
     * e.g. home "index.html" and id 5 load "index.html?channelId=5".
     */
    protected int channelId;
    protected String mHomeUrl;

    private WebView mWebView;
    private View mSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BridgeEntry.init(this);

        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.addJavascriptInterface(new GameMessage(), "GameMessage");

        mSplash = new View(this);
        mSplash.setBackgroundColor(Color.BLACK);

        FrameLayout root = new FrameLayout(this);
        root.addView(mWebView);
        // Added second, so it draws over the WebView until hidden.
        root.addView(mSplash);
        setContentView(root);

        mWebView.loadUrl(mHomeUrl + "?channelId=" + channelId);
        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    public void hideSplash() {
        mSplash.setVisibility(View.GONE);
    }

    /** Hands the message to the page's global onJavaMessage function, on the UI thread. */
    public void sendToPage(final JSONObject message) {
        // The JSON text is spliced in as the argument, so {"a":1} runs onJavaMessage({"a":1}).
        runOnUiThread(() -> mWebView.evaluateJavascript("onJavaMessage(" + message + ")", null));
    }

    @Override
    public void onBackPressed() {
        Exit();
    }

    public void Exit() {
        finish();
    }
}
