package com.quasaza.chacha.app.event;

/**
 * 文字匹配次数耗尽事件
 */
public class TextMatchNoTimesEvent {
}
