/*
 * Loads, per target user, the list of gifts usable in a conversation, plus the first usable gift
 * as the top gift. Server entries are matched by id to full gifts from GiftDataHelper, cloned, and
 * flagged with their usable state. Results are kept in two in-memory maps keyed by target uid, and
 * a timestamp is kept in SharedPreferences under a key built from both uids. Both must agree for a
 * cached answer to be used.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.SuperConvGift;
import com.quasaza.chacha.app.data.request.SuperConvGiftListRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.SuperConvGiftListResponse;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.sendGift.GiftDataHelper;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuperConvGiftListHelper {

    private Map<Long, List<Gift>> giftListCache;
    private Map<Long, Gift> topGiftCache;
    private final long cacheDurationMs;

    public SuperConvGiftListHelper() {
        giftListCache = new HashMap<>();
        topGiftCache = new HashMap<>();
        // 600000 ms is ten minutes of cache validity.
        cacheDurationMs = 600000L;
    }

    public static SuperConvGiftListHelper getInstance() {
        return LazyHolder.instance;
    }

    public void loadSuperConvGifts(OldUser oldUser, long targetUid, HelperCallback callback) {
        // With no user the call returns without ever calling the callback.
        if (oldUser == null) {
            return;
        }

        long lastTime = SharedPrefUtils.getInstance().getLong("LAST_LOAD_SUPER_CONV_GIFT_TIME_" + oldUser.getUid() + ":" + targetUid);
        // A cached answer needs all four conditions: a timestamp at most ten minutes old, a cached
        // list, a non-null cached top gift, and a callback. For example, data loaded at minute 0
        // is reused at minute 9 and refetched at minute 11. A null callback always triggers a
        // fetch.
        if (TimeUtil.currentTimeMillis() - lastTime <= cacheDurationMs
                && giftListCache.get(targetUid) != null && topGiftCache.get(targetUid) != null
                && callback != null) {
            callback.onGiftsLoaded(giftListCache.get(targetUid), topGiftCache.get(targetUid));
            return;
        }

        SuperConvGiftListRequest request = new SuperConvGiftListRequest();
        request.setToken(oldUser.getToken());
        request.setTargetUid(targetUid);
        ApiEndpointClient.getApiService().getSuperConvGiftList(request).enqueue(new Callback<HttpResponse<SuperConvGiftListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<SuperConvGiftListResponse>> call, Response<HttpResponse<SuperConvGiftListResponse>> response) {
                if (HttpRequestUtil.hasData(response)) {
                    SuperConvGiftListResponse data = response.body().getData();
                    List<SuperConvGift> superConvGiftList = data.getSuperConvGiftList();
                    List<Gift> returnedGifts = new ArrayList<>();
                    Gift topGift = null;
                    if (!ListUtil.isEmpty(superConvGiftList)) {
                        for (SuperConvGift superConvGift : superConvGiftList) {
                            Gift fullGift = GiftDataHelper.getInstance().getGiftById(superConvGift.getGiftId());
                            if (fullGift != null) {
                                // Server entries whose gift id is unknown to GiftDataHelper are
                                // skipped. The usable flag is set on the clone, and the clone is
                                // what gets listed.
                                Gift modifiedGift = fullGift.clone();
                                modifiedGift.setEnableConvUse(superConvGift.isUsable());
                                returnedGifts.add(modifiedGift);
                                if (topGift == null && superConvGift.isUsable()) {
                                    topGift = modifiedGift;
                                }
                            }
                        }
                    }
                    //服务端返回的礼物为空的话不缓存
                    if (!returnedGifts.isEmpty()) {
                        giftListCache.put(targetUid, returnedGifts);
                        topGiftCache.put(targetUid, topGift);
                    } else {
                        giftListCache.remove(targetUid);
                        topGiftCache.remove(targetUid);
                    }
                    if (callback != null) {
                        callback.onGiftsLoaded(returnedGifts, topGift);
                    }
                    // The timestamp is written even when the result was empty. The cache entries
                    // were just removed, though, so the next call still fetches.
                    if (oldUser != null) {
                        SharedPrefUtils.getInstance().putLong("LAST_LOAD_SUPER_CONV_GIFT_TIME_" + oldUser.getUid() + ":" + targetUid, TimeUtil.currentTimeMillis());
                    }
                } else {
                    if (callback != null) {
                        // Failed responses and network errors both hand the caller an empty list
                        // and a null top gift, and leave the cache and timestamp untouched.
                        callback.onGiftsLoaded(new ArrayList<>(), null);
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<SuperConvGiftListResponse>> call, Throwable t) {
                if (callback != null) {
                    callback.onGiftsLoaded(new ArrayList<>(), null);
                }
            }
        });
    }

    public interface HelperCallback {
        void onGiftsLoaded(List<Gift> gifts, Gift topGift);
    }

    private static class LazyHolder {
        private static final SuperConvGiftListHelper instance = new SuperConvGiftListHelper();
    }

}
