/*
 * Passes each event to the registered handlers in the order they were added, stopping at the first
 * accepting handler that handles it.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页事件分发器
 */
public class DiscoverEventDispatcher {
    private List<BaseEventHandler> handlers = new ArrayList<>();

    public DiscoverEventDispatcher() {

    }

    public void addHandlers(BaseEventHandler... eventHandlers) {
        ArrayList<BaseEventHandler> list =new ArrayList<>(Arrays.asList(eventHandlers));
        handlers.addAll(list);
    }

    /**
     * Calls destroy on each handler but keeps them in the list.
     */
    public void destroyHandlers() {
        for (BaseEventHandler handler : handlers) {
            handler.destroy();
        }
    }

    /**
     * 分发消息，从上往下按顺序分发，并且默认当前事件就处理一次。
     */
    public void dispatch(BaseEvent event) {
        // If an accepting handler returns false but reports pending, every accepting handler,
        // starting from the top of the list, gets onTriggered and dispatch stops; otherwise the
        // next handler is tried.
        for (BaseEventHandler handler : handlers) {
            if (handler.accepts(event)) {
                if (handler.handleEvent(event)) {
                    break;
                } else if (handler.isPending(event)) {
                    for (BaseEventHandler handler1 : handlers) {
                        if (handler1.accepts(event)) {
                            handler1.onTriggered();
                        }
                    }
                    break;
                }
            }
        }
    }
}
