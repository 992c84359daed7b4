/*
 * Keeps one in-memory account-info response for the signed-in user, fetched from the account-info
 * API by naming the nodes the server should return. fetchFullAccountInfo asks for a fixed set of
 * nodes, stores the whole response, and hands parts of it to many other helpers. fetchAccountInfo
 * asks for a few nodes and does not cache; its callers decide whether to patch the result into the
 * stored response. Most fetch methods answer from the stored response when it holds the value and
 * go to the network otherwise. setCurrentUser must run before any fetch, because every request
 * takes its token from that user, and it also drops all cached data.
 */
package com.quasaza.chacha.app.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AccountConfig;
import com.quasaza.chacha.app.data.AppAdStateInformation;
import com.quasaza.chacha.app.data.FilterInfo;
import com.quasaza.chacha.app.data.FreeUnlimitedMatch;
import com.quasaza.chacha.app.data.LotteryEntry;
import com.quasaza.chacha.app.data.LotteryInfo;
import com.quasaza.chacha.app.data.MatchOptionalRegion;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.ProfileTag;
import com.quasaza.chacha.app.data.RegionVip;
import com.quasaza.chacha.app.data.SpecialEvent;
import com.quasaza.chacha.app.data.VcpGenderMatchTimes;
import com.quasaza.chacha.app.data.request.GetAccountInfoRequest;
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.TextMatchOptionalCountrysResponse;
import com.quasaza.chacha.app.data.response.WallConfigsResponse;
import com.quasaza.chacha.app.modules.phunter.PHunterClassifierHelper;
import com.quasaza.chacha.app.modules.phunter.THunterMinorHelper;
import com.quasaza.chacha.app.mvp.emojisticker.EmojiStickerHelper;
import com.quasaza.chacha.app.mvp.emojisticker.RoomEmojiHelper;
import com.quasaza.chacha.app.mvp.sendGift.GiftDataHelper;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.LottieUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.statistics.RangersAppLogUtil;
import com.quasaza.chacha.app.widget.roomchat.MessageBean;
import com.quasaza.chacha.app.widget.roomchat.MessagesAdapter;

import common.faceu.util.FaceUnityHelper;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 拉取个人账户信息并缓存在内存中
 */
public class AccountInfoHelper {
    private static final Logger logger = LoggerFactory.getLogger(AccountInfoHelper.class);
    /**
     * Source of the token for every request; while null, each fetch reports "current user is
     * empty" at once and sends nothing.
     */
    private OldUser currentUser;
    /**
     * Whole response from the last successful full fetch; null before that and after clear().
     * Narrow fetches write into it only when it is non-null, and they never create it.
     */
    private volatile GetAccountInfoResponse accountInfoResponse;
    /**
     * Separate cache that only fetchFilterInfo fills; it stays set until clear().
     */
    private FilterInfo filterInfo;
    /**
     * Package-private so that TextMatchOptionalCountryCallback can store into it.
     */
    TextMatchOptionalCountrysResponse textMatchOptionalCountryResponse;

    /**
     * The instance is built the first time LazyHolder is touched, and JVM class initialisation
     * makes that happen once even when several threads call this.
     */
    public static AccountInfoHelper getInstance() {
        return LazyHolder.instance;
    }

    /**
     * Clears every cache before switching users, so the previous user's data is never served. A
     * full fetch still in flight for the old user will then see a different user object and report
     * "current user changed". Returns this so calls can be chained.
     */
    public AccountInfoHelper setCurrentUser(OldUser currentUser) {
        clear();
        this.currentUser = currentUser;
        return this;
    }

