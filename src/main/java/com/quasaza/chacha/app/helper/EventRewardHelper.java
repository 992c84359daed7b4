/*
 * Claims event rewards on the server and keeps a cached list of reward ids the current user has
 * already received, so callers can tell which rewards are done without asking the server again.
 * One process-wide instance gets the user through setUser, and reset drops both the user and the
 * cache. A successful claim records the reward id. It then either updates coin and score on the
 * user and saves it, or refreshes one backpack category, depending on the reward type.
 * fetchRewardList answers from the cache when it holds any id, and otherwise loads the list from
 * the server and replaces the cache.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.parameter.EventTemplateParameter;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.request.ClaimEventRewardRequest;
import com.quasaza.chacha.app.data.response.EventRewardListResponse;
import com.quasaza.chacha.app.data.response.GetRewardResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.event.UserInfoChangedMessageEvent;
import com.quasaza.chacha.app.modules.backpack.BackpackDataHelper;
import com.quasaza.chacha.app.modules.backpack.data.TicketType;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventRewardHelper {
    private static final Logger logger = LoggerFactory.getLogger(EventRewardHelper.class);

    /**
     * The network callbacks check this again, so a reset while a claim request is in flight stops
     * the user update and the caching of the id.
     */
    private volatile OldUser oldUser;
    
    /**
     * Null until the first record or fetch, and null again after clearReceivedRewardIds. A null or
     * empty list makes fetchRewardList go to the server.
     */
    private List<String> receivedRewardIds;

    /**
     * The existing list object is reused when there is one. A list that fetchRewardList already
     * handed to a callback therefore sees the new contents too. Repeats in the server list are
     * kept as they come.
     */
    private void replaceReceivedRewardIds(List<String> rewardIds) {
        if (receivedRewardIds == null) {
            receivedRewardIds = new ArrayList<>();
        } else {
            receivedRewardIds.clear();
        }
        receivedRewardIds.addAll(rewardIds);
    }

    /**
     * Keeps ids unique. Claiming the same reward twice, or a success after an already-handled
     * answer, adds the id only once.
     */
    private void addReceivedRewardId(String rewardId) {
        if (receivedRewardIds == null) {
            receivedRewardIds = new ArrayList<>();
        }
        if (!receivedRewardIds.contains(rewardId)) {
            receivedRewardIds.add(rewardId);
        }
    }

    /**
     * The holder class is loaded only on the first getInstance call, so JVM class initialization
     * creates the instance lazily and exactly once.
     */
    private static class LazyHolder {
        private static final EventRewardHelper instance = new EventRewardHelper();
    }

    public static EventRewardHelper getInstance() {
        return LazyHolder.instance;
    }

    /**
     * 领取奖励
     */
    public void claimReward(final EventTemplateParameter reward, final BaseTwoPInviteActivity baseActivity) {
        // Without a user there is no token to send. The claim is dropped and no callback or
        // message follows.
        if (oldUser == null || reward == null) {
            return;
        }

        ClaimEventRewardRequest claimRewardRequest = new ClaimEventRewardRequest();
        claimRewardRequest.setToken(oldUser.getToken());
        claimRewardRequest.setRewardToken(reward.getRewardToken());

        ApiEndpointClient.getApiService().claimEventReward(claimRewardRequest).enqueue(new Callback<HttpResponse<GetRewardResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetRewardResponse>> call, Response<HttpResponse<GetRewardResponse>> response) {
                if (HttpRequestUtil.isSuccessWithData(response)) {
                    GetRewardResponse data = response.body().getData();
                    
                    // The user may have been reset while the request was in flight. In that case
                    // neither the cache nor the user is touched.
                    if (oldUser == null) {
                        return;
                    }

                    // The id is recorded before the type switch, so a reward type outside 1 to 5
                    // still counts as received.
                    addReceivedRewardId(reward.getRewardId());

                    // Types 1 and 2 change the balances carried by the user. Types 3, 4 and 5 each
                    // refresh one backpack category. Any other value only records the id.
                    switch (reward.getRewardType()) {
                        case 1: case 2:
                            oldUser.setMoney(data.getMoney());
                            oldUser.setMatchScore(data.getScore());
                            // The updated user is saved, and UserInfoChangedMessageEvent is posted
                            // only after the save finishes, so listeners read the new balances. A
                            // save error is ignored.
                            CurrentUserHelper.getInstance().set(oldUser, new BaseSetObjectCallback<OldUser>() {
                                @Override
                                public void onError(String error) {}

                                @Override
                                public void onFinished(OldUser oldUser) {
                                    EventBus.getDefault().post(new UserInfoChangedMessageEvent());
                                }
                            });

                            // The top bar shows for 3000 ms only while the activity is still
                            // usable. The balance update above happens either way.
                            if (!ActivityUtil.isActivityUnavailable(baseActivity)) {
                                int resId;
                                int stringResId;
                                // Type 2 gets the chacoin icon and title, and type 1 gets the coin
                                // icon and title. Both fill the reward count into the text.
                                if (reward.getRewardType() == 2) {
                                    resId = R.drawable.ic_gift_chacoin_g_large;
                                    stringResId = R.string.store_coupon_chacoin_claim_title;
                                } else {
                                    resId = R.drawable.ic_gift_coin_s_large;
                                    stringResId = R.string.store_coupon_coin_claim_title;
                                }
                                baseActivity.showTopBarView(resId, ResourceUtil.getFormattedString(stringResId, reward.getRewardCount()), 3000);
                            }

                            break;
                        case 3:
                            BackpackDataHelper.instance.refresh(TicketType.AvatarFrame);
                            break;
                        case 4:
                            BackpackDataHelper.instance.refresh(TicketType.ChatBubble);
                            break;
                        case 5:
                            BackpackDataHelper.instance.refresh(TicketType.GiftCoupon);
                            break;
                    }
                } else if (HttpRequestUtil.isAlreadyHandled(response)) {
                    addReceivedRewardId(reward.getRewardId());
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetRewardResponse>> call, Throwable t) {}
        });
    }

    /**
     * 请求已领取的奖励列表
     */
    public void fetchRewardList(BaseGetObjectCallback<List<String>> callback) {
        // Unlike claimReward, a missing user is reported to the callback as an error.
        if (oldUser == null) {
            callback.onError("no oldUser");
            return;
        }

        // A non-empty cache is returned with no request. An empty cache counts as no cache, so a
        // user with no received rewards triggers a server request on every call.
        if (receivedRewardIds != null && !receivedRewardIds.isEmpty()) {
            callback.onFetched(receivedRewardIds);
            return;
        }

        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setToken(oldUser.getToken());

        ApiEndpointClient.getApiService().eventRewardList(baseRequest).enqueue(new Callback<HttpResponse<EventRewardListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<EventRewardListResponse>> call, Response<HttpResponse<EventRewardListResponse>> response) {
                if (HttpRequestUtil.isSuccessWithData(response)) {
                    EventRewardListResponse data = response.body().getData();
                    // An empty server list is reported as an error and leaves the cache as it was,
                    // so the next call asks the server again.
                    if (data.getRewardList() == null || data.getRewardList().isEmpty()) {
                        callback.onError("api list null");
                        return;
                    }
                    replaceReceivedRewardIds(data.getRewardList());
                    // The callback gets the cache list itself, so ids added by later claims show
                    // up in it.
                    callback.onFetched(receivedRewardIds);
                } else {
                    callback.onError("api no data");
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<EventRewardListResponse>> call, Throwable t) {
                callback.onError("api failed");
            }
        });
    }

    /**
     * Returns this so calls can be chained.
     */
    public EventRewardHelper setUser(OldUser user) {
        this.oldUser = user;
        return this;
    }

    /**
     * Clearing the user makes claim responses that arrive afterwards stop at their null check.
     */
    public void reset() {
        oldUser = null;
        clearReceivedRewardIds();
    }

    /**
     * Setting the field to null, rather than clearing the list, leaves any list already passed to
     * a callback intact. The next fetch then goes to the server.
     */
    public void clearReceivedRewardIds() {
        receivedRewardIds = null;
    }
}
