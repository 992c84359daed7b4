/*
 * Loads the gift wall for one user. It fetches the account config, takes its gift wall groups, and
 * marks each group item with the user's received count and the matching gift details before
 * handing the groups to the view. Missing data or a fetch error sends the view back. onDestroy
 * drops the activity and the view, and both callbacks check isInvalid first.
 */
package com.quasaza.chacha.app.mvp.giftwall;

import android.app.Activity;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AccountConfig;
import com.quasaza.chacha.app.data.GiftWallGroup;
import com.quasaza.chacha.app.data.GiftWallGroupItem;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.ReceiveGift;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.sendGift.GiftDataHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ListUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftWallPresenter implements GiftWallConstruct.Presenter {
    private Activity activity;
    private GiftWallConstruct.View view;
    private NearbyCardUser user;

    public GiftWallPresenter(Activity activity, GiftWallConstruct.View view, NearbyCardUser user) {
        this.activity = activity;
        this.view = view;
        this.user = user;
    }

    /**
     * True when ActivityUtil reports the activity unavailable or when onDestroy has cleared the
     * view.
     */
    private boolean isInvalid() {
        return ActivityUtil.isActivityUnavailable(activity) || view == null;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        activity = null;
        view = null;
    }

    @Override
    public void onStart() {
        AccountInfoHelper.getInstance().fetchAccountConfig(false, new BaseGetObjectCallback<AccountConfig>() {
            @Override
            public void onFetched(AccountConfig data) {
                if (isInvalid()) return;

                // A missing or empty group list leaves nothing to show, so the screen is closed
                // instead.
                if (user == null || data == null || ListUtil.isEmpty(data.getGiftWallGroupList())) {
                    view.navigateBack();
                    return;
                }

                List<GiftWallGroup> groups = data.getGiftWallGroupList();
                // Indexed by gift id; if two received entries share an id, the later one wins.
                Map<Object, ReceiveGift> receivedGiftMap = new HashMap<>();
                List<ReceiveGift> receivedGifts = user.getReceiveGiftList();
                if (!ListUtil.isEmpty(receivedGifts)) {
                    for (ReceiveGift receivedGift: receivedGifts) {
                        receivedGiftMap.put(receivedGift.getGiftId(), receivedGift);
                    }
                }
                for (GiftWallGroup group: groups) {
                    // Groups with no items are left as they are.
                    if (ListUtil.isEmpty(group.getGroupItemList())) continue;

                    for (GiftWallGroupItem item: group.getGroupItemList()) {
                        if (item == null) continue;

                        // Items are changed in place, so the config's own group objects carry the
                        // counts and gifts afterwards.
                        ReceiveGift receivedGift = receivedGiftMap.get(item.getId());
                        Gift gift = GiftDataHelper.getInstance().getGiftById(item.getId());
                        if (receivedGift != null) {
                            // Without a received entry, the item keeps whatever number it already
                            // had.
                            item.setNumber(receivedGift.getNumber());
                        }
                        if (gift != null) {
                            item.setGift(gift);
                        }
                    }
                }

                view.showGroups(groups);
            }

            @Override
            public void onError(String message) {
                if (isInvalid()) return;
                view.navigateBack();
            }
        });
    }

    @Override
    public void onStop() {

    }
}
