/*
 * Drives the voice match flow behind the voice screen: it loads the user and settings, sends match
 * requests on a timer, takes and accepts a pushed match, joins the Agora voice or video channel,
 * and reports the match end to the server. Six asynchronous loads (config, version, notice,
 * filter, VIP status and rebuy gems) must all arrive before onDataReady marks the page started.
 * From there startMatching starts a timer whose ticks call sendMatchRequest. setMatch accepts a
 * pushed match only if its token equals the last request's, both sides accept through
 * setFrontCamera, onMatchConnect joins a channel, and bindSurface or sendGift marks the call
 * connected. reportUser ends a match and resets the shared flags, and every async callback checks
 * isMatched() so that results arriving after onDestroy are dropped.
 */
package com.quasaza.chacha.app.mvp.voice;

import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceView;

import androidx.collection.LongSparseArray;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.AppNoticeInformation;
import com.quasaza.chacha.app.data.AppVersionInformation;
import com.quasaza.chacha.app.data.LogData;
import com.quasaza.chacha.app.data.MatchRoom;
import com.quasaza.chacha.app.data.MatchScore;
import com.quasaza.chacha.app.data.MatchSession;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.RebuyMatchGem;
import com.quasaza.chacha.app.data.RecentCardItem;
import com.quasaza.chacha.app.data.VoiceOption;
import com.quasaza.chacha.app.data.enums.LikeStatus;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.request.EndOfMatchRequest;
import com.quasaza.chacha.app.data.request.EndOfVoiceMatchRequest;
import com.quasaza.chacha.app.data.request.SendVoiceMatchRequest;
import com.quasaza.chacha.app.data.request.StartOfMatchRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.EndOfMatchResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.StartMatchResponse;
import com.quasaza.chacha.app.data.response.StartOfMatchResponse;
import com.quasaza.chacha.app.event.AdRewardUpdateMessageEvent;
import com.quasaza.chacha.app.event.ClaimPrimeSuccessMessageEvent;
import com.quasaza.chacha.app.event.HasFaceAvatarMessageEvent;
import com.quasaza.chacha.app.event.PermanentBanMessageEvent;
import com.quasaza.chacha.app.event.RegionVipChangeEvent;
import com.quasaza.chacha.app.event.StorePurchaseSuccessMessageEvent;
import com.quasaza.chacha.app.event.SubscriptionChangedMessageEvent;
import com.quasaza.chacha.app.event.TemporaryBanMessageEvent;
import com.quasaza.chacha.app.event.UnbanMessageEvent;
import com.quasaza.chacha.app.event.UpdateMatchListMessageEvent;
import com.quasaza.chacha.app.event.VideoRegionVipChangeEvent;
import com.quasaza.chacha.app.helper.AgoraEngineWorkerHelper;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.helper.IMManageHelper;
import com.quasaza.chacha.app.helper.MatchMessageWrapperHelper;
import com.quasaza.chacha.app.helper.MatchSessionHelper;
import com.quasaza.chacha.app.helper.MatchStageHelper;
import com.quasaza.chacha.app.helper.MatchUserHelper;
import com.quasaza.chacha.app.helper.MatchVideoSurfaceViewHelper;
import com.quasaza.chacha.app.helper.NewMatchOptionHelper;
import com.quasaza.chacha.app.helper.RebuyHelper;
import com.quasaza.chacha.app.helper.VoiceRecentUserHelper;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.common.PauseAndResumeableTimer;
import com.quasaza.chacha.app.mvp.discover.dispatch.DiscoverEventDispatcher;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.StageOnePopEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.LimitTimeProductHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.StageOnePopHandler;
import com.quasaza.chacha.app.mvp.discover.helper.GirlSupMatchHelper;
import com.quasaza.chacha.app.mvp.vipstore.VIPHelper;
import com.quasaza.chacha.app.mvp.vipstore.VIPStatusInfo;
import com.quasaza.chacha.app.mvp.voice.handler.MatchBanHandler;
import com.quasaza.chacha.app.mvp.voice.handler.VoicePcGirlOnlineHandler;
import com.quasaza.chacha.app.mvp.voice.listener.NewImVoiceChannelEventListener;
import com.quasaza.chacha.app.mvp.voice.listener.VoiceAGEventListener;
import com.quasaza.chacha.app.mvp.voice.listener.VoiceAgoraFrameObserverListener;
import com.quasaza.chacha.app.mvp.voice.listener.VoiceMatchMessageEventHandler;
import com.quasaza.chacha.app.mvp.voice.listener.VoiceVideoSurfaceViewEventListener;
import com.quasaza.chacha.app.mvp.voice.min.FloatVoiceHelper;
import com.quasaza.chacha.app.mvp.voice.runnable.EnableSkipMatchRunnable;
import com.quasaza.chacha.app.mvp.voice.runnable.VoiceConnectTimeoutRunnable;
import com.quasaza.chacha.app.mvp.voice.runnable.VoiceReceiveMessageRunnable;
import com.quasaza.chacha.app.mvp.voice.runnable.VoiceRetryMatchRunnable;
import com.quasaza.chacha.app.mvp.voice.runnable.VoiceServerBusyDelayRunnable;
import com.quasaza.chacha.app.mvp.voice.runnable.VoiceVideoTipsRunnable;
import com.quasaza.chacha.app.mvp.voice.runnable.VoiceWaitingTimeRunnable;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.DBLogDataUtils;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.heartbeat.HeartBeatManager;
import com.quasaza.chacha.app.util.heartbeat.HeartBeatState;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.AppsFlyerUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.video.AgoraFrameObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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

public class VoiceInternalPresenter implements VoiceContract.InternalPresenter {
    private static final Logger logger = LoggerFactory.getLogger(VoiceInternalPresenter.class);

    private BaseAgoraActivity activity;
    /**
     * Created in onCreate on the calling thread's looper. Every delayed runnable in this class is
     * posted and cancelled through it, so no other method may run before onCreate.
     */
    private Handler uiHandler;
    private VoiceContract.View view;
    private VoiceContract.Presenter presenter;
    /**
     * Match filter with gender and languages. fetchMatchOption loads it, and the VIP and region
     * events refresh it. sendMatchRequest copies it into each request, and the gems-not-enough
     * path clears its gender.
     */
    private VoiceOption voiceOption;
    /**
     * Registered with the engine in checkPermissions and unregistered in endMatch.
     */
    private AgoraFrameObserver.FrameObserverCallback frameObserverCallback;
    /**
     * checkPermissions builds a new listener on each pass, and endMatch removes it from the
     * engine's handler manager.
     */
    private VoiceAGEventListener agoraEventListener;
    /**
     * The signed-in user, also returned by getPartner and getCurrentUser. requestStartOfMatch,
     * sendMatchRequest and pause read its token directly, so they expect it loaded.
     */
    private OldUser currentUser;
    /**
     * appConfig, appVersion, appNotice, vipStatus and rebuyGem, together with voiceOption, are the
     * six values onDataReady waits for before the page counts as started.
     */
    private AppConfigInformation appConfig;
    private AppVersionInformation appVersion;
    private AppNoticeInformation appNotice;
    private VIPStatusInfo vipStatus;
    private RebuyMatchGem rebuyGem;

    // State
    private int startMode = 0;
    /**
     * Set by onDataReady once all six loads are in, and cleared when the user load fails. onStart
     * uses it to choose between a refresh and a full load, and startMatching loads first while it
     * is false.
     */
    private boolean isStarted = false;
    /**
     * Stays true after the first checkPermissions pass. onStart then re-runs checkPermissions to
     * rebuild the engine hooks that onStop's endMatch removed.
     */
    private boolean zegoStartRequested = false;
    /**
     * True while the engine event handler and frame observer are registered. checkPermissions sets
     * it and endMatch clears it, and both receiving and accepting a match require it.
     */
    private boolean isZegoStarted = false;
    /**
     * True while the auto-match timer exists and requests are going out. It is distinct from the
     * isMatching() method, which answers whether there is no usable match. isLoading returns this
     * field.
     */
    private boolean isMatching = false;
    /**
     * Set by setMatch when a valid match arrives and cleared by reportUser. canReceiveMatch
     * rejects any further match while it holds.
     */
    private boolean isMatchReceived = false;
    /**
     * Local accept (isSentAccept) and partner accept (isReceivedAccept). onMatchConnect proceeds
     * only when both are true, and setMatch and reportUser reset both.
     */
    private boolean isSentAccept = false;
    private boolean isReceivedAccept = false;
    /**
     * Set when onMatchConnect starts the connection, for voice-only matches too, and cleared by
     * resetVideoState. isFrontCamera and isCallActive return it.
     */
    private boolean isVideoChatting = false;
    /**
     * Set once the call is actually up. For voice-video that is in bindSurface after every
     * expected user is bound; for voice-only it is in sendGift.
     */
    private boolean isVideoConnected = false;
    /**
     * Set by setSpeaker and setMicEnabled, cleared when a match is received, and handed to
     * showScore after the match ends.
     */
    private boolean isRequestInitiated = false;
    private boolean isPaused = false;
    /**
     * Set by onSkipRequest; setMuted reads it to choose the toast it logs.
     */
    private boolean isSkipRequested = false;
    /**
     * Set by startMatch and setAddedFriend and cleared for each new match in setMatch. It decides
     * whether requestEndOfMatch writes the partners to the match list, and it goes into the recent
     * card.
     */
    private boolean shouldUpdateMatchList = false;
    /**
     * Set by setRemoteVideo. While it holds, reportUser adds no recent card for the ended call.
     */
    private boolean hasPartnerSkipped = false;
    /**
     * Set by startPreview. It is sent with the end-of-match request and suppresses the recent
     * card.
     */
    private boolean wasReported = false;
    /**
     * Becomes the skip flag of the end-of-match request.
     */
    private boolean isUserSkipped = false;
    /**
     * Set when the match start is reported and cleared for each new match. refreshRebuyGem acts
     * only while it holds.
     */
    private boolean isStartOfMatchSent = false;
    /**
     * finishCall turns it off and release turns it back on; canStartZego requires it.
     */
    private boolean isOnePEnabled = true;

    /**
     * Uids reported by setRemoteVideo and onUserJoined, emptied on each connect. requestEndOfMatch
     * leaves these users out of the match list.
     */
    private List<Long> connectedUserIds = new ArrayList<>();
    // Match
    private OldMatch currentMatch;
    /**
     * Uids bound by bindSurface. The video counts as connected when the list size reaches the
     * match's user count. It is emptied on each channel join and at match end.
     */
    private List<Long> observedUserIds = new ArrayList<>();
    /**
     * gemType is filled from the start-of-match response. Both gem types are reset for each match,
     * and an empty string means absent when reportUser picks the VOICE_INFO variant.
     */
    private String gemType;
    private String matchGemType;
    /**
     * Stored by bindSurface once every user of the match is bound, and passed back into
     * bindSurface by bindRemoteVideo.
     */
    private SurfaceView surfaceView;


    /**
     * Built in onCreate around the presenter. The IM listener is registered with the IM command
     * listener, and the message handler feeds each new engine listener.
     */
    private NewImVoiceChannelEventListener imChannelEventListener;
    private VoiceMatchMessageEventHandler matchMessageEventHandler;
    /**
     * Server time of the last successful request, or 0 after a match was received. setMatch
     * subtracts it to get the waiting time.
     */
    private long matchRequestTime;
    private long connectStartTime;
    /**
     * Local time when the call connected; 0 means it never connected. Every duration (end request,
     * VOICE_INFO, session buckets) is measured from it.
     */
    private long matchStartTime;
    /**
     * Token of the latest successful request. setMatch accepts only a match that carries the same
     * token; reportUser empties it.
     */
    private String matchToken = null;
    /**
     * Set from each successful request response. onResume refreshes VIP status while it holds.
     */
    private boolean isRequestLimited = false;

    /**
     * All seven runnables are built in onCreate around the presenter and posted on uiHandler.
     * reportUser and onDestroy cancel all of them.
     */
    private VoiceRetryMatchRunnable retryMatchRunnable;
    private VoiceServerBusyDelayRunnable serverBusyDelayRunnable;
    private VoiceConnectTimeoutRunnable connectTimeoutRunnable;
    private VoiceWaitingTimeRunnable waitingTimeRunnable;
    private EnableSkipMatchRunnable enableSkipMatchRunnable;
    private VoiceReceiveMessageRunnable receiveMessageRunnable;
    private VoiceVideoTipsRunnable videoTipsRunnable;

    private PauseAndResumeableTimer autoMatchTimer;

    /**
     * Plays a fake match's prepared video, built in onCreate and reset in onDestroy.
     */
    private MatchVideoSurfaceViewHelper matchVideoSurfaceViewHelper;

    /**
     * Last stage passed to setCountdown. Equal values are ignored there, while setState writes it
     * directly.
     */
    private int matchStage;

    /**
     * Created in onCreate. Handlers are added in onDataReady, and onDestroy destroys the handlers
     * and drops the dispatcher.
     */
    private DiscoverEventDispatcher discoverEventDispatcher;
    /**
     * resume does nothing while this is true; onResumeMatch clears it.
     */
    private boolean resumeBlocked;
    private boolean matchClosed;
    private boolean matchFinished;

    /**
     * Only stores references. Listeners, runnables and the Handler are created in onCreate, which
     * must run before any other call.
     */
    public VoiceInternalPresenter(VoiceContract.Presenter presenter, VoiceContract.View view, BaseAgoraActivity activity) {
        this.presenter = presenter;
        this.view = view;
        this.activity = activity;
    }

