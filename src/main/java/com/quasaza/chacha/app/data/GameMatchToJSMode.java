package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * Message from the app to the game match page's script: the action it asks for (e.g.
 * "NEXT_ROUND"). The page's answers come back as GameMatchFromJsMode.
 */
public class GameMatchToJSMode {
    @SerializedName("action")
    String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "GameMatchToJSMode{" +
                "action='" + action + '\'' +
                '}';
    }
}
