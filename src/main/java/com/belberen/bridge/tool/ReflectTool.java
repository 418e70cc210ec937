/*
 * Creates an object by class name through its accessible no-argument constructor; any reflective
 * failure is logged with the given name and yields null, as BridgeTest checks with a missing
 * class.
 */
package com.belberen.bridge.tool;

import android.util.Log;

import com.belberen.bridge.define.LogDefine;

public class ReflectTool {

    /**
     * A new instance from the class's no-argument constructor, or null when it cannot be made.
     */
    public static Object regInstance(String className, String name) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Log.e(LogDefine.LOG_TAG, "cannot create module " + name + ": " + e);
            return null;
        }
    }
}
