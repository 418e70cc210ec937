/*
 * Entry points that the page's JavaScript calls through the WebView bridge. PopEvent is the
 * inbound event path: it parses the JSON argument, picks an event class by name, attaches the
 * parsed object as the event's parameters and hands the event to ModuleManager, answering
 * "success" or "error". The other methods forward to PlatformTool, ZLibUtils or ActivityTool and
 * return their results. Through them the page can read configuration and device data, unpack
 * archives, install or update an APK and hide the splash.
 */
package com.belberen.bridge.message;

import android.content.res.AssetManager;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.belberen.bridge.define.EventDefine;
import com.belberen.bridge.define.LogDefine;
import com.belberen.bridge.event.IEvent;
import com.belberen.bridge.event.account.EventAccount;
import com.belberen.bridge.event.account.EventAccountData;
import com.belberen.bridge.event.game.EventGameData;
import com.belberen.bridge.event.pay.EventIAP;
import com.belberen.bridge.event.pay.EventIAPData;
import com.belberen.bridge.module.ModuleManager;
import com.belberen.bridge.tool.ActivityTool;
import com.belberen.bridge.tool.PlatformTool;
import com.belberen.h5.MainActivity;
import com.belberen.util.ZLibUtils;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class GameMessage {

    /**
     * 游戏向Java发送消息
     * @param eventName 事件名
     * @param jsonStr 事件参数
     * @return 处理结果
     */
    @JavascriptInterface
    public static String PopEvent(String eventName, String jsonStr) {
        try {
            // The JSON is parsed before the name is checked, so even an unknown name with bad JSON
            // gets "error" from the catch below.
            JSONObject jsonObject = new JSONObject(jsonStr);
            IEvent iEvent = null;
            // Maps each of the fourteen event names to its event class, whose AttachModule turns
            // the name into a wrapper call; for example, IAP_PAY with {"id":1} yields an EventIAP
            // carrying that object.
            switch (eventName) {
                case EventDefine.ACCOUNT_LOGIN:
                    iEvent = new EventAccount(eventName);
                    break;
                case EventDefine.ACCOUNT_LOGOUT:
                    iEvent = new EventAccount(eventName);
                    break;
                case EventDefine.PLAY_AD:
                    iEvent = new EventAccount(eventName);
                    break;
                case EventDefine.UP_DATA:
                    iEvent = new EventAccount(eventName);
                    break;

                case EventDefine.GAME_DATA_ON_ROLE_CREATE:
                    iEvent = new EventGameData(eventName);
                    break;
                case EventDefine.GAME_DATA_ON_ENTER_GAME:
                    iEvent = new EventGameData(eventName);
                    break;
                case EventDefine.GAME_DATA_ON_LEVEL_UP:
                    iEvent = new EventGameData(eventName);
                    break;

                case EventDefine.IAP_PAY:
                    iEvent = new EventIAP(eventName);
                    break;

                case EventDefine.IAP_DATA_ON_PAY_SUCCESS:
                    iEvent = new EventIAPData(eventName);
                    break;
                case EventDefine.IAP_DATA_ON_PAY_START:
                    iEvent = new EventIAPData(eventName);
                    break;

                case EventDefine.ACCOUNT_DATA_ON_LOGIN:
                    iEvent = new EventAccountData(eventName);
                    break;
                case EventDefine.ACCOUNT_DATA_ON_REGISTER:
                    iEvent = new EventAccountData(eventName);
                    break;

                case EventDefine.GAME_DATA_ON_EXTRA:
                    iEvent = new EventGameData(eventName);
                    break;
                case EventDefine.GAME_DATA_ON_LOG:
                    iEvent = new EventGameData(eventName);
                    break;

                default:
                    // Unknown names are only logged here; the null check below turns them into
                    // "error".
                    Log.i(LogDefine.LOG_TAG, "not defined event name " + eventName);
                    break;
            }

            // iEvent is null only when the name matched no case.
            if (iEvent == null) {
                Log.e(LogDefine.LOG_TAG, "event might have been initialized...");
                return "error";
            }

            // The already parsed object becomes the event's parameters before dispatch; only
            // JSONException is caught, so an exception raised while dispatching does not turn into
            // "error".
            iEvent.setEventParams(jsonObject);
            //派发给模块处理
            ModuleManager.getInstance().dispatchEventToModule(iEvent);
        } catch (JSONException e) {
            e.printStackTrace();
            return "error";
        }

        // "success" means the event was handed to ModuleManager, not that a module handled it.
        return "success";
    }

    //解压zip
    @JavascriptInterface
    public static int unZipFile(String src, final String dest) {
        // Returns whatever int ZLibUtils reports for extracting src into dest.
        return ZLibUtils.GetInstance().unZipFile(src, dest);
    }

    @JavascriptInterface
    public static int unityLog(String tag, String msg) {
        return 0;
    }

    @JavascriptInterface
    public static int getConfigInt(final String key) {
        // The stored value must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException otherwise: "30" gives 30 but "3.0" throws.
        String value = PlatformTool.GetCommonDataByKey(key);
        return Integer.parseInt(value);
    }

    @JavascriptInterface
    public static String getConfigStr(final String key) {
        // Same lookup as getConfigInt, returned as text without conversion.
        return PlatformTool.GetCommonDataByKey(key);
    }

    @JavascriptInterface
    public static String GetDeviceUniqueSymbol() {
        return PlatformTool.GetDeviceUniqueSymbol();
    }

    @JavascriptInterface
    public static void OpenUrl(final String url) {
        PlatformTool.OpenUrl(url);
    }

    @JavascriptInterface
    public static String GetDeviceIp() {
        return PlatformTool.GetDeviceIp();
    }

    @JavascriptInterface
    public static boolean GetIsEmulator() {
        return PlatformTool.GetIsEmulator();
    }

    @JavascriptInterface
    public static String GetNetworkType() {
        return PlatformTool.GetNetworkType();
    }

    @JavascriptInterface
    public static String GetSdCardPath() {
        return PlatformTool.GetSdCardPath();
    }

    @JavascriptInterface
    public static String GetElectricity() {
        return PlatformTool.GetElectricity();
    }

    @JavascriptInterface
    public static String GetCommonDataByTagName(final String key) {
        // Looks up by tag name, unlike getConfigStr, which looks up by key through
        // GetCommonDataByKey.
        return PlatformTool.GetCommonDataByTagName(key);
    }

    @JavascriptInterface
    public static String GetMetaDataString(String key) {
        return PlatformTool.GetMetaDataString(key);
    }

    @JavascriptInterface
    public static int GetMetaDataInt(String key) {
        return PlatformTool.GetMetaDataInt(key);
    }

    @JavascriptInterface
    public static String UpdateApk(final String url) {
        // The update is started through PlatformTool, and "0" is returned whatever that call does.
        PlatformTool.UpdateApk(url);
        return "0";
    }

    @JavascriptInterface
    public static String GetProValue(final String key) {
        return PlatformTool.GetProValue(key);
    }

    @JavascriptInterface
    public static String GetPaymentItems() {
        return PlatformTool.GetPaymentItems();
    }

    @JavascriptInterface
    public static String GetMobileInfo() {
        return PlatformTool.GetMobileInfo();
    }

    @JavascriptInterface
    public static String GetMacAddress() {
        return PlatformTool.GetMacAddress();
    }

    @JavascriptInterface
    public static void LuaLog(final String msg) {
        PlatformTool.LuaLog(msg);
    }

    @JavascriptInterface
    public static boolean checkAssetFile(final String file) {
        // Existence is tested by opening the asset: success gives true, an IOException gives
        // false, and the stream is closed either way.
        AssetManager assets = ActivityTool.getAssetManager();
        System.out.print("Unity" + file);
        InputStream input = null;
        try {
            input = assets.open(file);
            System.out.print("Unity1" + file);
        } catch (IOException e) {
            e.printStackTrace();
            System.out.print("Unity2" + file);
            return false;
        } finally {
            // input stays null when open fails, so only a stream that was actually opened gets
            // closed.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    @JavascriptInterface
    public static boolean installApk(final String apkPath) {
        // Returns PlatformTool's result for the given path unchanged.
        return PlatformTool.installApk(apkPath);
    }

    @JavascriptInterface
    public static String HideSplash() {
        // JavascriptInterface calls arrive on a WebView background thread, so the view change is
        // posted to the UI thread and runs after this method returns.
        ActivityTool.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) ActivityTool.getActivity()).hideSplash();
            }
        });
        // Always returns "0"; the splash view is hidden on the UI thread.
        return "0";
    }
}
