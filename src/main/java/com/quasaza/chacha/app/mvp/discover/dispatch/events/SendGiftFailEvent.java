/*
 * Empty marker class that does not implement BaseEvent.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.events;

public class SendGiftFailEvent {
}
