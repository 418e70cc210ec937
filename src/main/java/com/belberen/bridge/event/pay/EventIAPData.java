/*
 * Payment-data event: AttachModule reports payment start or success to an IWrapperIAPData module
 * by calling onPayStart or onPaySuccess with the event's parameters.
 */
package com.belberen.bridge.event.pay;

import com.belberen.bridge.define.EventDefine;
import com.belberen.bridge.event.IEvent;
import com.belberen.bridge.module.IModule;
import com.belberen.bridge.wrapper.IWrapperIAPData;

public class EventIAPData extends IEvent {

    public EventIAPData(String eventName) {
        super(eventName);
        this.eventType = EventDefine.ET_IAP_DATA;
    }

    @Override
    public void AttachModule(IModule module) {
        IWrapperIAPData iWrapperIAPData = (IWrapperIAPData)module;
        // The cast above throws ClassCastException for a module without IWrapperIAPData; any name
        // other than the two cases leaves the module untouched.
        switch (this.eventName){
            case EventDefine.IAP_DATA_ON_PAY_START:
                iWrapperIAPData.onPayStart(this.eventParams);
                break;

            case EventDefine.IAP_DATA_ON_PAY_SUCCESS:
                iWrapperIAPData.onPaySuccess(this.eventParams);
                break;

            default:
                break;
        }
    }
}
