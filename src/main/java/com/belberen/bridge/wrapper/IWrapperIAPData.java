/*
 * Payment progress notifications from the page: start and success.
 */
package com.belberen.bridge.wrapper;

import org.json.JSONObject;

public interface IWrapperIAPData {
    void onPayStart(JSONObject params);

    void onPaySuccess(JSONObject params);
}
