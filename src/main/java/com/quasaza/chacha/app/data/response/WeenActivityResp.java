/*
 * Bean for a JSON object with an "enable" flag, an "end_at" number, icon and page URL strings and
 * an "unreward_tips" flag. Gson fills it through the key mappings, and its setters let callers
 * also build or change it in code.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class WeenActivityResp {

    @SerializedName("enable")
    private boolean enable;

    /**
     * Stored as an int, so Gson fails to parse a JSON number outside the int range rather than
     * truncating it.
     */
    @SerializedName("end_at")
    private int endAt;

    @SerializedName("icon_url")
    private String iconUrl;

    @SerializedName("page_url")
    private String pageUrl;

    @SerializedName("unreward_tips")
    private boolean unrewardTips;

    public boolean getEnable() {
        return enable;
    }

    public int getEndAt() {
        return endAt;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public boolean getUnrewardTips() {
        return unrewardTips;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setEndAt(int endAt) {
        this.endAt = endAt;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setUnrewardTips(boolean unrewardTips) {
        this.unrewardTips = unrewardTips;
    }

    /**
     * Lists the fields in the reverse of their declaration order.
     */
    @Override
    public String toString() {
        return "WeenActivityResp{" +
                "unrewardTips=" + unrewardTips +
                ", pageUrl='" + pageUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", endAt=" + endAt +
                ", enable=" + enable +
                '}';
    }
}
