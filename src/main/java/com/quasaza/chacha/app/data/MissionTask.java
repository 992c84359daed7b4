/*
 * Describes one task parsed by Gson, namely its id, key, icon, title, progress, target, status and
 * award. isComplete reads status, and setStatus lets the client change that status locally without
 * another parse.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class MissionTask {
    @SerializedName("id")
    private int id;
    @SerializedName("key")
    private String key;
    @SerializedName("icon")
    private String icon;
    @SerializedName("title")
    private String title;
    /**
     * process and target arrive as strings, so comparing progress with target numerically needs
     * parsing by the caller.
     */
    @SerializedName("process")
    private String process;
    @SerializedName("target")
    private String target;
    @SerializedName("status")
    private int status;
    @SerializedName("award")
    private int award;

    public int getAward() {
        return award;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getProcess() {
        return process;
    }

    public int getStatus() {
        return status;
    }

    public String getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only status 2 counts as complete; every other value is false.
     */
    public boolean isComplete() {
        return 2 == getStatus();
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
