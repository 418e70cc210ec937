/*
 * Base for page events: each subclass sets eventType, setEventParams stores the JSON payload, and
 * ModuleManager.dispatchEventToModule calls AttachModule once for every module whose events list
 * that type.
 */
package com.belberen.bridge.event;

import com.belberen.bridge.module.IModule;

import org.json.JSONObject;

/**
 * An event from the page: its name, its ET_* type (set by each subclass) and its JSON parameters.
 */
public abstract class IEvent {
    protected String eventName;
    protected String eventType;
    protected JSONObject eventParams;

    public IEvent(String eventName) {
        this.eventName = eventName;
    }

    public void setEventParams(JSONObject eventParams) {
        this.eventParams = eventParams;
    }

    public String getEventType() {
        return eventType;
    }

    public abstract void AttachModule(IModule module);
}
