/*
 * Robolectric tests of the bridge from the page's side: loading QuickSdk from PluginConfig.xml,
 * routing every PopEvent name to an SDK call or a log line, ModuleManager's matching of event
 * types and method names with an extra module, and CallLua's messages into the page. Each test
 * first starts the game activity so the bridge has an activity.
 */
package com.belberen.bridge;

import static com.belberen.TestSupport.*;
import static com.belberen.bridge.define.EventDefine.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.belberen.AppActivity;
import com.belberen.bridge.message.GameMessage;
import com.belberen.bridge.message.JavaMessage;
import com.belberen.bridge.module.ModuleManager;
import com.belberen.bridge.parser.DomXmlParser;
import com.belberen.bridge.tool.ReflectTool;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;


@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    @Test
    public void startingTheGameLoadsTheConfiguredModule() {
        Robolectric.buildActivity(AppActivity.class).setup();
        assertTrue(logs("YH_H5").contains("load:plugin.QuickSdk"));
        assertEquals("quick", new DomXmlParser("PluginConfig.xml").parseModules().get("QuickSdk").get("channel"));
        // A class that cannot be loaded gives null instead of an exception.
        assertNull(ReflectTool.regInstance("plugin.Missing", "Missing"));
    }

    @Test
    public void popEventHandsEachEventToTheModule() {
        startGame();
        String role = "{\"serverId\":\"1\",\"roleId\":\"r\",\"roleName\":\"n\",\"roleLevel\":\"3\"}";
        for (String name : asList(ACCOUNT_LOGIN, ACCOUNT_LOGOUT, GAME_DATA_ON_ROLE_CREATE, GAME_DATA_ON_ENTER_GAME,
                GAME_DATA_ON_LEVEL_UP, UP_DATA)) {
            assertEquals("success", GameMessage.PopEvent(name, role));
        }
        GameMessage.PopEvent(IAP_PAY, "{\"orderId\":\"o\",\"productId\":\"p\",\"productName\":\"n\",\"amount\":\"6\"}");
        String update = "setGameRoleInfo 1 r n 3 false";
        // The three identical lines come from enter-game, level-up and updata, all with
        // isCreateRole false.
        assertEquals(asList("login", "logout", "setGameRoleInfo 1 r n 3 true", update, update, update,
                "pay o p n 6 unpaid"), sdkCalls());

        for (String name : asList(ACCOUNT_DATA_ON_LOGIN, ACCOUNT_DATA_ON_REGISTER, IAP_DATA_ON_PAY_START,
                IAP_DATA_ON_PAY_SUCCESS, GAME_DATA_ON_EXTRA, GAME_DATA_ON_LOG, PLAY_AD)) {
            GameMessage.PopEvent(name, "{}");
        }
        // Events with no SDK service only log under YH_H5, in the order they were popped.
        assertEquals(asList("onLogin {}", "onRegister {}", "onPayStart {}", "onPaySuccess {}", "onExtra {}",
                "onLogData {}", "playad {}"), logs("YH_H5"));

        ShadowLog.clear();
        assertEquals("error", GameMessage.PopEvent("UNKNOWN", "{}"));
        // Malformed JSON, like the unknown name, must reach no SDK call.
        GameMessage.PopEvent(ACCOUNT_LOGIN, "not json");
        assertEquals(asList(), sdkCalls());
    }

    @Test
    public void moduleManagerMatchesEventTypesAndMethodNames() {
        startGame();
        TestModule module = new TestModule();
        ModuleManager.getInstance().loadModule(module);
        // TestModule lists only ET_IAP, so login reaches QuickSdk alone while pay reaches both, as
        // the two assertions show.
        GameMessage.PopEvent(ACCOUNT_LOGIN, "{}");
        GameMessage.PopEvent(IAP_PAY, "{\"orderId\":\"o\"}");
        assertEquals(asList("pay {\"orderId\":\"o\"}"), module.calls);

        ModuleManager.getInstance().invokeMethodInModulesByName("onPause");
        // With one argument no Exit method matches, so only the zero-argument call reaches the
        // SDK; onPause matches TestModule only and adds no SDK line.
        ModuleManager.getInstance().invokeMethodInModulesByName("Exit", 1);
        ModuleManager.getInstance().invokeMethodInModulesByName("Exit");
        assertEquals(asList("login", "pay o    unpaid", "exit"), sdkCalls());
    }

    @Test
    public void callLuaPutsEachMessageIntoThePage() throws Exception {
        ShadowWebView page = shadowOf(webView(startGame()));
        JavaMessage.CallLua("A", new JSONObject().put("x", 1));
        // CallLua puts the function name under "func" after the given fields; a string payload
        // becomes a field named after itself, "ok":"ok", and no payload leaves func alone.
        assertEquals("onJavaMessage({\"x\":1,\"func\":\"A\"})", page.getLastEvaluatedJavascript());
        JavaMessage.CallLua("B", "ok");
        assertEquals("onJavaMessage({\"ok\":\"ok\",\"func\":\"B\"})", page.getLastEvaluatedJavascript());
        JavaMessage.CallLua("C");
        assertEquals("onJavaMessage({\"func\":\"C\"})", page.getLastEvaluatedJavascript());
    }
}
