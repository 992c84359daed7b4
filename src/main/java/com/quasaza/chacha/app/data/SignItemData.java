/*
 * Mutable holder for one list entry with a name, a number and a selected flag; it has no
 * serialization annotations, and setSelected changes the flag independently of the name and
 * number.
 */
package com.quasaza.chacha.app.data;

public class SignItemData {
    private String signName;
    private int signNum;
    private boolean selected;

    public String getSignName() {
        return signName;
    }

    public int getSignNum() {
        return signNum;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public void setSignNum(int signNum) {
        this.signNum = signNum;
    }
}
