/*
 * Event without data; only its class tells receivers what happened.
 */
package com.quasaza.chacha.app.event;

/**
 * 免费金币任务都完成时的倒计时结束事件
 */
public class FreeCoinsCompleteTimeUpEvent {

  public FreeCoinsCompleteTimeUpEvent() {
  }
}
