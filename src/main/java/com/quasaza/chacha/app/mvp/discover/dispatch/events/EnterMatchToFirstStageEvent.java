/*
 * Marker event with no data; MissionCompleteEventHandler accepts only this type.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.events;

import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;

public class EnterMatchToFirstStageEvent implements BaseEvent {
}
