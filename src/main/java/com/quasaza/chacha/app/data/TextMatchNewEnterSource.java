/*
 * Wraps an integer entrance type and checks it against the two constants below. The type is set at
 * construction and can be changed later with setEntranceType.
 */
package com.quasaza.chacha.app.data;

public class TextMatchNewEnterSource {

    /**
     * 没有次数了
     */
    public static final int NO_TIMES = 1;

    /**
     * 换一个匹配到了
     */
    public static final int REFRESH_SUCCESS = 2;

    private int entranceType;

    public TextMatchNewEnterSource(int entranceType) {
        this.entranceType = entranceType;
    }

    public int getEntranceType() {
        return entranceType;
    }

    /**
     * Any value other than NO_TIMES or REFRESH_SUCCESS makes both checks false, for example 0 or
     * 3.
     */
    public boolean isNOTimes() {
        return NO_TIMES == getEntranceType();
    }

    public boolean isRefreshSuccess() {
        return REFRESH_SUCCESS == getEntranceType();
    }

    public void setEntranceType(int entranceType) {
        this.entranceType = entranceType;
    }
}
