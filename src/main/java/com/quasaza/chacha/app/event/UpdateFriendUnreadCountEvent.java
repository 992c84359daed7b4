package com.quasaza.chacha.app.event;

/**
 * 更新朋友列表中未读数量的消息
 */
public class UpdateFriendUnreadCountEvent {
}
