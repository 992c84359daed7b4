/*
 * No fields are carried; the class itself is the notification.
 */
package com.quasaza.chacha.app.event;

/**
 * 每日免费金币信息完成信息的状态发生改变
 */
public class DailyCoinsStatusChangedEvent {

  public DailyCoinsStatusChangedEvent() {
  }
}
