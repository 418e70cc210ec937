/*
 * Account event that PopEvent creates for the login, logout, ad and data-update names.
 * AttachModule turns the name into the matching call on the module and passes the event's
 * parameters.
 */
package com.belberen.bridge.event.account;

import com.belberen.bridge.define.EventDefine;
import com.belberen.bridge.event.IEvent;
import com.belberen.bridge.module.IModule;
import com.belberen.bridge.wrapper.IWrapperAccount;

public class EventAccount extends IEvent {

    public EventAccount(String eventName) {
        super(eventName);
        this.eventType = EventDefine.ET_ACCOUNT;
    }

    @Override
    public void AttachModule(IModule module) {
        // The module must implement IWrapperAccount or this cast throws ClassCastException; a name
        // outside the four cases leaves the module untouched.
        IWrapperAccount iWrapperAccount = (IWrapperAccount)module;
        switch (this.eventName){
            case EventDefine.ACCOUNT_LOGIN:
                iWrapperAccount.login(this.eventParams);
                break;
            case EventDefine.ACCOUNT_LOGOUT:
                iWrapperAccount.logout(this.eventParams);
                break;
            case EventDefine.PLAY_AD:
                iWrapperAccount.playad(this.eventParams);
                break;
            case EventDefine.UP_DATA:
                iWrapperAccount.updata(this.eventParams);
                break;
            default:
                break;
        }
    }
}
