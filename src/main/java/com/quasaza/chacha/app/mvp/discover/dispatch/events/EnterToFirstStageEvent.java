/*
 * Marker event with no data, passed to the dispatcher as a BaseEvent.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.events;

import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;

public class EnterToFirstStageEvent implements BaseEvent {
}
