/*
 * Event type with no fields or constructor body; its class alone is the signal.
 */
package com.quasaza.chacha.app.event;

public class CloseWallItemEvent {
}