   /**
    * Loads the app notice for onDataReady. As with the other initial loads, a result arriving on a
    * closed page is dropped. A failure shows the user-detail screen when matching was started by
    * startMatching (startMode 1) and the plain user info otherwise, and nothing retries.
    */
   private void fetchAppNotice() {
        AppInformationHelper.getInstance().getAppNoticeInformation(new BaseGetObjectCallback.SimpleCallback<AppNoticeInformation>() {
            @Override
            public void onFetched(AppNoticeInformation appNoticeInformation) {
                if (isMatched()) {
                    return;
                }

                appNotice = appNoticeInformation;
                onDataReady();
            }

            @Override
            public void onError(String error) {
                logger.error("failed to get app notice information {}", error);
                if (isMatched()) {
                    return;
                }

                if (startMode == 1) {
                    view.showUserDetail(currentUser, appConfig);
                } else {
                    view.showUserInfo(currentUser, appConfig);
                }
            }
        });
    }

    /**
     * After storing the version it checks for an update, because checkAppVersionUpdate reads
     * appVersion.
     */
    private void fetchAppVersion() {
        AppInformationHelper.getInstance().getAppVersionInformation(new BaseGetObjectCallback.SimpleCallback<AppVersionInformation>() {
            @Override
            public void onFetched(AppVersionInformation appVersionInformation) {
                if (isMatched()) {
                    return;
                }

                appVersion = appVersionInformation;
                onDataReady();
                checkAppVersionUpdate();
            }

            @Override
            public void onError(String error) {
                logger.error("failed to get app version information {}", error);
                if (isMatched()) {
                    return;
                }

                if (startMode == 1) {
                    view.showUserDetail(currentUser, appConfig);
                } else {
                    view.showUserInfo(currentUser, appConfig);
                }
            }
        });
    }

    /**
     * onDataReady checks this value separately after the other five, and only then marks the page
     * started.
     */
    private void fetchRebuyGem() {
        RebuyHelper.getInstance().fetchMatchGems(new BaseGetObjectCallback<RebuyMatchGem>() {
            @Override
            public void onFetched(RebuyMatchGem object) {
                if (isMatched()) {
                    return;
                }

                rebuyGem = object;
                onDataReady();
            }

            @Override
            public void onError(String error) {
                logger.error("failed to rebuy list {}", error);
                if (isMatched()) {
                    return;
                }

                if (startMode == 1) {
                    view.showUserDetail(currentUser, appConfig);
                } else {
                    view.showUserInfo(currentUser, appConfig);
                }
            }
        });

    }

    /**
     * onFetched stores the status without a closed check, but onDataReady still refuses to start a
     * closed page.
     */
    private void fetchVipStatus(){
        VIPHelper.getInstance().getVIPStatusInfo(new BaseGetObjectCallback<VIPStatusInfo>() {
            @Override
            public void onFetched(VIPStatusInfo object) {
                vipStatus = object;
                onDataReady();
            }

            @Override
            public void onError(String error) {
                logger.error("failed to get vip status {}", error);
                if (isMatched()) {
                    return;
                }

                if (startMode == 1) {
                    view.showUserDetail(currentUser, appConfig);
                } else {
                    view.showUserInfo(currentUser, appConfig);
                }
            }
        });
    }

    /**
     * Stores the filter through setVoiceOption; a failure shows the same fallback screen as the
     * other initial loads.
     */
    private void fetchMatchOption() {
        NewMatchOptionHelper.getInstance().getVoiceOption(new BaseGetObjectCallback<VoiceOption>() {
            @Override
            public void onFetched(VoiceOption object) {
                setVoiceOption(object);
                onDataReady();
            }

            @Override
            public void onError(String error) {
                logger.error("failed to get video match option {}", error);
                if (isMatched()) {
                    return;
                }

                if (startMode == 1) {
                    view.showUserDetail(currentUser, appConfig);
                } else {
                    view.showUserInfo(currentUser, appConfig);
                }
            }
        });
    }

    /**
     * Joins the current match's video channel. It prepares the engine, sets the channel's user
     * count, binds the local canvas to the user's uid, unmutes local video and joins with the
     * match's key. Fake matches play prepared media instead and skip this entirely.
     * observedUserIds is emptied so that bindSurface counts the users of this join afresh.
     * onMatchConnect and onReconnect call it.
     */
    private void leaveAgoraChannel() {
        if (currentMatch != null && currentUser != null && !currentMatch.isFakeMatch()) {
            AgoraEngineWorkerHelper.getInstance().prepare();
            AgoraEngineWorkerHelper.getInstance().setChannelUserCount(currentMatch.getAllChannelUserCount());
            AgoraEngineWorkerHelper.getInstance().setupVideoCanvas(0, currentUser.getUid(), currentMatch.getChannelName());
            AgoraEngineWorkerHelper.getInstance().muteLocalVideo(false);
            AgoraEngineWorkerHelper.getInstance().joinVideoChannel(currentMatch.getChannelKey(), currentMatch.getChannelName());
            observedUserIds.clear();
        }
    }

