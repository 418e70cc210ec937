/*
 * Config, meta-data, device and network queries plus URL, install and update actions, all reaching
 * the system through the activity held by ActivityTool, so ActivityTool.init must have run. Config
 * getters parse PluginConfig.xml afresh on each call; UpdateApk alone starts a thread.
 */
package com.belberen.bridge.tool;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.belberen.bridge.define.LogDefine;
import com.belberen.bridge.define.XmlConfigDefine;
import com.belberen.bridge.parser.DomXmlParser;
import com.belberen.util.ZLibUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

/** The configuration and device calls behind GameMessage, run on the game activity. */
public class PlatformTool {
    private static final String CONFIG_FILE = "PluginConfig.xml";

    public static String GetCommonDataByKey(String key) {
        // Gives null when the common element or the key is absent.
        return new DomXmlParser(CONFIG_FILE).parseChildren(XmlConfigDefine.ELEMENT_COMMON).get(key);
    }

    public static String GetCommonDataByTagName(String tagName) {
        return new DomXmlParser(CONFIG_FILE).getText(tagName);
    }

    public static String GetPaymentItems() {
        // Each item's attribute map becomes one JSON object, e.g. an item with a="1" gives
        // {"a":"1"} in the array.
        return new JSONArray(new DomXmlParser(CONFIG_FILE).parsePaymentItems()).toString();
    }

    public static String GetMetaDataString(String key) {
        // getString gives null for a missing or non-string key; metaData itself is null when the
        // manifest declares none.
        return metaData().getString(key);
    }

    public static int GetMetaDataInt(String key) {
        return metaData().getInt(key);
    }

    public static String GetDeviceUniqueSymbol() {
        return Settings.Secure.getString(ActivityTool.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String GetDeviceIp() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // The first non-loopback IPv4 address in interface order wins; IPv6 is
                    // skipped, and "" means none was found or the lookup failed.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String GetMacAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac != null && mac.length > 0) {
                    StringBuilder text = new StringBuilder();
                    for (byte b : mac) {
                        // Each byte prints as a colon and two lowercase hex digits, and
                        // substring(1) drops the first colon: bytes 0x0a, 0xff give "0a:ff".
                        text.append(String.format(":%02x", b));
                    }
                    return text.substring(1);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean GetIsEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu") || Build.PRODUCT.contains("sdk");
    }

    public static String GetNetworkType() {
        NetworkInfo info = ((ConnectivityManager) ActivityTool.getActivity()
                .getSystemService(Activity.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, or one not connected, gives "NONE"; every connected type but Wi-Fi
        // counts as "MOBILE".
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    public static String GetSdCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String GetElectricity() {
        Intent battery = ActivityTool.getActivity()
                .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Registering a null receiver just returns the sticky battery intent; the level is scaled
        // to a percentage with integer division, so level 37 of scale 50 gives 74.
        return String.valueOf(battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    public static String GetMobileInfo() {
        Map<String, String> info = new ArrayMap<>();
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("version", Build.VERSION.RELEASE);
        // Key order in the JSON follows ArrayMap, not insertion order.
        return new JSONObject(info).toString();
    }

    public static String GetProValue(String key) {
        try {
            // Calls SystemProperties.get(key, default) by reflection; an unset property and a
            // failed lookup both give "".
            return (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, key, "");
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void OpenUrl(String url) {
        ActivityTool.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static boolean installApk(String apkPath) {
        File apk = new File(apkPath);
        if (!apk.exists()) {
            return false;
        }
        // Hands the file to the package installer in a new task and reports true once the activity
        // is started.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityTool.getActivity().startActivity(intent);
        return true;
    }

    /** Downloads the file off the UI thread, then installs it. */
    public static void UpdateApk(final String url) {
        new Thread(() -> {
            // Named after the URL's last path segment in the external storage root; an existing
            // file of that name is overwritten.
            File apk = new File(GetSdCardPath(), Uri.parse(url).getLastPathSegment());
            try (InputStream input = new URL(url).openStream(); OutputStream output = new FileOutputStream(apk)) {
                ZLibUtils.copy(input, output);
            } catch (IOException e) {
                Log.e(LogDefine.LOG_TAG, "cannot download " + url, e);
                // A failed download ends the thread without installing.
                return;
            }
            // Both streams are closed by now; the install starts an activity, so it is posted to
            // the UI thread.
            ActivityTool.getActivity().runOnUiThread(() -> installApk(apk.getPath()));
        }).start();
    }

    public static void LuaLog(String msg) {
        Log.i(LogDefine.LOG_TAG, msg);
    }

    private static Bundle metaData() {
        Activity activity = ActivityTool.getActivity();
        try {
            return activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
