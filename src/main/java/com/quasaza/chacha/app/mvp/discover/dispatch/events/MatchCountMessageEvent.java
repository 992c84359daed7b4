/*
 * Event object holding a match count, written only through setMatchCount.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.events;

/**
 * 当前匹配次数的事件
 */
public class MatchCountMessageEvent {
    private int matchCount;

    public void setMatchCount(int matchCount) {
        this.matchCount = matchCount;
    }
}
