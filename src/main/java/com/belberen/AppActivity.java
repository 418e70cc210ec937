/*
 * Hosts the H5 game as a MainActivity subclass. It points the parent at the bundled index.html,
 * then forwards each lifecycle callback to the QuickSDK Sdk singleton, and forwards several of
 * them by method name to the modules held by ModuleManager. SDK initialisation and login do not
 * run in onCreate; they run only when a permission result arrives with REQUESTCODE. onStart,
 * onRestart, onStop, onDestroy and onNewIntent reach the SDK only, while onCreate, onPause,
 * onResume and onActivityResult also reach the modules.
 */
package com.belberen;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.belberen.bridge.module.ModuleManager;
import com.belberen.bridge.tool.ActivityTool;
import com.belberen.h5.MainActivity;

import java.util.Arrays;

public class AppActivity extends MainActivity {

    /**
     * Credentials passed to Sdk.init in both permission outcomes.
     */
    private String pruduct_code = "YOUR_PRODUCT_CODE";
    private String pruduct_key = "YOUR_PRODUCT_KEY";
    /**
     * Request code whose permission result triggers SDK init and login; any other request code is
     * ignored.
     */
    private static final int REQUESTCODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Both fields are assigned before super.onCreate, so they already hold these values when
        // the parent's onCreate runs.
        channelId = 10201;
        mHomeUrl = "file:///android_asset/game/index.html";

        super.onCreate(savedInstanceState);
        Log.d("quick","===========init=====0");
        // The SDK gets onCreate after the parent has finished, and the modules get it after the
        // SDK.
        Sdk.getInstance().onCreate(this);
        ModuleManager.getInstance().invokeMethodInModulesByName("onCreate");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(this);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(this);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions, grantResults);
        switch (requestCode) {
            case REQUESTCODE:
            {
                Log.d("quick","===========init=====11:"+Arrays.toString(grantResults));
                /*
                 * grantResults[0]是第一个授权结果。
                 * 无论是否授权，都会初始化SDK并登录
                 */
                if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
                    Log.d("quick","===========init=====2");
                    // init is called before login; login receives the activity held by
                    // ActivityTool rather than this.
                    Sdk.getInstance().init(this, pruduct_code, pruduct_key);
                    User.getInstance().login(ActivityTool.getActivity());
                }else {
                    Log.d("quick","===========init=====3");
                    Sdk.getInstance().init(this, pruduct_code, pruduct_key);
                    User.getInstance().login(ActivityTool.getActivity());
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(this);
        ModuleManager.getInstance().invokeMethodInModulesByName("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(this);
        ModuleManager.getInstance().invokeMethodInModulesByName("onResume");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(this);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK sees the result first, then the modules get the same three values through a call
        // by name.
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);        ModuleManager.getInstance().invokeMethodInModulesByName("onActivityResult", requestCode, resultCode, data);
    }

    @Override
    public void Exit() {
        // Does not call the parent's Exit; what happens on exit is left to the modules that handle
        // Exit.
        ModuleManager.getInstance().invokeMethodInModulesByName("Exit");
    }

}
