/*
 * Event object holding a match success duration as a long, written only through
 * setMatchSuccessDuration.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.events;

/**
 * 当前匹配成功时长的事件
 */
public class MatchSuccessDurationMessageEvent {
    private long matchSuccessDuration;

    public void setMatchSuccessDuration(long matchSuccessDuration) {
        this.matchSuccessDuration = matchSuccessDuration;
    }
}
