package com.telriren.liveness.cw.libproject.config;

import android.graphics.Color;

/**
 * Colors and text sizes of the liveness page. A button color of -1 keeps the layout's own.
 */
public class CwBaseUiConfig {
    private int liveBackgroundColor = Color.BLACK;
    private int actionTipsTextSize = 22;
    private int actionTipsTextColor = Color.WHITE;
    private int timeoutBigTextSize = 20;
    private int timeoutNormalTextSize = 18;
    private int timeoutTextBigColor = Color.WHITE;
    private int timeoutTextNormalColor = Color.LTGRAY;
    private int timeoutTextMarginBottom = 0;
    private int btnBackColor = -1;

    public int getLiveBackgroundColor() { return liveBackgroundColor; }
    public void setLiveBackgroundColor(int liveBackgroundColor) { this.liveBackgroundColor = liveBackgroundColor; }
    public int getActionTipsTextSize() { return actionTipsTextSize; }
    public void setActionTipsTextSize(int actionTipsTextSize) { this.actionTipsTextSize = actionTipsTextSize; }
    public int getActionTipsTextColor() { return actionTipsTextColor; }
    public void setActionTipsTextColor(int actionTipsTextColor) { this.actionTipsTextColor = actionTipsTextColor; }
    public int getTimeoutBigTextSize() { return timeoutBigTextSize; }
    public void setTimeoutBigTextSize(int timeoutBigTextSize) { this.timeoutBigTextSize = timeoutBigTextSize; }
    public int getTimeoutNormalTextSize() { return timeoutNormalTextSize; }
    public void setTimeoutNormalTextSize(int timeoutNormalTextSize) { this.timeoutNormalTextSize = timeoutNormalTextSize; }
    public int getTimeoutTextBigColor() { return timeoutTextBigColor; }
    public void setTimeoutTextBigColor(int timeoutTextBigColor) { this.timeoutTextBigColor = timeoutTextBigColor; }
    public int getTimeoutTextNormalColor() { return timeoutTextNormalColor; }
    public void setTimeoutTextNormalColor(int timeoutTextNormalColor) { this.timeoutTextNormalColor = timeoutTextNormalColor; }
    public int getTimeoutTextMarginBottom() { return timeoutTextMarginBottom; }
    public void setTimeoutTextMarginBottom(int timeoutTextMarginBottom) { this.timeoutTextMarginBottom = timeoutTextMarginBottom; }
    public int getBtnBackColor() { return btnBackColor; }
    public void setBtnBackColor(int btnBackColor) { this.btnBackColor = btnBackColor; }
}
