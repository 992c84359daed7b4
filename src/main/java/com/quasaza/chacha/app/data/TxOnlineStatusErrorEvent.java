/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.quasaza.chacha.app.data;

public class TxOnlineStatusErrorEvent {
}
