/*
 * Gson model with two integers read from the keys num and gap; num also has a setter, but gap can
 * only be read.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class PrimeRegionControl {
    @SerializedName("num")
    private int num;

    @SerializedName("gap")
    private int gap;

    public int getGap() {
        return gap;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
