/*
 * Drives the screen listing people who liked the current user: it loads pages of likers through
 * LikeMeUserHelper and copies them into this package's LikeBean. It then hands them to the view
 * together with the helper's total. init caches the current user and the unlock price, and onStart
 * refreshes the like-me coin balance and reloads the list. unlockUser either spends coins through
 * the unlock endpoint or opens the like store when the balance is empty. respondToLike sends a
 * like or dislike and, on success, drops that user from the nearby, match and like-me caches.
 * Every call on the view is guarded by isViewInvalid, because the network and helper callbacks can
 * arrive after the activity has gone.
 */
package com.quasaza.chacha.app.mvp.wholikeme;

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
    private Logger logger = LoggerFactory.getLogger(LikeMeTablePresenter.class);

    LikeMeTableActivity activity;
    LikeMeTableContract.View view;
    /**
     * Set only by init's current-user callback; like and dislike read its token without a check
     * and rely on respondToLike having rejected a null user first.
     */
    private OldUser currentUser;

    /**
     * Default price reported by getUnlockCost until loadUnlockPrice replaces it with the
     * app-config value.
     */
    private int unlockProfilePrice = 100;

    /**
     * Shared end point for loadMore's adapter callback; both outcomes clear the loading indicator,
     * but an error only logs and leaves the shown list untouched.
     */
    private BaseGetObjectCallback<List<LikeBean>> likeListCallback = new BaseGetObjectCallback<List<LikeBean>>() {
        @Override
        public void onFetched(List<LikeBean> data) {
            if (isViewInvalid()) {
                return;
            }

            setLoading(false);
            // The count comes from the helper rather than from data.size(), so a first page of 20
            // beans can be shown with a total of 57.
            view.showLikeList(data, LikeMeUserHelper.getInstance().getTotal());
        }

        @Override
        public void onError(String message) {
            logger.error("failed to load like list {}", message);
            setLoading(false);
        }
    };

    public LikeMeTablePresenter(LikeMeTableContract.View view, LikeMeTableActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * True when ActivityUtil reports the activity unusable or the view reference is null; every
     * view call in this class checks it first.
     */
    final boolean isViewInvalid() {
        return ActivityUtil.isActivityInvalid(activity) || view == null;
    }

    private void loadUnlockPrice() {
        AppInformationHelper.getInstance().getAppConfig(new BaseGetObjectCallback.SimpleCallback<AppConfigInformation>(){
            @Override
            public void onFetched(AppConfigInformation t) {
                // A null config keeps the earlier price, so the value falls back to 100 if no
                // config ever arrives.
                if (t != null) {
                    unlockProfilePrice = t.getUnlockProfilePrice();
                }
            }

            @Override
            public void onError(String message) {
                logger.error("failed to get app config information {}", message);
            }
        });
    }

    /**
     * Removes a user the viewer has just liked or disliked from every local source. Nearby removal
     * is asynchronous and posts its event later, the match list is refreshed, and the like-me
     * cache is updated synchronously before the view is told.
     */
    private void removeLikedCard(final NearbyCardUser user, boolean isLike) {
        NearbyCardHelper.getInstance().removeNearbyCard(user, new BaseSetObjectCallback.SimpleCallback<Boolean>(){
            @Override
            public void onFinished(Boolean data) {
                super.onFinished(data);
                // Posted only once removeNearbyCard reports completion, so listeners see the card
                // already gone.
                EventBus.getDefault().post(new NearbyCardRemoveMessageEvent(user.getUid()));
            }
        });

        MatchUserHelper.getInstance().refresh();
        LikeMeUserHelper.getInstance().removeLikeUser(user);

        if(isViewInvalid()){
            return;
        }

        // The total is read after removeLikeUser, so it reflects whatever that call changed.
        view.onNewLikeReceived(user, isLike, LikeMeUserHelper.getInstance().getTotal());
    }

    private void loadLikeMeCoin(){
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser currentUser) {
                if(isViewInvalid()){
                    return;
                }

                view.updateCoinCount(currentUser.getLikeMeCoin());
            }
        });
    }

    final void setLoading(boolean isLoading) {
        if (isViewInvalid()) {
            return;
        }

        view.showLoading(isLoading);
    }


    /**
     * The bean is flagged unlocked even when the view is gone, so the object held by the list
     * stays correct; only a success updates the row, and a failure is just logged.
     */
    final void onUnlockResult(LikeBean likeBean, boolean isSuccess){
        if(isSuccess){
            likeBean.setUnlocked(true);
            if (isViewInvalid()) {
                return;
            }

            view.updateLikeItem(likeBean);
        }else{
            logger.debug("unLockResult false");
        }
    }

    @Override
    public void unlockUser(final LikeBean likeBean) {
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser currentUser) {
                if(currentUser == null || isViewInvalid()){
                    return;
                }

                // A balance of zero or less never reaches the server; it opens the like store with
                // the liker's avatar and name and the reason "insufficient_unlock". Analytics then
                // split on whether the account is less than a day old.
                if(currentUser.getLikeMeCoin() <=0 ){
                    ActivityUtil.startLikeStore(activity,likeBean.getUserMiniAvatar(),likeBean.getUserFirstName(),"insufficient_unlock");
                    if (currentUser.isLessOneDayCreate()){
                        AnalyticsUtil.getInstance().logEventWithTwoParams("LIKE_LIST_UNLOCK","result","like_store","sign_up","d1");
                        DwhAnalyticUtil.getInstance().logEventWithParams("LIKE_LIST_UNLOCK","result","like_store","sign_up","d1");
                        AmplitudeAnalyticUtil.getInstance().logEvent("d1_like_list_unlock",1.0);
                    }else{
                        AnalyticsUtil.getInstance().logEventWithParam("LIKE_LIST_UNLOCK","result","like_store");
                        DwhAnalyticUtil.getInstance().logEventWithParam("LIKE_LIST_UNLOCK","result","like_store");
                    }
                    return;
                }

                UnlockLikerRequest unlockLikerRequest = new UnlockLikerRequest();
                unlockLikerRequest.setToken(currentUser.getToken());
                unlockLikerRequest.setTargetId(likeBean.getUser().getUid());
                // The spinner is shown only once a request is actually about to be sent, and both
                // response paths clear it.
                setLoading(true);
                ApiEndpointClient.getService().unlockLiker(unlockLikerRequest).enqueue(new Callback<HttpResponse<UnlockLikerResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<UnlockLikerResponse>> call, Response<HttpResponse<UnlockLikerResponse>> response) {
                        setLoading(false);
                        if(HttpRequestUtil.isSuccessWithData(response)){

                            UnlockLikerResponse unlockLikerResponse = response.body().getData();
                            // Money and coin balances are taken from the server's reply rather
                            // than decremented locally. They are then saved through
                            // CurrentUserHelper so later reads of the current user see them.
                            currentUser.setMoney(unlockLikerResponse.getMoney());
                            currentUser.setLikeMeCoin(unlockLikerResponse.getLikeMeCoin());
                            if(!isViewInvalid()){
                                view.updateCoinCount(currentUser.getLikeMeCoin());
                            }
                            CurrentUserHelper.getInstance().saveCurrentUser(currentUser,new BaseSetObjectCallback.SimpleCallback<>());

                            // The balances above are applied even when isUnlocked is false; only a
                            // true value posts ConsumeCoinEvent and marks the bean unlocked.
                            if(unlockLikerResponse.isUnlocked()){
                                EventBus.getDefault().post(new ConsumeCoinEvent("unlock_like_profile",likeBean.getUser().getFirstName()));
                                onUnlockResult(likeBean,true);
                                if (currentUser.isLessOneDayCreate()){
                                    AnalyticsUtil.getInstance().logEventWithTwoParams("LIKE_LIST_UNLOCK","result","unlock_succeed","sign_up","d1");
                                    DwhAnalyticUtil.getInstance().logEventWithParams("LIKE_LIST_UNLOCK","result","unlock_succeed","sign_up","d1");
                                    AmplitudeAnalyticUtil.getInstance().logEvent("d1_like_list_unlock",1.0);
                                }else{
                                    AnalyticsUtil.getInstance().logEventWithParam("LIKE_LIST_UNLOCK","result","unlock_succeed");
                                    DwhAnalyticUtil.getInstance().logEventWithParam("LIKE_LIST_UNLOCK","result","unlock_succeed");
                                }
                            }

                        }else{
                            // A failed or empty response and a network failure both end in
                            // onUnlockResult(false), which leaves the row locked.
                            onUnlockResult(likeBean,false);
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<UnlockLikerResponse>> call, Throwable t) {
                        setLoading(false);
                        onUnlockResult(likeBean,false);
                    }
                });
            }
        });
    }

    /**
     * Sends a like for the given card user; on a successful response the card is removed with
     * isLike true, and the event is logged as a mutual like from the like list.
     */
    public void like(final NearbyCardUser user) {
        NearbyLikeRequest request = new NearbyLikeRequest();
        request.setToken(currentUser.getToken());
        request.setTargetUid(user.getUid());
        setLoading(true);
        ApiEndpointClient.getService().nearbyLike(request).enqueue(new Callback<HttpResponse<NearbyLikeResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<NearbyLikeResponse>> call, Response<HttpResponse<NearbyLikeResponse>> response) {
                setLoading(false);
                if (HttpRequestUtil.isSuccessful(response)) {
                    removeLikedCard(user, true);

                    // currentUser is checked again here because this runs in an asynchronous
                    // callback; accounts under a day old get extra d1 tagging and an Amplitude
                    // event.
                    if (currentUser != null && currentUser.isLessOneDayCreate()) {
                        AnalyticsUtil.getInstance().logEventWithFourParams("NEARBY_SWIPE", "action", "like", "mutual_like", "true", "like_list", "true", "sign_up", "d1");
                        DwhAnalyticUtil.getInstance().logEventWithFourParams("NEARBY_SWIPE", "action", "like", "mutual_like", "true", "like_list", "true", "sign_up", "d1");
                        AmplitudeAnalyticUtil.getInstance().logEvent("d1_nearby_like", 1.0);
                    } else {
                        AnalyticsUtil.getInstance().logEventWithThreeParams("NEARBY_SWIPE", "action", "like", "mutual_like", "true", "like_list", "true");
                        DwhAnalyticUtil.getInstance().logEventWithThreeParams("NEARBY_SWIPE", "action", "like", "mutual_like", "true", "like_list", "true");
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<NearbyLikeResponse>> call, Throwable t) {
                setLoading(false);
            }
        });
    }

    @Override
    public void loadMore(boolean isRefresh) {
        // A refresh always hides the spinner; a non-refresh load shows it only when the helper's
        // needsLoad reports something to fetch.
        setLoading(!isRefresh && LikeMeUserHelper.getInstance().needsLoad());
        LikeMeUserHelper.getInstance().loadLikeList(isRefresh,
                new BaseGetObjectCallback<List<com.quasaza.chacha.app.mvp.likelist.forboy.LikeBean>>() {
                    @Override
                    public void onFetched(List<com.quasaza.chacha.app.mvp.likelist.forboy.LikeBean> beans) {
                        likeListCallback.onFetched(toLikeBeans(beans));
                    }

                    @Override
                    public void onError(String message) {
                        likeListCallback.onError(message);
                    }
                });
    }

    /**
     * The helper's beans carry the same user and unlock flag as this screen's beans.
     */
    private static List<LikeBean> toLikeBeans(List<com.quasaza.chacha.app.mvp.likelist.forboy.LikeBean> beans) {
        // A null input gives an empty list, so the view never receives null from this path.
        List<LikeBean> likeBeans = new java.util.ArrayList<>();
        if (beans != null) {
            for (com.quasaza.chacha.app.mvp.likelist.forboy.LikeBean bean : beans) {
                LikeBean likeBean = new LikeBean();
                likeBean.setUser(bean.getUser());
                likeBean.setUnlocked(bean.isUnlocked());
                likeBeans.add(likeBean);
            }
        }
        return likeBeans;
    }

    /**
     * Mirrors like but calls the dislike endpoint with the same request type, removes the card
     * with isLike false and logs mutual_like false.
     */
    public void dislike(final NearbyCardUser user) {
        NearbyLikeRequest nearbyLikeRequest = new NearbyLikeRequest();
        nearbyLikeRequest.setToken(currentUser.getToken());
        nearbyLikeRequest.setTargetUid(user.getUid());
        setLoading(true);
        ApiEndpointClient.getService().nearbyDislike(nearbyLikeRequest).enqueue(new DwhApiClient.IgnoreResponseCallback<HttpResponse<BaseResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                // The parent IgnoreResponseCallback's failure handling runs first, then the
                // spinner is cleared.
                super.onFailure(call, t);
                setLoading(false);
            }

            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                setLoading(false);
                if (HttpRequestUtil.isSuccessful(response)) {
                    removeLikedCard(user, false);
                    if (currentUser != null && currentUser.isLessOneDayCreate()) {
                        AnalyticsUtil.getInstance().logEventWithFourParams("NEARBY_SWIPE", "action", "dislike", "mutual_like", "false", "like_list", "true", "sign_up", "d1");
                        DwhAnalyticUtil.getInstance().logEventWithFourParams("NEARBY_SWIPE", "action", "dislike", "mutual_like", "false", "like_list", "true", "sign_up", "d1");
                        AmplitudeAnalyticUtil.getInstance().logEvent("d1_nearby_dislike", 1.0);
                    } else {
                        AnalyticsUtil.getInstance().logEventWithThreeParams("NEARBY_SWIPE", "action", "dislike", "mutual_like", "false", "like_list", "true");
                        DwhAnalyticUtil.getInstance().logEventWithThreeParams("NEARBY_SWIPE", "action", "dislike", "mutual_like", "false", "like_list", "true");
                    }
                }
            }
        });
    }

    @Override
    public void init() {
        // The user arrives asynchronously; until then respondToLike ignores calls. If the user
        // cannot be loaded, the screen is closed.
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser currentUser) {
                LikeMeTablePresenter.this.currentUser = currentUser;
            }

            @Override
            public void onError() {
                super.onError();
                activity.finish();
            }
        });

        // The price lookup is independent of the user lookup and may finish in either order.
        loadUnlockPrice();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStart() {
        // Every start refreshes the coin count and reloads the list as a non-refresh load, so
        // returning from the like store shows an updated balance.
        loadLikeMeCoin();
        loadMore(false);
    }

    @Override
    public void onStop() {

    }

    @Override
    public int getUnlockCost() {
        return unlockProfilePrice;
    }

    @Override
    public void respondToLike(NearbyCardUser user, boolean isLike) {
        // Ignored silently before init has supplied the user, or for a null card user, so nothing
        // is sent and no spinner appears.
        if (currentUser == null || user == null) {
            return;
        }
        if (isLike) {
            like(user);
        } else {
            dislike(user);
        }
    }
}
