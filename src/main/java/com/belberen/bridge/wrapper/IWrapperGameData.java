/*
 * Game progress notifications; QuickSdk forwards role creation, game entry and level-up to the
 * SDK.
 */
package com.belberen.bridge.wrapper;

import org.json.JSONObject;

public interface IWrapperGameData {
    void onRoleCreate(JSONObject params);

    void onEnterGame(JSONObject params);

    void onLevelUp(JSONObject params);

    void onExtra(JSONObject params);

    void onLogData(JSONObject params);
}
