package com.quasaza.chacha.app.mvp.sendGift;

import android.text.TextUtils;

import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.mvp.sendGift.data.GiftParcel;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.SharedPrefUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Tracks two sets of ids. redDotListIds holds gift ids with a red dot, stored per user.
 * redDotSetIds holds gift-box ids already viewed, stored globally.
 */
public class GiftRedDot implements GiftRedDotBehavior {
    private HashSet<Integer> redDotListIds = new HashSet<>();
    // 已查看过的礼物盒ID集合
    private HashSet<Integer> redDotSetIds = new HashSet<>();
    private GiftDataHelper.OnGiftRedDotChangeLisener listener;


    @Override
    public int getRedDotListCount() {
        return redDotListIds.size();
    }

    @Override
    public void saveRedDotSets() {
        // Ids are joined with "-", e.g. {3, 7, 12} becomes "3-7-12" in HashSet order, not sorted.
        // An empty set writes "", which loadRedDots skips.
        StringBuilder builder = new StringBuilder();
        Iterator<Integer> iterator = redDotSetIds.iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next());
            if (iterator.hasNext())
                builder.append("-");
        }
        SharedPrefUtils.getInstance().putString("GIFT_REDDOT_SETS", builder.toString());
    }

    @Override
    public void clearRedDotsForTab(int tabIndex) {
        List<List<GiftInfo>> giftListTable = GiftDataHelper.getInstance().getGiftListTable();
        // A tabIndex at or past the table size returns without changing anything or notifying.
        if (giftListTable == null || giftListTable.isEmpty() || tabIndex >= giftListTable.size() || giftListTable.size() == 0)
            return;
        List<GiftInfo> giftList = giftListTable.get(tabIndex);
        for (GiftInfo giftInfo : giftList){
            if (!giftInfo.isPlaceholder()){
                redDotListIds.remove(giftInfo.getGiftId());
                giftInfo.setRedDot(false);
            }
        }
        if (listener != null)
            listener.onRedDotListChanged(redDotListIds.size());
    }

    @Override
    public void addRedDotsFromParcel(GiftParcel parcel) {
        List<List<GiftInfo>> giftListTable = GiftDataHelper.getInstance().getGiftListTable();
        // Parcel ids are not added while the gift table is null or empty.
        if (giftListTable == null || giftListTable.isEmpty() || parcel == null){
            return;
        }
        for (GiftParcel.GiftParcelItem parcelItem : parcel.getGiftIdList()){
            redDotListIds.add(parcelItem.getId());
        }
        if (listener != null){
            listener.onRedDotListChanged(redDotListIds.size());
        }
    }

    @Override
    public void loadRedDots() {
        //需要根据User的ID来获取礼物红点
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onLoaded(OldUser user) {
                // Keyed by user id, e.g. uid 42 reads "GIFT_REDDOT_LIST42". This set is filled
                // only when the user-load callback runs.
                String idsStr = SharedPrefUtils.getInstance().getString("GIFT_REDDOT_LIST" + user.getUid());
                int size = 0;
                if (!TextUtils.isEmpty(idsStr)) {
                    // An empty stored string keeps the current ids, and the listener is told 0.
                    redDotListIds.clear();
                    String[] ids = idsStr.split("-");
                    if (ids != null) {
                        for (String id : ids) {
                            // A non-numeric entry throws NumberFormatException.
                            redDotListIds.add(Integer.valueOf(id));
                        }
                    }
                    size = redDotListIds.size();
                }

                if (listener != null)
                    listener.onRedDotListChanged(size);
            }
        });


        // Viewed gift-box ids are global, not per user, and are loaded without waiting for the
        // user.
        String idsStr = SharedPrefUtils.getInstance().getString("GIFT_REDDOT_SETS");
        if (!TextUtils.isEmpty(idsStr)) {
            redDotSetIds.clear();
            String[] ids = idsStr.split("-");
            if (ids != null) {
                for (String id : ids) {
                    redDotSetIds.add(Integer.valueOf(id));
                }
            }
        }

        List<? extends GiftParcel> allGiftParcelList = GiftDataHelper.getInstance().getAllGiftParcelList();
        computeRedDotCount(allGiftParcelList);

    }

    @Override
    public void saveRedDotList() {
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onLoaded(OldUser user) {
                final String key = "GIFT_REDDOT_LIST" + user.getUid();
                // An empty set writes "" so an old list for this user is overwritten.
                if (redDotListIds.size() == 0) {
                    SharedPrefUtils.getInstance().putString(key, "");
                }
                else {
                    StringBuilder builder = new StringBuilder();
                    Iterator<Integer> iterator = redDotListIds.iterator();
                    while (iterator.hasNext()) {
                        builder.append(iterator.next());
                        if (iterator.hasNext())
                            builder.append("-");
                    }
                    SharedPrefUtils.getInstance().putString(key, builder.toString());
                }
            }
        });
    }

    @Override
    public HashSet<Integer> getRedDotSets() {
        // Returns the live set, so changes by callers change this object's state.
        return redDotSetIds;
    }

    @Override
    public void addRedDotSetsForTab(int tabIndex) {
        List<List<GiftInfo>> giftSets = GiftDataHelper.getInstance().getGiftSets();
        if (giftSets == null || giftSets.isEmpty() || tabIndex >= giftSets.size()) {
            return;
        }
        List<GiftInfo> giftSet = giftSets.get(tabIndex);
        for (GiftInfo giftInfo : giftSet) {
            if (!giftInfo.isPlaceholder()) {
                // Marks every real gift in the tab's box as viewed, then recounts unviewed boxes.
                redDotSetIds.add(giftInfo.getGiftId());
                giftInfo.setRedDot(false);
            }
        }
        List<? extends GiftParcel> allGiftParcelList = GiftDataHelper.getInstance().getAllGiftParcelList();
        computeRedDotCount(allGiftParcelList);
    }

    @Override
    public int refreshRedDotCount() {
        List<? extends GiftParcel> allGiftParcelList = GiftDataHelper.getInstance().getAllGiftParcelList();
        return computeRedDotCount(allGiftParcelList);
    }

    @Override
    public HashSet<Integer> getRedDotListIds() {
        return redDotListIds;
    }

    @Override
    public void setRedDotChangeListener(GiftDataHelper.OnGiftRedDotChangeLisener listener) {
        // A new listener at once gets both the red-dot count and the unviewed box count.
        this.listener = listener;
        if (listener != null) {
            listener.onRedDotListChanged(redDotListIds.size());
            List<? extends GiftParcel> allGiftParcelList = GiftDataHelper.getInstance().getAllGiftParcelList();
            computeRedDotCount(allGiftParcelList);
        }
    }

    // 统计未查看过的礼物盒数量
    public int computeRedDotCount(List<? extends GiftParcel> parcels) {
        int count = 0;
        if (parcels != null) {
            if (redDotSetIds.size() == 0) {
                count = parcels.size();
            }
            else {
                for (GiftParcel parcel : parcels) {
                    if (!redDotSetIds.contains(parcel.getId())) {
                        count++;
                    }
                }
            }
        }
        if (listener != null) {
            listener.onGiftSetsRedDotChanged(count);
        }
        return count;
    }

}
