/*
 * Log tag shared by the bridge's Log calls.
 */
package com.belberen.bridge.define;

public class LogDefine {
    public static final String LOG_TAG = "YH_H5";
}
