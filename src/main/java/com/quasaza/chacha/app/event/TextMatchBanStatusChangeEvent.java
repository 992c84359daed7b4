/*
 * Carries one int status fixed at construction; its values are not interpreted here.
 */
package com.quasaza.chacha.app.event;

public class TextMatchBanStatusChangeEvent {
    private int status;

    public TextMatchBanStatusChangeEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
