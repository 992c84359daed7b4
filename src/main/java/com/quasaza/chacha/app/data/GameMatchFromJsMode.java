/*
 * Gson fills this holder from JSON keys "action" and "isPainter". The integer flag also has a
 * boolean view.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class GameMatchFromJsMode {
    @SerializedName("action")
    String action;
    @SerializedName("isPainter")
    int isPainter;

    public String getAction() {
        return action;
    }

    public int getIsPainter() {
        return isPainter;
    }

    /**
     * Only the value 1 counts as true. Any other value, including a missing key that leaves 0,
     * gives false.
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
