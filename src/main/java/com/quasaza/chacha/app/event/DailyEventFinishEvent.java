/*
 * Empty marker event; DailyTaskHelper.refresh(true) posts it on the default EventBus.
 */
package com.quasaza.chacha.app.event;

public class DailyEventFinishEvent {
}
