/*
 * Holds a risk rating for a match and reports which of four integer levels it carries. Gson fills
 * it from the snake_case keys on its fields, or it is built locally. Every level predicate
 * compares getRiskLevel for an exact value, so a level outside 0 to 3 satisfies none of them.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class MatchRiskInfo {

    public static final int LOW_LEVEL = 1;
    public static final int MEDIUM_LEVEL = 2;
    public static final int HIGH_LEVEL = 3;
    public static final int DEFAULT_LEVEL = 0;

    @SerializedName("risk_level")
    private int riskLevel;
    @SerializedName("risk_label_key")
    private String riskLabelKey;
    @SerializedName("risk_label")
    private String riskLabel;
    @SerializedName("need_refresh")
    private boolean needRefresh;

    /**
     * Has no SerializedName, so Gson binds it by its field name; locally only constructBanInfo
     * sets it.
     */
    private boolean isBan;

    public MatchRiskInfo() {
    }

    /**
     * Leaves needRefresh and isBan false.
     */
    public MatchRiskInfo(int riskLevel, String riskLabelKey, String riskLabel) {
        this.riskLevel = riskLevel;
        this.riskLabelKey = riskLabelKey;
        this.riskLabel = riskLabel;
    }

    /**
     * Builds a ban record at level 3, which equals HIGH_LEVEL, so isHighLevel is true; the label
     * stays null and needRefresh stays false.
     */
    public static MatchRiskInfo constructBanInfo(String riskKey) {
        MatchRiskInfo info = new MatchRiskInfo();
        info.isBan = true;
        info.riskLabelKey = riskKey;
        info.riskLevel = 3;
        return info;
    }

    public String getRiskLabel() {
        return riskLabel;
    }

    public String getRiskLabelKey() {
        return riskLabelKey;
    }

    public int getRiskLevel() {
        return riskLevel;
    }

    public boolean isBan() {
        return isBan;
    }

    public boolean isDefaultLevel() {
        return getRiskLevel() == DEFAULT_LEVEL;
    }

    public boolean isHighLevel() {
        return getRiskLevel() == HIGH_LEVEL;
    }

    public boolean isLowLevel() {
        return getRiskLevel() == LOW_LEVEL;
    }

    public boolean isMediumLevel() {
        return getRiskLevel() == MEDIUM_LEVEL;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    @Override
    public String toString() {
        return "MatchRiskInfo{" +
                "riskLevel=" + riskLevel +
                ", riskLabelKey='" + riskLabelKey + '\'' +
                ", riskLabel='" + riskLabel + '\'' +
                ", needRefresh=" + needRefresh +
                ", isBan=" + isBan +
                '}';
    }
}
