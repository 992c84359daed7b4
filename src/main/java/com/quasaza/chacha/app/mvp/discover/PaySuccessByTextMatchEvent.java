/*
 * Fieldless class; an instance conveys meaning only through its type.
 */
package com.quasaza.chacha.app.mvp.discover;

public class PaySuccessByTextMatchEvent {
    public PaySuccessByTextMatchEvent() { }
}
