/*
 * Payment event with one name, IAP_PAY, which AttachModule turns into a pay call on an IWrapperIAP
 * module.
 */
package com.belberen.bridge.event.pay;

import com.belberen.bridge.define.EventDefine;
import com.belberen.bridge.event.IEvent;
import com.belberen.bridge.module.IModule;
import com.belberen.bridge.wrapper.IWrapperIAP;

public class EventIAP extends IEvent {
    public EventIAP(String eventName) {
        super(eventName);
        this.eventType = EventDefine.ET_IAP;
    }

    @Override
    public void AttachModule(IModule module) {
        // The module must implement IWrapperIAP, or this cast throws ClassCastException; other
        // names do nothing.
        IWrapperIAP iWrapperIAP = (IWrapperIAP)module;
        switch (this.eventName){
            case EventDefine.IAP_PAY:
                iWrapperIAP.pay(this.eventParams);
                break;

            default:
                break;
        }
    }
}
