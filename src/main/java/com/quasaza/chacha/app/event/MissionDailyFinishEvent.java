/*
 * Field-less event class; receivers act on its type alone.
 */
package com.quasaza.chacha.app.event;

/**
 * 任务完成通知
 */
public class MissionDailyFinishEvent {

  public MissionDailyFinishEvent() {
  }
}
