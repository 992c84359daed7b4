/*
 * Carries a gem count and a bonus count. Both default to 0 under the no-argument constructor, and
 * only the gem count can be changed afterwards through its setter.
 */
package com.quasaza.chacha.app.event;

public class StorePurchaseSuccessMessageEvent {
    private int gemCount;
    private int bonusCount;

    public StorePurchaseSuccessMessageEvent() {
    }

    public int getGemCount() {
        return gemCount;
    }

    public int getBonusCount() {
        return bonusCount;
    }

    public void setGemCount(int gemCount) {
        this.gemCount = gemCount;
    }

    public StorePurchaseSuccessMessageEvent(int gemCount, int bonusCount) {
        this.gemCount = gemCount;
        this.bonusCount = bonusCount;
    }
}
