/*
 * Purchase request from the page, its order fields in the JSON parameters.
 */
package com.belberen.bridge.wrapper;

import org.json.JSONObject;

public interface IWrapperIAP {
    void pay(JSONObject params);
}
