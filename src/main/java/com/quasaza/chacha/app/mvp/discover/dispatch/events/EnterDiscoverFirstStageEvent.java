package com.quasaza.chacha.app.mvp.discover.dispatch.events;

import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;

/**
 * 第一阶段下的action
 */
public class EnterDiscoverFirstStageEvent implements BaseEvent {
}
