/*
 * Fieldless marker class: an instance carries nothing beyond its type.
 */
package com.quasaza.chacha.app.event;

public class RefreshNoDataEvent {
}
