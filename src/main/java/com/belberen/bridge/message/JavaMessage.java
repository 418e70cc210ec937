package com.belberen.bridge.message;

import com.belberen.bridge.tool.ActivityTool;
import com.belberen.h5.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds messages for the script side. Each CallLua overload sends its message to the page.
 */
public class JavaMessage {
    public static final String ON_LOGIN_SUCCESS = "OnLoginSuccess";
    public static final String ON_LOGIN_OUT = "SdkLoginOut";
    public static final String HIDE_LOADING_VIEW = "HideLoadingView";
    public static final String ON_PAY_SUCCESS = "OnPaySuccess";
    public static final String ON_RIGISTER_SUCCESS = "OnRigisterSuccess";

    /**
     * 为发往lua的消息写入事件名，并发送给页面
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
        send(jsonObj);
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
        send(jsonObj);
    }

    public static void CallLua(String callEvent){
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("func", callEvent);

        } catch(JSONException e) {
            e.printStackTrace();
        }
        send(jsonObj);
    }

    /** Hands the message to the page shown by the game activity. */
    private static void send(JSONObject jsonObj) {
        ((MainActivity) ActivityTool.getActivity()).sendToPage(jsonObj);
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
