/*
 * Field-less event class; its type is the entire signal.
 */
package com.quasaza.chacha.app.event;

/**
 * 探索，gender选择为其他行为的事件
 */
public class DiscoverGenderSelectOtherEvent {

  public DiscoverGenderSelectOtherEvent() {
  }
}
