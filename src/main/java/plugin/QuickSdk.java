/*
 * Maps the page's wrapper calls onto the channel SDK: login, logout and pay go to its User and
 * Payment services, while role creation, game entry, level-up and updata all pass role fields
 * through setGameRoleInfo. Every SDK call is posted to the UI thread of ActivityTool's activity;
 * Exit must stay public, since ModuleManager finds it through getMethods.
 */
package plugin;

import android.app.Activity;
import android.util.Log;

import com.belberen.bridge.define.LogDefine;
import com.belberen.bridge.module.IModule;
import com.belberen.bridge.tool.ActivityTool;
import com.belberen.bridge.wrapper.IWrapperAccount;
import com.belberen.bridge.wrapper.IWrapperAccountData;
import com.belberen.bridge.wrapper.IWrapperGameData;
import com.belberen.bridge.wrapper.IWrapperIAP;
import com.belberen.bridge.wrapper.IWrapperIAPData;
import com.quicksdk.Payment;
import com.quicksdk.Sdk;
import com.quicksdk.User;

import org.json.JSONObject;

/**
 * Bridges the page's events to the channel SDK on the UI thread; events that have no SDK service
 * in this build are logged.
 */
public class QuickSdk extends IModule implements IWrapperAccount, IWrapperAccountData,
        IWrapperGameData, IWrapperIAP, IWrapperIAPData {

    @Override
    public void login(JSONObject params) {
        // The activity is looked up again when the posted action runs, not when it is posted.
        ActivityTool.getActivity().runOnUiThread(() -> User.getInstance().login(ActivityTool.getActivity()));
    }

    @Override
    public void logout(JSONObject params) {
        ActivityTool.getActivity().runOnUiThread(() -> User.getInstance().logout(ActivityTool.getActivity()));
    }

    @Override
    public void updata(JSONObject params) {
        setGameRoleInfo(params, false);
    }

    @Override
    public void onRoleCreate(JSONObject params) {
        // Only role creation passes true; BridgeTest expects "setGameRoleInfo 1 r n 3 true" here
        // and false for the other three callers.
        setGameRoleInfo(params, true);
    }

    @Override
    public void onEnterGame(JSONObject params) {
        setGameRoleInfo(params, false);
    }

    @Override
    public void onLevelUp(JSONObject params) {
        setGameRoleInfo(params, false);
    }

    @Override
    public void pay(JSONObject params) {
        Activity activity = ActivityTool.getActivity();
        // optString gives "" for a missing field, so {"orderId":"o"} pays with three empty fields,
        // as BridgeTest's "pay o    unpaid" expects.
        activity.runOnUiThread(() -> Payment.getInstance().pay(activity, params.optString("orderId"),
                params.optString("productId"), params.optString("productName"), params.optString("amount")));
    }

    @Override
    public void playad(JSONObject params) {
        log("playad", params);
    }

    @Override
    public void onExtra(JSONObject params) {
        log("onExtra", params);
    }

    @Override
    public void onLogData(JSONObject params) {
        log("onLogData", params);
    }

    @Override
    public void onLogin(JSONObject params) {
        log("onLogin", params);
    }

    @Override
    public void onRegister(JSONObject params) {
        log("onRegister", params);
    }

    @Override
    public void onPayStart(JSONObject params) {
        log("onPayStart", params);
    }

    @Override
    public void onPaySuccess(JSONObject params) {
        log("onPaySuccess", params);
    }

    /** Called by name from AppActivity.Exit: the SDK exits, then the game ends. */
    public void Exit() {
        Activity activity = ActivityTool.getActivity();
        // The SDK exit call gets the activity before finish is requested on it.
        Sdk.getInstance().exit(activity);
        activity.finish();
    }

    private void setGameRoleInfo(JSONObject params, boolean isCreateRole) {
        Activity activity = ActivityTool.getActivity();
        // Fields are read when the posted action runs, so changes to params made before then are
        // seen; missing ones become "".
        activity.runOnUiThread(() -> User.getInstance().setGameRoleInfo(activity, params.optString("serverId"),
                params.optString("roleId"), params.optString("roleName"), params.optString("roleLevel"), isCreateRole));
    }

    private void log(String event, JSONObject params) {
        // Logs the event name and JSON under the bridge tag, e.g. "onLogin {}", which BridgeTest
        // reads under YH_H5.
        Log.i(LogDefine.LOG_TAG, event + " " + params);
    }
}
