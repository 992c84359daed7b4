/*
 * Handler contract the discover dispatcher queries in order: accepts, then handleEvent, isPending
 * and onTriggered.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch;

public interface BaseEventHandler {
    /**
     * 当前handler是否有之前出发的正在处理的事件
     */
    boolean isPending(BaseEvent event);
    boolean handleEvent(BaseEvent event);
    void onTriggered();
    boolean accepts(BaseEvent event);
    void destroy();

}
