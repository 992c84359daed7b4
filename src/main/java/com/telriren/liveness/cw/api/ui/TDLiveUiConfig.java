/*
 * Holds the UI settings for the liveness screens and exposes them through overridden
 * CwBaseUiConfig getters and setters. Defaults are a black page background, tip text size 22,
 * timeout text sizes 20 and 18, bottom margin 0 and button color -1. Three color defaults are
 * field initializers that decode a stored string and pass the result to Color.parseColor, so they
 * are computed again for every new instance. Setters store values as given, with no range or
 * validity checks.
 */
package com.telriren.liveness.cw.api.ui;

import android.graphics.Color;
import android.util.Base64;

import com.telriren.liveness.cw.libproject.config.CwBaseUiConfig;

public class TDLiveUiConfig extends CwBaseUiConfig {

    /**
     * 是否显示ActionBar
     */
    public boolean showActionbar = true;

    /**
     * 活体采集-页面-背景色
     */
    private int liveBackgroundColor = Color.BLACK;

    /**
     * 活体采集-页面-动作指导文案字体大小 默认22
     */
    private int actionTipsTextSize = 22;

    /**
     * 活体采集-页面-动作指导文案字体颜色
     */
    private int actionTipsTextColor = Color.parseColor(decodeBase64Xor(""));

    /**
     * 活体采集-页面-超时显示文案的大号字体大小 默认为20
     */
    private int timeoutBigTextSize = 20;

    /**
     * 活体采集-页面-超时显示文案的小号字体大小 默认为18
     */
    private int timeoutNormalTextSize = 18;

    /**
     * 活体采集-页面-超时显示文案的大号字体颜色
     */
    private int timeoutTextBigColor = Color.parseColor(decodeBase64Xor(""));

    /**
     * 活体采集-页面-超时显示文案的小号字体颜色
     */
    private int timeoutTextNormalColor = Color.parseColor(decodeHexXorChain("", 0x7d));

    /**
     * 活体采集-页面-超时显示文案的margin bottom 默认为0
     */
    private int timeoutTextMarginBottom = 0;

    /**
     * 按钮背景色
     */
    private int btnBackColor = -1;

    // Base64 解码后与密钥循环异或
    private static String decodeBase64Xor(String encoded) {
        // The key repeats over the data through index modulo key length; with a 4-byte key, data
        // byte 5 uses key byte 1. Any exception returns null.
        int index = 0;
        try {
            // Flag 0 is Base64.DEFAULT.
            byte[] data = Base64.decode(encoded, 0);
            int dataLength = data.length;
            byte[] key = "".getBytes();
            int keyLength = key.length;
            for (; index < dataLength; index++) {
                data[index] ^= key[index % keyLength];
            }
            return new String(data, "");
        } catch (Exception e) {
            return null;
        }
    }

    // 十六进制解码后按前一字节链式异或
    private static String decodeHexXorChain(String hex, int seed) {
        try {
            // Integer division ignores a trailing odd character, so a 5-character string yields 2
            // bytes.
            int byteCount = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] data = new byte[byteCount];
            for (int pos = 0; pos < byteCount; pos++) {
                int charPos = pos * 2;
                // Each character's position in the lookup string is taken as a 4-bit value; the
                // first character of a pair gives the high nibble and the second gives the low
                // nibble.
                int high = "".indexOf(chars[charPos]) << 4;
                data[pos] = (byte) ("".indexOf(chars[charPos + 1]) | high);
            }
            // The first byte is changed only by the 0x3d mask. Byte 1 is combined with the already
            // changed byte 0, and each later byte with the unchanged byte before it, plus seedByte
            // each time. For bytes 0x10, 0x20 and seed 0x1c, seedByte is 0x00, byte 0 becomes 0x2d
            // and byte 1 becomes 0x0d.
            byte seedByte = (byte) (seed ^ 0x1c);
            byte previous = (byte) (data[0] ^ 0x3d);
            data[0] = previous;
            int pos = 1;
            while (pos < byteCount) {
                byte current = data[pos];
                data[pos] = (byte) (previous ^ current ^ seedByte);
                pos++;
                // previous takes the byte as it was before this step, not the new value just
                // written.
                previous = current;
            }
            return new String(data, "");
        } catch (Exception e) {
            // Failures are printed and null is returned instead of throwing.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getLiveBackgroundColor() {
        return liveBackgroundColor;
    }

    @Override
    public void setLiveBackgroundColor(int liveBackgroundColor) {
        this.liveBackgroundColor = liveBackgroundColor;
    }

    @Override
    public int getActionTipsTextSize() {
        return actionTipsTextSize;
    }

    @Override
    public void setActionTipsTextSize(int actionTipsTextSize) {
        this.actionTipsTextSize = actionTipsTextSize;
    }

    @Override
    public int getActionTipsTextColor() {
        return actionTipsTextColor;
    }

    @Override
    public void setActionTipsTextColor(int actionTipsTextColor) {
        this.actionTipsTextColor = actionTipsTextColor;
    }

    @Override
    public int getTimeoutBigTextSize() {
        return timeoutBigTextSize;
    }

    @Override
    public void setTimeoutBigTextSize(int timeoutBigTextSize) {
        this.timeoutBigTextSize = timeoutBigTextSize;
    }

    @Override
    public int getTimeoutNormalTextSize() {
        return timeoutNormalTextSize;
    }

    @Override
    public void setTimeoutNormalTextSize(int timeoutNormalTextSize) {
        this.timeoutNormalTextSize = timeoutNormalTextSize;
    }

    @Override
    public int getTimeoutTextBigColor() {
        return timeoutTextBigColor;
    }

    @Override
    public void setTimeoutTextBigColor(int timeoutTextBigColor) {
        this.timeoutTextBigColor = timeoutTextBigColor;
    }

    @Override
    public int getTimeoutTextNormalColor() {
        return timeoutTextNormalColor;
    }

    @Override
    public void setTimeoutTextNormalColor(int timeoutTextNormalColor) {
        this.timeoutTextNormalColor = timeoutTextNormalColor;
    }

    @Override
    public int getTimeoutTextMarginBottom() {
        return timeoutTextMarginBottom;
    }

    @Override
    public void setTimeoutTextMarginBottom(int timeoutTextMarginBottom) {
        this.timeoutTextMarginBottom = timeoutTextMarginBottom;
    }

    /**
     * -1 is the value both fragments check to keep their layouts' own button background, so
     * setting -1 restores that behavior.
     */
    @Override
    public void setBtnBackColor(int btnBackColor) {
        this.btnBackColor = btnBackColor;
    }

    @Override
    public int getBtnBackColor() {
        return btnBackColor;
    }

}
