/*
 * Carries two strings fixed by the constructor; the class has only getters, so neither value
 * changes after creation.
 */
package com.quasaza.chacha.app.mvp.supmsgstore;

public class ConsumeCoinEvent {

    private String first;
    private String second;

    public ConsumeCoinEvent(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
