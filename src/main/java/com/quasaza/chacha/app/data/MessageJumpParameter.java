/*
 * Carries the jump settings Gson parses from a message, namely a scene code, a backend-URL flag, a
 * URL, a config id and a source string, plus checks that classify where the message came from.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class MessageJumpParameter {
    public static final int JUMP_SCENE_FESTIVAL = 1;
    @SerializedName("jump_scene")
    private int jumpScene;

    @SerializedName("is_backend_url")
    private int isBackendUrl;

    @SerializedName("jump_url")
    private String jumpUrl;

    @SerializedName("jump_config_id")
    private int jumpConfigId;

    @SerializedName("source")
    private String source;

    public int getJumpConfigId() {
        return jumpConfigId;
    }

    public int getJumpScene() {
        return jumpScene;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getSource() {
        return source;
    }

    public boolean isBackendUrl() {
        // Only the exact value 1 counts as true; 0 or any other number is false.
        return isBackendUrl == 1;
    }

    public boolean isFestivalSource() {
        // True for scene 1, or for any of the three source strings in isOldFestivalSource whatever
        // the scene.
        return JUMP_SCENE_FESTIVAL == jumpScene || isOldFestivalSource();
    }

    public boolean isOldFestivalSource() {
        // Calling equals on the constants means a null source returns false instead of throwing.
        return "first_notice_msg".equals(source)
            || "charge_paid_notice_msg".equals(source)
            || "charge_paid_notice_msg_2".equals(source);
    }

    public boolean isTaskTeamSource() {
        return "tp_user_task".equals(source);
    }
}
