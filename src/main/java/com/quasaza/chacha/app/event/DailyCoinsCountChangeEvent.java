/*
 * Event class with no fields whose type alone notifies receivers.
 */
package com.quasaza.chacha.app.event;

/**
 * 每日免费金币倒计时信息变化
 */
public class DailyCoinsCountChangeEvent {

  public DailyCoinsCountChangeEvent() {
  }
}
