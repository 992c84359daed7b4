package com.quasaza.chacha.app.event;

/**
 * 订阅状态改变事件
 */
public class SubscriptionChangeStickyEvent {
}
