/*
 * Declares the gift-data operations used across the gift feature. ImplSendGiftManager calls the
 * per-gift bought and discount updates after a send, and updateGiftUserBought followed by
 * addRedDotListIdByGiftParcel after a parcel purchase.
 */
package com.quasaza.chacha.app.mvp.sendGift;

import com.quasaza.chacha.app.data.GiftDiscountInfo;
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.sendGift.data.GiftParcel;

import java.util.List;
import java.util.Map;

/**
 * The operations GiftDataHelper offers on the gift data: loading, observers, look-ups,
 * red dots and the bought/discount updates.
 */
public interface IGiftDataOperator {

    void addGiftListObserver(GiftDataHelper.GiftInfoObserver observer);

    void addRedDotListIdByGiftParcel(GiftParcel parcel);

    List<? extends GiftParcel> getAllGiftParcelList();

    Gift getGiftById(int giftId);

    /**
     * Returns nothing, so the item reaches the caller only through callback, possibly after this
     * call has returned.
     */
    void getGiftItem(int giftId, String tag, GiftDataHelper.GetGiftItemCallback callback);

    int getListRedDotCount();

    int getSetsRedDotCount();

    void onDestroy();

    void parseResponse(GetAccountInfoResponse response);

    void reloadData();

    void removeAllObserver();

    void removeGiftInfoObserver(GiftDataHelper.GiftInfoObserver observer);

    void removeRedDotListIdByTablePosition(int tablePosition);

    void removeRedDotSetsIdByTablePosition(int tablePosition);

    void saveRedDotListIds();

    void saveRedDotSetsIds();

    void updateDiscountExchange(int giftId, int boughtCount);

    void updateGiftDiscountById(int giftId, GiftDiscountInfo discountInfo);

    void updateGiftUserBought(Map<Integer, Integer> boughtMap);

    void updateGiftUserBoughtById(int giftId, int count);
}
