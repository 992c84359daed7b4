/*
 * Drives the card discovery swipe page: on creation it restores the daily load counter and
 * subscribes to online status and network events, then loadStartupData fetches version, config and
 * notice data whose arrival triggers one startup dialog check. loadCards fetches the current user,
 * posts the saved filters to the card endpoint, marks some cards to show a like, hands the list to
 * the view and subscribes to the cards' online state, whose updates are written back into the
 * view's list. Most callbacks stop when isViewDetached reports a destroyed activity or no view, so
 * attachView must come before anything that reaches the view.
 */
package com.quasaza.chacha.app.modules.carddiscover.present;

import android.text.TextUtils;

import androidx.collection.ArraySet;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.ICallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.AppLaunchNoticeInformation;
import com.quasaza.chacha.app.data.AppNoticeInformation;
import com.quasaza.chacha.app.data.AppVersionInformation;
import com.quasaza.chacha.app.data.FilterInfo;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.FiltersRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.event.NetworkStateChangeMessageEvent;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.helper.TxOnlineStatusHelper;
import com.quasaza.chacha.app.modules.carddiscover.data.CardListResponse;
import com.quasaza.chacha.app.modules.carddiscover.helper.CardFilterHelper;
import com.quasaza.chacha.app.modules.carddiscover.helper.LikeUserHelper;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.MainHandlerUtil;
import com.quasaza.chacha.app.util.NetworkUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.PictureHelper;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.online.IOnlineStatusHelper;
import com.quasaza.chacha.app.util.online.OnLineStatus;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscoverSwipePresent implements DiscoverSwipeConstract.Present {
    /**
     * Set only inside the user callback of loadCards, right before the request is enqueued, and
     * cleared by both the response and failure callbacks; loadCards returns early while it is set.
     */
    boolean cardRequesting = false;
    /**
     * Counts consecutive timeout retries, up to 3. It is reset to 0 by any response and by a
     * failure that is not a timeout.
     */
    int timeoutRetryCount = 0;
    /**
     * Used for the network check and the detachment check; set only by attachView.
     */
    private BaseAgoraActivity activity;
    DiscoverSwipeConstract.MainView view;
    private OldUser currentUser;
    /**
     * Per-day load counter: reset to 0 on the first load of a new day and raised by one on each
     * later load that day, then saved to CARD_LOAD_TIME.
     */
    private int cardLoadCount;
    /**
     * The three startup values start null; checkStartupDialogs does nothing until all three are
     * set.
     */
    private AppNoticeInformation appNoticeInfo;
    private AppConfigInformation appConfigInfo;
    private AppVersionInformation appVersionInfo;
    private static final Logger LOGGER = LoggerFactory.getLogger(DiscoverSwipePresent.class);
    /**
     * Keeps the agreement dialog to at most once per presenter instance even if
     * checkStartupDialogs runs again.
     */
    private boolean agreementUpdateShown;
    private boolean secondFreeCall;
    /**
     * 用于监听在线状态
     */
    IOnlineStatusHelper.OnlineListener onlineListener = new IOnlineStatusHelper.OnlineListener() {
        // Sets the online flag to 1 or 0 on every card in the view's list whose uid matches; a
        // null status leaves the cards unchanged.
        private void updateCardOnlineStatus(String uid, OnLineStatus onlineStatusBean) {
            if (isViewDetached()) return;
            List<CardListResponse.CardData> currentCards = view.getCardList();
            if (currentCards == null || currentCards.isEmpty() || TextUtils.isEmpty(uid)) return;
            for (CardListResponse.CardData cardData : currentCards) {
                if (cardData == null || TextUtils.isEmpty(cardData.getMbxUid())
                        || !uid.equals(cardData.getMbxUid())) continue;
                if (onlineStatusBean != null) {
                    cardData.setOnline(onlineStatusBean.getOnline() ? 1 : 0);
                }
            }
        }

        // Bulk form: each card's uid is looked up in the map, so cards whose uid is absent keep
        // their current flag.
        private void updateCardOnlineStatuses(Map onlineStatusBeans) {
            if (isViewDetached()) return;

            List<CardListResponse.CardData> currentCards = view.getCardList();
            if (currentCards == null || currentCards.isEmpty() || ListUtil.isMapEmpty(onlineStatusBeans))
                return;
            for (CardListResponse.CardData data : currentCards) {
                if (data == null || TextUtils.isEmpty(data.getMbxUid())) continue;
                OnLineStatus onLineStatus = (OnLineStatus) onlineStatusBeans.get(data.getMbxUid());
                if (onLineStatus != null) {
                    data.setOnline(onLineStatus.getOnline() ? 1 : 0);
                }
            }
        }

        // Both callbacks post the update to the main thread before the view's card list is read.
        @Override public void onNotifyOnlineChange(String uid, OnLineStatus onlineStatusBean) {
            MainHandlerUtil.runOnMainThread(() -> updateCardOnlineStatus(uid, onlineStatusBean));
        }

        @Override public void onNotifyOnlineChange(Map<String, OnLineStatus> onlineStatusBeans) {
            MainHandlerUtil.runOnMainThread(() -> updateCardOnlineStatuses(onlineStatusBeans));
        }
    };

    /**
     * Must run before startup or card loading, otherwise isViewDetached stays true and most
     * results are dropped.
     */
    public void attachView(DiscoverSwipeConstract.MainView view, BaseAgoraActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * Starts three independent fetches; the one that finishes last finds all values set and runs
     * checkStartupDialogs fully, while earlier ones stop at its null check.
     */
    public void loadStartupData() {
        fetchAppConfig();
        fetchAppVersion();
        fetchAppNotice();
    }

    /**
     * Shows at most one startup dialog per call, by priority: version update, then launch notice,
     * then agreement update. Without camera and audio permission it only asks for them; when the
     * config disables the main swipe it only shows the main content.
     */
    private void checkStartupDialogs() {
        if (isViewDetached()) return;
        if (appVersionInfo == null || appConfigInfo == null || appNoticeInfo == null) {
            return;
        }

        if (PermissionUtil.hasCameraAndAudioPermission()) {
            view.showMainContent();

            if (!appConfigInfo.enableMainSwipe()) {
                return;
            }

            // 强制版本更新弹窗/可选版本更新弹窗
            if (showVersionUpdateIfNeeded()) {
                return;
            }


            if (showLaunchNoticeIfNeeded()) {
                return;
            }

            // The stored time is compared with the config's agreement time, so e.g. stored 0 and
            // config 1000 shows the dialog; that preference is only read here.
            long updateTime = SharedPrefUtils.getInstance().getLong("LAST_AGREEMENT_UPDATE_TIME");
            if (!agreementUpdateShown && updateTime < appConfigInfo.getAgreementUpdateTime()) {
                view.showAgreementUpdate(appConfigInfo);
                agreementUpdateShown = true;
            }
        } else {
            view.requestPermission();
        }
    }

    /**
     * A forced update wins over a recommended one, and the recommended dialog is also gated by the
     * interval since APP_RECOMMEND_UPDATE_TIME, which this class only reads. Returns true only
     * when a dialog was shown, which ends checkStartupDialogs.
     */
    private boolean showVersionUpdateIfNeeded() {
        if (isViewDetached()) return false;
        AppVersionInformation.VersionUpdate forcedVersionUpdate =
                appVersionInfo.getForcedVersionUpdate();
        AppVersionInformation.VersionUpdate recommendedVersionUpdate =
                appVersionInfo.getRecommendVersionUpdate();
        // Both updates are checked against the fixed string "9.13.0".
        if (forcedVersionUpdate != null
                && forcedVersionUpdate.shouldUpdate("9.13.0")) {
            view.showVersionUpdate(forcedVersionUpdate, true);
            return true;
        } else if (recommendedVersionUpdate != null
                && recommendedVersionUpdate.shouldUpdate("9.13.0")) {
            long latest =
                    SharedPrefUtils.getInstance().getLong("APP_RECOMMEND_UPDATE_TIME");
            if (TimeUtil.isUpdateIntervalPassed(latest)) {
                view.showVersionUpdate(recommendedVersionUpdate, false);
                return true;
            }
        }
        return false;
    }

    /**
     * Two cases: a newer notice version only preloads its images and returns false, so it can
     * appear on a later check; the same version is shown again once the remote-config number of
     * days has passed since the last showing, but not on the first entry.
     */
    private boolean showLaunchNoticeIfNeeded() {
        if (isViewDetached() || appNoticeInfo == null) { return false; }
        boolean firstEnter = SharedPrefUtils.getInstance()
                .getBooleanWithDefault("FIRST_ENTER_APP_MAIN", true);
        long lastTime = SharedPrefUtils.getInstance().getLong("APP_NOTICE_LAUNCH_TIME");
        long lastVersion = SharedPrefUtils.getInstance().getLong("APP_NOTICE_VERSION_LONG");
        List<AppLaunchNoticeInformation> launchNoticeList = appNoticeInfo.getLaunchNoticeList();
        // 有新notice需要预加载图片，待下次升级公告才会显示
        if (appNoticeInfo.getVersion() > lastVersion
                && launchNoticeList != null && !launchNoticeList.isEmpty()) {
            // One listener counts down over all images; only when every download has succeeded are
            // the new version and a launch time of 0 stored. A single failure leaves the stored
            // version behind, so the next check downloads all images again.
            int count = launchNoticeList.size();
            PictureHelper.PictureDownloadListener listener = new PictureHelper.PictureDownloadListener() {
                int remaining = count;

                @Override public void onDownloadSuccess() {
                    if (--remaining == 0) {
                        SharedPrefUtils.getInstance()
                                .putLong("APP_NOTICE_VERSION_LONG", appNoticeInfo.getVersion());
                        SharedPrefUtils.getInstance().putLong("APP_NOTICE_LAUNCH_TIME", 0L);
                    }
                }

                @Override public void onDownloadFailure() {
                }
            };
            for (AppLaunchNoticeInformation notice : launchNoticeList) {
                // Each image is cached under its notice's version, e.g. version 7 gives
                // 7_notice.jpg in the app cache directory.
                File file = new File(CCApplication.getInstance().getCacheDir(),
                        notice.getVersion() + "_notice.jpg");
                PictureHelper.downloadPicture(notice.getImage(), file, listener);
            }
        } else if (appNoticeInfo.getVersion() == lastVersion && !firstEnter) {
            long days = FirebaseRemoteConfigHelper.getInstance().getLaunchPicControl();
            if (TimeUtil.isDaysPassed(lastTime, days)) {
                // The showing time is stored before the dialog, so the day interval restarts from
                // now.
                SharedPrefUtils.getInstance().putLong("APP_NOTICE_LAUNCH_TIME", TimeUtil.currentTimeMillis());
                view.showLaunchNotice(appNoticeInfo);
                return true;
            }
        }
        // Reached on every path that shows nothing, so the first-entry skip applies to one check
        // only.
        SharedPrefUtils.getInstance().putBoolean("FIRST_ENTER_APP_MAIN", false);
        return false;
    }

    public int getCardLoadCount() {
        return cardLoadCount;
    }

    /**
     * Loads the saved filters, so the first card request (sent from the page's start once the
     * permissions are granted) already carries them.
     */
    public void init() {
        fetchFilterInfo();
    }

    /**
     * The page came back from hidden: the avatar and the filters may have changed on another page.
     */
    public void onPageShown() {
        fetchCurrentUser();
        fetchFilterInfo();
    }

    /**
     * True once a free call card has been liked on this page, so the next free call is the second.
     */
    public boolean isSecondFreeCall() {
        return secondFreeCall;
    }

    /**
     * Sends the like of a swiped card. When the other side likes back (target status 1), the view
     * is told so it can start the call with the card's avatar, name and price.
     */
    public void likeCard(CardListResponse.CardData card, int tpId, String avatar, String name, int price) {
        // Set before the like is sent, so it holds even if the request fails.
        if (card.isFirstFreeCall()) {
            secondFreeCall = true;
        }
        LikeUserHelper.getInstance().like(tpId, new ICallback<Integer>() {
            @Override public void onResult(Integer status) {
                if (isViewDetached()) return;
                // A null status or any value other than 1 shows nothing; errors are only logged at
                // debug level.
                if (status != null && status == 1) {
                    view.showLikeAction(4, Boolean.TRUE, card, avatar, name, price);
                }
            }

            @Override public void onError(Throwable error) {
                LOGGER.debug("like failed: {}", error.getMessage());
            }
        });
    }

    @Override
    public void refreshCards() {
        // A refresh is never a refill, so it still obeys the network and in-flight guards in
        // loadCards.
        loadCards(false, true);
    }

    /**
     * Always returns false.
     */
    public boolean shouldShowFilterTip() {
        return false;
    }

    /**
     * Marks at most ratio cards, ratio being the remote-config like-back value. Each card is
     * marked at random with chance ratio/5, but count drops for every skipped card, and once count
     * is no more than ratio the next cards are marked outright until ratio is reached. Example
     * with ratio 2 and five cards: if the first three are skipped, count falls 5, 4, 3, 2 and
     * cards four and five are marked. Ratio 0 marks none; ratio 5 or more marks every card reached
     * until ratio cards are marked.
     */
    void markShownLikes(List<CardListResponse.CardData> list) {
        long ratio = FirebaseRemoteConfigHelper.getInstance().getTpLikebackRatio();
        int count = list.size();
        int hasLiked = 0;
        for (CardListResponse.CardData entry : list) {
            if (hasLiked < ratio && (ratio >= count || (Math.random() < ratio / 5.))) {
                entry.setHasShowLike();
                hasLiked++;
            } else {
                count--;
            }
        }
    }

    /**
     * Updates the cached user and the view's user display; skipped once detached.
     */
    public void fetchCurrentUser() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override public void onFetched(OldUser user) {
                if (isViewDetached()) return;
                currentUser = user;
                view.showCurrentUser(currentUser);
            }
        });
    }

    private void fetchAppVersion() {
        AppInformationHelper.getInstance()
                .getAppVersionInformation(new BaseGetObjectCallback.SimpleCallback<AppVersionInformation>() {
                    @Override public void onFetched(AppVersionInformation information) {
                        if (isViewDetached()) return;
                        appVersionInfo = information;
                        checkStartupDialogs();
                    }

                    // An error leaves appVersionInfo null, so neither a startup dialog nor the
                    // permission request runs from this start.
                    @Override public void onError(String error) {
                    }
                });
    }

    private void fetchAppConfig() {
        AppInformationHelper.getInstance()
                .getAppConfigInformation(new BaseGetObjectCallback.SimpleCallback<AppConfigInformation>() {
                    @Override public void onFetched(AppConfigInformation information) {
                        if (isViewDetached()) return;
                        appConfigInfo = information;
                        checkStartupDialogs();
                    }

                    // An error leaves appConfigInfo null, with the same effect on
                    // checkStartupDialogs.
                    @Override public void onError(String msg) {
                    }
                });
    }

    private void fetchAppNotice() {
        AppInformationHelper.getInstance()
                .getAppNoticeInformation(new BaseGetObjectCallback.SimpleCallback<AppNoticeInformation>() {
                    @Override public void onFetched(AppNoticeInformation information) {
                        if (isViewDetached()) return;
                        appNoticeInfo = information;
                        checkStartupDialogs();
                    }

                    // An error leaves appNoticeInfo null, with the same effect on
                    // checkStartupDialogs.
                    @Override public void onError(String error) {
                    }
                });
    }

    public boolean isCardRequesting() {
        return cardRequesting;
    }

    @Override
    public void onCreate() {
        fetchCurrentUser();
        // Restores the stored counter; loadCards decides whether it still belongs to today.
        cardLoadCount =
                SharedPrefUtils.getInstance().getIntWithDefault("CARD_LOAD_TIME", 0);
        registerOnlineListener();
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The card list needs nothing at start; it is loaded when the page is shown.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Removes the same listener instance added in onCreate. The view field is kept, so later
        // callbacks rely on the destroyed activity for isViewDetached.
        TxOnlineStatusHelper.getInstance().removeOnlineListener(onlineListener);
    }

    private void registerOnlineListener() {
        TxOnlineStatusHelper.getInstance().addOnlineListener(onlineListener);
    }

    /**
     * Delivered on the main thread by EventBus and passed straight to the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNetworkChangeMessage(NetworkStateChangeMessageEvent event) {
        if (isViewDetached()) return;
        view.onNetworkStateChanged(event.getNetworkState());
    }

    /**
     * The result is applied to CardFilterHelper even after detachment, so the next card request
     * carries the filters; a null result marks the filter as not closed.
     */
    public void fetchFilterInfo() {
        if (isViewDetached()) return;
        AccountInfoHelper.getInstance().fetchFilterInfo(new BaseGetObjectCallback<FilterInfo>() {
            @Override public void onFetched(FilterInfo dataObject) {
                CardFilterHelper.getInstance().applyFilterInfo(dataObject);
                if (isViewDetached()) return;
                view.setFilterClosed(dataObject != null && dataObject.isClose());
            }

            @Override public void onError(String errorMsg) {
            }
        });
    }

    /**
     * True before attachView, while view is null, and after the activity is destroyed.
     */
    public boolean isViewDetached() {
        return ActivityUtil.isDestroyed(activity) || view == null;
    }

    public void notifyFilterTip() {
        if (isViewDetached()) return;
        view.showFilterTip();
    }

    /**
     * Always reports success; the view receives disAgreedPosition as its position argument and
     * state as its last argument.
     */
    public void notifyLikeAction(CardListResponse.CardData data, int disAgreedPosition,
                                 String source, String sourceType, int state) {
        if (isViewDetached()) return;
        view.showLikeAction(disAgreedPosition, Boolean.TRUE, data, source, sourceType, state);
    }

    /**
     * A reload never refreshes the pager; with isRefillCard set it also proceeds without a
     * network.
     */
    public void reloadCards(boolean isRefillCard) {
        loadCards(isRefillCard, false);
    }

    /**
     * Without a network, a non-refill load only tells the view and returns before counting; a
     * refill goes on. While a request is marked in flight the call is dropped. The current user's
     * token and the saved filters form the request, and both a request event and a received event
     * are logged with the filter, language and source keys.
     */
    public void loadCards(boolean isRefillCard, boolean shouldRefreshViewpager) {
        if (NetworkUtil.getNetworkType(activity) == -1 && !isRefillCard) {
            view.setNetworkError(false);
            return;
        }

        if (cardRequesting) {
            return;
        }

        // An empty stored day counts as today and an unparseable one as another day. Example:
        // stored day earlier today with counter 2 gives 3; stored day yesterday writes now and
        // resets to 0. The counter is saved even if the request later fails, and each timeout
        // retry passes here again.
        String cachedDate = SharedPrefUtils.getInstance().getStringWithDefault("CARD_LOAD_DAY", "");
        if (isToday(cachedDate)) {
            cardLoadCount += 1;
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            String today = format.format(new Date());
            SharedPrefUtils.getInstance().putString("CARD_LOAD_DAY", today);
            cardLoadCount = 0;
        }
        SharedPrefUtils.getInstance().putInt("CARD_LOAD_TIME", cardLoadCount);

        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override public void onFetched(OldUser user) {
                FiltersRequest request = new FiltersRequest();
                request.setToken(user.getToken());
                request.setFilters(CardFilterHelper.getInstance().getFilterRequest());

                cardRequesting = true;

                // A refresh takes precedence over refill. Timeout retries keep the original
                // flags and report the same source.
                String requestSource;
                if (shouldRefreshViewpager) {
                    requestSource = "enter_tab";
                } else if (isRefillCard) {
                    requestSource = "refill";
                } else {
                    requestSource = "click";
                }

                ApiEndpointClient.getApi().getDiscoverCardList(request)
                        .enqueue(new Callback<HttpResponse<CardListResponse>>() {
                            @Override
                            public void onResponse(Call<HttpResponse<CardListResponse>> call,
                                                   Response<HttpResponse<CardListResponse>> response) {
                                // Cleared before the detachment check, so a response arriving
                                // after the page is gone does not block later loads.
                                cardRequesting = false;
                                timeoutRetryCount = 0;
                                if (isViewDetached()) return;
                                int count = 0;
                                if (HttpRequestUtil.isResponseSuccessful(response)) {
                                    // A successful response with no list reaches the view as null,
                                    // and no received event is logged.
                                    if (response.body().getData().getList() == null) {
                                        view.showCardList(null, isRefillCard, shouldRefreshViewpager);
                                        return;
                                    }

                                    List<CardListResponse.CardData> cardList =
                                            response.body().getData().getList();
                                    // Likes are marked before the view gets the list, so the first
                                    // display already carries them.
                                    markShownLikes(cardList);
                                    view.showCardList(cardList, isRefillCard, shouldRefreshViewpager);
                                    watchCardsOnline(cardList);

                                    // result_count counts only cards whose isFilter is true, e.g.
                                    // 10 cards with 3 flagged log "3".
                                    if (!ListUtil.isEmpty(cardList)) {
                                        for (CardListResponse.CardData entry : cardList) {
                                            if (entry.isFilter()) count++;
                                        }
                                    }

                                    Map<String, String> map = new HashMap();
                                    LinkedHashSet<String> currentLangs =
                                            CardFilterHelper.getInstance().getSelectedLanguages();
                                    if (ListUtil.isEmpty(currentLangs)) {
                                        map.put("filter", "false");
                                    } else {
                                        map.put("filter", "true");
                                        // The language value is the set's toString form, e.g. [en,
                                        // fr].
                                        map.put("language", currentLangs.toString());
                                    }
                                    map.put("result_count", String.valueOf(count));

                                    map.put("source", requestSource);
                                    DwhAnalyticUtil.getInstance().logEventWithMap("SWIPE_CARD_RECEIVED", map);
                                    AnalyticsUtil.getInstance().logEventWithMap(
                                            "SWIPE_CARD_RECEIVED", map);
                                } else {
                                    // Unsuccessful responses also reach the view as null, with the
                                    // original flags.
                                    view.showCardList(null, isRefillCard, shouldRefreshViewpager);
                                }
                            }

                            @Override public void onFailure(Call<HttpResponse<CardListResponse>> call,
                                                            Throwable t) {
                                // Only failures whose message equals "timeout" retry, and only
                                // while fewer than 3 retries have been made; the counter is raised
                                // after loadCards returns. Counting 0, 1, 2 allows three retries,
                                // and the fourth timeout in a row falls through to the else, which
                                // resets it.
                                if ("timeout".equals(t.getMessage())
                                        && timeoutRetryCount < 3) {
                                    // This must be cleared before loadCards, or the in-flight
                                    // guard would drop the retry.
                                    cardRequesting = false;
                                    loadCards(isRefillCard, shouldRefreshViewpager);
                                    DwhAnalyticUtil.getInstance().logEvent("SWIPE_REQUEST_TIME_OUT");
                                    AnalyticsUtil.getInstance().trackEvent("SWIPE_REQUEST_TIME_OUT");
                                    timeoutRetryCount++;
                                    return;
                                } else {
                                    timeoutRetryCount = 0;
                                    cardRequesting = false;
                                    // Both values are cleared before the detachment check, as in
                                    // onResponse.
                                    if (isViewDetached()) return;
                                    view.showCardList(null, isRefillCard, shouldRefreshViewpager);
                                }
                            }
                        });
                // Built separately from the received map and without result_count, which is known
                // only once cards arrive.
                Map<String, String> map = new HashMap();
                LinkedHashSet<String> currentLangs =
                        CardFilterHelper.getInstance().getSelectedLanguages();
                if (ListUtil.isEmpty(currentLangs)) {
                    map.put("filter", "false");
                } else {

                    map.put("filter", "true");
                    map.put("language", currentLangs.toString());
                }
                map.put("source", requestSource);
                DwhAnalyticUtil.getInstance().logEventWithMap(
                        "SWIPE_CARD_REQUEST", map);
                AnalyticsUtil.getInstance().logEventWithMap(
                        "SWIPE_CARD_REQUEST", map);
            }
        });
    }

    /**
     * Collects the non-empty uids from a copy of the list; a null list makes the copy throw, which
     * the catch absorbs, so nothing is subscribed.
     */
    void watchCardsOnline(List<CardListResponse.CardData> userList) {
        try {
            List<String> mbxUids = new ArrayList<>();
            List<CardListResponse.CardData> onlineUsers = new ArrayList<>(userList);
            for (int i = 0; i < onlineUsers.size(); i++) {
                CardListResponse.CardData user =
                        onlineUsers.get(i);
                if (!TextUtils.isEmpty(user.getMbxUid())) {
                    mbxUids.add(user.getMbxUid());
                }
            }
            watchUsersOnline(mbxUids);
        } catch (Exception e) {
        }
    }

    private void watchUsersOnline(List<String> mbxUids) {
        // ArraySet drops duplicate uids before the batched subscription.
        ArraySet<String> mbxUidArraySet = new ArraySet<>(mbxUids);
        TxOnlineStatusHelper.getInstance().subscribeInBatches(mbxUidArraySet);
    }

    /**
     * Compares only year, month and day of the parsed string with now, so the 12-hour hh pattern
     * used both for writing and parsing does not change the result. Empty input returns true; an
     * unparseable one prints the trace and returns false.
     */
    public static boolean isToday(String stringDate) {
        if (TextUtils.isEmpty(stringDate)) return true;
        boolean flag = false;
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        try {
            Date previous = simpleDateFormat.parse(stringDate);
            Date today = new Date();
            cal1.setTime(previous);
            cal2.setTime(today);
            if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(
                    Calendar.MONTH) == cal2.get(Calendar.MONTH) && cal1.get(
                    Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)) {
                flag = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return flag;
    }
}
