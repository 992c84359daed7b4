/*
 * Declares no members, so only its class identifies the signal.
 */
package com.quasaza.chacha.app.event;

public class RefreshNoTimeEvent {
}
