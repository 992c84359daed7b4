/*
 * Contract for a gift red-dot tracker: load and save the per-tab gift dots and the gift-set dots,
 * mark them viewed, report their counts, and register one change listener.
 */
package com.quasaza.chacha.app.mvp.sendGift;

import com.quasaza.chacha.app.mvp.sendGift.data.GiftParcel;

import java.util.HashSet;

public interface GiftRedDotBehavior {

    int getRedDotListCount();

    void saveRedDotSets();

    void clearRedDotsForTab(int tabIndex);

    void addRedDotsFromParcel(GiftParcel giftParcel);

    void loadRedDots();

    void saveRedDotList();

    HashSet<Integer> getRedDotSets();

    void addRedDotSetsForTab(int currentTabIndex);

    int refreshRedDotCount();

    HashSet<Integer> getRedDotListIds();

    void setRedDotChangeListener(GiftDataHelper.OnGiftRedDotChangeLisener listener);
}
