/*
 * Holds a coin count and a message string, both set once in the constructor and read back only
 * through getters.
 */
package com.quasaza.chacha.app.event;

public class BuyCoinSuccessMessageEvent {
    private int coinCount;
    private String message;

    public BuyCoinSuccessMessageEvent(int coinCount, String message) {
        this.coinCount = coinCount;
        this.message = message;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public String getMessage() {
        return message;
    }
}
