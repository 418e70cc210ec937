/*
 * Base for plug-in modules; ModuleManager splits the "events" entry of moduleData on commas to
 * decide which event types the module receives.
 */
package com.belberen.bridge.module;

import androidx.collection.ArrayMap;

/**
 * A plug-in module named in PluginConfig.xml; its data holds its arguments and its "events".
 */
public abstract class IModule {
    protected ArrayMap<String, String> moduleData;

    public void setModuleData(ArrayMap<String, String> moduleData) {
        this.moduleData = moduleData;
    }
}
