/*
 * Robolectric tests that call the static GameMessage bridge and check what it returns for config,
 * manifest meta-data, device facts, URLs, APK updates, zip extraction, asset lookup and logging.
 * Each test first puts the device in a known state through Robolectric shadows, a local HTTP
 * server or files it writes to the cache directory, then compares GameMessage's answer with that
 * state.
 */
package com.belberen.bridge.message;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static com.belberen.TestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.belberen.AppActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    /**
     * JUnit builds a new PlatformTest for every test method, so each test gets its own startGame()
     * activity.
     */
    private final AppActivity game = startGame();

    /**
     * Decodes with the platform default charset, which is enough for the one-character and
     * three-letter ASCII payloads checked here.
     */
    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()));
    }

    @Test
    public void configComesFromPluginConfig() throws Exception {
        assertEquals("belberen", GameMessage.getConfigStr("gameName"));
        assertEquals(1, GameMessage.getConfigInt("serverId"));
        // A missing key is expected to throw rather than fall back to a default number.
        assertThrows(NumberFormatException.class, () -> GameMessage.getConfigInt("missing"));
        assertEquals("quick", GameMessage.GetCommonDataByTagName("channel"));
        JSONArray items = new JSONArray(GameMessage.GetPaymentItems());
        // Index 1 must be gold_300, so the order of the payment items is part of what is tested.
        assertEquals("gold_300", items.getJSONObject(1).getString("id"));
    }

    @Test
    public void metaDataComesFromTheManifest() {
        assertEquals("quick", GameMessage.GetMetaDataString("CHANNEL_NAME"));
        assertEquals(10201, GameMessage.GetMetaDataInt("CHANNEL_ID"));
    }

    @Test
    public void deviceFactsComeFromTheDevice() throws Exception {
        // Robolectric's default hardware name is expected to read as a real device; switching it
        // to the emulator's ranchu must flip the answer.
        assertFalse(GameMessage.GetIsEmulator());
        ShadowBuild.setHardware("ranchu");
        assertTrue(GameMessage.GetIsEmulator());
        ConnectivityManager connectivity = game.getSystemService(ConnectivityManager.class);
        // No active network at all must give NONE, not an exception.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("NONE", GameMessage.GetNetworkType());
        for (int type : new int[]{TYPE_WIFI, TYPE_MOBILE}) {
            // The arguments are: no detailed state, the network type, subtype 0, available and
            // connected.
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, type, 0, true, true));
            assertEquals(type == TYPE_WIFI ? "WIFI" : "MOBILE", GameMessage.GetNetworkType());
        }
        // With scale 100 the level 42 and the percentage are both 42, so this check cannot tell
        // which of the two is reported.
        game.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42).putExtra("scale", 100));
        assertEquals("42", GameMessage.GetElectricity());
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        assertEquals("device-1", GameMessage.GetDeviceUniqueSymbol());
        assertEquals(Build.MODEL, new JSONObject(GameMessage.GetMobileInfo()).getString("model"));
        // The expected 35 ties this check to the SDK level Robolectric runs the test under.
        assertEquals("35", GameMessage.GetProValue("ro.build.version.sdk"));
        // An unknown property is expected to give an empty string, not null.
        assertEquals("", GameMessage.GetProValue("no.such.property"));
        // The leading empty alternative also accepts an empty string, for a device with no
        // address; any loopback address is rejected.
        assertTrue(GameMessage.GetDeviceIp().matches("|[\\d.]+") && !GameMessage.GetDeviceIp().startsWith("127."));
        // Also accepts an empty string; otherwise it must be six lower-case hex pairs joined by
        // colons.
        assertTrue(GameMessage.GetMacAddress().matches("|([0-9a-f]{2}:){5}[0-9a-f]{2}"));
    }

    @Test
    public void openUrlStartsAViewIntent() {
        GameMessage.OpenUrl("https://example.com/news");
        // Robolectric records the started intent instead of launching anything, so it can be read
        // back here.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/news", intent.getDataString());
    }

    @Test
    public void updateApkDownloadsThenInstalls() throws Exception {
        assertFalse(GameMessage.installApk("/no/such.apk"));
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            // The declared length 3 matches the three bytes written next.
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write("apk".getBytes());
            exchange.close();
        });
        server.start();
        GameMessage.UpdateApk("http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk");
        Intent intent = null;
        // The download finishes later, so this polls up to 100 times at 50 ms, about five seconds,
        // running queued main-looper work each time; if no intent arrives, intent stays null and
        // the test fails on the next assertion.
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(game).getNextStartedActivity();
        }
        server.stop(0);
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // The installer intent must point at a file holding exactly the served bytes.
        assertEquals("apk", read(new File(intent.getData().getPath())));
    }

    @Test
    public void unZipFileExtractsFoldersAndFiles() throws Exception {
        File zip = new File(game.getCacheDir(), "a.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // A directory entry with no data, so extraction has to create folders as well as
            // files.
            out.putNextEntry(new ZipEntry("data/"));
            out.putNextEntry(new ZipEntry("data/one.txt"));
            out.write('1');
            // Opening the next entry closes the previous one, so no explicit closeEntry is needed.
            out.putNextEntry(new ZipEntry("two.txt"));
            out.write('2');
        }
        String out = game.getCacheDir() + "/out";
        // The out folder does not exist yet, so unZipFile is expected to create it and return 0 on
        // success.
        assertEquals(0, GameMessage.unZipFile(zip.getPath(), out));
        assertEquals("1", read(new File(out, "data/one.txt")));
        assertEquals("2", read(new File(out, "two.txt")));
        // A missing archive is expected to give a negative code, not an exception.
        assertTrue(GameMessage.unZipFile(out + "/missing.zip", out) < 0);
    }

    @Test
    public void checkAssetFileFindsOnlyShippedAssets() {
        assertTrue(GameMessage.checkAssetFile("game/index.html"));
        assertFalse(GameMessage.checkAssetFile("game/missing.html"));
    }

    @Test
    public void luaLogWritesTheMessage() {
        GameMessage.LuaLog("hello");
        // Exactly one entry under YH_H5 holding the bare message, with no prefix added.
        assertEquals(asList("hello"), logs("YH_H5"));
    }
}
