package com.quasaza.chacha.app.mvp.discover.dispatch;

/**
 * 基类
 */
public interface BaseEvent {
}
