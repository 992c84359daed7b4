/*
 * Event class with no fields whose type alone triggers receivers.
 */
package com.quasaza.chacha.app.event;

/**
 * 关闭quick charge页面的事件
 */
public class QuickRechargePcgCloseEvent {

  public QuickRechargePcgCloseEvent() {
  }
}
