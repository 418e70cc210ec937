/*
 * Game-data event covering five names: role creation, entering the game, level-up, extra data and
 * log data. AttachModule casts the module to IWrapperGameData and calls the one method that
 * matches the name, passing the JSON parameters PopEvent set.
 */
package com.belberen.bridge.event.game;

import com.belberen.bridge.define.EventDefine;
import com.belberen.bridge.event.IEvent;
import com.belberen.bridge.module.IModule;
import com.belberen.bridge.wrapper.IWrapperGameData;

public class EventGameData extends IEvent {

    public EventGameData(String eventName) {
        super(eventName);
        this.eventType = EventDefine.ET_GAME_DATA;
    }

    @Override
    public void AttachModule(IModule module) {
        IWrapperGameData iWrapperGameData = (IWrapperGameData)module;
        // For example, GAME_DATA_ON_LOG calls onLogData, whose method name differs from the event
        // name's suffix; an unmatched name makes no call.
        switch (this.eventName){
            case EventDefine.GAME_DATA_ON_ROLE_CREATE:
                iWrapperGameData.onRoleCreate(this.eventParams);
                break;
            case EventDefine.GAME_DATA_ON_ENTER_GAME:
                iWrapperGameData.onEnterGame(this.eventParams);
                break;
            case EventDefine.GAME_DATA_ON_LEVEL_UP:
                iWrapperGameData.onLevelUp(this.eventParams);
                break;
            case EventDefine.GAME_DATA_ON_EXTRA:
                iWrapperGameData.onExtra(this.eventParams);
                break;
            case EventDefine.GAME_DATA_ON_LOG:
                iWrapperGameData.onLogData(this.eventParams);
                break;
            default:
                break;
        }
    }
}
