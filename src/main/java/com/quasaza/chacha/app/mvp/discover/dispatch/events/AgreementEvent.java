/*
 * Empty event type; only its identity as a BaseEvent carries meaning.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.events;

import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;

public class AgreementEvent implements BaseEvent {
}
