/*
 * Account notifications from the page, each carrying its JSON parameters.
 */
package com.belberen.bridge.wrapper;

import org.json.JSONObject;

public interface IWrapperAccountData {
    void onLogin(JSONObject params);

    void onRegister(JSONObject params);
}