    /**
     * Re-reads the app config after stopCall or a fee refresh. For a temporarily banned user whose
     * ban is under 3600 seconds, it shows the config-user view. The config is stored even on a
     * closed page; only the view step is skipped.
     */
    private void fetchBanAppConfig() {
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback.SimpleCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation configInformation) {
                appConfig = configInformation;
                if (isMatched()) {
                    return;
                }

                if (currentUser != null && currentUser.isTempBan() && appConfig.getTempBanSecond() < 3600) {
                    view.showConfigUser(appConfig, currentUser);
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * type is 1 for a permanent ban, 2 for a temporary one and 0 for an unban, as passed by the
     * event subscribers and resetBanState. It needs the user (getPartner returns currentUser) and
     * the config to be loaded. While matching or in a match, a banned user triggers
     * presenter.setVideoOn(true); otherwise the config-user view is refreshed. Example: a
     * TemporaryBanMessageEvent while idle sets banned type 2 and calls showConfigUser.
     */
    private void handleBanEvent(int type) {
        if (getPartner() == null ||getConfig() == null) {
            return;
        }

        currentUser.setBannedType(type);
        logger.debug("user ban event:{}", currentUser.getBannedType());
        if (view == null) {
            return;
        }

        if (isMatchingOrMatched() && currentUser.isBanned()) {
            presenter.setVideoOn(true);
        } else {
            view.showConfigUser(appConfig, currentUser);
        }
    }

    /**
     * Reloads the user after purchases, rewards and similar events. On a closed page currentUser
     * keeps its old value.
     */
    private void refreshCurrentUser() {
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser oldUser) {
                if (isMatched()) {
                    return;
                }
                currentUser = oldUser;
                view.showUser(oldUser);
            }
        });
    }

    /**
     * Reloads the filter after VIP or region changes and redraws the request view with it.
     */
    private void refreshMatchOption() {
        NewMatchOptionHelper.getInstance().getVoiceOption(new BaseGetObjectCallback<VoiceOption>() {
            @Override
            public void onFetched(VoiceOption object) {
                logger.debug("refresh video match option:{}", object);
                if (isMatched()) {
                    return;
                }
                setVoiceOption(object);
                view.showVoiceRequest(object, currentUser);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * The VIP flag is copied into currentUser even on a closed page; only the mic update is
     * skipped. The mic is enabled exactly when the user is VIP.
     */
    private void refreshVipStatus() {
        VIPHelper.getInstance().getVIPStatusInfo(new BaseGetObjectCallback<VIPStatusInfo>() {
            @Override
            public void onFetched(VIPStatusInfo object) {
                vipStatus = object;
                if (currentUser != null) {
                    currentUser.setIsVip(vipStatus.isVip());
                }
                if (isMatched()) {
                    return;
                }

                view.setMicEnabled(vipStatus.isVip());
            }

            @Override
            public void onError(String error) {
                logger.error("failed to refresh vip status {}", error);
            }
        });

    }

    /**
     * Reports the end of the current match to the server, using the video endpoint for voice-video
     * matches and the voice endpoint otherwise, and may then add the partners to the match list.
     * It is called only from reportUser while isMatchReceived holds, so currentMatch is expected
     * to be set. reportUser clears the match state right after this returns, which is why the
     * callbacks work from values captured first.
     */
    private void requestEndOfMatch(String stopReason) {
        if (currentUser == null) {
            return;
        }

        // These are captured now because reportUser resets the skip flag, the chat flag and
        // currentMatch before any response arrives.
        final int skipFlag = isUserSkipped ? 1 : 0;
        final OldMatch match = currentMatch;
        final boolean videoVideoChatting = isVideoChatting;

       if (currentMatch.isVoiceVideo()) {
           EndOfMatchRequest endOfMatchRequest = new EndOfMatchRequest();
           endOfMatchRequest.setToken(currentUser.getToken());
           endOfMatchRequest.setVideoConnected(isVideoConnected);
           endOfMatchRequest.setStopReason(stopReason);

           // Example: matchStartTime 1,000,000 and now 1,045,500 give 45,500 ms for the request
           // and 45 s for the event. A match that never connected has matchStartTime 0, and both
           // values are sent as 0 rather than the raw clock reading.
           long matchDuration = 0L;
           long now = TimeUtil.getCurrentTimeMillis();
           matchDuration = now - matchStartTime;
           if (matchStartTime == 0) {
               endOfMatchRequest.setMatchDuration(0L);
           } else {
               endOfMatchRequest.setMatchDuration(matchDuration);
           }

           endOfMatchRequest.setWasSkipped(skipFlag != 0);
           endOfMatchRequest.setTimezone(TimeUtil.getTimezone());

           final EndOfMatchRequest.MatchEvent matchEvent = new EndOfMatchRequest.MatchEvent();
           matchEvent.setUserSuspicious(currentUser.getSuspicious());
           matchEvent.setBan(currentUser.isBanned() ? 1 : 0);

           if (voiceOption != null) {
               matchEvent.setGenderOption(EventParamUtil.getVideoGenderOption(voiceOption));
           }
           if (matchStartTime == 0) {
               matchEvent.setDuration(0L);
           } else {
               matchEvent.setDuration(matchDuration / 1000);
           }

           List<Long> matchedIds = new ArrayList<>();
           // Only the room's first partner is listed, even when the room holds more users.
           matchedIds.add(currentMatch.getMatchRoom().getFirstMatchUserWrapper().getUid());
           matchEvent.setMatchedIds(GsonConverter.toJson(matchedIds));
           matchEvent.setRequestType("1P");
           matchEvent.setRoomId(currentMatch.getChannelName());
           matchEvent.setSkip(skipFlag);
           endOfMatchRequest.setMatchEvent(matchEvent);
           // Captured so the response handler can still tell a fake match after currentMatch is
           // cleared.
           final boolean isFakeMatch = currentMatch.isFakeMatch();
           logger.debug("detectBlackScreen requestFinishVideoChat endOfMatchRequest = {}", endOfMatchRequest);
           endOfMatchRequest.setWasReported(wasReported);

           ApiEndpointClient.getApi().endOfMatch(endOfMatchRequest).enqueue(new Callback<HttpResponse<EndOfMatchResponse>>() {
               @Override
               public void onFailure(Call<HttpResponse<EndOfMatchResponse>> call, Throwable t) {
                   logger.debug("detectBlackScreen requestFinishVideoChat onFailure  call = {}, t = {}", call, t);
                   // A failed request still counts the match toward the rebuy offer.
                   refreshRebuyGem();
               }

               @Override
               public void onResponse(Call<HttpResponse<EndOfMatchResponse>> call,
                                      Response<HttpResponse<EndOfMatchResponse>> response) {
                   // A non-success reply returns before the rebuy count is updated.
                   if (!HttpRequestUtil.isSuccess(response)) {
                       return;
                   }
                   // Once the page is closed, neither the score nor the rebuy count is updated.
                   if (isMatched()) {
                       return;
                   }
                   EndOfMatchResponse endOfMatchResponse = response.body().getData();
                   // A real match the server put in the history shows up in the recent list.
                   if (!isFakeMatch && endOfMatchResponse != null && endOfMatchResponse.isAddHistory()) {
                       VoiceRecentUserHelper.getInstance().refreshList();
                   }
                   MatchScore matchScore = endOfMatchResponse.getMatchScore();

                   // The check uses the reward info's total, but the match score's total is what
                   // gets added. Example: a stored score of 120 and a match score total of 15 give
                   // 135, which is saved through CurrentUserHelper.
                   if (currentUser != null && endOfMatchResponse.getRewardInfo().getTotalScore() > 0) {
                       int totalScore = currentUser.getMatchScore() + matchScore.getTotalScore();
                       currentUser.setMatchScore(totalScore);
                       CurrentUserHelper.getInstance().setCurrentUser(currentUser, new BaseSetObjectCallback.SimpleCallback<OldUser>());
                   }

                   refreshRebuyGem();

                   // Checked again before the view is touched, because the page may have closed
                   // during the save.
                   if (isMatched()) {
                       return;
                   }

                   // Uses the chat flag captured before reportUser reset it, so the score shows
                   // only for a match whose connection had started.
                   if (videoVideoChatting) {
                       if (matchScore.getTotalScore() > 0) {
                           view.showScore(match, isRequestInitiated, matchScore);
                       }
                       // A ready super match is used once: it is invalidated, then
                       // presenter.onMicToggled is called.
                       if (GirlSupMatchHelper.getInstance().isSuperMatchReady()) {
                           GirlSupMatchHelper.getInstance().invalidate();
                           presenter.onMicToggled();
                       }
                   }
               }
           });
       } else {
           // The voice endpoint gets the same report with the event duration in seconds. It
           // carries no top-level duration, timezone, skip flag or request type.
           EndOfVoiceMatchRequest endOfVoiceMatchRequest = new EndOfVoiceMatchRequest();
           endOfVoiceMatchRequest.setToken(currentUser.getToken());
           endOfVoiceMatchRequest.setVoiceConnected(isVideoConnected);
           endOfVoiceMatchRequest.setStopReason(stopReason);

           long matchDuration = 0L;
           long now = TimeUtil.getCurrentTimeMillis();
           matchDuration = now - matchStartTime;

           final EndOfVoiceMatchRequest.MatchEvent matchEvent = new EndOfVoiceMatchRequest.MatchEvent();
           matchEvent.setUserSuspicious(currentUser.getSuspicious());
           matchEvent.setBan(currentUser.isBanned() ? 1 : 0);
           if (voiceOption != null) {
               matchEvent.setGenderOption(EventParamUtil.getVoiceGenderOption(voiceOption));
           }
           if (matchStartTime == 0) {
               matchEvent.setDuration(0L);
           } else {
               matchEvent.setDuration(matchDuration / 1000);
           }

           List<Long> matchedIds = new ArrayList<>();
           matchedIds.add(currentMatch.getMatchRoom().getFirstMatchUserWrapper().getUid());
           matchEvent.setMatchedIds(GsonConverter.toJson(matchedIds));
           matchEvent.setRoomId(currentMatch.getChannelName());
           matchEvent.setSkip(skipFlag);
           endOfVoiceMatchRequest.setMatchEvent(matchEvent);

           endOfVoiceMatchRequest.setWasReported(wasReported);

           ApiEndpointClient.getApi().endOfVoiceMatch(endOfVoiceMatchRequest).enqueue(new Callback<HttpResponse<EndOfMatchResponse>>() {
               @Override
               public void onFailure(Call<HttpResponse<EndOfMatchResponse>> call, Throwable t) {
                   refreshRebuyGem();
               }

               @Override
               public void onResponse(Call<HttpResponse<EndOfMatchResponse>> call,
                                      Response<HttpResponse<EndOfMatchResponse>> response) {
                   if (!HttpRequestUtil.isSuccess(response)) {
                       return;
                   }
                   if (isMatched()) {
                       return;
                   }
                   EndOfMatchResponse endOfMatchResponse = response.body().getData();
                   MatchScore matchScore = endOfMatchResponse.getMatchScore();

                   if (endOfMatchResponse.getRewardInfo().getTotalScore() > 0 && currentUser != null) {
                       int totalScore = currentUser.getMatchScore() + matchScore.getTotalScore();
                       currentUser.setMatchScore(totalScore);
                       CurrentUserHelper.getInstance().setCurrentUser(currentUser, new BaseSetObjectCallback.SimpleCallback<OldUser>());
                   }

                   refreshRebuyGem();

                   if (isMatched()) {
                       return;
                   }

                   if (matchScore.getTotalScore() > 0) {
                       view.showScore(match, isRequestInitiated, matchScore);
                   }
               }
           });
       }

        // This runs synchronously while currentMatch is still set. It applies only to a call that
        // connected and was marked for a list update by startMatch or setAddedFriend.
        if (isVideoConnected && shouldUpdateMatchList) {
            // Builds a new room from the match's users and conversations and drops the users in
            // connectedUserIds. Example: room users 11 and 22 with connectedUserIds [22] leave
            // only 11.
            MatchRoom mroom = new MatchRoom(currentMatch.getMatchRoom().getMatchUserList(), currentMatch.getMatchRoom().getCombinedConversationWrappers());
            List<OldMatchUser> oldMatchUsers = mroom.getMatchUserList();

            if (connectedUserIds.size() > 0) {
                // The LongSparseArray serves as a set of connected uids; get returns null for a
                // uid that is not in it.
                LongSparseArray<Long> connectedUsers = new LongSparseArray<>();
                Iterator<Long> ids = connectedUserIds.iterator();
                while (ids.hasNext()) {
                    Long aLong = ids.next();
                    connectedUsers.put(aLong, aLong);
                }

                // Removing through the iterator lets the list be filtered while it is being walked
                // without a ConcurrentModificationException.
                Iterator<OldMatchUser> users = oldMatchUsers.iterator();
                while (users.hasNext()) {
                    OldMatchUser user = users.next();
                    if (connectedUsers.get(user.getUid()) != null) {
                        users.remove();
                    }
                }
                mroom.setMatchUserList(oldMatchUsers);
            }

            // Each remaining user gets the current server time, the origin online for voice-video
            // or voice otherwise, and multiLike. The room is then stored, and an
            // UpdateMatchListMessageEvent tells subscribers to reload.
            if (oldMatchUsers.size() > 0) {
                for (OldMatchUser user : oldMatchUsers) {
                    user.setMatchTime(TimeUtil.getServerTimeMillis());
                    if (currentMatch.isVoiceVideo()) {
                        user.setOrigin("online");
                    } else {
                        user.setOrigin("voice");
                    }
                    user.setLikeStatus(LikeStatus.multiLike);
                }
                mroom.setMatchUserList(oldMatchUsers);
                MatchUserHelper.getInstance().setMatchRoom(mroom, new BaseSetObjectCallback<MatchRoom>() {
                    @Override
                    public void onFinished(MatchRoom object) {
                        EventBus.getDefault().post(new UpdateMatchListMessageEvent());
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
            }
        }
    }

    /**
     * Tells the server that a connected match started and applies the gem balance it returns.
     * bindSurface and sendGift call it only for filters that spend gems, with currentMatch and
     * currentUser set. isStartOfMatchSent is marked first so that refreshRebuyGem updates the
     * rebuy count when this match ends.
     */
    private void requestStartOfMatch() {
        isStartOfMatchSent = true;
        StartOfMatchRequest startVideoChatRequest = new StartOfMatchRequest();
        startVideoChatRequest.setToken(currentUser.getToken());
        startVideoChatRequest.setRoomId(currentMatch.getChannelName());

        ApiEndpointClient.getApi().startOfMatch(startVideoChatRequest).enqueue(new Callback<HttpResponse<StartOfMatchResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<StartOfMatchResponse>> call, Throwable t) {
                logger.warn("on failed to startVideoChat request", t);
            }

            @Override
            public void onResponse(Call<HttpResponse<StartOfMatchResponse>> call, Response<HttpResponse<StartOfMatchResponse>> response) {
                if (!HttpRequestUtil.isSuccess(response)) {
                    return;
                }
                StartOfMatchResponse startOfMatchResponse = response.body().getData();
                // An unchanged balance means nothing was charged, so there is no local update, no
                // spend message and no tracking.
                int money = startOfMatchResponse.getMoney();
                if (money == currentUser.getMoney()) {
                    return;
                }
                currentUser.setMoney(money);

                CurrentUserHelper.getInstance().setCurrentUser(currentUser, new BaseSetObjectCallback.SimpleCallback<OldUser>());

                // The new balance is saved even on a closed page; only the messaging and tracking
                // below are skipped.
                if (isMatched()) {
                    return;
                }
                gemType = startOfMatchResponse.getGemType();
                StartOfMatchResponse.MatchCost spentGemNum = startOfMatchResponse.getCost();
                // Only a non-empty gem type counts as spending. The partner gets a spend message,
                // and SPEND_GEMS is logged with the VIP or regular filter fee as the amount.
                if (!TextUtils.isEmpty(gemType) && currentMatch != null && currentUser != null) {
                    MatchMessageWrapperHelper.sendSpendGemMessage(currentMatch, currentUser, gemType);
                    Map<String, String> paramsMap = buildTrackingParams(voiceOption.getGender(), currentUser.isLessOneDayCreate(), gemType);
                    paramsMap.put("amount", String.valueOf(currentUser.getIsVip()? appConfig.getMatchFilterFee_VIP() : appConfig.getMatchFilterFee()));
                    AnalyticsUtil.getInstance().logEvent("SPEND_GEMS", paramsMap);
                    DwhAnalyticUtil.getInstance().logEvent("SPEND_GEMS", paramsMap);
                }

                // AppsFlyer gets SPEND_GEMS for every changed balance, whether or not a gem type
                // came back.
                AppsFlyerUtil.getInstance().trackEvent("SPEND_GEMS");
            }
        });
    }

    /**
     * Sends one voice match request on each auto-match tick. Languages are always sent, and the
     * gender filter only when the option says it spends gems. A success stores the match token
     * that setMatch checks later. A gems-not-enough reply drops the gender filter, and a network
     * failure stops matching and schedules a retry without auto retry.
     */
    private void sendMatchRequest() {
        logger.debug("sendMatchRequest()");

        final SendVoiceMatchRequest sendMatchRequest = new SendVoiceMatchRequest();
        sendMatchRequest.setToken(currentUser.getToken());
        // The app version goes out as a fixed string, the same one checkAppVersionUpdate compares
        // against.
        sendMatchRequest.setAppVersion("7.0.1");

        SendVoiceMatchRequest.SetVoiceMatchOption voiceMatchOption = new SendVoiceMatchRequest.SetVoiceMatchOption();
        if (voiceOption != null) {
            voiceMatchOption.setLanguages(voiceOption.getLanguages());
            if (voiceOption.isSpendGemsGender()) {
                voiceMatchOption.setGender(voiceOption.getGender());
            }
        }
        sendMatchRequest.setOption(voiceMatchOption);
        // Video is offered only with video permission and when voice is not running float-only;
        // setMatch also drops voice-video matches in float-only mode.
        sendMatchRequest.setCanGoVideo(PermissionUtil.hasVideoPermission() && !FloatVoiceHelper.getInstance().isFloatOnly());
        ApiEndpointClient.getApi().sendVoiceMatchRequest(sendMatchRequest).enqueue(new Callback<HttpResponse<StartMatchResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<StartMatchResponse>> call, Throwable t) {
                if (isMatched()) {
                    return;
                }
                // stopMatch ends the timer, then setMicEnabled(false) posts retryMatchRunnable
                // after 1500 ms with auto retry off.
                stopMatch();
                setMicEnabled(false);
                view.hideOverlay();
            }

            @Override
            public void onResponse(Call<HttpResponse<StartMatchResponse>> call, Response<HttpResponse<StartMatchResponse>> response) {
                if (HttpRequestUtil.isOk(response)) {
                    StartMatchResponse startMatchResponse = response.body().getData();
                    // On a closed page the UI steps are skipped, but the token and the tracking
                    // below are still recorded.
                    if (!isMatched()) {
                        // A spare-times value of 0 shows nothing.
                        if (startMatchResponse.getSpareTimes() != 0) {
                            view.showRemainingTime(startMatchResponse.getSpareTimes());
                        }
                        isRequestLimited = startMatchResponse.isRequestLimit();
                        // A limited request returns before the new token is stored. onResume
                        // refreshes VIP status while isRequestLimited holds.
                        if (startMatchResponse.isRequestLimit()) {
                            if (currentUser == null) {
                                return;
                            }
                            // If the floating window is shown small, it is first expanded, and the
                            // dialog follows 200 ms later after a fresh closed check. Otherwise
                            // the dialog shows at once.
                            if (!currentUser.isBanned() && FloatVoiceHelper.getInstance().isFloatShowing() && !FloatVoiceHelper.getInstance().isMaxVoiceActive()) {
                                FloatVoiceHelper.getInstance().showMaxVoice();
                                uiHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isMatched()) {
                                            return;
                                        }
                                        view.showPermissionDialog(currentUser, voiceOption, appConfig);
                                    }
                                }, 200);
                            } else {
                                view.showPermissionDialog(currentUser, voiceOption, appConfig);
                            }
                            return;
                        }
                    }
                    matchToken = response.body().getData().getMatchToken();

                    // IS_NEW_FIRST_REQUEST defaults to true and is cleared after a new
                    // registration's first request. The after-first-request flag is reset on every
                    // successful request and set only by that first one, so it holds until the
                    // next request's reply. setMatch logs MATCH_1ST_RECEIVE only while it holds.
                    final boolean newFirstRequest = SharedPrefUtils.getInstance().getBoolean("IS_NEW_FIRST_REQUEST", true);

                    //间接表示是否存在未收到配对的请求
                    SharedPrefUtils.getInstance().putBoolean("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", false);
                    // Server time of this request; setMatch subtracts it to get the waiting time.
                    matchRequestTime = TimeUtil.getServerTimeMillis();

                    if (currentUser != null && currentUser.isNewRegistration() && newFirstRequest) {
                        AnalyticsUtil.getInstance().logEvent("MATCH_1ST_REQUEST", getExtraParams());
                        DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.getCurrentTimeMillis(), "Event track- MATCH_1ST_REQUEST", getExtraParams().toString(), 3));
                        DwhAnalyticUtil.getInstance().logEvent("MATCH_1ST_REQUEST", getExtraParams());
                        AppsFlyerUtil.getInstance().trackEvent("MATCH_1ST_REQUEST", getExtraParams());
                        SharedPrefUtils.getInstance().putBoolean("IS_NEW_FIRST_REQUEST", false);
                        SharedPrefUtils.getInstance().putBoolean("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", true);//间接表示是否存在未收到配对的请求
                    }

                    // VOICE_REQUEST has four variants. spend_gem_type is added for a girl-gender
                    // filter with a non-empty gem type, and sign_up d1 for users created less than
                    // a day ago.
                    String gemTypes = response.body().getData().getGemType();
                    if (currentUser != null && currentUser.isLessOneDayCreate()) {
                        if (voiceOption != null && voiceOption.isGirlGender() && !TextUtils.isEmpty(gemTypes)) {
                            AnalyticsUtil.getInstance().logEventWithParams("VOICE_REQUEST", getExtraParams(), "spend_gem_type",
                                    gemTypes, "sign_up", "d1");
                            DwhAnalyticUtil.getInstance().logEventWithParams("VOICE_REQUEST", getExtraParams(), "spend_gem_type",
                                    gemTypes, "sign_up", "d1");
                        } else {
                            AnalyticsUtil.getInstance().logEventWithParam("VOICE_REQUEST", getExtraParams(), "sign_up", "d1");
                            DwhAnalyticUtil.getInstance().logEventWithParam("VOICE_REQUEST", getExtraParams(), "sign_up", "d1");
                        }
                    }else {
                        if (voiceOption != null && voiceOption.isGirlGender() && !TextUtils.isEmpty(gemTypes)) {
                            AnalyticsUtil.getInstance().logEventWithParam("VOICE_REQUEST", getExtraParams(), "spend_gem_type", gemTypes);
                            DwhAnalyticUtil.getInstance().logEventWithParam("VOICE_REQUEST", getExtraParams(), "spend_gem_type", gemTypes);
                        } else {
                            AnalyticsUtil.getInstance().logEvent("VOICE_REQUEST", getExtraParams());
                            DwhAnalyticUtil.getInstance().logEvent("VOICE_REQUEST", getExtraParams());
                        }
                    }
                    DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.getCurrentTimeMillis(), "VOICE_REQUEST:" + TimeUtil.formatDateTime(TimeUtil.getCurrentTimeMillis()), getExtraParams().toString(), 3));

                    // Counts the request in the stored match session.
                    MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback.SimpleCallback<MatchSession>() {
                        @Override
                        public void onFetched(MatchSession object) {
                            object.setRequestCount(object.getRequestCount() + 1);
                            MatchSessionHelper.getInstance().setMatchSession(object, new BaseSetObjectCallback.SimpleCallback<MatchSession>());
                        }
                    });
                } else if (HttpRequestUtil.isGemNotEnough(response)) {
                    // On the gems-not-enough path, the gender filter is cleared in both the voice
                    // and online options, and the running request ends through reportUser with the
                    // quit_matching stop type. presenter.onRegionChanged receives the previous
                    // gender, and the view reports the shortage.
                    if (presenter == null || voiceOption == null || currentUser == null) {
                        return;
                    }
                    if (isMatched()) {
                        return;
                    }
                    String prevGender = voiceOption.getGender();
                    voiceOption.setGender("");
                    // reportUser returns at once unless matching is running or a match was
                    // received.
                    reportUser(true, "quit_matching", "1", false);
                    view.showVoiceRequest(voiceOption, currentUser);
                    NewMatchOptionHelper.getInstance().setVoiceOption(voiceOption, new BaseSetObjectCallback.SimpleCallback<VoiceOption>());
                    NewMatchOptionHelper.getInstance().getOnlineOption(new BaseGetObjectCallback<OnlineOption>() {
                        @Override
                        public void onFetched(OnlineOption onlineOption) {
                            onlineOption.setGender("");
                            NewMatchOptionHelper.getInstance().setOnlineOption(onlineOption, new BaseSetObjectCallback.SimpleCallback<OnlineOption>());
                        }

                        @Override
                        public void onError(String error) {

                        }
                    });
                    presenter.onRegionChanged(prevGender);
                    view.onGemsNotEnough();
                }
            }
        });
    }
    /**
     * Answers whether the page is closed, so that async callbacks drop their results. It is true
     * when the activity is destroyed or the view was released. While the floating voice type is
     * RANDOM_CHAT, a non-null view alone counts as open and the activity is not checked. After
     * onDestroy sets view to null this is always true.
     */
    @Override
    public boolean isMatched() {
        if (FloatVoiceHelper.Type.RANDOM_CHAT == FloatVoiceHelper.getInstance().getVoiceType()) {
            if ( null != view ) {
                return false;
            }
        }
        return ActivityUtil.isActivityDestroyed(activity) || view == null;
    }

    @Override
    public boolean isConnected() {
        return isVideoConnected;
    }

    /**
     * Returns false only when the page is open and there is a current match with a room. Callers
     * treat true as "no usable match to act on". Example: after reportUser clears currentMatch
     * this returns true, so sendMessage does nothing. This differs from the isMatching field.
     */
    @Override
    public boolean isMatching() {
        if (!isMatched() && currentMatch != null && currentMatch.getMatchRoom() != null) {
            return false;
        }
        return true;
    }

    /**
     * True while requests are running or a match has been received; reportUser and pause act only
     * then.
     */
    @Override
    public boolean isMatchingOrMatched() {
        logger.debug("isMatchingOrMatched mIsMatching:{}, mIsReceivedMatch:{}",
                isMatching, isMatchReceived);
        return isMatching || isMatchReceived;
    }

    @Override
    public OldMatch getCurrentMatch() {
        return currentMatch;
    }

    /**
     * A connected call in a 1P room; onStop leaves the engine running in that case.
     */
    @Override
    public boolean isRebuyAvailable() {
        return currentMatch != null && currentMatch.getMatchRoom().isMatchOnePRoom() && isVideoConnected;
    }

    /**
     * Disables the engine's audio; endMatch calls this when releasing the engine hooks.
     */
    public void disableAgoraAudio() {
        AgoraEngineWorkerHelper.getInstance().enableAudio(false);
    }

    /**
     * Only records matchUid as connected and marks the partner as skipped; startVideo is not read.
     * The mark keeps reportUser from adding a recent card, and requestEndOfMatch leaves the uid
     * out of the match list.
     */
    @Override
    public void setRemoteVideo(boolean startVideo, long matchUid) {
        hasPartnerSkipped = true;
        connectedUserIds.add(matchUid);
    }

    /**
     * setMatch clears this flag for each new match, so the call takes effect only once the match
     * has been received.
     */
    @Override
    public void startMatch() {
        //匹配会更新
        shouldUpdateMatchList = true;
    }

    /**
     * True from a valid received match until reportUser, including the time before either side
     * accepts.
     */
    @Override
    public boolean isInCall() {
        return isMatchReceived;
    }

    /**
     * Releases the engine hooks that checkPermissions installed: the event handler goes, audio is
     * disabled and the frame observer is unregistered. The isZegoStarted guard makes repeated
     * calls from onStop, finishCall and onDestroy do nothing.
     */
    @Override
    public void endMatch() {
        logger.debug("stopZego mIsStartedZego:{}", isZegoStarted);
        if (!isZegoStarted) {
            return;
        }
        AgoraEngineWorkerHelper.getInstance().getEventHandlerManager().removeHandler(agoraEventListener);
        disableAgoraAudio();
        AgoraEngineWorkerHelper.getInstance().unregisterFrameObserver(frameObserverCallback);
        isZegoStarted = false;
    }

    /**
     * Called for each remote video user of a voice-video match. The call counts as connected only
     * when as many uids are bound as the match has users. Example: a two-user match keeps waiting
     * after the first bind. The second bind stores the surface, marks the video connected, moves
     * to stage 6 and starts the match clock.
     */
    @Override
    public void bindSurface(SurfaceView surfaceView, long id) {
        if (isMatching() || !currentMatch.isVoiceVideo()){
            return;
        }

        observedUserIds.add(id);
        if (observedUserIds.size() == currentMatch.getMatchUserCount()) {
            this.surfaceView = surfaceView;
        }

        // Each bind cancels the connect timeout and restarts the video tips from this bind.
        uiHandler.removeCallbacks(connectTimeoutRunnable);
        uiHandler.removeCallbacks(videoTipsRunnable);
        // The tips are scheduled 10000 ms after the latest bind, but only while the stored
        // per-user count is under 3.
        int showVoiceVideoTipsCount = SharedPrefUtils.getInstance().getInt("SHOW_VOICE_VIDEO_TIPS_COUNT_" + currentUser.getUid());
        if (showVoiceVideoTipsCount < 3) {
            uiHandler.postDelayed(videoTipsRunnable, 10000);
        }
        view.onVideoChatStart(currentMatch, surfaceView, currentUser, observedUserIds.size() == currentMatch.getMatchUserCount(), appConfig);

        if (observedUserIds.size() == currentMatch.getMatchUserCount()) {
            isVideoConnected = true;
            setCountdown(6);
            matchStartTime = TimeUtil.getCurrentTimeMillis();

            //添加跳过时间，后台可设置
            uiHandler.removeCallbacks(enableSkipMatchRunnable);
            // Skipping is enabled only after the remotely configured video skip delay.
            uiHandler.postDelayed(enableSkipMatchRunnable, FirebaseRemoteConfigHelper.getInstance().getVideoSkipEnableDelay());

            // Filters that spend gems report the match start to the server.
            if(voiceOption.isSpendGemsGender()){
                requestStartOfMatch();
            }

            // The counter rises while it is at most 3, so it stops at 4. Example: 3 becomes 4, and
            // 4 stays 4.
            int showSkipTime = SharedPrefUtils.getInstance().getInt("MATCH_SKIP_SHOW_TIME");
            if (showSkipTime <= 3) {
                SharedPrefUtils.getInstance().putInt("MATCH_SKIP_SHOW_TIME", showSkipTime + 1);
            }
            trackVoiceSuccess();
        }
    }

    /**
     * Only marks the match as reported. The end request then carries wasReported, and reportUser
     * adds no recent card.
     */
    @Override
    public void startPreview() {
        wasReported = true;
    }

    /**
     * Logs VOICE_STAGE_SWITCH to describe how the match left the waiting stage; no state changes.
     * It does nothing once connected or without a match. isFrontCamera returns isVideoChatting, so
     * once onMatchConnect has started the connection, next_stage is stage5 and no toast is
     * recorded. Example from onMatchConnect after both sides accepted: next_stage stage5,
     * from_stage stage4, send_msg accept, waiting_no_response false and receive_msg accept.
     */
    @Override
    public void setMuted(boolean mute) {
        if (isVideoConnected || currentMatch == null) {
            return;
        }

        Map<String, String> map = getExtraParams();
        String nextStage = "stage2";
        if (isFrontCamera()) {
            nextStage = "stage5";
        } else {
            // Before connecting, a mute records that a skip was sent. Otherwise the toast tells
            // whether a skip was requested or no answer came.
            if (mute) {
                map.put("toast", "none");
                map.put("send_msg", "skip");
            } else {
                if (isSkipRequested) {
                    map.put("toast", "skipped");
                } else {
                    map.put("toast", "no_response");
                }
            }
        }

        // A sent accept overwrites send_msg. waiting_no_response is true only while still waiting,
        // with no chat and no skip request.
        if (isSentAccept) {
            if (!isFrontCamera() && !isSkipRequested){
                map.put("waiting_no_response", "true");
            }else {
                map.put("waiting_no_response", "false");
            }
            map.put("from_stage", "stage4");
            map.put("send_msg", "accept");
        } else {
            map.put("from_stage", "stage3");
        }

        // receive_msg becomes skip when not muting, but a received accept always wins because it
        // is written afterwards.
        if (!mute) {
            map.put("receive_msg", "skip");
        }

        if (isReceivedAccept) {
            map.put("receive_msg", "accept");
        }

        map.put("room_id", currentMatch.getChannelName());
        map.put("next_stage", nextStage);

        // stage3_auto_accept is always logged as true here.
        map.put("action_stage3", currentMatch.getStageThreeAction());
        map.put("stage3_auto_accept", "true");

        AnalyticsUtil.getInstance().logEvent("VOICE_STAGE_SWITCH", map);

        DwhAnalyticUtil.getInstance().logEvent("VOICE_STAGE_SWITCH", map);
    }

    /**
     * A forced update takes precedence. A recommended update is offered only when
     * TimeUtil.isOverOneDay holds for the time stored under APP_RECOMMEND_UPDATE_TIME.
     */
    private void checkAppVersionUpdate() {
        if (isMatched()) {
            return;
        }

        AppVersionInformation.VersionUpdate forcedUpdate = appVersion.getForcedVersionUpdate();
        AppVersionInformation.VersionUpdate optionalUpdate = appVersion.getRecommendVersionUpdate();
        if (forcedUpdate != null && forcedUpdate.shouldUpdate("7.0.1")) {
            view.showVersionUpdate(forcedUpdate);
        } else if (optionalUpdate != null && optionalUpdate.shouldUpdate("7.0.1")) {
            long lastShowUpdateTime = SharedPrefUtils.getInstance().getLong("APP_RECOMMEND_UPDATE_TIME");
            if (TimeUtil.isOverOneDay(lastShowUpdateTime)) {
                view.onRecommendUpdate(optionalUpdate);
            }
        }
    }

    /**
     * Ends the current match or the running request and resets all per-match state so that the
     * next match can be received. Skips, quits, the gems-not-enough path and onDestroy all use it,
     * and it does nothing unless matching is running or a match was received. The steps run in
     * order: skip counter, skip message, server end report with channel leave, recent card,
     * VOICE_INFO, session buckets, reset and presenter.onMatchEndUi. The reports come first
     * because the reset clears currentMatch and matchStartTime.
     */
    @Override
    public void reportUser(boolean skipped, String stopType, String stopReason, boolean wasInCall) {
        if (!isMatchingOrMatched()) {
            return;
        }

        isUserSkipped = skipped;
        logger.debug("finishMatch :{}, match:{}", skipped, currentMatch);
        //跳过时间
        if (currentMatch != null && currentMatch.isVoiceVideo()) {
            // For voice-video matches, consecutive in-call skips are counted and any other ending
            // restarts the count; checkQuitVideoMatch reads it. Example: three in-call skips in a
            // row give 3, and a quit after them gives 0.
            int skipCount = SharedPrefUtils.getInstance().getIntOrDefault("VOICE_VIDEO_SKIP_COUNT", 0);
            if (skipped && wasInCall) {
                SharedPrefUtils.getInstance().putInt("VOICE_VIDEO_SKIP_COUNT", skipCount + 1);
            } else {
                SharedPrefUtils.getInstance().putInt("VOICE_VIDEO_SKIP_COUNT", 0);
            }
        }

        // 取消配对邀请
        if (currentMatch != null && skipped) {
            // The partner is told of a skip whenever there is a match, whether or not it was
            // accepted.
            MatchMessageWrapperHelper.sendSkipMessage(currentMatch, currentUser);
        }

        // Only a received match is reported to the server. Voice-only matches also leave the voice
        // channel, while voice-video ones keep the engine joined.
        if (isMatchReceived) {
            requestEndOfMatch(stopType);
            if (!currentMatch.isVoiceVideo()) {
                AgoraEngineWorkerHelper.getInstance().leaveVoiceChannel();
            }
        }

        // 接通后中断
        if (isVideoConnected && !hasPartnerSkipped && !wasReported) {
            // A call that connected and ended without the partner leaving or a report becomes a
            // recent card that records its duration.
            RecentCardItem recentCardItem = RecentCardItem.generate(currentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser(),
                    shouldUpdateMatchList, TimeUtil.getCurrentTimeMillis() - matchStartTime);
            VoiceRecentUserHelper.getInstance()
                    .addRecentUser(recentCardItem, currentMatch.isMonkeyMatch());
        }

        // VOICE_INFO is logged only for connected calls. The optional params name the gem type
        // this user spent and the one the match carried.
        if (isVideoConnected) {
            if (!TextUtils.isEmpty(gemType)) {
                if (!TextUtils.isEmpty(matchGemType)) {
                    AnalyticsUtil.getInstance().logEventWithParams("VOICE_INFO", buildMatchAnalyticsParams(), "spend_gem_type",
                            gemType, "match_with_spend_gem_type", matchGemType);
                    DwhAnalyticUtil.getInstance().logEventWithParams("VOICE_INFO", buildMatchAnalyticsParams(), "spend_gem_type",
                            gemType, "match_with_spend_gem_type", matchGemType);
                } else {
                    AnalyticsUtil.getInstance().logEventWithParam("VOICE_INFO", buildMatchAnalyticsParams(), "spend_gem_type",
                            gemType);
                    DwhAnalyticUtil.getInstance().logEventWithParam("VOICE_INFO", buildMatchAnalyticsParams(), "spend_gem_type",
                            gemType);
                }
            } else {
                if (!TextUtils.isEmpty(matchGemType)) {
                    AnalyticsUtil.getInstance().logEventWithParam("VOICE_INFO", buildMatchAnalyticsParams(), "match_with_spend_gem_type",
                            matchGemType);
                    DwhAnalyticUtil.getInstance().logEventWithParam("VOICE_INFO", buildMatchAnalyticsParams(), "match_with_spend_gem_type",
                            matchGemType);
                } else {
                    AnalyticsUtil.getInstance().logEvent("VOICE_INFO", buildMatchAnalyticsParams());
                    DwhAnalyticUtil.getInstance().logEvent("VOICE_INFO", buildMatchAnalyticsParams());
                }
            }
        }

        // The duration must be computed before the reset below, because the reset sets
        // matchStartTime back to 0. Buckets are [0,10], (10,30], (30,60] and (60,180] seconds, and
        // everything else goes to the last counter. For example, 45 s increments the
        // thirty-to-sixty count, 0 s (a match under one second) the zero-to-ten count and 200 s the
        // beyond-180 count.
        if (matchStartTime > 0) {
            final long duration = (TimeUtil.getCurrentTimeMillis() - matchStartTime) / 1000;
            // Captured because currentMatch is cleared below before the session callback may run.
            final OldMatch endedMatch = currentMatch;
            MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback.SimpleCallback<MatchSession>() {
                @Override
                public void onFetched(MatchSession object) {
                    if (endedMatch == null) {
                        return;
                    }
                    object.setTotalTimeDuration(object.getTotalTimeDuration() + duration);
                    if (duration >= 0 && duration <= 10) {
                        object.setBetweenZeroToTenCount(object.getBetweenZeroToTenCount() + 1);
                    } else if (duration > 10 && duration <= 30) {
                        object.setBetweenTenToThirtyCount(object.getBetweenTenToThirtyCount() + 1);
                    } else if (duration > 30 && duration <= 60) {
                        object.setBetweenThirtyToSixtyCount(object.getBetweenThirtyToSixtyCount() + 1);
                    } else if (duration > 60 && duration <= 180) {
                        object.setBetweenSixtyToHundrendEightyCount(object.getBetweenSixtyToHundrendEightyCount() + 1);
                    } else {
                        object.setBeyondHundrendEightyCount(object.getBeyondHundrendEightyCount() + 1);
                    }
                    MatchSessionHelper.getInstance().setMatchSession(object, new BaseSetObjectCallback.SimpleCallback<MatchSession>());
                }
            });
        }
        // From here the match is cleared. Every pending runnable is cancelled so that none fires
        // against the next match.
        resetVideoState();
        observedUserIds.clear();
        uiHandler.removeCallbacks(retryMatchRunnable);
        uiHandler.removeCallbacks(serverBusyDelayRunnable);
        uiHandler.removeCallbacks(connectTimeoutRunnable);
        uiHandler.removeCallbacks(waitingTimeRunnable);
        uiHandler.removeCallbacks(enableSkipMatchRunnable);
        uiHandler.removeCallbacks(receiveMessageRunnable);
        uiHandler.removeCallbacks(videoTipsRunnable);
        isSentAccept = false;
        isReceivedAccept = false;
        isMatchReceived = false;
        currentMatch = null;
        isVideoConnected = false;
        isSkipRequested = false;
        gemType = "";
        matchGemType = "";
        matchToken = "";
        matchStartTime = 0;
        connectStartTime = 0;
        presenter.onMatchEndUi();
    }

    /**
     * Returns the chat flag; setMuted uses it to tell whether the connection had started.
     */
    @Override
    public boolean isFrontCamera() {
        return isVideoChatting;
    }

    /**
     * True once this side has accepted the current match.
     */
    @Override
    public boolean isRebuying() {
        return isSentAccept;
    }

    @Override
    public RebuyMatchGem getRebuyGem() {
        return rebuyGem;
    }


    /**
     * Installs the engine hooks when canStartZego allows: a fresh listener bound to the match
     * message handler, engine init and the frame observer. isZegoStarted keeps this to one pass
     * until endMatch. zegoStartRequested stays set so that onStart repeats this after a stop. The
     * view then shows the current user and match state.
     */
    @Override
    public void checkPermissions() {
        logger.debug("startZego canStartZego={}", canStartZego());
        if (!canStartZego()) {
            return;
        }

        isZegoStarted = true;
        zegoStartRequested = true;
        agoraEventListener = new VoiceAGEventListener(matchMessageEventHandler);
        AgoraEngineWorkerHelper.getInstance().getEventHandlerManager().addHandler(agoraEventListener);
        AgoraEngineWorkerHelper.getInstance().initEngine();
        AgoraEngineWorkerHelper.getInstance().registerFrameObserver(frameObserverCallback);
        view.showUserState(currentUser, isVideoConnected, isMatching, isMatchReceived);
    }


    /**
     * Moves to a match stage and publishes it through MatchStageHelper; passing the current stage
     * again is ignored. Stage 1 dispatches EnterDiscoverFirstStageEvent to the handlers added in
     * onDataReady, and stage 2 runs checkQuitVideoMatch. Stages used in this class are 1 ready or
     * stopped, 2 matching, 3 received, 4 accepted, 5 connecting, 6 connected, and -1 when paused
     * while matching.
     */
    @Override
    public void setCountdown(int stage) {
        logger.debug("updateMatchStageStatus:{}", stage);
        if (stage == matchStage) {
            return;
        }

        if (stage == 1) {
            discoverEventDispatcher.dispatch(new EnterDiscoverFirstStageEvent());
        } else if (stage == 2) {
            checkQuitVideoMatch();
        }
        matchStage = stage;
        MatchStageHelper.getInstance().updateStage(matchStage);
    }

    /**
     * Builds a fresh map on every call, so callers may add their own keys. User, filter and match
     * values are included only when present.
     */
    @Override
    public Map<String, String> getExtraParams() {
        Map<String, String> map = new HashMap<>();
        map.put("voice_mode", FloatVoiceHelper.getInstance().isFloatOnly() ? "minimize" : "normal");
        if (currentUser != null) {
            map.put("user_gender", EventParamUtil.getUserGender(currentUser));
            map.put("user_ban", EventParamUtil.getUserBan(currentUser));
            map.put("user_age", String.valueOf(currentUser.getAge()));
            map.put("user_country", currentUser.getCommonParamCountry());
            if (!TextUtils.isEmpty(currentUser.getOperation())) {
                map.put("user_operation", currentUser.getOperation());
            }
        }
        // language_preferences is sent only for VIP users.
        if (voiceOption != null) {
            map.put("gender_option", EventParamUtil.getVoiceGenderOption(voiceOption));
            if (vipStatus != null && vipStatus.isVip()){
                map.put("language_preferences", voiceOption.getLanguages().toString());
            }
        }

        if (currentMatch != null) {
            if (!TextUtils.isEmpty(currentMatch.getOperation())) {
                map.put("match_with_operation", currentMatch.getOperation());
            }

            // Fake matches report age and country under momento_ keys, and real ones under
            // match_with_ keys.
            if (currentMatch.isFakeMatch()) {
                map.put("momento_country", EventParamUtil.getMatchCountry(currentMatch));
                map.put("momento_age", EventParamUtil.getMatchAge(currentMatch));
            } else {
                map.put("match_with_age", EventParamUtil.getMatchAge(currentMatch));
                map.put("match_with_country", EventParamUtil.getMatchCountry(currentMatch));
            }
            map.put("match_with_gender", EventParamUtil.getMatchGender(currentMatch));
            if (currentMatch.getMatchRoom() != null) {
                map.put("match_with_gender_option", EventParamUtil.getMatchGenderOption(currentMatch));
                map.put("match_with_vip", String.valueOf(currentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getIsVip()));
                map.put("match_with_uid", String.valueOf(currentMatch.getMatchRoom().getFirstMatchUserWrapper().getUid()));
            }

            // request_id comes from the match or, before one arrives, from the pending matchToken.
            if (!TextUtils.isEmpty(currentMatch.getMatchToken())) {
                map.put("request_id", currentMatch.getMatchToken());
            }
            map.put("sdk_type", "agora");
            map.put("room_id", currentMatch.getChannelName());
        } else if (!TextUtils.isEmpty(matchToken)) {
            map.put("request_id", matchToken);
        }

        return map;
    }

    /**
     * Returns the signed-in user, the same value as getCurrentUser.
     */
    @Override
    public OldUser getPartner() {
        return currentUser;
    }

    /**
     * Same as an unban event.
     */
    @Override
    public void resetBanState() {
        handleBanEvent(0);
    }

    /**
     * Reloads the user and the voice option and shows the teaser, then reloads the config for the
     * ban check. The nested option callback stores the option before its closed check.
     */
    @Override
    public void stopCall() {
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser oldUser) {
                if (isMatched()) {
                    return;
                }
                currentUser = oldUser;
                view.showUser(oldUser);

                NewMatchOptionHelper.getInstance().getVoiceOption(new BaseGetObjectCallback<VoiceOption>() {
                    @Override
                    public void onFetched(VoiceOption object) {
                        voiceOption = object;
                        if (isMatched()) {
                            return;
                        }
                        view.showVoiceTeaser(object, oldUser);
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
            }
        });
        fetchBanAppConfig();
    }

    /**
     * Maps the gender filter to a reason label: F is girls only, L is lgbtq and M is guys only;
     * any other value or null gives an empty reason. Example: F, a first-day user and gem type X
     * yield reason and reason_str girls only, type X and sign_up d1.
     */
    private Map<String, String> buildTrackingParams(String selectedGender, boolean firstDay, String gemType) {
        Map<String, String> map = new HashMap<>();

        String reason = "";
        if (selectedGender != null) {
            switch (selectedGender) {
                case "F":
                    reason = "girls only";
                    break;
                case "L":
                    reason = "lgbtq";
                    break;
                case "M":
                    reason = "guys only";
                    break;
            }
        }
        map.put("reason", reason);
        map.put("reason_str", reason);
        map.put("type", gemType);
        if (firstDay) {
            map.put("sign_up", "d1");
        }
        return map;
    }

    /**
     * Creates everything that needs the presenter: the Handler, the engine and IM listeners, the
     * runnables and the surface helper. The IM match callback is registered here and removed in
     * onDestroy. The dispatcher must exist before onDataReady adds handlers and setCountdown(1)
     * dispatches to it.
     */
    @Override
    public void onCreate() {
        uiHandler = new Handler();
        frameObserverCallback = new VoiceAgoraFrameObserverListener(presenter);
        imChannelEventListener = new NewImVoiceChannelEventListener(presenter);
        matchMessageEventHandler = new VoiceMatchMessageEventHandler(presenter);
        retryMatchRunnable = new VoiceRetryMatchRunnable(presenter);
        serverBusyDelayRunnable = new VoiceServerBusyDelayRunnable(presenter);
        connectTimeoutRunnable = new VoiceConnectTimeoutRunnable(presenter);
        waitingTimeRunnable = new VoiceWaitingTimeRunnable(presenter);
        enableSkipMatchRunnable = new EnableSkipMatchRunnable(presenter);
        receiveMessageRunnable = new VoiceReceiveMessageRunnable(presenter);
        videoTipsRunnable = new VoiceVideoTipsRunnable(presenter);

        matchVideoSurfaceViewHelper = new MatchVideoSurfaceViewHelper(activity, new VoiceVideoSurfaceViewEventListener(presenter));

        IMManageHelper.getInstance().getCommandReceiveListener().addMatchCallback(imChannelEventListener);

        discoverEventDispatcher = new DiscoverEventDispatcher();
        setCountdown(0);
    }

    /**
     * Starts the connection once both sides have accepted. It enters stage 5, marks the chat
     * started, stops the accept wait, logs VOICE_CONNECT and the stage switch, and joins the right
     * channel or plays the fake video. The connect timeout then runs until bindSurface, sendGift
     * or onChannelJoined cancels it.
     */
    private void onMatchConnect() {
        if (!canConnectMatch()) {
            return;
        }

        setCountdown(5);
        logger.debug("match process connect");
        isVideoChatting = true;
        connectStartTime = TimeUtil.getCurrentTimeMillis();
        uiHandler.removeCallbacks(waitingTimeRunnable);
        AnalyticsUtil.getInstance().logEvent("VOICE_CONNECT", getExtraParams());
        DwhAnalyticUtil.getInstance().logEvent("VOICE_CONNECT", getExtraParams());
        DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.getCurrentTimeMillis(), "VOICE_CONNECT:" + TimeUtil.formatDateTime(TimeUtil.getCurrentTimeMillis()), getExtraParams().toString(), 3));
        // A voice-video match clears the match view before the video arrives.
        if (currentMatch.isVoiceVideo()) {
            view.clearMatch();
        }

        hasPartnerSkipped = false;
        wasReported = false;

        // Every connected match records auto_accept as its stage-three action, which setMuted
        // reads back right after.
        currentMatch.setStageThreeAction("auto_accept");

        // isVideoChatting is already true here, so the logged next_stage is stage5.
        setMuted(true);

        connectedUserIds.clear();

        //连接视频
        if (currentMatch.isVoiceVideo()) {
            // A fake match plays the room's prepared media through the surface helper, and a real
            // one joins the video channel. Voice-only matches join the voice channel.
            if (currentMatch.isFakeMatch()) {
                OldMatchUser.MatchMedia media = currentMatch.getMatchRoom().getMatchMedia();
                matchVideoSurfaceViewHelper.prepareVideo(media.getVideoUrl(),
                        currentMatch.getMatchRoom().getFirstMatchUserWrapper().getUid(),
                        media.getFaceTime(),
                        media.getSmileTime(),
                        currentMatch.getMatchKey());
            } else {
                leaveAgoraChannel();
            }
        } else {
            AgoraEngineWorkerHelper.getInstance().joinVoiceChannel(currentMatch.getChannelKey(), currentMatch.getChannelName());
        }

        // The timeout restarts on each connect and is skipped if the call is already connected.
        uiHandler.removeCallbacks(connectTimeoutRunnable);
        if (!isVideoConnected) {
            uiHandler.postDelayed(connectTimeoutRunnable, FirebaseRemoteConfigHelper.getInstance().getVoiceConnectTimeout());
        }

        // isMatching() true means the match ended before the session arrived. Only 1P rooms raise
        // the connect count.
        MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback.SimpleCallback<MatchSession>() {
            @Override
            public void onFetched(MatchSession object) {
                if (isMatching()) {
                    return;
                }

                if (currentMatch.getMatchRoom().isMatchOnePRoom()) {
                    object.setConnectCount(object.getConnectCount() + 1);
                }

                MatchSessionHelper.getInstance().setMatchSession(object, new BaseSetObjectCallback.SimpleCallback<MatchSession>());
            }
        });

    }

    /**
     * Stops sending requests by stopping and dropping the timer and cancelling the server-busy
     * runnable. It does nothing unless the isMatching field is set, so setMatch, switchCamera,
     * exitMatch and onDestroy call it freely.
     */
    private void stopMatch() {
        logger.debug("stopMatch with mIsMatching {}", isMatching);
        if (!isMatching) {
            return;
        }

        autoMatchTimer.stop();
        autoMatchTimer = null;

        isMatching = false;
        uiHandler.removeCallbacks(serverBusyDelayRunnable);
    }

    /**
     * Clears the chat state that onMatchConnect set up. If no chat had started it does nothing,
     * and hasPartnerSkipped and wasReported keep their values.
     */
    private void resetVideoState() {
        if (!isVideoChatting) {
            return;
        }

        isVideoChatting = false;
        hasPartnerSkipped = false;
        wasReported = false;
        connectedUserIds.clear();
    }

    /**
     * Starts matching from the user's action. The speaker argument is passed on as the flag that
     * decides whether MATCH_SESSION_START is logged.
     */
    @Override
    public void setSpeaker(boolean speaker) {
        if (isMatched()) {
            return;
        }

        isRequestInitiated = true;
        AgoraEngineWorkerHelper.getInstance().prepare();
        startMatching(speaker);
    }

    /**
     * Logs VOICE_SUCCESS, with sign_up d1 for users created less than a day ago, and saves it to
     * the local log.
     */
    private void trackVoiceSuccess() {
        if (currentUser.isLessOneDayCreate()) {
            AnalyticsUtil.getInstance().logEventWithParam("VOICE_SUCCESS", getExtraParams(), "sign_up", "d1");
            DwhAnalyticUtil.getInstance().logEventWithParam("VOICE_SUCCESS", getExtraParams(), "sign_up", "d1");
        } else {
            AnalyticsUtil.getInstance().logEvent("VOICE_SUCCESS", getExtraParams());
            DwhAnalyticUtil.getInstance().logEvent("VOICE_SUCCESS", getExtraParams());
        }
        DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.getCurrentTimeMillis(), "VOICE_SUCCESS:" + TimeUtil.formatDateTime(TimeUtil.getCurrentTimeMillis()), getExtraParams().toString(), 3));
    }

    /**
     * Counts one more match toward the rebuy offer, but only for matches whose start was reported.
     * When the returned gem asks for a fee refresh, the cached config is cleared and reloaded.
     */
    private void refreshRebuyGem() {
        if (!isStartOfMatchSent) {
            return;
        }
        RebuyHelper.getInstance().updateMatchTimes(1, new BaseSetObjectCallback<RebuyMatchGem>() {
            @Override
            public void onFinished(RebuyMatchGem object) {
                rebuyGem = object;
                if (rebuyGem.needRefreshFee()){
                    AppInformationHelper.getInstance().clearAppConfigInformation();
                    fetchBanAppConfig();
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Each side may accept once per match. Example: after this user accepts, a second local accept
     * is refused, while the partner's first accept still passes.
     */
    private boolean canAcceptMatch(boolean isMyself) {
        return isStarted
                && isZegoStarted
                && isMatchReceived
                && (isMyself && !isSentAccept
                || !isMyself && !isReceivedAccept)
                && !isMatching();
    }

    /**
     * A new match needs a started page with engine hooks, no match already received and an open
     * page.
     */
    private boolean canReceiveMatch() {
        logger.debug("canReceiveMatch mIsStarted={} mIsStartedZego={} mIsReceivedMatch={}", isStarted, isZegoStarted, isMatchReceived);
        return isStarted
                && isZegoStarted
                && !isMatchReceived
                && !isMatched();
    }

    /**
     * A tick sends only while the view reports playing. A paused page or stopped player keeps the
     * timer alive but idle.
     */
    private boolean canAutoMatch() {
        logger.debug("mIsStarted={}, mIsMatching={}, mIsPaused={},isCurrentVoice = {}", isStarted, isMatching, isPaused, view != null && view.isPlaying());
        return isStarted
                && isMatching
                && !isPaused
                && !isMatched() && (view != null && view.isPlaying());
    }

    /**
     * isPaused is logged but not required, so matching can start while paused; startMatchTimer
     * then skips the server-busy runnable.
     */
    private boolean canStartMatching() {
        logger.debug("mIsStarted={}, mIsMatching={} mIsPaused={}", isStarted, isMatching, isPaused);
        return isStarted
                && !isMatching
                && !isMatched();
    }

    /**
     * Connecting needs both accepts, no chat already started and a usable match.
     */
    private boolean canConnectMatch() {
        logger.debug("mIsStarted={} mIsSentAccept={} mIsReceivedAccept={} mIsVideoChating={}", isStarted, isSentAccept, isReceivedAccept, isVideoChatting);
        return isStarted
                && isSentAccept
                && isReceivedAccept
                && !isVideoChatting
                && !isMatching();
    }

    /**
     * Video permission is required even for voice. finishCall turns isOnePEnabled off until
     * release.
     */
    private boolean canStartZego() {
        logger.debug("canStartZego mIsStartedZego={}, isViewClosed={} mIsOnePEnabled={}", isZegoStarted, isMatched(), isOnePEnabled);
        return !isZegoStarted
                && !isMatched()
                && PermissionUtil.hasVideoPermission()
                && isOnePEnabled;
    }

    /**
     * Runs when entering stage 2. Once the skip counter reaches 3 and the view reports muted, the
     * counter is reset and the one-time flag is set, after which this never acts again. Example: a
     * counter of 2 returns early; a counter of 3 with a muted view resets it to 0.
     */
    private void checkQuitVideoMatch() {
        boolean shown = SharedPrefUtils.getInstance().getBoolean("VOICE_VIDEO_QUIT_CONFIRM_SHOWN", false);
        if (shown) {
            return;
        }
        int skipCount = SharedPrefUtils.getInstance().getInt("VOICE_VIDEO_SKIP_COUNT");
        logger.debug("checkQuitVideoMatch : skipCount = {}", skipCount);
        if (isMatched()) {
            return;
        }
        if (skipCount < 3) {
            return;
        }
        if (!view.isMuted()) {
            return;
        }

        SharedPrefUtils.getInstance().putInt("VOICE_VIDEO_SKIP_COUNT", 0);
        SharedPrefUtils.getInstance().putBoolean("VOICE_VIDEO_QUIT_CONFIRM_SHOWN", true);
    }

    /**
     * Loads the user, then starts the six parallel loads that onDataReady waits for. If login is
     * needed, the activity finishes and the login screen opens. A newly registered user is fetched
     * once more after the cache is cleared, to refresh currentUser and the analytics user
     * properties. A failed load leaves isStarted false, so onStart or startMatching tries again.
     */
    private void loadCurrentUserAndStart() {
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser() {
            @Override
            public void onNeedLogin() {
                if (isMatched()) {
                    return;
                }
                activity.finish();
                ActivityUtil.startLoginActivity(activity);
            }

            @Override
            public void onFetched(OldUser oldUser) {
                if (isMatched()) {
                    // A closed page also resets isStarted.
                    isStarted = false;
                    return;
                }
                currentUser = oldUser;
                loadAppConfig();
                fetchAppVersion();
                fetchAppNotice();
                fetchMatchOption();
                fetchVipStatus();
                fetchRebuyGem();
                // The second fetch's success has no closed check and only replaces currentUser.
                if (oldUser.isNewRegistration()) {
                    CurrentUserHelper.getInstance().clearCurrentUserCache();
                    CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser() {
                        @Override
                        public void onNeedLogin() {
                            if (isMatched()) {
                                return;
                            }
                            activity.finish();
                            ActivityUtil.startLoginActivity(activity);
                        }

                        @Override
                        public void onFetched(OldUser user) {
                            currentUser = user;
                            AnalyticsUtil.getInstance().setUserProperties(user);
                        }

                        @Override
                        public void onError() {
                            logger.error("fail to get current user");
                            if (isMatched()) {
                                return;
                            }
                            isStarted = false;
                            if (startMode == 1) {
                                view.showUserDetail(currentUser, appConfig);
                            } else {
                                view.showUserInfo(currentUser, appConfig);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError() {
                logger.error("fail to get current user");
                if (isMatched()) {
                    return;
                }
                isStarted = false;
                if (startMode == 1) {
                    view.showUserDetail(currentUser, appConfig);
                } else {
                    view.showUserInfo(currentUser, appConfig);
                }
            }
        });
    }

    /**
     * The first request fires after 100 ms and then every 10 s. Each tick sends only while
     * canAutoMatch holds, that is, while not paused and the view is playing. autoMatchTimer is
     * non-null exactly while isMatching is true, which stopMatch relies on.
     */
    private void startMatchTimer(boolean shouldSendAnalytics) {
        if (!canStartMatching()) {
            return;
        }
        // Set before the timer starts so that canAutoMatch in the first tick sees it.
        isMatching = true;
        autoMatchTimer = new PauseAndResumeableTimer(new Runnable() {
            @Override
            public void run() {
                logger.debug("auto match isViewClosed={} isPaused={}", isMatched(), isPaused);
                if (!canAutoMatch()) {
                    return;
                }
                sendMatchRequest();
            }
        }, 100L, 10000L);
        autoMatchTimer.start();
        // MATCH_SESSION_START is logged only when the caller asks and a tick could send right now.
        if (canAutoMatch() && shouldSendAnalytics) {
            if (currentUser != null && currentUser.isLessOneDayCreate()) {
                AnalyticsUtil.getInstance().logEventWithParam("MATCH_SESSION_START", getExtraParams(), "sign_up", "d1");
                DwhAnalyticUtil.getInstance().logEventWithParam("MATCH_SESSION_START", getExtraParams(), "sign_up", "d1");
            } else {
                AnalyticsUtil.getInstance().logEvent("MATCH_SESSION_START", getExtraParams());
                DwhAnalyticUtil.getInstance().logEvent("MATCH_SESSION_START", getExtraParams());
            }
        }
        // The server-busy runnable fires after the configured delay unless a match or a stop
        // cancels it. A paused page gets it scheduled by resume instead.
        if (!isPaused) {
            uiHandler.removeCallbacks(serverBusyDelayRunnable);
            uiHandler.postDelayed(serverBusyDelayRunnable, FirebaseRemoteConfigHelper.getInstance().getServerBusyDelay());
        }
    }

    // Starts the page once config, version, notice, option, VIP status and rebuy gems are all loaded
    private void onDataReady() {
        // Every load's success calls this, so it proceeds on whichever of the six values arrives
        // last, and only on an open page.
        if (appVersion != null && appConfig != null && voiceOption != null && !isMatched() && appNotice != null && vipStatus != null) {
            RebuyMatchGem gem = rebuyGem;
            if (gem != null) {
                isStarted = true;
                view.onRebuyGemsLoaded(gem);
                // Both start modes show the same partner card and config view.
                if (startMode == 1) {
                    view.showPartnerCard(currentUser, voiceOption, appConfig);
                    view.showConfigUser(appConfig, currentUser);
                } else {
                    view.showPartnerCard(currentUser, voiceOption, appConfig);
                    logger.debug("user ban init:{}", currentUser.getBannedType());
                    view.showConfigUser(appConfig, currentUser);
                }
                // The discover handlers are registered now that config and user exist, and
                // setCountdown(1) then dispatches the first-stage event to them.
                discoverEventDispatcher.addHandlers(new VoicePcGirlOnlineHandler(presenter), new MatchBanHandler(appConfig, currentUser, view, presenter),
                        new LimitTimeProductHandler(), new StageOnePopHandler(activity));
                setCountdown(1);
            }
        }
    }

    @Override
    public AppConfigInformation getConfig() {
        return appConfig;
    }

    @Override
    public void setConfig(AppConfigInformation config) {
        this.appConfig = config;
    }

    /**
     * EventBus calls these subscribers on the main thread while the presenter is registered,
     * between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdRewardUpdateResult(AdRewardUpdateMessageEvent event) {
        refreshCurrentUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClaimPrimeGemsSuccess(ClaimPrimeSuccessMessageEvent event) {
        refreshCurrentUser();
    }

    /**
     * Ends any match or request, releases the timer and engine hooks, detaches listeners, cancels
     * all runnables and drops every reference.
     */
    @Override
    public void onDestroy() {
        logger.debug("onDestroy");

        // Runs first, while presenter and view are still set, because reportUser ends with
        // presenter.onMatchEndUi.
        reportUser(true, "quit_app", "1", false);
        stopMatch();

        endMatch();
        discoverEventDispatcher.destroyHandlers();
        discoverEventDispatcher = null;

        IMManageHelper.getInstance().getCommandReceiveListener().removeMatchCallback(imChannelEventListener);

        matchVideoSurfaceViewHelper.reset();
        matchVideoSurfaceViewHelper = null;


        imChannelEventListener = null;
        matchMessageEventHandler = null;
        agoraEventListener = null;
        frameObserverCallback = null;
        uiHandler.removeCallbacks(retryMatchRunnable);
        uiHandler.removeCallbacks(serverBusyDelayRunnable);
        uiHandler.removeCallbacks(connectTimeoutRunnable);
        uiHandler.removeCallbacks(waitingTimeRunnable);
        uiHandler.removeCallbacks(enableSkipMatchRunnable);
        uiHandler.removeCallbacks(receiveMessageRunnable);
        uiHandler.removeCallbacks(videoTipsRunnable);
        retryMatchRunnable = null;
        serverBusyDelayRunnable = null;
        connectTimeoutRunnable = null;
        waitingTimeRunnable = null;
        enableSkipMatchRunnable = null;
        receiveMessageRunnable = null;
        videoTipsRunnable = null;
        // With view null, isMatched() is true from here on whatever the floating voice type, so
        // pending callbacks return early.
        view = null;
        presenter = null;
        activity = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHasFaceAvatar(HasFaceAvatarMessageEvent event) {
        refreshCurrentUser();
    }

    @Override
    public void onPause() {
        pause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseSuccess(StorePurchaseSuccessMessageEvent event) {
        refreshCurrentUser();
    }

    /**
     * After a video region change the user is reloaded and a dialog is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedeemVideoRegionEvent(VideoRegionVipChangeEvent event) {
        if (isMatched()) {
            return;
        }
        refreshCurrentUser();
        view.showDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegionVipChange(RegionVipChangeEvent event) {
        refreshMatchOption();
    }

    /**
     * Re-dispatches the stage-one popup event at stage 1, resumes matching, and refreshes VIP
     * status after a limited request.
     */
    @Override
    public void onResume() {
        if (!isMatched() && isStarted && this.isMatching) {

        }

        if (matchStage == 1) {
            discoverEventDispatcher.dispatch(new StageOnePopEvent());
        }

        resume();

        if (isRequestLimited) {
            refreshVipStatus();
        }
    }

    @Override
    public void onStart() {
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Re-installs the engine hooks that onStop may have removed.
        if (zegoStartRequested) {
            checkPermissions();
        }

        // A started page only refreshes user, filter and VIP status. Otherwise the full load
        // starts with startMode 0, so load errors show the plain user info.
        if (isStarted) {
            if (!isMatched()) {
                view.removeRemote();
            }
            // 刷新
            refreshCurrentUser();
            refreshMatchOption();
            refreshVipStatus();
        } else {
            startMode = 0;
            loadCurrentUserAndStart();
        }
    }

    /**
     * EventBus is always unregistered, and the engine hooks are released only when no call is
     * connected.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);

        if (!isLoading()) {
            if (isRebuyAvailable()) {
                return;
            }
            isOnePMatchReceived();
        }
        if (!isVideoConnected) {
            endMatch();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserPermanentBan(PermanentBanMessageEvent event) {
        handleBanEvent(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserTemporaryBan(TemporaryBanMessageEvent event) {
        handleBanEvent(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUnBan(UnbanMessageEvent event) {
        handleBanEvent(0);
    }

    /**
     * A subscription change refreshes the user, the VIP status with the mic, and the match filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVIPStatusRefresh(SubscriptionChangedMessageEvent event) {
        refreshCurrentUser();
        refreshVipStatus();
        refreshMatchOption();
    }

    /**
     * Schedules retryMatchRunnable 1500 ms from now and replaces any pending one; autoRetry is
     * handed to the runnable first. Example: two calls made 1 s apart post one retry, 1500 ms
     * after the second call.
     */
    @Override
    public void setMicEnabled(boolean autoRetry) {
        isRequestInitiated = true;
        uiHandler.removeCallbacks(retryMatchRunnable);
        retryMatchRunnable.setRetryMatch(autoRetry);
        uiHandler.postDelayed(retryMatchRunnable, 1500L);
    }

    /**
     * Stores tempBanSecond in the loaded config and saves it; without a config the value is
     * dropped.
     */
    @Override
    public void onRemoteJoined(long tempBanSecond) {
        if (appConfig == null) {
            return;
        }
        appConfig.setTempBanSecond(tempBanSecond);
        AppInformationHelper.getInstance().setAppConfigInformation(appConfig, new BaseSetObjectCallback.SimpleCallback<AppConfigInformation>());
    }

    /**
     * Initial config load for onDataReady. Unlike fetchBanAppConfig, it stores nothing on a closed
     * page.
     */
    private void loadAppConfig() {
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback.SimpleCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation configInformation) {
                if (isMatched()) {
                    return;
                }

                appConfig = configInformation;
                onDataReady();
            }

            @Override
            public void onError(String error) {
                logger.error("failed to get app config information {}", error);
                if (isMatched()) {
                    return;
                }

                if (startMode == 1) {
                    view.showUserDetail(currentUser, appConfig);
                } else {
                    view.showUserInfo(currentUser, appConfig);
                }
            }
        });
    }


    @Override
    public VoiceOption getVoiceOption() {
        return voiceOption;
    }

    @Override
    public void setVoiceOption(VoiceOption option) {
        this.voiceOption = option;
    }

    /**
     * Marks the flow paused, moves to stage -1 while requests run, pauses the view and cancels the
     * server-busy runnable. It is undone by resume.
     */
    @Override
    public void pause() {
        if (isMatched()) {
            return;
        }

        isPaused = true;

        if (isMatching) {
            setCountdown(-1);
        }
        logger.debug("pause() mIsPaused={}, ", isPaused);
        view.pause();
        uiHandler.removeCallbacks(serverBusyDelayRunnable);
        // While matching or in a match, the timer is paused and the pending request is cancelled
        // on the server. VOICE_REQUEST_CANCEL is logged only when the cancel succeeds.
        if (isMatchingOrMatched()) {
            if (autoMatchTimer != null) {
                autoMatchTimer.pause();
            }
            BaseRequest request = new BaseRequest();
            request.setToken(currentUser.getToken());

            ApiEndpointClient.getApi().cancelVoiceRequest(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                    if (!HttpRequestUtil.isOk(response)) {
                        return;
                    }
                    AnalyticsUtil.getInstance().logEvent("VOICE_REQUEST_CANCEL", getExtraParams());
                    DwhAnalyticUtil.getInstance().logEvent("VOICE_REQUEST_CANCEL", getExtraParams());
                    DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.getCurrentTimeMillis(), "VOICE_REQUEST_CANCEL:" + TimeUtil.formatDateTime(TimeUtil.getCurrentTimeMillis()), getExtraParams().toString(), 3));
                }

                @Override
                public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                }
            });
        }
    }

    /**
     * Undoes pause when the view is playing and resume is not blocked. Only a running match flow
     * is restarted: the matching UI, the timer, a fresh server-busy delay, stage 2 and the MATCH
     * heartbeat.
     */
    @Override
    public void resume() {
        if (isMatched() || !view.isPlaying() || resumeBlocked) {
            return;
        }
        logger.debug("voice resume final:{}", resumeBlocked);

        isPaused = false;
        logger.debug("online option resume mIsPaused={}, option:{}", isPaused, voiceOption);

        if (!isMatching) {
            return;
        }
        view.showMatchingState(appConfig, currentUser, voiceOption);

        if (autoMatchTimer != null) {
            autoMatchTimer.resume();
        }

        uiHandler.removeCallbacks(serverBusyDelayRunnable);
        uiHandler.postDelayed(serverBusyDelayRunnable, FirebaseRemoteConfigHelper.getInstance().getServerBusyDelay());
        setCountdown(2);
        HeartBeatManager.getInstance().setState(HeartBeatState.MATCH);

        // Each resume of a running flow counts as another request in the session.
        MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback.SimpleCallback<MatchSession>() {
            @Override
            public void onFetched(MatchSession object) {
                object.setRequestCount(object.getRequestCount() + 1);
                MatchSessionHelper.getInstance().setMatchSession(object, new BaseSetObjectCallback.SimpleCallback<MatchSession>());
            }
        });
    }

    /**
     * Re-enables the engine after finishCall and installs its hooks again.
     */
    @Override
    public void release() {
        isOnePEnabled = true;
        checkPermissions();
    }

    /**
     * Enters stage 2 and the MATCH heartbeat even before the page has loaded. An unstarted page
     * loads with startMode 1, so load errors show the user detail. While already matching it only
     * shows the VIP detail; otherwise the VIP prompt shows and the timer starts.
     */
    private void startMatching(boolean shouldSendAnalytics) {
        setCountdown(2);
        HeartBeatManager.getInstance().setState(HeartBeatState.MATCH);

        if (!isStarted) {
            startMode = 1;
            loadCurrentUserAndStart();
        } else {
            if (isMatching) {
                view.showVipDetail(currentUser, appConfig, voiceOption, vipStatus);
            } else {
                view.showVipPrompt(currentUser, appConfig, voiceOption, vipStatus);
                startMatchTimer(shouldSendAnalytics);
            }
        }
    }

    /**
     * A received match in a 1P room.
     */
    public boolean isOnePMatchReceived() {
        return currentMatch != null && currentMatch.getMatchRoom().isMatchOnePRoom() && isMatchReceived;
    }

    /**
     * Connect path of a voice-only match, reached through bindRemoteVideo when a remote user
     * joins; giftId is that user's uid and giftType is the channel. Calls with its own uid, a
     * second call, a closed page or a missing match are ignored. It marks the call connected,
     * enters stage 6 and the RVC heartbeat, starts the match clock and skip delay, shows the
     * start, logs VOICE_SUCCESS, reports the start for filters that spend gems, and counts the
     * success.
     */
    @Override
    public void sendGift(long giftId, String giftType) {
        //1P连接成功
        if (isMatched() || currentUser == null || (giftId == currentUser.getUid()) || isVideoConnected || isMatching()) {
            return;
        }

        // Voice-video matches connect through bindSurface instead.
        if (currentMatch.isVoiceVideo()) {
            return;
        }

        isVideoConnected = true;
        setCountdown(6);

        //1P连接后开始倒计时
        HeartBeatManager.getInstance().setState(HeartBeatState.RVC);
        matchStartTime = TimeUtil.getCurrentTimeMillis();

        uiHandler.removeCallbacks(connectTimeoutRunnable);
        //添加跳过时间，后台可设置
        uiHandler.removeCallbacks(enableSkipMatchRunnable);
        uiHandler.postDelayed(enableSkipMatchRunnable, FirebaseRemoteConfigHelper.getInstance().getVoiceSkipEnableDelay());

        view.showMatchStart(giftId, giftType, currentMatch);
        if (currentUser.isLessOneDayCreate()) {
            AnalyticsUtil.getInstance().logEventWithParam("VOICE_SUCCESS", getExtraParams(), "sign_up", "d1");
            DwhAnalyticUtil.getInstance().logEventWithParam("VOICE_SUCCESS", getExtraParams(), "sign_up", "d1");
        }else {
            AnalyticsUtil.getInstance().logEvent("VOICE_SUCCESS", getExtraParams());
            DwhAnalyticUtil.getInstance().logEvent("VOICE_SUCCESS", getExtraParams());
        }
        DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.getCurrentTimeMillis(), "VOICE_SUCCESS:" + TimeUtil.formatDateTime(TimeUtil.getCurrentTimeMillis()), getExtraParams().toString(), 3));

        if(voiceOption.isSpendGemsGender()){
            requestStartOfMatch();
        }

        // The success counters apply to 1P rooms only. A fake match also counts as a video
        // success, and the first partner's gender picks the female or male counter.
        MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback.SimpleCallback<MatchSession>() {
            @Override
            public void onFetched(MatchSession object) {
                if (isMatching()) {
                    return;
                }

                if (currentMatch.getMatchRoom().isMatchOnePRoom()) {
                    object.setSuccessCount(object.getSuccessCount() + 1);
                    if (currentMatch != null) {
                        if (currentMatch.isFakeMatch()) {
                            object.setSuccessVideoCount(object.getSuccessVideoCount() + 1);
                        }
                        if (currentMatch.getMatchRoom().getFirstMatchUserWrapper().isFemale()) {
                            object.setSuccessFemaleCount(object.getSuccessFemaleCount() + 1);
                        }
                        if (currentMatch.getMatchRoom().getFirstMatchUserWrapper().isMale()) {
                            object.setSuccessMaleCount(object.getSuccessMaleCount() + 1);
                        }
                    }
                }

                MatchSessionHelper.getInstance().setMatchSession(object, new BaseSetObjectCallback.SimpleCallback<MatchSession>());
            }
        });
    }

    /**
     * Takes a match pushed for the running request. It rejects, in order, voice-video matches
     * while float-only (VOICE_MINI_DROP), matches the page cannot take (stage2), any match while
     * paused (popup) and any match with another token (invalid). An accepted match resets the
     * per-match flags, enters stage 3, logs the waiting time, stops the request timer and shows
     * the match.
     */
    @Override
    public void setMatch(OldMatch oldMatch) {
        logger.debug("receiveMatch :{}", oldMatch);
        AnalyticsUtil.getInstance().logEvent("VOICE_RECEIVED_TOTAL", getExtraParams());
        DwhAnalyticUtil.getInstance().logEvent("VOICE_RECEIVED_TOTAL", getExtraParams());
        if (oldMatch.isVoiceVideo() && FloatVoiceHelper.getInstance().isFloatOnly()) {
            AnalyticsUtil.getInstance().logEvent("VOICE_MINI_DROP", getExtraParams());
            DwhAnalyticUtil.getInstance().logEvent("VOICE_MINI_DROP", getExtraParams());
            return;
        }
        if (!canReceiveMatch()) {
            AnalyticsUtil.getInstance().logEventWithParam("VOICE_RECEIVED_INVALID", getExtraParams(), "ignore", "stage2");
            DwhAnalyticUtil.getInstance().logEventWithParam("VOICE_RECEIVED_INVALID", getExtraParams(), "ignore", "stage2");
            return;
        }
        if (isPaused) {
            //ignore
            AnalyticsUtil.getInstance().logEventWithParam("VOICE_RECEIVED_INVALID", getExtraParams(), "ignore", "popup");
            DwhAnalyticUtil.getInstance().logEventWithParam("VOICE_RECEIVED_INVALID", getExtraParams(), "ignore", "popup");
            return;
        }
        // An empty token, as left by reportUser or still null before the first request, rejects
        // every match.
        if (TextUtils.isEmpty(matchToken) || !matchToken.equals(oldMatch.getMatchToken())) {
            AnalyticsUtil.getInstance().logEventWithParam("VOICE_RECEIVED_INVALID", getExtraParams(), "ignore", "invalid");
            DwhAnalyticUtil.getInstance().logEventWithParam("VOICE_RECEIVED_INVALID", getExtraParams(), "ignore", "invalid");
            return;
        }

        // The callback reads currentMatch, which is assigned further down, and skips when
        // isMatching() finds no usable match.
        MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback.SimpleCallback<MatchSession>() {
            @Override
            public void onFetched(MatchSession object) {
                if (isMatching()) {
                    return;
                }

                if (currentMatch.getMatchRoom().isMatchOnePRoom()) {
                    object.setReceiveCount(object.getReceiveCount() + 1);
                }

                MatchSessionHelper.getInstance().setMatchSession(object, new BaseSetObjectCallback.SimpleCallback<MatchSession>());
            }
        });

        //stage 3
        setCountdown(3);

        isRequestInitiated = false;
        isSentAccept = false;
        isReceivedAccept = false;
        isSkipRequested = false;
        isMatchReceived = true;
        matchClosed = false;
        shouldUpdateMatchList = false;
        isStartOfMatchSent = false;
        currentMatch = oldMatch;
        gemType = "";
        matchGemType = "";

        // Example: a request at server time 100,000 and a receipt at 112,500 give a waiting_time
        // of 12500. A value that is not positive is left out of the event.
        long waitingTime = TimeUtil.getServerTimeMillis() - matchRequestTime;
        if (currentUser.isLessOneDayCreate()) {
            if (waitingTime > 0) {
                AnalyticsUtil.getInstance().logEventWithParams("VOICE_RECEIVED", getExtraParams(), "waiting_time", String.valueOf(waitingTime), "sign_up", "d1");
                DwhAnalyticUtil.getInstance().logEventWithParams("VOICE_RECEIVED", getExtraParams(), "waiting_time", String.valueOf(waitingTime), "sign_up", "d1");
            } else {
                AnalyticsUtil.getInstance().logEventWithParam("VOICE_RECEIVED", getExtraParams(), "sign_up", "d1");
                DwhAnalyticUtil.getInstance().logEventWithParam("VOICE_RECEIVED", getExtraParams(), "sign_up", "d1");
            }
        }else {
            if (waitingTime > 0) {
                AnalyticsUtil.getInstance().logEventWithParam("VOICE_RECEIVED", getExtraParams(), "waiting_time", String.valueOf(waitingTime));
                DwhAnalyticUtil.getInstance().logEventWithParam("VOICE_RECEIVED", getExtraParams(), "waiting_time", String.valueOf(waitingTime));
            } else {
                AnalyticsUtil.getInstance().logEvent("VOICE_RECEIVED", getExtraParams());
                DwhAnalyticUtil.getInstance().logEvent("VOICE_RECEIVED", getExtraParams());
            }
        }
        DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.getCurrentTimeMillis(), "VOICE_RECEIVED:" + TimeUtil.formatDateTime(TimeUtil.getCurrentTimeMillis()), getExtraParams() + " waiting time:" + String.valueOf(waitingTime).toString(), 3));
        // Cleared so the same request's waiting time is not measured again.
        matchRequestTime = 0;
        connectStartTime = 0;


        // MATCH_1ST_RECEIVE is logged once, for a new registration whose first request set the
        // after-first-request flag.
        final boolean isFirstReceiveMatch = SharedPrefUtils.getInstance().getBoolean("IS_MATCH_1ST_RECEIVE", true);
        boolean afterFirstSendRequest = SharedPrefUtils.getInstance().getBoolean("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", false);
        if (currentUser.isNewRegistration() && isFirstReceiveMatch && afterFirstSendRequest) {
            AnalyticsUtil.getInstance().logEvent("MATCH_1ST_RECEIVE", getExtraParams());
            DwhAnalyticUtil.getInstance().logEvent("MATCH_1ST_RECEIVE", getExtraParams());
            SharedPrefUtils.getInstance().putBoolean("IS_MATCH_1ST_RECEIVE", false);
            DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.getCurrentTimeMillis(), "Event track- MATCH_1ST_RECEIVE", getExtraParams().toString(), 3));
        }

        // The timer stops so that no further requests go out during this match; reportUser does
        // not restart it.
        stopMatch();

        view.showVipMatch(oldMatch, currentUser, vipStatus);
    }

    /**
     * Records an accept by this user (isMyself) or by the partner, then tries to connect. Example
     * in accept mode: the local accept sends an accept message and starts the waiting timer, and
     * onMatchConnect stops because the partner has not accepted. The partner's accept later sets
     * isReceivedAccept, and the connection starts.
     */
    @Override
    public void setFrontCamera(boolean isMyself) {
        logger.debug("acceptMatch(): byMe = {}", isMyself);
        if (!canAcceptMatch(isMyself)) {
            return;
        }

        setCountdown(4);

        if (isMyself) {
            isSentAccept = true;

            // A match without accept mode that is not voice-video needs only the local accept.
            if (!currentMatch.isSupportAcceptMode() && !currentMatch.isVoiceVideo()) {
                isReceivedAccept = true;
            } else {
                MatchMessageWrapperHelper.sendAcceptMessage(currentMatch, currentUser);
                if (!isReceivedAccept) {
                    uiHandler.removeCallbacks(waitingTimeRunnable);
                    uiHandler.postDelayed(waitingTimeRunnable, FirebaseRemoteConfigHelper.getInstance().getAcceptWaitingTime());
                }
            }
        } else {
            isReceivedAccept = true;
        }

        // Only a local accept closes the match prompt.
        if (isMyself) {
            view.showMatchEnded(currentMatch);
        }

        onMatchConnect();

        // A match is being accepted, so the server-busy runnable no longer applies.
        uiHandler.removeCallbacks(serverBusyDelayRunnable);
    }

    /**
     * Each message restarts the 5000 ms runnable, so it fires only after 5000 ms without any
     * message.
     */
    @Override
    public void handleMessage(OldMatchMessage oldMatchMessage) {
        if (isMatched()) {
            return;
        }

        uiHandler.removeCallbacks(receiveMessageRunnable);
        uiHandler.postDelayed(receiveMessageRunnable, 5000);
    }


    @Override
    public boolean isStarted() {
        return isStarted;
    }

    /**
     * Returns the isMatching field, which is true while requests are being sent.
     */
    @Override
    public boolean isLoading() {
        return isMatching;
    }

    @Override
    public void dispatchStageOnePop() {
        // Read into a local because onDestroy nulls the dispatcher.
        DiscoverEventDispatcher dispatcher = discoverEventDispatcher;
        if (dispatcher != null && matchStage == 1) {
            dispatcher.dispatch(new StageOnePopEvent());
        }
    }

    /**
     * Text goes only to real matches; fake ones send nothing.
     */
    @Override
    public void sendMessage(String message) {
        if (isMatching()) {
            return;
        }

        if (!currentMatch.isFakeMatch()) {
            MatchMessageWrapperHelper.sendTextMessage(currentMatch, currentUser, message, false);
        }
    }

    /**
     * Leaves matching: stops requests and any pending retry, returns to stage 1 and sets the
     * heartbeat to idle.
     */
    @Override
    public void switchCamera() {
        stopMatch();
        uiHandler.removeCallbacks(retryMatchRunnable);
        setCountdown(1);
        HeartBeatManager.getInstance().setState(HeartBeatState.IDLE);
    }

    /**
     * Replaces currentUser, which getPartner and getCurrentUser both return.
     */
    @Override
    public void setPartner(OldUser oldUser) {
        this.currentUser = oldUser;
    }

    /**
     * Adds the call duration to the common params. Example: 75,400 ms since matchStartTime gives
     * duration_time 75, and a call that never connected gives 0.
     */
    public Map<String, String> buildMatchAnalyticsParams() {
        Map<String, String> eventProperties = getExtraParams();

        long durationSeconds = 0;
        if (matchStartTime != 0) {
            durationSeconds = (TimeUtil.getCurrentTimeMillis() - matchStartTime) / 1000;
        }
        eventProperties.put("duration_time", String.valueOf(durationSeconds));
        eventProperties.put("duration", EventParamUtil.getDurationRange(durationSeconds));
        if (currentMatch != null && !TextUtils.isEmpty(currentMatch.getReportType())) {
            eventProperties.put("report", currentMatch.getReportType());
        }

        return eventProperties;
    }

    /**
     * Disables the engine until release and releases its hooks now.
     */
    @Override
    public void finishCall() {
        isOnePEnabled = false;
        endMatch();
    }

    @Override
    public void onViewAttached() {
    }

    @Override
    public OldUser getCurrentUser() {
        return currentUser;
    }

    @Override
    public OldMatch getMatch() {
        return currentMatch;
    }

    /**
     * True once the video of the current match has connected.
     */
    @Override
    public boolean isVideoReady() {
        return isVideoConnected;
    }

    /**
     * True while a video chat of the current match is going on.
     */
    @Override
    public boolean isCallActive() {
        return isVideoChatting;
    }

    /**
     * Needs both a current match and a loaded user.
     */
    @Override
    public boolean hasPartner() {
        return currentMatch != null && getPartner() != null;
    }

    @Override
    public void setMatchClosed(boolean closed) {
        matchClosed = closed;
    }

    @Override
    public boolean isMatchViewClosed() {
        return matchClosed;
    }

    /**
     * Unlike isMatched, this checks only the activity.
     */
    @Override
    public boolean isViewClosed() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Tells the server the current match ended for the given reason and clears it (reportUser), so
     * the next match can be taken. Nothing is sent without a match.
     */
    @Override
    public void sendMatchEnd(boolean closed, String reason, String quit, boolean tokenError) {
        if (currentMatch == null) {
            return;
        }
        matchClosed = closed;
        reportUser(closed, reason, quit, tokenError);
    }

    @Override
    public void setMatchFinished(boolean finished) {
        matchFinished = finished;
    }

    @Override
    public boolean isMatchEnded() {
        return matchFinished;
    }

    /**
     * Writes the stage directly, without the events or the MatchStageHelper update that
     * setCountdown performs.
     */
    @Override
    public void setState(int state) {
        matchStage = state;
    }

    /**
     * True while a received match has not yet started connecting.
     */
    @Override
    public boolean shouldShowNotification() {
        return isMatchReceived && !isVideoChatting;
    }

    /**
     * Marks the skip for setMuted's toast and for the skip flag of the end request.
     */
    @Override
    public void onSkipRequest() {
        isSkipRequested = true;
        isUserSkipped = true;
    }

    /** Joins the match's channel again. */
    @Override
    public void onReconnect() {
        leaveAgoraChannel();
    }

    @Override
    public void refreshMatch() {
        refreshMatchOption();
    }

    @Override
    public void onResumeMatch() {
        resumeBlocked = false;
    }

    /** The mic is on exactly when the user is VIP (see setMicEnabled); view.isMuted() asks to quit matching. */
    @Override
    public boolean isMicOn() {
        return vipStatus != null && vipStatus.isVip();
    }

    /** The camera can be switched only once the partner's video is connected. */
    @Override
    public boolean canSwitchCamera() {
        return isVideoConnected;
    }

    /** The channel is joined: the connect timeout no longer applies. */
    @Override
    public void onChannelJoined() {
        uiHandler.removeCallbacks(connectTimeoutRunnable);
    }

    /**
     * Kept unique; onMatchConnect clears the list on each connect.
     */
    @Override
    public void onUserJoined(long uid) {
        if (!connectedUserIds.contains(uid)) {
            connectedUserIds.add(uid);
        }
    }

    /**
     * uid is a long, so both calls box it and resolve to List.remove(Object), which removes by
     * value and not by index.
     */
    @Override
    public void onUserLeft(long uid) {
        connectedUserIds.remove(uid);
        observedUserIds.remove(uid);
    }

    @Override
    public void exitMatch() {
        stopMatch();
    }

    @Override
    public void reset() {
        resetVideoState();
    }

    @Override
    public void bindRemoteVideo(long uid, String channel) {
        bindSurface(surfaceView, uid);
        // A voice-only match connects when the partner joins the channel (sendGift is its connect path).
        sendGift(uid, channel);
    }

    /**
     * The partner's card (VoiceMatchUserView) shows a changed like status itself; view.showUserInfo is the
     * failed-load handler that brings back the start prompt, so it is not called here mid-match.
     */
    @Override
    public void refreshLikeStatus() {
    }

    /**
     * added decides whether the ended match's partners are written to the match list; uid is not
     * read.
     */
    @Override
    public void setAddedFriend(boolean added, long uid) {
        shouldUpdateMatchList = added;
    }
}
