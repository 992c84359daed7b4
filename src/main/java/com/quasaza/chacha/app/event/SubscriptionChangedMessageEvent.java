/*
 * Holds no fields, so an instance carries nothing beyond its type.
 */
package com.quasaza.chacha.app.event;

public class SubscriptionChangedMessageEvent {
}
