/*
 * Drives the like-me list screen. It loads pages of likers through LikeMeUserHelper, unlocks a
 * liker's profile by spending like-me coins, and sends like or dislike answers to the server.
 * Every helper and server call is asynchronous, so each callback checks isViewInvalid before it
 * touches the view, because the activity may be destroyed by then. initData must run first: it
 * stores the current user, whose token the like and dislike requests read, and loads the unlock
 * price from app config. A successful like or dislike goes through removeNearbyCard, which updates
 * the shared helpers and then the view.
 */
package com.quasaza.chacha.app.mvp.likelist.forboy;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.NearbyLikeRequest;
import com.quasaza.chacha.app.data.request.UnlockLikerRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.NearbyLikeResponse;
import com.quasaza.chacha.app.data.response.UnlockLikerResponse;
import com.quasaza.chacha.app.event.NearbyCardRemoveMessageEvent;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.LikeMeUserHelper;
import com.quasaza.chacha.app.helper.MatchUserHelper;
import com.quasaza.chacha.app.helper.NearbyCardHelper;
import com.quasaza.chacha.app.mvp.supmsgstore.ConsumeCoinEvent;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.statistics.AmplitudeAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.common.datawarehouse.util.DwhApiClient;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikeMeTablePresenter implements LikeMeTableContract.Presenter {

    LikeMeTableContract.View view;
    private Logger logger = LoggerFactory.getLogger(getClass());
    LikeMeTableActivity activity;
    /**
     * Filled asynchronously by initData and null until that fetch returns, so handleLikeChoice
     * ignores choices made before then.
     */
    private OldUser currentUser;
    /**
     * getUnlockCost returns 100 unless the app config call returns a non-null config; a failed
     * config call keeps 100.
     */
    private int unlockPrice = 100;

    public LikeMeTablePresenter(LikeMeTableContract.View view, LikeMeTableActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * Shared by every loadMore call. On success it hides the spinner and hands the page to the
     * view, together with the helper's current total. On error it only logs and hides the spinner,
     * and the view's list is not touched.
     */
    private BaseGetObjectCallback<List<LikeBean>> likeListCallback = new BaseGetObjectCallback<List<LikeBean>>() {
        @Override
        public void onFetched(List<LikeBean> likeBeans) {
            if (isViewInvalid()) {
                return;
            }
            setLoading(false);
            view.showLikeList(likeBeans, LikeMeUserHelper.getInstance().getTotal());
        }

        @Override
        public void onError(String errMsg) {
            logger.error("failed to load like list {}", errMsg);
            setLoading(false);
        }
    };

    /**
     * Reads the unlock price once; a null config or an error leaves unlockPrice unchanged.
     */
    private void loadAppConfig() {
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback.SimpleCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation appConfigInformation) {
                if (appConfigInformation != null) {
                    unlockPrice = appConfigInformation.getUnlockProfilePrice();
                }
            }

            @Override
            public void onError(String errMsg) {
                logger.error("failed to get app config information {}", errMsg);
            }
        });
    }

    // Drops the handled user from the nearby cards and the like list, then tells the view.
    private void removeNearbyCard(NearbyCardUser user, boolean handleType) {
        // The removal event is posted only once the helper calls back, not when this call returns.
        NearbyCardHelper.getInstance().removeNearbyCard(user, new BaseSetObjectCallback.SimpleCallback<Boolean>() {
            @Override
            public void onFinished(Boolean result) {
                super.onFinished(result);
                EventBus.getDefault().post(new NearbyCardRemoveMessageEvent(user.getUid()));
            }
        });
        // These run right away without waiting for the card removal above, so the view may be
        // updated before the removal event is posted.
        MatchUserHelper.getInstance().refresh();
        LikeMeUserHelper.getInstance().removeLikeUser(user);
        // The helpers are updated even when the view is gone; only the view call is skipped.
        if (isViewInvalid()) {
            return;
        }
        view.onUserHandled(user, handleType, LikeMeUserHelper.getInstance().getTotal());
    }

    private void refreshCoinBalance() {
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                if (isViewInvalid()) {
                    return;
                }
                view.refreshCoinCount(user.getLikeMeCoin());
            }
        });
    }

    /**
     * Guard used before each view call from an async callback. It is true once the activity is
     * destroyed or when no view is attached.
     */
    final boolean isViewInvalid() {
        return ActivityUtil.isActivityDestroyed(activity) || view == null;
    }

    /**
     * Does nothing once the view is invalid, so callbacks can call it whether or not the screen
     * still exists.
     */
    final void setLoading(boolean loading) {
        if (isViewInvalid()) {
            return;
        }
        view.setProgressVisible(loading);
    }

    /**
     * On success the bean is marked unlocked before the view check, so the item stays unlocked in
     * memory even if the screen is gone. A failed unlock only logs and leaves the item as it was.
     */
    final void handleUnlockResult(LikeBean bean, boolean success) {
        if (!success) {
            logger.debug("unLockResult false");
        } else {
            bean.setUnlocked(true);
            if (isViewInvalid()) {
                return;
            }
            view.updateItem(bean);
        }
    }

    @Override
    public void loadMore(boolean finishRefresh) {
        // The spinner is shown only for a plain load that the helper says is needed.
        // loadMore(true) always hides it, and loadMore(false) shows it only while needsLoad is
        // true.
        boolean needsShowLoading = !finishRefresh && LikeMeUserHelper.getInstance().needsLoad();
        setLoading(needsShowLoading);
        LikeMeUserHelper.getInstance().loadLikeList(finishRefresh, likeListCallback);
    }

    /**
     * Requires currentUser to be set; handleLikeChoice checks this before calling.
     */
    public void dislikeNearby(NearbyCardUser nearbyCardUser) {
        NearbyLikeRequest request = new NearbyLikeRequest();
        request.setToken(currentUser.getToken());
        request.setTargetUid(nearbyCardUser.getUid());
        setLoading(true);
        // The spinner is cleared on both failure and response. On a response that is not a success
        // nothing else happens, and the card stays.
        ApiEndpointClient.getService().nearbyDislike(request).enqueue(new DwhApiClient.IgnoreResponseCallback<HttpResponse<BaseResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                super.onFailure(call, t);
                setLoading(false);
            }

            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                setLoading(false);
                if (HttpRequestUtil.isResponseSucceed(response)) {
                    // Passing false tells the view this was a dislike; likeNearby passes true.
                    removeNearbyCard(nearbyCardUser, false);
                    // Users created less than a day ago get a fourth sign_up=d1 parameter and a
                    // per-user counter increment. Everyone else gets the three-parameter event.
                    // Both branches send the same event to two analytics helpers.
                    if (currentUser != null && currentUser.isLessOneDayCreate()) {
                        AnalyticsUtil.getInstance().logEventWithFourParams("NEARBY_SWIPE", "action", "dislike", "mutual_like", "false", "like_list", "true", "sign_up", "d1");
                        DwhAnalyticUtil.getInstance().logEventWithFourParams("NEARBY_SWIPE", "action", "dislike", "mutual_like", "false", "like_list", "true", "sign_up", "d1");
                        AmplitudeAnalyticUtil.getInstance().incrementUserProperty("d1_nearby_dislike", 1.0);
                    } else {
                        AnalyticsUtil.getInstance().logEventWithThreeParams("NEARBY_SWIPE", "action", "dislike", "mutual_like", "false", "like_list", "true");
                        DwhAnalyticUtil.getInstance().logEventWithThreeParams("NEARBY_SWIPE", "action", "dislike", "mutual_like", "false", "like_list", "true");
                    }
                }
            }
        });
    }

    @Override
    public void unlockUser(LikeBean bean) {
        // Fetches the stored user afresh instead of using currentUser, so the coin check sees the
        // last saved balance.
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                if (user == null || isViewInvalid()) {
                    return;
                }
                // With zero or fewer coins no request is sent. The store screen opens with the
                // liker's avatar and name, and the attempt is logged as a store visit.
                if (user.getLikeMeCoin() <= 0) {
                    ActivityUtil.startLikeStoreActivity(activity, bean.getMiniAvatar(), bean.getFirstName(), "insufficient_unlock");
                    if (user.isLessOneDayCreate()) {
                        AnalyticsUtil.getInstance().logEventWithTwoParams("LIKE_LIST_UNLOCK", "result", "like_store", "sign_up", "d1");
                        DwhAnalyticUtil.getInstance().logEventWithTwoParams("LIKE_LIST_UNLOCK", "result", "like_store", "sign_up", "d1");
                        AmplitudeAnalyticUtil.getInstance().incrementUserProperty("d1_like_list_unlock", 1.0);
                    } else {
                        AnalyticsUtil.getInstance().logEventWithOneParam("LIKE_LIST_UNLOCK", "result", "like_store");
                        DwhAnalyticUtil.getInstance().logEventWithOneParam("LIKE_LIST_UNLOCK", "result", "like_store");
                    }
                    return;
                }
                // For example, with 3 coins the request is sent and the server's reply supplies
                // the new balances.
                UnlockLikerRequest request = new UnlockLikerRequest();
                request.setToken(user.getToken());
                request.setTargetId(bean.getUser().getUid());
                setLoading(true);
                ApiEndpointClient.getService().unlockLiker(request).enqueue(new Callback<HttpResponse<UnlockLikerResponse>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<UnlockLikerResponse>> call, Throwable t) {
                        setLoading(false);
                        handleUnlockResult(bean, false);
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<UnlockLikerResponse>> call, Response<HttpResponse<UnlockLikerResponse>> response) {
                        setLoading(false);
                        // Coins are updated and saved whenever the data is valid. The item is
                        // marked unlocked only when isUnlocked is true, so a valid reply with
                        // isUnlocked false changes the balance but leaves the item locked and logs
                        // nothing.
                        if (HttpRequestUtil.isResponseDataValid(response)) {
                            UnlockLikerResponse unlockLikerResponse = response.body().getData();
                            // The server's money and coin values replace the local ones, and
                            // setCurrentUser saves them so that later reads of the stored user see
                            // the same numbers.
                            user.setMoney(unlockLikerResponse.getMoney());
                            user.setLikeMeCoin(unlockLikerResponse.getLikeMeCoin());
                            if (!isViewInvalid()) {
                                view.refreshCoinCount(user.getLikeMeCoin());
                            }
                            CurrentUserHelper.getInstance().setCurrentUser(user, new BaseSetObjectCallback.SimpleCallback<>());
                            if (unlockLikerResponse.isUnlocked()) {
                                // The coin-spend event carries the liker's first name and is
                                // posted before the item is marked unlocked.
                                EventBus.getDefault().post(new ConsumeCoinEvent("unlock_like_profile", bean.getUser().getFirstName()));
                                handleUnlockResult(bean, true);
                                if (user.isLessOneDayCreate()) {
                                    AnalyticsUtil.getInstance().logEventWithTwoParams("LIKE_LIST_UNLOCK", "result", "unlock_succeed", "sign_up", "d1");
                                    DwhAnalyticUtil.getInstance().logEventWithTwoParams("LIKE_LIST_UNLOCK", "result", "unlock_succeed", "sign_up", "d1");
                                    AmplitudeAnalyticUtil.getInstance().incrementUserProperty("d1_like_list_unlock", 1.0);
                                } else {
                                    AnalyticsUtil.getInstance().logEventWithOneParam("LIKE_LIST_UNLOCK", "result", "unlock_succeed");
                                    DwhAnalyticUtil.getInstance().logEventWithOneParam("LIKE_LIST_UNLOCK", "result", "unlock_succeed");
                                }
                            }
                        } else {
                            handleUnlockResult(bean, false);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        // If the user cannot be loaded the screen closes, since like and dislike need the user's
        // token.
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                currentUser = user;
            }

            @Override
            public void onError() {
                super.onError();
                activity.finish();
            }
        });

        // Runs alongside the user fetch; neither waits for the other.
        loadAppConfig();
    }

    @Override
    public int getUnlockCost() {
        return unlockPrice;
    }

    @Override
    public void handleLikeChoice(NearbyCardUser nearbyCardUser, boolean isLike) {
        // Choices made before initData's user fetch returns, or made with no card, are dropped
        // silently.
        if (currentUser == null || nearbyCardUser == null) {
            return;
        }
        if (isLike) {
            likeNearby(nearbyCardUser);
        } else {
            dislikeNearby(nearbyCardUser);
        }
    }

    @Override
    public void onStart() {
        // Each call refreshes the coin count, then requests the list with the spinner allowed.
        refreshCoinBalance();
        loadMore(false);
    }

    public void likeNearby(NearbyCardUser nearbyCardUser) {
        NearbyLikeRequest request = new NearbyLikeRequest();
        request.setToken(currentUser.getToken());
        request.setTargetUid(nearbyCardUser.getUid());
        setLoading(true);
        // Follows the same flow as dislikeNearby, but passes true to removeNearbyCard and logs
        // mutual_like as true. A failure only hides the spinner.
        ApiEndpointClient.getService().nearbyLike(request).enqueue(new Callback<HttpResponse<NearbyLikeResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<NearbyLikeResponse>> call, Throwable t) {
                setLoading(false);
            }

            @Override
            public void onResponse(Call<HttpResponse<NearbyLikeResponse>> call, Response<HttpResponse<NearbyLikeResponse>> response) {
                setLoading(false);
                if (HttpRequestUtil.isResponseSucceed(response)) {
                    removeNearbyCard(nearbyCardUser, true);
                    if (currentUser != null && currentUser.isLessOneDayCreate()) {
                        AnalyticsUtil.getInstance().logEventWithFourParams("NEARBY_SWIPE", "action", "like", "mutual_like", "true", "like_list", "true", "sign_up", "d1");
                        DwhAnalyticUtil.getInstance().logEventWithFourParams("NEARBY_SWIPE", "action", "like", "mutual_like", "true", "like_list", "true", "sign_up", "d1");
                        AmplitudeAnalyticUtil.getInstance().incrementUserProperty("d1_nearby_like", 1.0);
                    } else {
                        AnalyticsUtil.getInstance().logEventWithThreeParams("NEARBY_SWIPE", "action", "like", "mutual_like", "true", "like_list", "true");
                        DwhAnalyticUtil.getInstance().logEventWithThreeParams("NEARBY_SWIPE", "action", "like", "mutual_like", "true", "like_list", "true");
                    }
                }
            }
        });
    }
}
