/*
 * Adds no members; all its state and behavior come from AbsGAPEvent.
 */
package com.quasaza.chacha.app.event;

public class OldMatchUserOnlineEvent extends AbsGAPEvent{}
