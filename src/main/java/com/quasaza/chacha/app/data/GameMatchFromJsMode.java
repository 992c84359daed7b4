package com.quasaza.chacha.app.data;

import com.google.gson.a.c_2;

/**
 * Holds the action and the painter flag.
 */
public class GameMatchFromJsMode {
    @c_2(a = "action")
    String action;
    @c_2(a = "isPainter")
    int isPainter;

    public String getAction() {
        return action;
    }

    public int getIsPainter() {
        return isPainter;
    }

    /**
     * Only the value 1 counts as painter. Any other value, including 0, is false.
     */
    public boolean isPainter() {
        return isPainter == 1;
    }

    @Override
    public String toString() {
        return "GameMatchFromJsMode{" +
                "action='" + action + '\'' +
                ", isPainter=" + isPainter +
                '}';
    }
}
