/*
 * Keeps one module per class, in load order, and fans calls out to them:
 * invokeMethodInModulesByName looks up public methods reflectively by name and argument count, and
 * dispatchEventToModule compares the event's type with each module's comma-separated events list.
 */
package com.belberen.bridge.module;

import com.belberen.bridge.define.XmlConfigDefine;
import com.belberen.bridge.event.IEvent;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** The loaded modules, one per class. */
public class ModuleManager {
    private static final ModuleManager instance = new ModuleManager();

    /**
     * Keyed by class name, so loading another instance of an already loaded class replaces it but
     * keeps its place in the iteration order.
     */
    private final Map<String, IModule> modules = new LinkedHashMap<>();

    public static ModuleManager getInstance() {
        return instance;
    }

    public void loadModule(IModule module) {
        modules.put(module.getClass().getName(), module);
    }

    /** Calls the method of that name and argument count on each module that has one. */
    public void invokeMethodInModulesByName(String name, Object... args) {
        for (IModule module : modules.values()) {
            for (Method method : module.getClass().getMethods()) {
                // Argument types are not compared, and the break stops at the first match per
                // module; BridgeTest's Exit call with one argument matches nothing.
                if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                    try {
                        method.invoke(module, args);
                    } catch (ReflectiveOperationException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }

    /** Hands the event to each module whose events list its type. */
    public void dispatchEventToModule(IEvent event) {
        for (IModule module : modules.values()) {
            // Every module needs this entry, or trim throws; DomXmlParser always stores one, empty
            // when the tag is absent.
            String events = module.moduleData.get(XmlConfigDefine.MODULE_ELEMENT_EVENTS);
            // For example " A , B " is trimmed and split into [A, B] before the lookup.
            if (Arrays.asList(events.trim().split("\\s*,\\s*")).contains(event.getEventType())) {
                event.AttachModule(module);
            }
        }
    }
}
