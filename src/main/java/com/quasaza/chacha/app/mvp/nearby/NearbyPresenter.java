/*
 * Presenter for the nearby screen. It passes view actions and incoming match messages to an
 * internal presenter that attachView creates, and it sends nearby like or dislike and match room
 * requests through ApiEndpointClient. It uploads captured images in two steps: an API call returns
 * an upload URL and form data, then PictureHelper posts the file. attachView must run before
 * onCreate, and onStart/onStop register this object with EventBus for the @Subscribe handlers.
 * onDestroy detaches the listeners and nulls the shared references, and isViewClosed and
 * isMatchViewClosed then report closed. Conversation fetches go through ConversationTypeCallback
 * or ConversationMediaCallback, which set conversationWrapper and attach
 * conversationEventListener; the send and hide methods remove that listener again.
 */
package com.quasaza.chacha.app.mvp.nearby;

import android.app.Activity;
import android.os.Handler;
import android.view.SurfaceView;

import androidx.core.app.ActivityCompat;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.LogData;
import com.quasaza.chacha.app.data.MatchSession;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.NearbyOption;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OtherUserWrapper;
import com.quasaza.chacha.app.data.parameter.ReportScreenshotMessageParameter;
import com.quasaza.chacha.app.data.request.GetFemaleCertifyRequest;
import com.quasaza.chacha.app.data.request.GetMonitoringUploadRequest;
import com.quasaza.chacha.app.data.response.GetReportUploadReponse;
import com.quasaza.chacha.app.data.request.GetReportUploadRequest;
import com.quasaza.chacha.app.data.request.MatchRoomLikeRequest;
import com.quasaza.chacha.app.data.request.MatchRoomReportRequest;
import com.quasaza.chacha.app.data.request.NearbyLikeRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.GetFemaleCertifyResponse;
import com.quasaza.chacha.app.data.response.GetMonitoringUploadReponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.NearbyLikeResponse;
import com.quasaza.chacha.app.event.NetworkStateChangeMessageEvent;
import com.quasaza.chacha.app.event.ReceiveLeaveRoomMessageEvent;
import com.quasaza.chacha.app.event.ReportScreenshotMessageEvent;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.helper.ConversationMessageHelper;
import com.quasaza.chacha.app.helper.FemaleCertifyHelper;
import com.quasaza.chacha.app.helper.MatchMessageWrapperHelper;
import com.quasaza.chacha.app.helper.MatchSessionHelper;
import com.quasaza.chacha.app.helper.MatchUserHelper;
import com.quasaza.chacha.app.helper.NearbyCardHelper;
import com.quasaza.chacha.app.helper.NewMatchOptionHelper;
import com.quasaza.chacha.app.helper.VideoRecentUserHelper;
import com.quasaza.chacha.app.helper.VoiceRecentUserHelper;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.SwipeCardCountMessageEvent;
import com.quasaza.chacha.app.mvp.nearby.listener.NearbyConversationMessageEventListener;
import com.quasaza.chacha.app.mvp.nearby.listener.NearbyVideoCallEventListener;
import com.quasaza.chacha.app.service.AppFirebaseMessagingService;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.DBLogDataUtils;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.IOUtil;
import com.quasaza.chacha.app.util.NotificationUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.PictureHelper;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.AmplitudeAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.common.datawarehouse.util.DwhApiClient;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NearbyPresenter implements NearbyContract.Presenter {
    private static final Logger logger = LoggerFactory.getLogger(NearbyPresenter.class);

    /**
     * Created in attachView and set to null in onDestroy. Many methods call it without a null
     * check, so those methods must only run between these two calls.
     */
    private NearbyContract.InternalPresenter internalPresenter;

    /**
     * Set only by receiveNewReport. While it is non-null, sendImageFile takes the room id and
     * reported user id from it instead of from the current match.
     */
    private ReportScreenshotMessageParameter reportScreenshotParameter;

    /**
     * Package-private so that the conversation callbacks in this package can call view methods
     * directly. It is set to null in onDestroy, so late callbacks must check a gate before using
     * it.
     */
    NearbyContract.View view;
    // Set once a remote video is bound; the next sent reaction is then forwarded to the internal presenter
    private boolean awaitingReaction = false;
    /**
     * Used to launch pages, request location permissions and post notifications. It is cleared in
     * onDestroy.
     */
    private Activity activity;
    private Handler handler;
    /**
     * Registered with AppFirebaseMessagingService in onCreate. The same instance must be passed to
     * removeVideoCallEventListener in onDestroy, which is why it is kept in a field.
     */
    private AppFirebaseMessagingService.VideoCallEventListener videoCallEventListener;
    /**
     * One instance per presenter, reused for every conversation. The callbacks attach it to a
     * fetched conversation, and the send, hide and destroy methods remove it from that
     * conversation.
     */
    NearbyConversationMessageEventListener conversationEventListener;
    /**
     * The conversation that conversationEventListener is currently attached to. onDestroy removes
     * the listener only when this is non-null, and each method that removes the listener also sets
     * this to null.
     */
    CombinedConversationWrapper conversationWrapper;

    @Override
    public void onCreate() {
        // The no-argument Handler binds to the Looper of the current thread, so onCreate has to
        // run on a thread that has one, such as the main thread.
        handler = new Handler();
        videoCallEventListener = new NearbyVideoCallEventListener(this);
        conversationEventListener = new NearbyConversationMessageEventListener(this);
        // The listener is created before it is registered, so Firebase video-call events can reach
        // this presenter from this point on.
        AppFirebaseMessagingService.addVideoCallEventListener(videoCallEventListener);
        // Needs attachView to have run first, otherwise internalPresenter is still null here.
        internalPresenter.onCreate();
        // Runs at creation so that a nearby match session left in storage from earlier is reported
        // and removed before a new one starts.
        clearCallState();
    }

    /**
     * Gate for most view-driven actions. It is true when the internal presenter is gone (after
     * onDestroy) or when internalPresenter.isMatching() returns true. In both cases the handler
     * returns without touching the view.
     */
    final boolean isViewClosed() {
        return internalPresenter == null || internalPresenter.isMatching();
    }

    /**
     * Gate for the match-message handlers. It works like isViewClosed but checks isSwitching()
     * instead of isMatching().
     */
    private boolean isMatchViewClosed() {
        return internalPresenter == null || internalPresenter.isSwitching();
    }

    /**
     * No null check here; selectMatch, the only caller, checks internalPresenter first.
     */
    private boolean canReceiveMatch() {
        return internalPresenter.isReady();
    }

    /**
     * A null message counts as current. Otherwise the message's uid is compared with each other
     * user in the current match room. Example: with room users 5 and 9, uid 9 gives true and uid 3
     * gives false. A non-null message needs a current match, because getMatch() is dereferenced.
     */
    private boolean isCurrentMatchMessage(OldMatchMessage message) {
        if (message == null) {
            return true;
        }
        for (OtherUserWrapper userWrapper : getMatch().getMatchRoom().getOtherUserWrappers()) {
            if (userWrapper.getUid() == message.getUid()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public OldMatch getMatch() {
        // Returns null once onDestroy has cleared the internal presenter.
        if (internalPresenter != null) {
            return internalPresenter.getMatch();
        }
        return null;
    }

    @Override
    public ReportScreenshotMessageParameter getScreenshotParameter() {
        return reportScreenshotParameter;
    }

    @Override
    public void revokeMessage(OldMatchMessage message) {
    }

    /**
     * Shared end step for resumeMatching, updatePosition, forwardMessage and receiveLeaveRoom. It
     * shows the match dialog, disables swiping, reports a "skipped" result with success false,
     * then mutes.
     */
    private void showSkippedMatch() {
        OldMatch match = getMatch();
        view.showMatchDialog(match,
                internalPresenter.getCurrentUser(),
                internalPresenter.isCalling());
        internalPresenter.setSwipeEnabled(false);
        internalPresenter.reportResult(false, "skipped", "0");
        internalPresenter.setMuted(true);
    }

    /**
     * Always sets visibility from the argument. Only true also stamps the current UTC time as the
     * session start: the stored session is updated if the fetch succeeds, and a new "nearby"
     * session is created if it fails. loadCards passes false and stopTimer passes true.
     */
    private void updateMatchSession(boolean success) {
        if (internalPresenter == null) {
            return;
        }
        internalPresenter.setVisible(success);
        if (success) {
            logger.debug("startMatch current utc time:{}", TimeUtil.currentUtcTime());
            MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback<MatchSession>() {
                @Override
                public void onFetched(MatchSession object) {
                    // Overwrites any earlier start time. The save result is ignored through the
                    // SimpleCallback.
                    object.setStartTime(TimeUtil.currentUtcTime());
                    MatchSessionHelper.getInstance().setMatchSession(object, new BaseSetObjectCallback.SimpleCallback<>());
                }

                @Override
                public void onError(String errorMessage) {
                    // Creating a session when the fetch fails means a session is stored after
                    // either branch, ready for clearCallState to report.
                    MatchSession session = new MatchSession();
                    session.setRequestType("nearby");
                    session.setStartTime(TimeUtil.currentUtcTime());
                    MatchSessionHelper.getInstance().setMatchSession(session, new BaseSetObjectCallback.SimpleCallback<>());
                }
            });
        }
    }

    @Override
    public void deleteMessage(OldMatchMessage message) {
    }

    @Override
    public void dismissAlert() {
        // view is also checked because onDestroy nulls it separately from the gate's internal
        // presenter.
        if (!isMatchViewClosed() && view != null) {
            view.showStatus(10, "");
        }
    }

    @Override
    public void sendMatchMessage(OldMatchMessage message) {
        // Only messages from a user in the current match room reach the camera change.
        if (isMatchViewClosed() || !isCurrentMatchMessage(message)) {
            return;
        }
        logger.debug("receivedAcceptMatch :{}", message);
        internalPresenter.setCameraEnabled(false);
    }

    @Override
    public void stopTimer() {
        updateMatchSession(true);
    }

    @Override
    public boolean isInCall() {
        // view is dereferenced only after the gate has passed, so a closed presenter returns false
        // without touching it.
        return !isViewClosed() && view.isMatchingEnabled();
    }

    @Override
    public void skipCard() {
        if (isViewClosed()) {
            return;
        }
        ActivityUtil.startNearbyPage(activity);
    }

    /**
     * Returns early when there is no signed-in user or when the card user is online. The card is
     * removed locally before the nearbyDislike request is sent, so it disappears whatever the
     * server replies. Analytics run only on a successful response.
     */
    @Override
    public void likeUser(NearbyCardUser user) {
        if (internalPresenter == null || internalPresenter.getCurrentUser() == null) {
            return;
        }
        if (user.isOnline()) {
            return;
        }
        NearbyCardHelper.getInstance().removeNearbyCard(user, new BaseSetObjectCallback.SimpleCallback<>());
        NearbyLikeRequest request = new NearbyLikeRequest();
        request.setToken(internalPresenter.getCurrentUser().getToken());
        request.setTargetUid(user.getUid());
        ApiEndpointClient.getService().nearbyDislike(request).enqueue(new DwhApiClient.IgnoreResponseCallback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (!HttpRequestUtil.isSuccess(response)) {
                    return;
                }
                // Accounts younger than one day get the four-parameter event tagged sign_up=d1
                // plus an Amplitude value. Older accounts get the three-parameter form.
                if (getUser() != null && getUser().isLessOneDayCreate()) {
                    AnalyticsUtil.getInstance().trackEventWithFourParams("NEARBY_SWIPE", "action", "dislike", "mutual_like", "false", "like_list", "false", "sign_up", "d1");
                    DwhAnalyticUtil.getInstance().trackEventWithFourParams("NEARBY_SWIPE", "action", "dislike", "mutual_like", "false", "like_list", "false", "sign_up", "d1");
                    AmplitudeAnalyticUtil.getInstance().trackValue("d1_nearby_dislike", 1.0);
                } else {
                    AnalyticsUtil.getInstance().trackEventWithThreeParams("NEARBY_SWIPE", "action", "dislike", "mutual_like", "false", "like_list", "false");
                    DwhAnalyticUtil.getInstance().trackEventWithThreeParams("NEARBY_SWIPE", "action", "dislike", "mutual_like", "false", "like_list", "false");
                }
                // The NEARBY_1ST_SWIPE preference defaults to true and is set to false here.
                // showCardUser uses the same key, so only the first successful swipe of either
                // kind logs this event until the preference is reset.
                if (getUser() != null && getUser().isNewRegistration() && SharedPrefUtils.getInstance().getBoolean("NEARBY_1ST_SWIPE", true)) {
                    SharedPrefUtils.getInstance().putBoolean("NEARBY_1ST_SWIPE", false);
                    AnalyticsUtil.getInstance().trackEventWithTwoParams("NEARBY_1ST_SWIPE", "action", "dislike", "mutual_like", "false");
                    DwhAnalyticUtil.getInstance().trackEventWithTwoParams("NEARBY_1ST_SWIPE", "action", "dislike", "mutual_like", "false");
                    AmplitudeAnalyticUtil.getInstance().trackEventWithTwoParams("NEARBY_1ST_SWIPE", "action", "dislike", "mutual_like", "false");
                }
            }
        });
    }

    @Override
    public void retryMessage(OldMatchMessage message) {
        // The config is reloaded first, then the message goes through forwardMessage, which may
        // still return early under its own gate.
        internalPresenter.loadConfig();
        forwardMessage(message);
    }

    @Override
    public void updateOption(NearbyOption option) {
        logger.debug("updateNearbyOption :{}", option);

        // Check if we can apply this option
        if (isViewClosed() || view == null || internalPresenter == null) {
            return;
        }
        // The loading indicator is hidden before the comparison, so it also clears when nothing
        // changed.
        view.hideLoading();

        // No changes performed
        if (internalPresenter.getNearbyOption().equals(option)) {
            view.stopSession();
            return;
        }
        // Saving is asynchronous, so both callbacks check the gate again before using the internal
        // presenter or the view.
        NewMatchOptionHelper.getInstance().saveNearbyOption(option, new BaseSetObjectCallback<NearbyOption>() {
            @Override
            public void onFinished(NearbyOption option) {
                if (isViewClosed()) {
                    return;
                }
                internalPresenter.applyOption(option);
                view.stopSession();
            }

            @Override
            public void onError(String errorMessage) {
                if (isViewClosed()) {
                    return;
                }
                view.hideConversation();
            }
        });
    }

    @Override
    public void requestPermission() {
        // Only tracks MATCH_CONNECT_TIME_OUT with the internal presenter's parameters. It makes no
        // permission request of its own.
        AnalyticsUtil.getInstance().trackEventWithMap("MATCH_CONNECT_TIME_OUT", internalPresenter.getParams());
        DwhAnalyticUtil.getInstance().trackEventWithMap("MATCH_CONNECT_TIME_OUT", internalPresenter.getParams());
    }

    @Override
    public void pauseMatching() {
        if (isViewClosed() || internalPresenter == null) {
            return;
        }
        // Matching stops unconditionally. The visibility and stopCall steps run only if the
        // internal presenter reports it has started.
        internalPresenter.stopMatching();
        if (internalPresenter.isStarted()) {
            internalPresenter.setVisible(true);
            view.stopCall();
        }
    }

    @Override
    public void selectTab(int tab) {
        if (internalPresenter == null) {
            return;
        }
        internalPresenter.selectPage(tab);
    }

    @Override
    public void loadCards() {
        updateMatchSession(false);
    }

    @Override
    public void clearCards() {
        if (isViewClosed()) {
            return;
        }
        // Leaves the current screen state alone and only opens the nearby list page.
        ActivityUtil.startNearbyListPage(activity);
    }

    @Override
    public void queueMessage(OldMatchMessage message) {
        if (isMatchViewClosed() || !isCurrentMatchMessage(message)) {
            return;
        }
        // Only a message from the current match can cancel it; a null message also counts as
        // current.
        internalPresenter.cancelMatch();
    }

    @Override
    public void reset() {
        // Passes straight to the internal presenter without a null check.
        internalPresenter.startAgora();
    }

    @Override
    public void sendImageFile(File file) {
        // With no user, or with neither a screenshot parameter nor a match, this returns early and
        // does not delete the file.
        OldUser user = getUser();
        if (user == null) {
            return;
        }
        String roomId;
        String reportUserId;
        ReportScreenshotMessageParameter parameter = getScreenshotParameter();
        if (parameter != null) {
            roomId = parameter.getRoomId();
            reportUserId = String.valueOf(parameter.getUserId());
        } else {
            OldMatch match = getMatch();
            if (match == null) {
                return;
            }
            // Fallback target is the current match: its channel name serves as the room id, and
            // the first match user's uid is the reported user.
            roomId = match.getChannelName();
            reportUserId = String.valueOf(match.getMatchRoom().getFirstMatchUserWrapper().getUid());
        }
        GetReportUploadRequest request = new GetReportUploadRequest();
        request.setToken(user.getToken());
        request.setRoomId(roomId);
        request.setReportUserId(reportUserId);
        // The file is deleted after a network failure, an empty response and either upload
        // outcome.
        request.setExtension("jpeg");

        // Step one asks the API for an upload target, and step two posts the file to that URL with
        // the returned form fields.
        ApiEndpointClient.getService().getReportRequest(request).enqueue(new Callback<HttpResponse<GetReportUploadReponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetReportUploadReponse>> call, Throwable t) {
                IOUtil.deleteFile(file);
            }

            @Override
            public void onResponse(Call<HttpResponse<GetReportUploadReponse>> call, Response<HttpResponse<GetReportUploadReponse>> response) {
                if (!HttpRequestUtil.hasData(response)) {
                    IOUtil.deleteFile(file);
                    return;
                }
                // hasData has already been checked, so the body and its data are dereferenced
                // without null checks.
                HttpResponse<GetReportUploadReponse> data = response.body();
                GetReportUploadReponse uploadReponse = data.getData();
                String uploadRequestUrl = uploadReponse.getUploadRequest().getUrl();
                GetReportUploadReponse.UploadRequest.FormData uploadRequestFormData = uploadReponse.getUploadRequest().getFormData();

                PictureHelper.uploadReportPicture(uploadRequestUrl, file, uploadRequestFormData, new PictureHelper.PictureUploadListener() {
                    @Override
                    public void onUploadFailure() {
                        IOUtil.deleteFile(file);
                    }

                    @Override
                    public void onUploadSuccess(okhttp3.Response response) {
                        // MANUAL_CAPTURE is tracked only after a successful upload.
                        AnalyticsUtil.getInstance().trackEvent("MANUAL_CAPTURE");
                        IOUtil.deleteFile(file);
                    }
                });
            }
        });
    }

    @Override
    public void sendConversation(CombinedConversationWrapper info, String title, String content) {
        // When the gate reports closed, the listener stays attached and conversationWrapper keeps
        // its value until onDestroy.
        if (isViewClosed()) {
            return;
        }
        view.hideCallView();
        conversationWrapper = null;
        // The listener is removed from the passed conversation, not from the stored
        // conversationWrapper.
        ConversationMessageHelper.getInstance().removeListener(info, conversationEventListener);
    }

    @Override
    public void sendVideoFile(File file) {
        // Same path as uploadMonitoringImage, with "heartbeat" as the monitor type.
        uploadMonitoringImage(file, "heartbeat");
    }

    @Override
    public void beginCall() {
        if (internalPresenter == null) {
            return;
        }
        // Users younger than one day get MATCH_SESSION_START tagged sign_up=d1 plus an Amplitude
        // value. Other users get the untagged event.
        if (getUser() != null && getUser().isLessOneDayCreate()) {
            AmplitudeAnalyticUtil.getInstance().trackValue("d1_match_session_nearby", 1.0);
            AnalyticsUtil.getInstance().trackEventWithMapAndParam("MATCH_SESSION_START", internalPresenter.getParams(), "sign_up", "d1");
            DwhAnalyticUtil.getInstance().trackEventWithMapAndParam("MATCH_SESSION_START", internalPresenter.getParams(), "sign_up", "d1");
        } else {
            AnalyticsUtil.getInstance().trackEventWithMap("MATCH_SESSION_START", internalPresenter.getParams());
            DwhAnalyticUtil.getInstance().trackEventWithMap("MATCH_SESSION_START", internalPresenter.getParams());
        }
    }

    @Override
    public void joinChannel(String reason) {
        logger.debug("skipVideoChat isMatchViewClosed {}", isMatchViewClosed());
        if (isMatchViewClosed()) {
            return;
        }
        // "skipped", "reporting" and every other reason fall through to the same steps. The reason
        // only changes what reportResult records, for example reportResult(true, "reporting",
        // "0").
        switch (reason) {
            case "skipped":
            case "reporting":
            default:
                OldMatch match = getMatch();
                view.showMatchStart(match, internalPresenter.getCurrentUser());
                internalPresenter.setSwipeEnabled(true);
                internalPresenter.reportResult(true, reason, "0");
                internalPresenter.setVisible(false);
                break;
        }
    }

    @Override
    public void leaveChannel() {
        if (isViewClosed()) {
            return;
        }
        // Nothing happens when location permission is already granted.
        if (!PermissionUtil.hasLocationPermission()) {
            // If LOCATION_PERMISSION_NEVER_ASK is set, a dialog is shown instead of a system
            // prompt, because a system request would not appear.
            if (SharedPrefUtils.getInstance().getBoolean("LOCATION_PERMISSION_NEVER_ASK", false)) {
                view.showLocationPermissionDialog();
            } else {
                if (SharedPrefUtils.getInstance().getBoolean("IS_CHECK_NEARBY_LOCATION", false)) {
                    // Both location permissions are requested with request code 7, and the result
                    // comes back to the activity with that code. Clearing IS_CHECK_NEARBY_LOCATION
                    // afterwards stops later calls from prompting again until something sets the
                    // flag.
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, 7);
                    SharedPrefUtils.getInstance().putBoolean("IS_CHECK_NEARBY_LOCATION", false);
                }
            }
        }
    }

    @Override
    public void reportScreenshot() {
        if (isMatchViewClosed()) {
            return;
        }
        view.refreshCards();
    }

    @Override
    public void startSwipe() {
        // Pauses first. setLoading(false) then reports quit_matching, reconnects and refreshes the
        // user, and because the argument is false it also runs clearCallState.
        pause();
        setLoading(false);
    }

    @Override
    public void endSwipe() {
        logger.debug("editNearbyOption");
        if (isViewClosed()) {
            return;
        }
        // The card is shown only when both the nearby option and the current user are present.
        if (internalPresenter != null &&
                internalPresenter.getNearbyOption() != null && internalPresenter.getCurrentUser() != null) {
            view.showNearbyCard(internalPresenter.getNearbyOption(), internalPresenter.getCurrentUser());
        }
    }

    @Override
    public void attachView(NearbyContract.View view, BaseAgoraActivity activity) {
        this.activity = activity;
        this.view = view;
        // Each call replaces the internal presenter without releasing the previous one, so this
        // should run once per view before onCreate.
        internalPresenter = new NearbyInternalPresenter(this, view, activity);
    }

    @Override
    public void reportMessage(boolean isForSkip, String reason, String commentContent) {
        logger.debug("skipMatch isMatchViewClosed={}", isMatchViewClosed());
        if (isMatchViewClosed()) {
            return;
        }
        // isForSkip marks the match as "auto_skip"; a manual skip is marked "skip".
        if (isForSkip) {
            getMatch().setStageThreeAction("auto_skip");
        } else {
            getMatch().setStageThreeAction("skip");
        }
        MatchRoomLikeRequest request = new MatchRoomLikeRequest();
        // Assumes a signed-in user and a current match; the gate does not check either.
        request.setToken(getUser().getToken());
        request.setTargetUid(getMatch().getMatchRoom().getFirstMatchUserWrapper().getUid());
        request.setRoomId(getMatch().getChannelName());
        request.setMatchType("nearby_online");
        // The dislike result is ignored. The UI below moves on right away without waiting for the
        // server.
        ApiEndpointClient.getService().matchRoomDislike(request).enqueue(new DwhApiClient.IgnoreResponseCallback<>());

        OldMatch match = getMatch();
        view.showMatchStart(match, internalPresenter.getCurrentUser());
        internalPresenter.setSwipeEnabled(true);
        internalPresenter.reportResult(true, reason, "0");
        internalPresenter.setVisible(false);
    }

    /**
     * Same two-step upload as sendImageFile, but for monitoring. monitorType selects the
     * monitoring kind, the file is deleted on every outcome, and MANUAL_CAPTURE is tracked on
     * success.
     */
    @Override
    public void sendFileMessage(File file, String type, String monitorType) {
        OldUser user = getUser();
        if (user == null) {
            return;
        }
        GetMonitoringUploadRequest request = new GetMonitoringUploadRequest();
        request.setToken(user.getToken());
        request.setExtension("jpeg");
        request.setMonitorType(monitorType);

        ApiEndpointClient.getService().getMonitoringRequest(request).enqueue(new Callback<HttpResponse<GetMonitoringUploadReponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetMonitoringUploadReponse>> call, Throwable t) {
                IOUtil.deleteFile(file);
            }

            @Override
            public void onResponse(Call<HttpResponse<GetMonitoringUploadReponse>> call, Response<HttpResponse<GetMonitoringUploadReponse>> response) {
                if (!HttpRequestUtil.hasData(response)) {
                    IOUtil.deleteFile(file);
                    return;
                }
                HttpResponse<GetMonitoringUploadReponse> data = response.body();
                GetMonitoringUploadReponse uploadReponse = data.getData();
                String uploadRequestUrl = uploadReponse.getUploadRequest().getUrl();
                GetMonitoringUploadReponse.UploadRequest.FormData uploadRequestFormData = uploadReponse.getUploadRequest().getFormData();

                PictureHelper.uploadMonitorPicture(uploadRequestUrl, file, uploadRequestFormData, new PictureHelper.PictureUploadListener() {
                    @Override
                    public void onUploadFailure() {
                        IOUtil.deleteFile(file);
                    }

                    @Override
                    public void onUploadSuccess(okhttp3.Response response) {
                        AnalyticsUtil.getInstance().trackEvent("MANUAL_CAPTURE");
                        IOUtil.deleteFile(file);
                    }
                });
            }
        });
    }

    @Override
    public void finishMatch() {
        // canStartCall(true) is evaluated only for this log line.
        logger.debug("acceptMatch canAcceptMatch={}", internalPresenter.canStartCall(true));
        // The camera is turned back on before the match check, so it is enabled even when there is
        // no match.
        internalPresenter.setCameraEnabled(true);
        if (getMatch() == null) {
            return;
        }
        getMatch().setStageThreeAction("accept");
        MatchRoomLikeRequest request = new MatchRoomLikeRequest();
        request.setToken(getUser().getToken());
        request.setTargetUid(getMatch().getMatchRoom().getFirstMatchUserWrapper().getUid());
        request.setRoomId(getMatch().getChannelName());
        request.setMatchType("nearby_online");
        // matchRoomLike is sent for the first match user with the "nearby_online" type, and its
        // response is ignored.
        ApiEndpointClient.getService().matchRoomLike(request).enqueue(new DwhApiClient.IgnoreResponseCallback<>());
    }

    @Override
    public void loadUser(String conversationId) {
        logger.debug("sendTextMessage({}) isMatchViewClosed()", conversationId, isMatchViewClosed());
        if (isMatchViewClosed()) {
            return;
        }
        // The conversation id is stored on the internal presenter before the notice for it is
        // shown.
        internalPresenter.setConversationId(conversationId);
        view.showNotice(conversationId);
    }

    @Override
    public void clearMatch() {
        internalPresenter.clearState();
    }

    @Override
    public void markRead(OldMatchMessage message) {
        if (isMatchViewClosed() || !isCurrentMatchMessage(message)) {
            return;
        }
        // When the parameter JSON does not parse to an object, the reaction falls back to "joy"
        // and SMILE_RECEIVE is tracked. Otherwise the reaction named in the parameter is used and
        // REACTION_RECEIVED is tracked.
        OldMatchMessage.Parameter parameter = GsonConverter.fromJson(message.getParameter(), OldMatchMessage.Parameter.class);
        logger.debug("match message param:{}", parameter);
        String reactionEvent;
        if (parameter == null) {
            AnalyticsUtil.getInstance().trackEvent("SMILE_RECEIVE");
            reactionEvent = "joy";
        } else {
            reactionEvent = parameter.getReactionEvent();
            AnalyticsUtil.getInstance().trackEventWithTwoParams("REACTION_RECEIVED", "reactions", reactionEvent, "room_type", "video");
            DwhAnalyticUtil.getInstance().trackEventWithTwoParams("REACTION_RECEIVED", "reactions", reactionEvent, "room_type", "video");
        }
        view.showAlert(false, reactionEvent);
        // Flags the current match as having received a reaction after the view shows it.
        getMatch().setReceiveSmile(true);
    }

    @Override
    public void setTimeout(long uid) {
        // Reports only for a match that is not fake and only when a user is signed in. The report
        // type is set to "incomplete" right away, without waiting for the server.
        if (!isMatchViewClosed() && !getMatch().isFakeMatch() && getUser() != null) {
            MatchRoomReportRequest request = new MatchRoomReportRequest();
            request.setToken(getUser().getToken());
            request.setTargetUid(uid);
            request.setRoomId(getMatch().getChannelName());
            ApiEndpointClient.getService().matchInitiateReport(request).enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
            getMatch().setReportType("incomplete");
        }
    }

    @Override
    public void sendConversationWithType(CombinedConversationWrapper info,
                                         String conversationId, String recentMessageContent,
                                         String conversationName) {
        // isConnected is read before setLoading and destroy, because those reconnect and release
        // the internal presenter and could change the answer.
        boolean isConnected = internalPresenter != null && internalPresenter.isConnected();
        setLoading(true);
        // Releases the internal presenter before the view check, so the release happens even when
        // the view then reports closed.
        destroy();
        if (isViewClosed()) {
            return;
        }
        // Shows the prompt with the connection state captured before the teardown above.
        view.showConversationPrompt(info, conversationId, recentMessageContent, conversationName, isConnected);
        conversationWrapper = null;
        ConversationMessageHelper.getInstance().removeListener(info, conversationEventListener);
    }

    @Override
    public void hideConversationCard(CombinedConversationWrapper info, String conversationId, String conversationName) {
        if (isViewClosed()) {
            return;
        }
        // Removes the card view and ends listening to this conversation.
        view.hideCardView();
        conversationWrapper = null;
        ConversationMessageHelper.getInstance().removeListener(info, conversationEventListener);
    }

    @Override
    public void blockUser(String reactionEvent) {
        if (isMatchViewClosed() || internalPresenter.getCurrentUser() == null) {
            return;
        }
        // The reaction is shown locally first, then sent through MatchMessageWrapperHelper and
        // tracked as REACTION_SEND.
        view.showAlert(true, reactionEvent);
        MatchMessageWrapperHelper.sendReactionMessage(internalPresenter.getAppConfig(), internalPresenter.getMatch(), internalPresenter.getCurrentUser(), reactionEvent);
        AnalyticsUtil.getInstance().trackEventWithTwoParams("REACTION_SEND", "reactions", reactionEvent, "room_type", "video");
        DwhAnalyticUtil.getInstance().trackEventWithTwoParams("REACTION_SEND", "reactions", reactionEvent, "room_type", "video");
        // Only the first reaction after a bindSurface call reaches removeChannel. Clearing the
        // flag below makes later reactions skip it until the next bind.
        if (awaitingReaction) {
            internalPresenter.removeChannel(reactionEvent);
        }
        awaitingReaction = false;
    }

    @Override
    public void likeCard(NearbyCardUser user, boolean isLeft) {
        if (internalPresenter == null || internalPresenter.getCurrentUser() == null) {
            return;
        }
        // Online card users are ignored, as in likeUser and showCardUser.
        if (user.isOnline()) {
            return;
        }
        NearbyLikeRequest request = new NearbyLikeRequest();
        request.setToken(internalPresenter.getCurrentUser().getToken());
        request.setTargetUid(user.getUid());
        // isLeft sends nearbyUnlike; otherwise nearbyUndislike is sent. Both responses are only
        // logged and tracked.
        if (isLeft) {
            ApiEndpointClient.getService().nearbyUnlike(request).enqueue(new Callback<HttpResponse<NearbyLikeResponse>>() {
                @Override
                public void onFailure(Call<HttpResponse<NearbyLikeResponse>> call, Throwable t) {
                    logger.debug("nearbyUnlike failed");
                }

                @Override
                public void onResponse(Call<HttpResponse<NearbyLikeResponse>> call, Response<HttpResponse<NearbyLikeResponse>> response) {
                    if (HttpRequestUtil.isSuccess(response)) {
                        logger.debug("nearbyUnlike succeed");
                        AnalyticsUtil.getInstance().trackEvent("NEARBY_SWIPE_BACK");
                        DwhAnalyticUtil.getInstance().logEvent("NEARBY_SWIPE_BACK");
                    } else {
                        logger.debug("nearbyUnlike failed");
                    }
                }
            });
        } else {
            ApiEndpointClient.getService().nearbyUndislike(request).enqueue(new Callback<HttpResponse<NearbyLikeResponse>>() {
                @Override
                public void onFailure(Call<HttpResponse<NearbyLikeResponse>> call, Throwable t) {
                    logger.debug("nearbyUndislike failed");
                }

                @Override
                public void onResponse(Call<HttpResponse<NearbyLikeResponse>> call, Response<HttpResponse<NearbyLikeResponse>> response) {
                    if (HttpRequestUtil.isSuccess(response)) {
                        logger.debug("nearbyUndislike succeed");
                        AnalyticsUtil.getInstance().trackEvent("NEARBY_SWIPE_BACK");
                        DwhAnalyticUtil.getInstance().logEvent("NEARBY_SWIPE_BACK");
                    } else {
                        logger.debug("nearbyUndislike failed");
                    }
                }
            });
        }
        // These three trackers record the swipe back as soon as the request is queued, whatever
        // the response.
        AnalyticsUtil.getInstance().trackEvent("NEARBY_SWIPE_BACK");
        DwhAnalyticUtil.getInstance().logEvent("NEARBY_SWIPE_BACK");
        AmplitudeAnalyticUtil.getInstance().trackEvent("NEARBY_SWIPE_BACK");
    }

    @Override
    public void destroy() {
        // Releases the internal presenter but keeps the reference, so later calls still reach it.
        internalPresenter.release();
    }

    /**
     * The certify helper gets the upload URL on success and null on upload failure or an empty
     * response. A network failure only cleans up, without reporting a result.
     */
    @Override
    public void uploadImage(File file, String type) {
        // With no signed-in user this returns before any request, and neither the file nor the
        // certify helper is touched.
        OldUser user = getUser();
        if (user == null) {
            return;
        }
        GetFemaleCertifyRequest request = new GetFemaleCertifyRequest();
        request.setToken(user.getToken());
        request.setExtension("jpeg");
        ApiEndpointClient.getService().getFemaleCertifyRequest(request).enqueue(new Callback<HttpResponse<GetFemaleCertifyResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetFemaleCertifyResponse>> call, Throwable t) {
                IOUtil.deleteFile(file);
            }

            @Override
            public void onResponse(Call<HttpResponse<GetFemaleCertifyResponse>> call, Response<HttpResponse<GetFemaleCertifyResponse>> response) {
                if (!HttpRequestUtil.hasData(response)) {
                    IOUtil.deleteFile(file);
                    FemaleCertifyHelper.getInstance().onUploadFinish(false, null);
                    return;
                }
                HttpResponse<GetFemaleCertifyResponse> data = response.body();
                GetFemaleCertifyResponse uploadReponse = data.getData();
                String uploadRequestUrl = uploadReponse.getUploadRequest().getUrl();
                // Unlike the report and monitoring uploads, the form data here is a plain string
                // map.
                java.util.Map<String, String> uploadRequestFormData = uploadReponse.getUploadRequest().getFormData();

                PictureHelper.uploadPicture(uploadRequestUrl, file, uploadRequestFormData, new PictureHelper.PictureUploadListener() {
                    @Override
                    public void onUploadFailure() {
                        IOUtil.deleteFile(file);
                        FemaleCertifyHelper.getInstance().onUploadFinish(false, null);
                    }

                    @Override
                    public void onUploadSuccess(okhttp3.Response response) {
                        IOUtil.deleteFile(file);
                        // The URL passed on is the one the file was posted to, as received from
                        // the first request.
                        FemaleCertifyHelper.getInstance().onUploadFinish(true, uploadRequestUrl);
                    }
                });
            }
        });
    }

    @Override
    public OldUser getUser() {
        // Returns null after onDestroy, which lets async callbacks use a null check to skip work.
        if (internalPresenter != null) {
            return internalPresenter.getCurrentUser();
        } else {
            return null;
        }
    }

    @Override
    public void resumeMatching() {
        showSkippedMatch();
    }

    @Override
    public boolean isMatchingActive() {
        if (isMatchViewClosed()) {
            return false;
        }
        // view is dereferenced only after the gate has passed.
        return view.isPermissionGranted();
    }

    @Override
    public void selectMatch(OldMatch match) {
        // A match is accepted only while the internal presenter reports it is ready.
        if (internalPresenter == null || !canReceiveMatch()) {
            return;
        }
        // The logged value is isPaused(), not the readiness value checked above.
        logger.debug("receiveMatch canReceiveMatch {} match={}", internalPresenter.isPaused(), match);
        internalPresenter.setMatch(match);
    }

    @Override
    public void hideSwipe() {
        if (isViewClosed()) {
            return;
        }
        // Opens the store page with the "limit_convo" argument.
        ActivityUtil.startStorePage(activity, "limit_convo");
    }

    @Override
    public void onMessageReceived(OldMatchMessage message) {
        if (isMatchViewClosed()) {
            return;
        }
        // Passes false to updateMatchState; deleteLocalMessage makes the same call with true.
        if (internalPresenter.hasMatch()) {
            view.updateMatchState(false, internalPresenter.getMatch(), internalPresenter.getCurrentUser());
        }
    }

    @Override
    public void cancelSwipe() {
        if (isViewClosed()) {
            return;
        }
        ActivityUtil.startNearbyCancelPage(activity);
    }

    @Override
    public void deleteLocalMessage(OldMatchMessage message) {
        if (isMatchViewClosed()) {
            return;
        }
        if (internalPresenter.hasMatch()) {
            view.updateMatchState(true, internalPresenter.getMatch(), internalPresenter.getCurrentUser());
            OldUser user = internalPresenter.getCurrentUser();
            // Banned users skip the checks below. A suspicious user gets status 7 and the method
            // returns before the age check.
            if (user != null && !user.isBanned()) {
                if (user.isSuspicious()) {
                    if (!isMatchViewClosed() &&
                            view != null) {
                        view.showStatus(7, "");
                    }
                    return;
                }
                // Non-female users with isAgeReduce get status 7 only during the moderation period
                // and only when the match reports a moderation gender match for them.
                if (!user.isFemale() && user.isAgeReduce()) {
                    if (TimeUtil.isInModerationPeriod() &&
                            internalPresenter.getMatch().isModerationGenderMatch(user) &&
                            !isMatchViewClosed() && view != null) {
                        view.showStatus(7, "");
                    }
                }
            }
        }
    }

    @Override
    public void updatePosition(int gold, int level) {
        if (isMatchViewClosed()) {
            return;
        }
        // When the application has no started activities, a notification is posted with the first
        // match user's name. The dialog step runs in both cases.
        if (!CCApplication.getInstance().hasStartedActivities() && internalPresenter.hasMatch()) {
            NotificationUtil.showNotification(activity, ResourceUtil.getString(2131952203, internalPresenter.getMatch().getMatchRoom().getFirstMatchUserWrapper().getAvailableName()));
        }
        showSkippedMatch();
    }

    @Override
    public void saveMessage(OldMatchMessage message) {
        if (isMatchViewClosed() || !isCurrentMatchMessage(message)) {
            return;
        }
        // Reached only after the gate has returned false, which already means internalPresenter is
        // non-null.
        if (internalPresenter == null) {
            return;
        }
        // The view shows the message before the internal presenter handles it.
        view.showMatchMessage(message);
        internalPresenter.handleMessage(message);
    }

    @Override
    public void bindSurface(SurfaceView surfaceView, long uid) {
        logger.debug("receiveVideoChat isMatchViewClosed={}", isMatchViewClosed());
        if (internalPresenter == null) {
            return;
        }
        // Set before the video is bound, so the next blockUser call forwards its reaction to
        // removeChannel.
        awaitingReaction = true;
        internalPresenter.bindVideo(surfaceView, uid);
    }

    @Override
    public void refreshCards() {
        if (isViewClosed()) {
            return;
        }
        view.startSession();
    }

    @Override
    public void onDestroy() {
        // The order matters: the conversation listener must be removed while conversationWrapper
        // and conversationEventListener are still set, and both are nulled only afterwards.
        AppFirebaseMessagingService.removeVideoCallEventListener(videoCallEventListener);
        if (conversationWrapper != null) {
            ConversationMessageHelper.getInstance().removeListener(conversationWrapper, conversationEventListener);
        }
        internalPresenter.onDestroy();
        conversationEventListener = null;
        videoCallEventListener = null;
        activity = null;
        view = null;
        // After this, the gates report closed and getUser/getMatch return null, so late network
        // callbacks find nothing to update.
        internalPresenter = null;
    }

    @Override
    public void onStart() {
        // Registration enables the three @Subscribe handlers below. onStart and onStop must
        // alternate, because EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        internalPresenter.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        internalPresenter.onStop();
    }

    @Override
    public void pause() {
        // Passes straight to the internal presenter without a null check.
        internalPresenter.pause();
    }

    @Override
    public void recallMessage(OldMatchMessage message) {
        if (isMatchViewClosed() || !isCurrentMatchMessage(message)) {
            return;
        }
        // Reads the first match user's uid but does not use the value.
        getMatch().getMatchRoom().getFirstMatchUserWrapper().getUid();
        if (!isMatchViewClosed() && view != null) {
            view.showStatus(1, "");
        }
    }

    /**
     * EventBus delivers this on the main thread. It reacts only while the internal presenter
     * reports it is connected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLeaveRoom(ReceiveLeaveRoomMessageEvent event) {
        if (isMatchViewClosed() || !internalPresenter.isConnected()) {
            return;
        }
        showSkippedMatch();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNetworkChangeMessage(NetworkStateChangeMessageEvent event) {
        if (isViewClosed()) {
            return;
        }
        // The network state from the event goes straight to the view's countdown.
        view.showCountdown(event.getNetworkState());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNewReport(ReportScreenshotMessageEvent event) {
        if (isViewClosed()) {
            return;
        }
        // Stored even when the match gate below stops the status update, so a later sendImageFile
        // still uses it.
        reportScreenshotParameter = event.getParameter();
        if (!isMatchViewClosed() && view != null) {
            view.showStatus(1, "");
        }
    }

    @Override
    public void resume() {
        internalPresenter.resume();
    }

    @Override
    public void forwardMessage(OldMatchMessage message) {
        if (isMatchViewClosed() || !isCurrentMatchMessage(message)) {
            return;
        }
        // Same background notification and dialog step as updatePosition, but only for messages
        // from the current match.
        if (!CCApplication.getInstance().hasStartedActivities() && internalPresenter.hasMatch()) {
            NotificationUtil.showNotification(activity, ResourceUtil.getString(2131952203, internalPresenter.getMatch().getMatchRoom().getFirstMatchUserWrapper().getAvailableName()));
        }
        showSkippedMatch();
    }

    @Override
    public void updateFlags(boolean isBeautyChecked, boolean isMuted) {
        if (internalPresenter == null) {
            return;
        }
        // Passes both flags unchanged to the internal presenter.
        internalPresenter.updateFlags(isBeautyChecked, isMuted);
    }

    @Override
    public void showCardUser(NearbyCardUser user) {
        if (internalPresenter == null || internalPresenter.getCurrentUser() == null) {
            return;
        }
        if (user.isOnline()) {
            return;
        }
        // Like likeUser, the card is removed locally before the nearbyLike request is sent.
        NearbyCardHelper.getInstance().removeNearbyCard(user, new BaseSetObjectCallback.SimpleCallback<>());
        NearbyLikeRequest request = new NearbyLikeRequest();
        request.setToken(internalPresenter.getCurrentUser().getToken());
        request.setTargetUid(user.getUid());
        // The relationship is read before the request, and the response callback uses that value.
        String relationship = user.getRelationship();
        ApiEndpointClient.getService().nearbyLike(request).enqueue(new Callback<HttpResponse<NearbyLikeResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<NearbyLikeResponse>> call, Response<HttpResponse<NearbyLikeResponse>> response) {
                if (!HttpRequestUtil.isSuccess(response)) {
                    return;
                }

                // mutual_like is "true" only when the card user's relationship was "like" before
                // this swipe.
                String flag = "like".equals(relationship) ? "true" : "false";

                if (getUser() != null && getUser().isLessOneDayCreate()) {
                    AnalyticsUtil.getInstance().trackEventWithFourParams("NEARBY_SWIPE", "action", "like", "mutual_like", flag, "like_list", "false", "sign_up", "d1");
                    DwhAnalyticUtil.getInstance().trackEventWithFourParams("NEARBY_SWIPE", "action", "like", "mutual_like", flag, "like_list", "false", "sign_up", "d1");
                    AmplitudeAnalyticUtil.getInstance().trackValue("d1_nearby_like", 1.0);
                } else {
                    AnalyticsUtil.getInstance().trackEventWithThreeParams("NEARBY_SWIPE", "action", "like", "mutual_like", flag, "like_list", "false");
                    DwhAnalyticUtil.getInstance().trackEventWithThreeParams("NEARBY_SWIPE", "action", "like", "mutual_like", flag, "like_list", "false");
                }
                // internalPresenter is null after onDestroy, so a response arriving late skips the
                // first-swipe tracking.
                if (internalPresenter != null && getUser() != null && getUser().isNewRegistration() && SharedPrefUtils.getInstance().getBoolean("NEARBY_1ST_SWIPE", true)) {
                    SharedPrefUtils.getInstance().putBoolean("NEARBY_1ST_SWIPE", false);
                    AnalyticsUtil.getInstance().trackEventWithTwoParams("NEARBY_1ST_SWIPE", "action", "like", "mutual_like", flag);
                    DwhAnalyticUtil.getInstance().trackEventWithTwoParams("NEARBY_1ST_SWIPE", "action", "like", "mutual_like", flag);
                    AmplitudeAnalyticUtil.getInstance().trackEventWithTwoParams("NEARBY_1ST_SWIPE", "action", "like", "mutual_like", flag);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<NearbyLikeResponse>> call, Throwable t) {

            }
        });
        // When the relationship is "like", the detail view and the match-user handling start right
        // away, without waiting for the request's response.
        if ("like".equals(user.getRelationship())) {
            view.showCardDetail(user, internalPresenter.getCurrentUser(), internalPresenter.getAppConfig());
            internalPresenter.handleMatchUser(user.convertMatchUser());
        }
    }

    @Override
    public boolean isLoading() {
        if (internalPresenter == null) {
            return false;
        } else {
            // Returns the internal presenter's permission state; false once it has been cleared.
            return internalPresenter.hasPermission();
        }
    }

    @Override
    public void sendMediaMessage(CombinedConversationWrapper info,
                                 String conversationId, String recentMessageContent,
                                 String conversationName) {
        // Same order as sendConversationWithType: the connection state is captured before
        // setLoading and destroy.
        boolean isConnected = internalPresenter != null && internalPresenter.isConnected();
        setLoading(true);
        destroy();
        if (isViewClosed()) {
            return;
        }
        // Differs from sendConversationWithType only in showing the full conversation view.
        view.showConversationFull(info, conversationId, recentMessageContent, conversationName, isConnected);
        conversationWrapper = null;
        ConversationMessageHelper.getInstance().removeListener(info, conversationEventListener);
    }

    @Override
    public void updateMatch(OldMatch match) {
        // The match and its first user are dereferenced before any check, so the match must be
        // non-null with at least one user.
        long id = match.getMatchRoom().getFirstMatchUserWrapper().getUid();
        // The match must be the current one by reference; an equal but separate instance takes the
        // else branch.
        if (!isViewClosed() && match == getMatch()) {
            // Schedules a timeout for the first match user and sends them an add-friend message.
            internalPresenter.scheduleTimeout(true, id);
            MatchMessageWrapperHelper.sendAddFriendMessage(getMatch(), getUser());
        } else {
            // A match that is not current only has its first user's data stored.
            MatchUserHelper.getInstance().setMatchUser(match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser(), new BaseSetObjectCallback.SimpleCallback<>());
        }
    }

    @Override
    public void clearCallState() {
        MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback<MatchSession>() {
            @Override
            public void onFetched(MatchSession session) {
                // Reports only a stored session with a non-zero start time, a non-zero request
                // count and type "nearby". Example: start time 0 leaves the session in storage and
                // reports nothing.
                if (session.getStartTime() != 0 &&
                        session.getRequestCount() != 0 &&
                        "nearby".equals(session.getRequestType())) {
                    Map params = EventParamUtil.getMatchSessionParams(session);
                    DwhAnalyticUtil.getInstance().trackEventWithMap("MATCH_SESSION", params);
                    logger.debug("checkMatchSession NEARBY_MATCH_SESSION");
                    // The session is deleted after reporting, so the next updateMatchSession or
                    // fetch error starts a fresh one.
                    MatchSessionHelper.getInstance().deleteMatchSession(new BaseSetObjectCallback.SimpleCallback<>());
                    DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.now(), "NEARBY_MATCH_SESSION:" + TimeUtil.formatTime(TimeUtil.now()), params.toString(), 3));
                }
            }

            @Override
            public void onError(String errorMessage) {
                // If the fetch fails, an empty nearby session is stored for later calls to update.
                MatchSession session = new MatchSession();
                session.setRequestType("nearby");
                MatchSessionHelper.getInstance().setMatchSession(session, new BaseSetObjectCallback.SimpleCallback<>());
            }
        });
    }

    @Override
    public void setLoading(boolean isCallSuccess) {
        logger.debug("exitMatch isViewClosed={}", isViewClosed());
        // The result is reported and the connection and user refreshed before the view check, so
        // this still happens when the view reports closed.
        internalPresenter.reportResult(true, "quit_matching", "1");
        internalPresenter.reconnect();
        internalPresenter.refreshUser();
        if (isViewClosed()) {
            return;
        }
        view.showUserDetail(internalPresenter.getCurrentUser());
        // Only false clears the stored match session. The conversation handoffs pass true and keep
        // it.
        if (!isCallSuccess) {
            clearCallState();
        }
    }

    @Override
    public void sendConversation(CombinedConversationWrapper info, String conversationId, String recentMessageContent, String conversationName, boolean isConversation) {
        // The parameters are stored under the callback's own names: conversationId becomes title,
        // recentMessageContent becomes content and conversationName becomes action. The callback
        // returns them in the same order.
        ConversationTypeCallback callback = new ConversationTypeCallback();
        callback.withType = isConversation;
        callback.title = conversationId;
        callback.content = recentMessageContent;
        callback.action = conversationName;
        callback.presenter = this;
        // The conversation is fetched by the id from the passed wrapper. The callback then decides
        // whether to send it or show its info.
        ConversationHelper.getInstance().getConversation(info.getConversation().getConvId(), false, callback);
    }

    @Override
    public void sendMedia(CombinedConversationWrapper info, String conversationId, String recentMessageContent, String conversationName, boolean isConversation) {
        ConversationMediaCallback callback = new ConversationMediaCallback();
        callback.withMedia = isConversation;
        callback.title = conversationId;
        callback.content = recentMessageContent;
        callback.action = conversationName;
        callback.presenter = this;
        // Same fetch as sendConversation; ConversationMediaCallback chooses between sending media
        // and showing a preview.
        ConversationHelper.getInstance().getConversation(info.getConversation().getConvId(), false, callback);
    }

    @Override
    public void handleMatch(OldMatch match, boolean like) {
        // A liked match is marked "complete" before the branch, whichever path follows.
        if (like) {
            match.setReportType("complete");
        }
        // If the view reports closed or the match is not the current instance, the first user is
        // removed from the recent video and voice lists. Otherwise the match continues through
        // joinChannel with the "reporting" reason.
        if (isViewClosed() || getMatch() != match) {
            VideoRecentUserHelper.getInstance().removeByCardUserId(match.getMatchRoom().getFirstMatchUserWrapper().getUid());
            VoiceRecentUserHelper.getInstance().removeByCardUserId(match.getMatchRoom().getFirstMatchUserWrapper().getUid());
        } else {
            joinChannel("reporting");
        }
    }

    @Override
    public void setTab(int tab) {
        SwipeCardCountMessageEvent event = new SwipeCardCountMessageEvent();
        // The swipe-count event is posted for every tab value.
        EventBus.getDefault().post(event);
        // Only tabs 20 and 0 reset both flags to false.
        if (tab == 20 || tab == 0) {
            if (internalPresenter != null) {
                internalPresenter.updateFlags(false, false);
            }
        }
    }

    @Override
    public void resetState() {
        logger.debug("errorMatch isMatchViewClosed {}", isMatchViewClosed());
        if (isViewClosed()) {
            return;
        }
        // Reports "connect_failed", mutes, and then shows the current match and user.
        internalPresenter.reportResult(true, "connect_failed", "0");
        internalPresenter.setMuted(true);
        view.showMatchedUser(getMatch(), getUser());
    }

    /**
     * Same request flow as sendFileMessage, but uses the auto-monitoring upload and tracks no
     * capture event. The file is deleted on every path.
     */
    public void uploadMonitoringImage(File file, String type) {
        OldUser user = getUser();
        if (user == null) {
            return;
        }
        GetMonitoringUploadRequest request = new GetMonitoringUploadRequest();
        request.setToken(user.getToken());
        request.setExtension("jpeg");
        // The given type becomes the monitor type; sendVideoFile passes "heartbeat".
        request.setMonitorType(type);

        ApiEndpointClient.getService().getMonitoringRequest(request).enqueue(new Callback<HttpResponse<GetMonitoringUploadReponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetMonitoringUploadReponse>> call, Throwable t) {
                IOUtil.deleteFile(file);
            }

            @Override
            public void onResponse(Call<HttpResponse<GetMonitoringUploadReponse>> call, Response<HttpResponse<GetMonitoringUploadReponse>> response) {
                if (!HttpRequestUtil.hasData(response)) {
                    IOUtil.deleteFile(file);
                    return;
                }
                HttpResponse<GetMonitoringUploadReponse> data = response.body();
                GetMonitoringUploadReponse uploadReponse = data.getData();
                String uploadRequestUrl = uploadReponse.getUploadRequest().getUrl();
                GetMonitoringUploadReponse.UploadRequest.FormData uploadRequestFormData = uploadReponse.getUploadRequest().getFormData();

                PictureHelper.uploadMonitorPicture(uploadRequestUrl, file, uploadRequestFormData, new PictureHelper.PictureUploadListener() {
                    @Override
                    public void onUploadFailure() {
                        IOUtil.deleteFile(file);
                    }

                    @Override
                    public void onUploadSuccess(okhttp3.Response response) {
                        IOUtil.deleteFile(file);
                    }
                });
            }
        });
    }
}
