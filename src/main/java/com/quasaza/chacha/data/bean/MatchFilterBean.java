/*
 * Serializable match filter with gender and region option arrays plus fee and money amounts.
 * Arrays.toString prints "null" for a null array.
 */
package com.quasaza.chacha.data.bean;

import java.io.Serializable;
import java.util.Arrays;

public class MatchFilterBean implements Serializable {

    public FilterGenderBean[] gender;
    public FilterCountryBean[] region;
    public int fee;
    public int money;

    @Override
    public String toString() {
        return "MatchFilterBean{" +
                "gender=" + Arrays.toString(gender) +
                ", region=" + Arrays.toString(region) +
                ", fee=" + fee +
                ", money=" + money +
                '}';
    }
}