    /**
     * Generic one-shot request for the named nodes, such as fetchAccountInfo(cb, "common_config").
     * Missing user or missing nodes are reported synchronously through onError. The result is not
     * stored here.
     */
    public void fetchAccountInfo(final BaseGetObjectCallback<GetAccountInfoResponse> callback, String... nodes) {
        if (currentUser == null) {
            callback.onError("current user is empty");
            return;
        }
        if (nodes == null || nodes.length == 0) {
            callback.onError("nodes is empty");
            return;
        }

        final GetAccountInfoRequest request = new GetAccountInfoRequest();
        request.setToken(currentUser.getToken());
        request.setFields(nodes);
        ApiEndpointClient.getApiService().getAccountInfo(request).enqueue(new Callback<HttpResponse<GetAccountInfoResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetAccountInfoResponse>> call, Response<HttpResponse<GetAccountInfoResponse>> response) {
                // On success the body's data is passed on as it is. Any other response becomes an
                // error that names the requested fields and includes the response itself.
                if (HttpRequestUtil.isSuccess(response)) {
                    callback.onFetched(response.body().getData());
                } else {
                    callback.onError(String.format("refresh nodes = %1$s failed , response = %2$s", request.getFields(), response));
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetAccountInfoResponse>> call, Throwable t) {
                // A transport failure is reported the same way, but with the exception message in
                // place of the response.
                callback.onError(String.format("refresh nodes = %1$s failed , response = %2$s", request.getFields(), t.getMessage()));
            }
        });

    }

    /**
     * Unlike clear(), this leaves the stored response, filterInfo and text-match countries in
     * memory.
     */
    public void clearCurrentUser() {
        currentUser = null;
    }

    /**
     * Always goes to the network for the single "match_optional_regions" node, and nothing here
     * serves a cached copy.
     */
    public void fetchMatchOptionalRegions(final BaseGetObjectCallback<List<MatchOptionalRegion>> callback) {
        fetchAccountInfo(new BaseGetObjectCallback<GetAccountInfoResponse>() {
            @Override
            public void onFetched(GetAccountInfoResponse data) {
                List<MatchOptionalRegion> regions = data.getMatchOptionalRegionList();
                // A null or empty list is turned into the error "no data", so the caller's
                // onFetched only ever receives a non-empty list.
                if (ListUtil.isEmpty(regions)) {
                    callback.onError("no data");
                    return;
                }

                // The list is written into the stored response only when one exists; otherwise it
                // is returned and not kept.
                if (accountInfoResponse != null) {
                    accountInfoResponse.setMatchOptionalRegionList(regions);
                }

                callback.onFetched(regions);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        }, "match_optional_regions");
    }

    /**
     * Resets the user, the cached full response, the cached filter info and the cached text match
     * countries; clearCurrentUser() resets only the user.
     */
    public void clear() {
        currentUser = null;
        accountInfoResponse = null;
        filterInfo = null;
        textMatchOptionalCountryResponse = null;
    }

    /**
     * Loads every node the app needs at once, replaces the stored response, and then pushes parts
     * of the new data to the other helpers.
     */
    public void fetchFullAccountInfo(final BaseGetObjectCallback<GetAccountInfoResponse> callback) {
        // With no current user the callback receives an error and nothing is requested.
        if (currentUser == null) {
            callback.onError("current user is empty");
            return;
        }
        // Holds the user who started the request, so the response can be checked against whoever
        // is current when it arrives.
        final OldUser requestUser = currentUser;
        final GetAccountInfoRequest request = new GetAccountInfoRequest();
        request.setToken(currentUser.getToken());
        // Every node name added below is sent as a requested field. The server is expected to fill
        // the matching parts of GetAccountInfoResponse.
        List<String> nodesList = new ArrayList<>();
        nodesList.add("video_region_vip");
        nodesList.add("turntable_lottery_info");
        nodesList.add("turntable_lottery_entry");
        nodesList.add("gift_config");
        nodesList.add("gift_version");
        nodesList.add("gift_package_config");
        nodesList.add("gift_user_bought");
        nodesList.add("special_effects");
        nodesList.add("ab_info_versions");
        nodesList.add("common_config");
        nodesList.add("match_porn_punish");
        nodesList.add("unlimited_match");
        nodesList.add("all_interest_tags");
        nodesList.add("operate_activity_popup");
        nodesList.add("text_match_time_limit");
        nodesList.add("text_match_optional_regions");
        nodesList.add("emoji_version");
        nodesList.add("emoji_config_v2");
        nodesList.add("match_optional_regions");
        nodesList.add("identify_status");
        nodesList.add("text_match_optional_countrys");
        nodesList.add("user_flow_config");
        nodesList.add("discover_language_label_filters");
        nodesList.add("unlock_conversation_price");
        nodesList.add("free_unlimited_match");
        nodesList.add("tensorflow_config");
        nodesList.add("gender_match_times");
        nodesList.add("beauty_effect");
        nodesList.add("emoji_room_version");
        nodesList.add("emoji_room_config");
        nodesList.add("free_unlock_chat_number");
        nodesList.add("tensorflow_age_config");
        nodesList.add("emoji_game");

        request.setFields(nodesList.toArray(new String[0]));
        ApiEndpointClient.getApiService().getAccountInfo(request).enqueue(new Callback<HttpResponse<GetAccountInfoResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetAccountInfoResponse>> call, Response<HttpResponse<GetAccountInfoResponse>> response) {
                // Reference comparison: after setCurrentUser or clear() the response belongs to
                // another user or to no one, so it is dropped without touching the stored
                // response.
                if (requestUser != currentUser) {
                    callback.onError("current user changed");
                    return;
                }
                if (HttpRequestUtil.isSuccess(response)) {
                    GetAccountInfoResponse data = response.body().getData();
                    // Stored even when data is null, so a successful call with no data empties the
                    // stored response.
                    accountInfoResponse = data;
                    if (data != null) {
                        // These helpers are fed before the callback runs, so they already hold the
                        // new values when the caller's onFetched executes.
                        RangersAppLogUtil.getInstance().setAbVersion(data.getAbInfoVersion());
                        MatchBanHelper.INSTANCE.onBanResponse(data.getMatchBanResp());
                        UnlimitedMatchHelper.getInstance().applyMatchResp(data.getUnlimitedMatchResp(), null);
                        //免费畅聊
                        if (currentUser != null && !currentUser.isVcp() && !currentUser.getIsSVip()) {
                            RewardAdHelper.getInstance().onFreeUnlimitedMatchFetched(data.getFreeUnlimitedMatch(), null);
                        }
                        TextMatchLimitHelper.getInstance().setTimeLimit(data.getTextMatchTimeLimit(), null);
                        // The optional countries and the wall settings are null-checked here
                        // because their getters or their fields are read directly.
                        if (data.getmTextMatchOptionalCountryResponse() != null) {
                            TextMatchRegionOptionHelper.getInstance().setOptionalCountrys(data.getmTextMatchOptionalCountryResponse(), null);
                        }
                        InformationIdentifyHelper.getInstance().setIdentifyStatus(data.getIdentifyStatus());

                        if (data.getWallConfigsResponse() != null) {
                            WallLimitHelper.getInstance().setFiltersEnable(data.getWallConfigsResponse().isFiltersEnable());
                            WallLimitHelper.getInstance().setRefreshPrice(data.getWallConfigsResponse().getRefreshPrice(), null);
                            WallLimitHelper.getInstance().setRefreshTimes(data.getWallConfigsResponse().getRefreshTimes(), null);
                        }

                        VcpGenderMatchTimesHelper.INSTANCE.setGenderMatchTimes(data.getVcpGenderMatchTimes());

                        FaceUnityHelper.getInstance().updateConfigVersion(data.getBeautyConfigVersion());
                    }
                    // The callback receives the data even when it is null; in that case no helper
                    // above or below is updated.
                    callback.onFetched(data);

                    //本地数据更新
                    if (data != null) {
                        // The local data helpers run only after the caller's onFetched has
                        // returned.
                        GiftDataHelper.getInstance().parseResponse(data);
                        EmojiStickerHelper.getInstance().startDataTask(data);
                        PHunterClassifierHelper.INSTANCE.updateModel(data);
                        RoomEmojiHelper.getInstance().loadFromAccountInfo(data);
                        TaskRewardHelper.INSTANCE.setFreeUnlockChatNumber(data.getFreeUnlockChatNumber());
                        THunterMinorHelper.INSTANCE.parseResponse(data);
                    }
                } else {
                    // Any response that HttpRequestUtil does not treat as a success ends here, and
                    // the stored response is left as it was.
                    callback.onError("getAccountInfo api no data");
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetAccountInfoResponse>> call, Throwable t) {
                // A network failure does not check whether the user changed, so it is reported to
                // the caller in either case.
                callback.onError("getAccountInfo api onFailure" + t.getMessage());
            }
        });
    }

    /**
     * Replaces the special event inside the stored response. It does nothing when there is no
     * stored response yet or the event is null.
     */
    public void setSpecialEvent(SpecialEvent specialEvent) {
        if (accountInfoResponse == null || specialEvent == null) {
            return;
        }
        accountInfoResponse.setSpecialEvent(specialEvent);
    }

    /**
     * Plays the first effect that has a text contained in inputText, ignoring case. For example,
     * the input "Happy NEW year!" matches the text "new year". Nothing plays unless a stored
     * special event is enabled and has effects.
     */
    public void playSpecialEventAnimation(String inputText, LottieAnimationView animationView) {
        if (TextUtils.isEmpty(inputText) || animationView == null ||
                accountInfoResponse == null || accountInfoResponse.getSpecialEvent() == null
                || ListUtil.isEmpty(accountInfoResponse.getSpecialEvent().getList())
                || !accountInfoResponse.getSpecialEvent().enableSpecialEvent()) {
            return;
        }

        for (SpecialEvent.MsgEffect effect : accountInfoResponse.getSpecialEvent().getList()) {
            // Effects without any texts can never match and are skipped.
            if (ListUtil.isEmpty(effect.getTexts())) {
                continue;
            }
            for (String text : effect.getTexts()) {
                if (!TextUtils.isEmpty(text) && inputText.toLowerCase().contains(text.toLowerCase())) {
                    LottieUtil.playAnimation(animationView, effect.getResource());
                    // The listener hides the view when the animation ends. The method returns
                    // right after this, so one message adds at most one listener.
                    animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (animationView == null) {
                                return;
                            }
                            // Removes itself first, so repeated plays on the same view do not pile
                            // up listeners.
                            animationView.removeAnimatorListener(this);
                            animationView.cancelAnimation();
                            animationView.setVisibility(View.GONE);
                        }
                    });
                    return;
                }
            }
        }
    }

    /**
     * Adds the event tip to the chat list once for each distinct tip text. The last tip shown is
     * kept in shared preferences, so for example a stored "A" with a current "A" adds nothing,
     * while a current "B" adds it and stores "B".
     */
    public void showEventTip(MessagesAdapter messagesAdapter) {
        if (messagesAdapter == null || accountInfoResponse == null
                || accountInfoResponse.getSpecialEvent() == null || ListUtil.isEmpty(accountInfoResponse.getSpecialEvent().getList())
                || !accountInfoResponse.getSpecialEvent().enableSpecialEvent() ||
                TextUtils.isEmpty(accountInfoResponse.getSpecialEvent().getEventTip())) {
            return;
        }
        String lastEventTip = SharedPrefUtils.getInstance().getString("EVENT_TIP_TEXT");
        String eventTip = accountInfoResponse.getSpecialEvent().getEventTip();
        if (!eventTip.equals(lastEventTip)) {
            // drawable resource ids
            int iconId = 2131231765;
            // With no current user, or a user whose isBanStatus() is true, the first icon id is
            // kept; otherwise the second is used.
            if (currentUser != null && !currentUser.isBanStatus()) {
                iconId = 2131231764;
            }

            messagesAdapter.addMessage(new MessageBean(String.valueOf(iconId), eventTip, null));
            // The tip is saved only after it has been added, so the next call with the same text
            // adds nothing.
            SharedPrefUtils.getInstance().putString("EVENT_TIP_TEXT", eventTip);
        }
    }

    /**
     * False until a full fetch has stored a response that carries this config.
     */
    public boolean isPHunterEnabled() {
        return accountInfoResponse != null && accountInfoResponse.getPHunterConfig() != null
                && accountInfoResponse.getPHunterConfig().enablePHunter();
    }

    /**
     * Reads enablePHunter() from the THunter minor config, and is false until a full fetch has
     * stored that config.
     */
    public boolean isTHunterMinorEnabled() {
        return accountInfoResponse != null && accountInfoResponse.getTHunterMinorConfig() != null
                && accountInfoResponse.getTHunterMinorConfig().enablePHunter();
    }

    /**
     * Answers from the stored config unless refresh is true or nothing is stored. Otherwise it
     * requests only "common_config".
     */
    public void fetchAccountConfig(boolean refresh, final BaseGetObjectCallback<AccountConfig> callback) {
        if (accountInfoResponse != null && accountInfoResponse.getAccountConfig() != null && !refresh) {
            callback.onFetched(accountInfoResponse.getAccountConfig());
            return;
        }

        fetchAccountInfo(new BaseGetObjectCallback<GetAccountInfoResponse>() {
            @Override
            public void onFetched(GetAccountInfoResponse data) {
                // The fresh config is written back only when a full response is already stored.
                if (accountInfoResponse != null) {
                    accountInfoResponse.setAccountConfig(data.getAccountConfig());
                }
                callback.onFetched(data.getAccountConfig());
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        }, "common_config");
    }

    /**
     * Same caching as fetchAccountConfig: the cached ad state is returned unless refresh is true,
     * which asks the network for the app_ad_state node.
     */
    public void getAppAdStateInformation(boolean refresh, final BaseGetObjectCallback<AppAdStateInformation> callback) {
        if (accountInfoResponse != null && accountInfoResponse.getAppAdState() != null && !refresh) {
            callback.onFetched(accountInfoResponse.getAppAdState());
            return;
        }

        fetchAccountInfo(new BaseGetObjectCallback<GetAccountInfoResponse>() {
            @Override
            public void onFetched(GetAccountInfoResponse data) {
                // As with the account config, a refreshed value is written back only when a full
                // response is already stored.
                if (accountInfoResponse != null) {
                    accountInfoResponse.setAppAdState(data.getAppAdState());
                }
                callback.onFetched(data.getAppAdState());
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        }, "app_ad_state");
    }

    /**
     * Null until a full fetch succeeds for the current user, and again after clear().
     */
    @Nullable
    public GetAccountInfoResponse getAccountInfoResponse() {
        return accountInfoResponse;
    }

    /**
     * Caches only in filterInfo, not in the full response, and never refreshes until clear(). A
     * null result is stored as null, so the next call goes to the network again.
     */
    public void fetchFilterInfo(BaseGetObjectCallback<FilterInfo> callback) {
        FilterInfo info = filterInfo;
        if (info != null) {
            callback.onFetched(info);
            return;
        }

        fetchAccountInfo(new BaseGetObjectCallback<GetAccountInfoResponse>() {
            @Override
            public void onFetched(GetAccountInfoResponse data) {
                filterInfo = data.getFilterInfo();
                callback.onFetched(filterInfo);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        }, "discover_filters");
    }

    /**
     * Always a network call for one node, and the number is not cached.
     */
    public void fetchFreeUnlockChatNumber(final BaseGetObjectCallback<Integer> callback) {
        fetchAccountInfo(new BaseGetObjectCallback<GetAccountInfoResponse>() {
            @Override
            public void onFetched(GetAccountInfoResponse data) {
                int number = data.getFreeUnlockChatNumber();
                callback.onFetched(number);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        }, "free_unlock_chat_number");
    }

    /**
     * Answers from the stored response when it holds a lottery entry. Otherwise it runs a full
     * fetch, which replaces the whole stored response and updates every helper. A null data object
     * becomes a null entry rather than an error.
     */
    public void fetchLotteryEntry(final BaseGetObjectCallback<LotteryEntry> callback) {
        if (accountInfoResponse != null && accountInfoResponse.getLotteryEntry() != null) {
            callback.onFetched(accountInfoResponse.getLotteryEntry());
        } else {
            fetchFullAccountInfo(new BaseGetObjectCallback<GetAccountInfoResponse>() {
                @Override
                public void onFetched(GetAccountInfoResponse data) {
                    callback.onFetched(data != null ? data.getLotteryEntry() : null);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(msg);
                }
            });
        }
    }

    /**
     * Same pattern as fetchLotteryEntry, reading the lottery info.
     */
    public void fetchLotteryInfo(final BaseGetObjectCallback<LotteryInfo> callback) {
        if (accountInfoResponse != null && accountInfoResponse.getLotteryInfo() != null) {
            callback.onFetched(accountInfoResponse.getLotteryInfo());
        } else {
            fetchFullAccountInfo(new BaseGetObjectCallback<GetAccountInfoResponse>() {
                @Override
                public void onFetched(GetAccountInfoResponse data) {
                    callback.onFetched(data != null ? data.getLotteryInfo() : null);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(msg);
                }
            });
        }
    }

    /**
     * Same pattern as fetchLotteryEntry, reading the new filter info, which is separate from the
     * filterInfo field.
     */
    public void fetchNewFilterInfo(final BaseGetObjectCallback<FilterInfo> callback) {
        if (accountInfoResponse != null && accountInfoResponse.getNewFilterInfo() != null) {
            callback.onFetched(accountInfoResponse.getNewFilterInfo());
        } else {
            fetchFullAccountInfo(new BaseGetObjectCallback<GetAccountInfoResponse>() {
                @Override
                public void onFetched(GetAccountInfoResponse data) {
                    callback.onFetched(data != null ? data.getNewFilterInfo() : null);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(msg);
                }
            });
        }
    }

    /**
     * Any stored response counts as a hit, even one whose tags are null. Only when nothing is
     * stored is the single "all_interest_tags" node requested.
     */
    public void fetchProfileTags(final BaseGetObjectCallback<List<ProfileTag>> callback) {
        if (accountInfoResponse != null) {
            callback.onFetched(accountInfoResponse.getProfileTags());
        } else {
            fetchAccountInfo(new BaseGetObjectCallback<GetAccountInfoResponse>() {
                @Override
                public void onFetched(GetAccountInfoResponse data) {
                    if (accountInfoResponse != null) {
                        accountInfoResponse.setProfileTags(data.getProfileTags());
                    }

                    callback.onFetched(data.getProfileTags());
                }

                @Override
                public void onError(String msg) {
                    callback.onError(msg);
                }
            }, "all_interest_tags");
        }
    }

    /**
     * Same pattern as fetchLotteryEntry, reading the region VIP data.
     */
    public void fetchRegionVip(BaseGetObjectCallback<RegionVip> callback) {
        if (accountInfoResponse != null && accountInfoResponse.getRegionVip() != null) {
            callback.onFetched(accountInfoResponse.getRegionVip());
        } else {
            fetchFullAccountInfo(new BaseGetObjectCallback<GetAccountInfoResponse>() {
                @Override
                public void onFetched(GetAccountInfoResponse data) {
                    callback.onFetched(data != null ? data.getRegionVip() : null);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(msg);
                }
            });
        }
    }

    /** Same as {@link #fetchSpecialEvent}. */
    public void getSpecialEvent(final BaseGetObjectCallback<SpecialEvent> callback) {
        fetchSpecialEvent(callback);
    }

    /**
     * Same pattern as fetchLotteryEntry, reading the special event that playSpecialEventAnimation
     * and showEventTip use.
     */
    public void fetchSpecialEvent(final BaseGetObjectCallback<SpecialEvent> callback) {
        if (accountInfoResponse != null && accountInfoResponse.getSpecialEvent() != null) {
            callback.onFetched(accountInfoResponse.getSpecialEvent());
        } else {
            fetchFullAccountInfo(new BaseGetObjectCallback<GetAccountInfoResponse>() {
                @Override
                public void onFetched(GetAccountInfoResponse data) {
                    callback.onFetched(data != null ? data.getSpecialEvent() : null);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(msg);
                }
            });
        }
    }

    /**
     * Any stored response counts as a hit, whatever price it holds. Otherwise a full fetch runs.
     */
    public void fetchUnLockConvPrice(final BaseGetObjectCallback<Integer> callback) {
        if (accountInfoResponse != null) {
            callback.onFetched(accountInfoResponse.getUnLockConvPrice());
        } else {
            fetchFullAccountInfo(new BaseGetObjectCallback<GetAccountInfoResponse>() {
                @Override
                public void onFetched(GetAccountInfoResponse data) {
                    callback.onFetched(data != null ? data.getUnLockConvPrice() : null);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(msg);
                }
            });
        }
    }

    /**
     * Unlike the lottery methods, a miss requests only "free_unlimited_match", and a null result
     * is reported as "no data" instead of being passed on. The fetched value is not stored.
     */
    public void fetchFreeUnlimitedMatch(final BaseGetObjectCallback<FreeUnlimitedMatch> callback) {
        if (accountInfoResponse != null && accountInfoResponse.getFreeUnlimitedMatch() != null) {
            callback.onFetched(accountInfoResponse.getFreeUnlimitedMatch());
        } else {
            fetchAccountInfo(new BaseGetObjectCallback<GetAccountInfoResponse>() {
                @Override
                public void onFetched(GetAccountInfoResponse data) {
                    FreeUnlimitedMatch freeUnlimitedMatch = data.getFreeUnlimitedMatch();
                    if (freeUnlimitedMatch == null) {
                        callback.onError("no data");
                    } else {
                        callback.onFetched(freeUnlimitedMatch);
                    }
                }

                @Override
                public void onError(String msg) {
                    callback.onError(msg);
                }
            }, "free_unlimited_match");
        }
    }

    /**
     * Always a network call for "gender_match_times". The result, even if null, goes straight to
     * the caller and is not cached.
     */
    public void fetchVcpGenderMatchTimes(final BaseGetObjectCallback<VcpGenderMatchTimes> callback) {
        fetchAccountInfo(new BaseGetObjectCallback<GetAccountInfoResponse>() {
            @Override
            public void onFetched(GetAccountInfoResponse data) {
                VcpGenderMatchTimes vcpGenderMatchTimes = data.getVcpGenderMatchTimes();
                callback.onFetched(vcpGenderMatchTimes);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        }, "gender_match_times");
    }

    /**
     * A miss requests the "user_flow_config" node, which carries the wall configs. Null becomes
     * "no data", and the result is not stored.
     */
    public void fetchWallConfigs(final BaseGetObjectCallback<WallConfigsResponse> callback) {
        if (accountInfoResponse != null && accountInfoResponse.getWallConfigsResponse() != null) {
            callback.onFetched(accountInfoResponse.getWallConfigsResponse());
        } else {
            fetchAccountInfo(new BaseGetObjectCallback<GetAccountInfoResponse>() {
                @Override
                public void onFetched(GetAccountInfoResponse data) {
                    WallConfigsResponse wallConfigsResponse = data.getWallConfigsResponse();
                    if (wallConfigsResponse == null) {
                        callback.onError("no data");
                    } else {
                        callback.onFetched(wallConfigsResponse);
                    }
                }

                @Override
                public void onError(String msg) {
                    callback.onError(msg);
                }
            }, "user_flow_config");
        }
    }

    /**
     * Holder class for the lazily created single instance.
     */
    private static class LazyHolder {
        private static final AccountInfoHelper instance = new AccountInfoHelper();
    }
}
