package com.belberen.bridge.message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds messages for the script side. None of the CallLua overloads sends anything, and the two
 * that create their own object discard it.
 */
public class JavaMessage {
    public static final String ON_LOGIN_SUCCESS = "OnLoginSuccess";
    public static final String ON_LOGIN_OUT = "SdkLoginOut";
    public static final String HIDE_LOADING_VIEW = "HideLoadingView";
    public static final String ON_PAY_SUCCESS = "OnPaySuccess";
    public static final String ON_RIGISTER_SUCCESS = "OnRigisterSuccess";

    /**
     * 为发往lua的消息写入事件名（消息本身不会被发送）
     * @param callEvent 事件名
     * @param jsonObj 事件参数
     */
    public static void CallLua(String callEvent, JSONObject jsonObj){
        try {
            // Mutates the caller's object: an existing "func" key is overwritten.
            jsonObj.put("func", callEvent);

        } catch(JSONException e) {
            e.printStackTrace();

        }
    }

    public static void CallLua(String callEvent, String msg){
        JSONObject jsonObj = new JSONObject();
        try{
            // The message text is both key and value, e.g. "ok" gives
            // {"ok":"ok","func":callEvent}.
            jsonObj.put(msg, msg);
            jsonObj.put("func", callEvent);

        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    public static void CallLua(String callEvent){
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("func", callEvent);

        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 空实现
     * @param callEvent 事件名
     * @param msg 事件参数
     */
    public static void CallUnity(String callEvent, String msg){
    }

    public static void CallUnity(String callEvent){
    }
}
