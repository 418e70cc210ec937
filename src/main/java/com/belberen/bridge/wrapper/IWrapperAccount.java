/*
 * Account-side actions a module implements; QuickSdk treats updata as a role-info update.
 */
package com.belberen.bridge.wrapper;

import org.json.JSONObject;

public interface IWrapperAccount {
    void login(JSONObject params);

    void logout(JSONObject params);

    void playad(JSONObject params);

    void updata(JSONObject params);
}
