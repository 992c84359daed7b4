/*
 * Event carrying a stage number; the no-argument constructor leaves it at 0, so isStageSix is true
 * only when the event is built with 6.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.events;

import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;

/**
 * 第二阶段下的action
 */
public class EnterDiscoverTwoStageEvent implements BaseEvent {
    int stage;

    public EnterDiscoverTwoStageEvent(){

    }
    public EnterDiscoverTwoStageEvent(int stage){
       this.stage=stage;
    }
    public boolean isStageSix() {
      return  stage==6;
    }
}
