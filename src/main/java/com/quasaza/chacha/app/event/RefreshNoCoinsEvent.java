package com.quasaza.chacha.app.event;

/**
 * 刷新没有钻石页面的消息
 */
public class RefreshNoCoinsEvent {
}
