/*
 * Account-data event for the login and register names; AttachModule calls onLogin or onRegister on
 * the module with the event's parameters and does nothing for any other name.
 */
package com.belberen.bridge.event.account;

import com.belberen.bridge.define.EventDefine;
import com.belberen.bridge.event.IEvent;
import com.belberen.bridge.module.IModule;
import com.belberen.bridge.wrapper.IWrapperAccountData;

public class EventAccountData extends IEvent {
    public EventAccountData(String eventName) {
        super(eventName);
        this.eventType = EventDefine.ET_ACCOUNT_DATA;
    }

    @Override
    public void AttachModule(IModule module) {
        // The cast fails with ClassCastException unless the module implements IWrapperAccountData.
        IWrapperAccountData iWrapperAccountData = (IWrapperAccountData)module;
        switch (this.eventName){
            case EventDefine.ACCOUNT_DATA_ON_LOGIN:
                iWrapperAccountData.onLogin(this.eventParams);
                break;

            case EventDefine.ACCOUNT_DATA_ON_REGISTER:
                iWrapperAccountData.onRegister(this.eventParams);
                break;

            default:
                break;
        }
    }
}
