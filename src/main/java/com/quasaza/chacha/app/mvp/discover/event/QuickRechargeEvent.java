/*
 * Empty marker type with no fields or methods; only its type carries meaning.
 */
package com.quasaza.chacha.app.mvp.discover.event;

public class QuickRechargeEvent {
}
