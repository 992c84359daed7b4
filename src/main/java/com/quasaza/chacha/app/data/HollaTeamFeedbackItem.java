/*
 * Gson model of one feedback choice with a label, a selected flag held as a String, a value and
 * qSign. equals and hashCode use only value and qSign, so an item keeps its identity in sets and
 * maps when setSelected changes it, while setqSign does change it.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class HollaTeamFeedbackItem {

    @SerializedName("label")
    private String label;

    @SerializedName("selected")
    private String selected;

    @SerializedName("value")
    private String value;

    @SerializedName("q_sign")
    private String qSign;

    public String getLabel() {
        return label;
    }

    public String getSelected() {
        return selected;
    }

    public String getValue() {
        return value;
    }

    public String getqSign() {
        return qSign;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public void setqSign(String qSign) {
        this.qSign = qSign;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HollaTeamFeedbackItem that = (HollaTeamFeedbackItem) o;
        return Objects.equals(value, that.value) &&
                Objects.equals(qSign, that.qSign);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, qSign);
    }
}
