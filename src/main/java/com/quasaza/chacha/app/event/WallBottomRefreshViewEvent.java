package com.quasaza.chacha.app.event;

/**
 * Wall底部刷新显示提示的消息
 */
public class WallBottomRefreshViewEvent {
}
