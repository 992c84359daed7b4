/*
 * Declares an empty class with no fields or methods, so an instance carries nothing beyond its
 * type.
 */
package com.quasaza.chacha.app.mvp.supmsgstore;

public class CoinCountUpdateEvent {
}
