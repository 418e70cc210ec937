/*
 * Starts the bridge by handing the context to ActivityTool, then reads PluginConfig.xml and
 * creates one module per configured entry by reflection. Each module gets its settings before it
 * is registered with ModuleManager.
 */
package com.belberen.bridge;

import android.content.Context;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.belberen.bridge.define.LogDefine;
import com.belberen.bridge.module.IModule;
import com.belberen.bridge.module.ModuleManager;
import com.belberen.bridge.parser.DomXmlParser;
import com.belberen.bridge.tool.ActivityTool;
import com.belberen.bridge.tool.ReflectTool;

import java.util.Map;

public class BridgeEntry {

    public static void init(Context context) {
        // Runs before initModules, so the context is already set for anything the parser or the
        // module constructors reach through ActivityTool.
        ActivityTool.init(context);
        initModules();
        Log.i(LogDefine.LOG_TAG, "BridgeEntry init end!");
    }

    private static void initModules() {
        DomXmlParser reader = new DomXmlParser("PluginConfig.xml");
        ArrayMap<String, ArrayMap<String, String>> module_list = reader.parseModules();

        for (Map.Entry<String, ArrayMap<String, String>> e : module_list.entrySet()) {
            String module_name = e.getKey();
            ArrayMap<String, String> module_data = e.getValue();
            // A module entry named Account, for example, is instantiated as plugin.Account.
            String className = "plugin." + module_name;
            Log.i(LogDefine.LOG_TAG, "className:" + className);
            IModule module = (IModule) ReflectTool.regInstance(className, module_name);
            // A null result from regInstance skips only that entry; the loop continues and the
            // other modules still load.
            if (null != module) {
                // Data is set before loadModule, so the module already has its settings once it is
                // registered.
                module.setModuleData(module_data);
                ModuleManager.getInstance().loadModule(module);
                Log.i(LogDefine.LOG_TAG, "load:" + className);
            }
        }
    }
}
