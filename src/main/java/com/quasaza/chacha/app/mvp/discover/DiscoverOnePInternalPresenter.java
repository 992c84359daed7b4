/*
 * Runs the one-to-one random video match screen behind a DiscoverContract presenter. It loads the
 * current user and many configs through async fetches, runs a pausable timer that sends match
 * requests, checks each delivered match against the pending request, handles the accept from each
 * side, joins the video channel, starts the chat once every matched user has joined, and reports
 * and clears everything when the match ends. Each required fetch calls finishInitializeIfReady,
 * which does the one-time screen setup only once all required results are present. The boolean
 * fields form the match state; onMatchReceived and sendReport are where they are reset. All
 * delayed work is posted on the Handler built in onCreate, so onCreate must run first; onDestroy
 * removes every callback and nulls view, presenter and activity, after which isCalling() is true.
 */
package com.quasaza.chacha.app.mvp.discover;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import androidx.lifecycle.Observer;
import com.apkfuns.commomlibrary.util.renderer.GPUImagePixelationFilter;
import com.apkfuns.publicroomlibrary.AppConstant;
import com.quasaza.chacha.app.util.NetworkUtil;
import com.quasaza.chacha.BuildConfig;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.AppLaunchNoticeInformation;
import com.quasaza.chacha.app.data.AppNoticeInformation;
import com.quasaza.chacha.app.data.AppPornConfig;
import com.quasaza.chacha.app.data.AppVersionInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.data.InputVoiceProduct;
import com.quasaza.chacha.app.data.LogData;
import com.quasaza.chacha.app.data.MatchScore;
import com.quasaza.chacha.app.data.MatchSession;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.PreferOption;
import com.quasaza.chacha.app.data.SpeechTextConfig;
import com.quasaza.chacha.app.data.VcpGenderMatchTimes;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.data.request.AppInfo;
import com.quasaza.chacha.app.data.request.EndOfMatchRequest;
import com.quasaza.chacha.app.data.request.MatchCancelRequest;
import com.quasaza.chacha.app.data.request.SendOnlineMatchRequest;
import com.quasaza.chacha.app.data.request.StartOfMatchRequest;
import com.quasaza.chacha.app.data.response.AnalyticsEventResponse;
import com.quasaza.chacha.app.data.response.AnalyticsResponse;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.BuyInputVoiceProductResponse;
import com.quasaza.chacha.app.data.response.EndOfMatchResponse;
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse;
import com.quasaza.chacha.app.data.response.GetAllMatchOptionsResponse;
import com.quasaza.chacha.app.data.response.GetStoreListResponse;
import com.quasaza.chacha.app.data.response.GetUserFeatureResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.MatchRiskResponse;
import com.quasaza.chacha.app.data.response.StartMatchResponse;
import com.quasaza.chacha.app.data.response.StartOfMatchResponse;
import com.quasaza.chacha.app.event.BanStatusChangeEvent;
import com.quasaza.chacha.app.event.BuyUnlimitedMatchProductSuccessEvent;
import com.quasaza.chacha.app.event.ClaimPrimeSuccessMessageEvent;
import com.quasaza.chacha.app.event.DailyCoinsCountChangeEvent;
import com.quasaza.chacha.app.event.HalloweenPushEvent;
import com.quasaza.chacha.app.event.HasFaceAvatarMessageEvent;
import com.quasaza.chacha.app.event.MatchLimitAdRewardCommonEvent;
import com.quasaza.chacha.app.event.MatchRewardAdCloseEvent;
import com.quasaza.chacha.app.event.OneLifeCountEndEvent;
import com.quasaza.chacha.app.event.PermanentBanMessageEvent;
import com.quasaza.chacha.app.event.ReclaimVcpRebateSuccessEvent;
import com.quasaza.chacha.app.event.RegionVipChangeEvent;
import com.quasaza.chacha.app.event.SpendGemsMessageEvent;
import com.quasaza.chacha.app.event.StorePurchaseSuccessMessageEvent;
import com.quasaza.chacha.app.event.SubscriptionChangeStickyEvent;
import com.quasaza.chacha.app.event.SubscriptionChangedMessageEvent;
import com.quasaza.chacha.app.event.TemporaryBanMessageEvent;
import com.quasaza.chacha.app.event.UnbanMessageEvent;
import com.quasaza.chacha.app.event.UserInfoChangedMessageEvent;
import com.quasaza.chacha.app.event.VideoRegionVipChangeEvent;
import com.quasaza.chacha.app.exts.StringUtilsKt;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.helper.AccountSwitchHelper;
import com.quasaza.chacha.app.helper.AdMaxConfigHelper;
import com.quasaza.chacha.app.helper.AgoraEngineWorkerHelper;
import com.quasaza.chacha.app.helper.AgoraVideoEncoderConfigHelper;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.AutoAcceptConditionHelper;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.helper.ConversationMessageHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.DwhAnalyticHelp;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.helper.IMManageHelper;
import com.quasaza.chacha.app.helper.InformationIdentifyHelper;
import com.quasaza.chacha.app.helper.InterstitialADHelper;
import com.quasaza.chacha.app.helper.LanguageProfileHelper;
import com.quasaza.chacha.app.helper.MatchBanHelper;
import com.quasaza.chacha.app.helper.MatchCommonParamHelper;
import com.quasaza.chacha.app.helper.MatchMessageWrapperHelper;
import com.quasaza.chacha.app.helper.MatchSessionHelper;
import com.quasaza.chacha.app.helper.MatchStageHelper;
import com.quasaza.chacha.app.helper.NewMatchOptionHelper;
import com.quasaza.chacha.app.helper.PreferenceHelper;
import com.quasaza.chacha.app.helper.RewardAdHelper;
import com.quasaza.chacha.app.helper.RoomOperationHelper;
import com.quasaza.chacha.app.helper.SVipPlusExperimentHelper;
import com.quasaza.chacha.app.helper.TaskRewardHelper;
import com.quasaza.chacha.app.helper.UnlimitedMatchHelper;
import com.quasaza.chacha.app.helper.VcpGenderMatchTimesHelper;
import com.quasaza.chacha.app.helper.VideoInputVoiceHelper;
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper;
import com.quasaza.chacha.app.modules.billing.AllProductsHelper;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.common.PauseAndResumeableTimer;
import com.quasaza.chacha.app.mvp.discover.dispatch.DiscoverEventDispatcher;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverTwoStageEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterMatchToFirstStageEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterToFirstStageEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.MatchEnoughDurationMessageEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.MissionCompleteEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.StageOnePopEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.AgreementEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.AutoAcceptGuideHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.BreakLimitTimeProductHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.EventTemplateHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.InterstitialAdOtherToStageOneHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.InterstitialAdStageOneHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.InterstitialAdStageTwoHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.LimitTimeProductHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.NotificationSettingHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.OneLifeProductHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.OneLimitTimeProductHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.RewardAdFinishOtherToStageOneHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.RvcReNewTipToStageOneHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.TaskRewardShowStageOneHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.UserBanHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.UserMatchRatingHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.UserStoreRatingHandler;
import com.quasaza.chacha.app.mvp.discover.helper.RvcToPCHelper;
import com.quasaza.chacha.app.mvp.discover.listener.DiscoverAGEventListener;
import com.quasaza.chacha.app.mvp.discover.listener.DiscoverCommonMatchMessageEventHandler;
import com.quasaza.chacha.app.mvp.discover.listener.NewImOnlineChannelEventListener;
import com.quasaza.chacha.app.mvp.discover.runnable.CrossMatchWaitingDelayRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.DiscoverCheckMessageHandler;
import com.quasaza.chacha.app.mvp.discover.runnable.EnableSkipVideoChatRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.MomentToPcWaitingRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.PerferOptionsGuideRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.ReceiveChatMessageRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.RetryMatchRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.RoomNormalScreenshotRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.RoomRemoteScreenshotRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.RoomScreenshotRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.RvcToPcWaitingRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.ScreenshotSexyRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.ServerBusyDelayRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.SpamScreenshotRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.VideoSkipDelayRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.VideoWaitingTimeoutRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.WaitingMatchUserAcceptMatchTimeoutRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.WaitingMeAcceptMatchTimeoutRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.WaitingState5StayDurationRunnable;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.vcpstore.VCPHelper;
import com.quasaza.chacha.app.mvp.vcpstore.VCPStatusInfo;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs;
import com.quasaza.chacha.app.mvp.videocall.PcNoMoneyCountTimer;
import com.quasaza.chacha.app.mvp.vipstore.VIPHelper;
import com.quasaza.chacha.app.mvp.vipstore.VIPStatusInfo;
import com.quasaza.chacha.app.proxy.RoomConfigProxy;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.DBLogDataUtils;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.Item;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.PictureHelper;
import com.quasaza.chacha.app.util.RandomUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.Speech2TextUtilAll;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.util.business.MatchSessionEventUtil;
import com.quasaza.chacha.app.util.business.MatchSuccessUtil;
import com.quasaza.chacha.app.util.heartbeat.HeartBeatManager;
import com.quasaza.chacha.app.util.heartbeat.HeartBeatState;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.AppsFlyerUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.util.statistics.RangersAppLogUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import common.faceu.data.AllFilterConfig;
import common.faceu.data.FilterConfigChangeEvent;
import common.faceu.data.FilterItem;
import common.faceu.data.response.FilterItemToService;
import common.faceu.util.FaceUnityHelper;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;



/**
 * Held by a DiscoverContract.Presenter, which it calls back to stop, mute, clear the queue and
 * report. onCreate casts that presenter to DiscoverOnePPresenter for most runnables and for the
 * match message handler, so the presenter must be of that type.
 */
public class DiscoverOnePInternalPresenter implements DiscoverContract.InternalPresenter {
    private static final Logger logger = LoggerFactory.getLogger(DiscoverOnePInternalPresenter.class.getSimpleName());
    private AppVersionInformation appVersionInformation;
    /**
     * Seconds (TimeUtil.currentTimeSeconds) of the last successful match request. onMatchReceived
     * turns it into waiting_time and then resets it to 0.
     */
    private long lastMatchTime;
    long enterTime;
    private AppNoticeInformation appNoticeInformation;
    /**
     * Copied at the start of sendReport's session update to choose between the face-off and the
     * face-on counter; resetFaceOff clears it.
     */
    private boolean isFaceOff;
    private OnlineOption onlineOption;
    private VIPStatusInfo vipStatusInfo;
    /**
     * Created in onCreate. Every delayed runnable in this class is posted here, so it must exist
     * before any start, accept or timeout path runs; onDestroy removes all its callbacks and
     * messages.
     */
    private Handler handler;
    private VCPStatusInfo vcpStatusInfo;
    /**
     * Posted in onMatchReceived with the remote-config stage-3 delay and removed by
     * setSpeakerOn(true), so it runs only if the local user has not accepted by then.
     */
    private WaitingMeAcceptMatchTimeoutRunnable matchAcceptTimeoutRunnable;
    private VCPConfigs vcpConfigs;
    /**
     * Posted once the local user accepts while the partner has not; setSpeakerOn(false) removes it
     * when the partner's accept arrives. Its delay is the remote-config max waiting time with auto
     * accept on, else the stage-3 accept delay.
     */
    private WaitingMatchUserAcceptMatchTimeoutRunnable matchUserAcceptTimeoutRunnable;
    /**
     * Holds the stop reason stored by updateFinishReason, or the gem type returned by the
     * start-of-match call. stopCall passes it to finishVideoChat, and sendReport resets it to an
     * empty string.
     */
    private String lastLeaveReason;
    /**
     * Posted in reportMatchConnect unless the room is already full, and removed when the video
     * starts (startMatchVideo, dismissPanel) or the match ends.
     */
    private VideoWaitingTimeoutRunnable videoWaitingTimeoutRunnable;
    /**
     * Set when a purchase completes while giftCollecting is set. It is passed to
     * RvcToPCHelper.endPrivateCall, and cleared on each new match and when all matched users have
     * joined.
     */
    private boolean hasPendingUnlimited;
    /**
     * Posted 1.5 s after updateFilters, with the retry flags set on it first; stopMatchFlow and
     * sendReport remove it.
     */
    private RetryMatchRunnable retryMatchRunnable;
    /**
     * Screenshot settings. When null, or when they disable screenshots, the screenshot checks
     * behind error codes 2, 6, 7 and 10 show nothing. Required before initialization can finish.
     */
    private AppPornConfig pornConfig;
    private EnableSkipVideoChatRunnable enableSkipVideoChatRunnable;
    private VideoSkipDelayRunnable videoSkipDelayRunnable;
    private ServerBusyDelayRunnable serverBusyDelayRunnable;
    private RoomNormalScreenshotRunnable roomNormalScreenshotRunnable;
    private ReceiveChatMessageRunnable receiveChatMessageRunnable;
    /**
     * Account info, taken from AccountInfoHelper's cache or from a fetch. Required before
     * initialization finishes; passed to the view and to the event template handler.
     */
    private GetAccountInfoResponse accountInfoResponse;
    private ScreenshotSexyRunnable screenshotSexyRunnable;
    /**
     * Pending match message. onMatchReceived drops it unless it belongs to the new match, and
     * setSpeakerOn uses its presence to post the cross-match waiting delay.
     */
    private OldMatchMessage oldMatchMessage;
    private WaitingState5StayDurationRunnable waitingState5StayDurationRunnable;
    private CrossMatchWaitingDelayRunnable crossMatchWaitingDelayRunnable;
    private DiscoverAGEventListener agEventListener;
    /**
     * Null until the store list request answers. An error stores an empty list, so
     * finishInitializeIfReady, which only checks for null, can still proceed.
     */
    private List<StoreGemProduct> storeProducts;
    private NewImOnlineChannelEventListener imOnlineChannelEventListener;
    private long pauseTime;
    /**
     * One runnable per spam screenshot time of the current match, kept so that sendReport can
     * remove each one from the handler.
     */
    private List<SpamScreenshotRunnable> spamScreenshotRunnables;
    /**
     * Set once RvcToPCHelper reports the private call started (computeMatchDuration). While it is
     * set, sendReport ends the call through the helper and skips trackMatchEnd, and purchases mark
     * hasPendingUnlimited.
     */
    private boolean giftCollecting;
    /**
     * Full list of filter configs. It must be non-null before initialization finishes, and it is
     * reloaded by loadFilterConfigs and by filter change events.
     */
    private List<AllFilterConfig> filterConfigs;
    /**
     * The user's own filter items as fetched; onFilterConfigChangeEvent looks a changed item up in
     * this list by name.
     */
    private List<FilterItemToService> filterItems;
    /**
     * Room screenshot runnables of the current match, posted or not, kept so that sendReport can
     * remove them.
     */
    private List<RoomScreenshotRunnable> roomScreenshotRunnables;
    private List<RoomRemoteScreenshotRunnable> remoteScreenshotRunnables;
    /**
     * Task reward info handed to TaskRewardShowStageOneHandler. It is not part of the readiness
     * check, so it may still be null when the handlers are added.
     */
    private AppInfo appInfo;
    /**
     * Created or updated by onUserFeatureReceived; buildHangUpParams adds the unstable and hang-up
     * detail fields only when this is non-null.
     */
    private GetUserFeatureResponse userFeatureResponse;
    private boolean isUserFeatureLoaded;
    private List<Integer> matchedUserIds;
    private boolean isRvcGuideShown;
    private boolean isPcGuideRequested;
    private boolean isMatchOptionsLoaded;
    private GetAllMatchOptionsResponse matchOptionsResponse;
    private PerferOptionsGuideRunnable preferOptionsGuideRunnable;
    /**
     * Item view of the remote user whose join brought the joined count up to the match's user
     * count. startMatchVideo receives it, and resetMatchState clears it.
     */
    private View firstMatchUserView;
    /**
     * Properties of the last server analytics event passed to onMatchReceived; sendReport sets it
     * back to null.
     */
    private HashMap<String, String> analyticsParams;
    /**
     * Receives the stage events built in updateMatchStageStatus. Handlers are added once in
     * finishInitializeIfReady and destroyed in onDestroy.
     */
    private DiscoverEventDispatcher eventDispatcher;
    /**
     * Created by showTimeLimitBar; each call to onTabSelected with a non-negative value reposts it
     * one second later.
     */
    private RvcToPcWaitingRunnable rvcToPcWaitingRunnable;
    /**
     * Wrapped by the DiscoverAGEventListener created in startAgora, so engine events reach
     * DiscoverOnePPresenter through it.
     */
    private DiscoverCommonMatchMessageEventHandler commonMatchMessageHandler;
    /**
     * Seconds read from the encoder config helper by startMomentWaiting; only a positive value
     * starts the moment waiting runnable.
     */
    private int waitingSeconds;
    private MomentToPcWaitingRunnable momentToPcWaitingRunnable;
    /**
     * Face count read from shared preferences in sendReport. It is sent as has_face, face_num and
     * show_face in the end-of-match request and zeroed after each match.
     */
    private int detectFaceCount;
    private boolean isVideoReady;
    /**
     * Created for each private call by startPrivateCall and dropped in sendReport after
     * endPrivateCall. loadCurrentUser and onSpendGemsMessage push the new balance into it.
     */
    private RvcToPCHelper rvcToPcHelper;
    private int retryCount;
    private boolean isRvcToPcShowing;
    private long lastMessageTime;
    /**
     * Created in initRvcToPcHelper. It runs for 180 s after a successful switch or a balance
     * change, and is cancelled on onSufficientMoney and onInsufficientMoney.
     */
    private PcNoMoneyCountTimer pcNoMoneyCountTimer;
    /**
     * The auto-match ticker built by startAutoMatch. stopMatch stops and nulls it; pause and
     * resume pause and resume it.
     */
    private PauseAndResumeableTimer pauseAndResumeableTimer;
    /**
     * Time the video chat started (startMatchVideo): 0 before that and after sendReport.
     * finishVideoChat, sendReport, trackMatchEnd and startMatching measure durations from it.
     */
    private long matchStartTime;
    /**
     * The match in progress, set in onMatchReceived and nulled at the end of sendReport.
     */
    private OldMatch match;
    /**
     * Voice input seconds, taken from the first speech config setAudioEnabled receives while this
     * is 0; cleared in sendReport.
     */
    long availableDuration;
    private CombinedConversationWrapper conversationWrapper;
    /**
     * The signed-in user, set by the user fetches and by some events. Its token, uid and money are
     * read without null checks in the request, start-of-match and cancel paths.
     */
    private OldUser currentUser;
    /**
     * Millis when the last match request was sent. onMatchReceived accepts a match only within 10
     * s of it, and then zeroes it.
     */
    private long requestStartTime;
    private AppConfigInformation appConfig;
    /**
     * Set when both sides have accepted (reportMatchConnect); startMatchVideo takes matchStartTime
     * minus this as the time to accept.
     */
    private long connectTime;
    /**
     * Set once openInputVoice succeeds. While it is false, handleSpeechItem restarts voice input
     * instead of showing items.
     */
    boolean isMatchRoomReady;
    /**
     * Request id of the current match request: first the local millis-plus-uid string, then the
     * token the server returns. A delivered match must carry the same token.
     */
    private String matchToken = null;
    /**
     * Chooses which fallback screen a failed fetch shows; onStart sets it to 0 before a full load.
     */
    private int loadMode = 0;
    private boolean isHandled = false;
    /**
     * Engine listener attached: set by startAgora, cleared by stopAgora. canReceiveMatch requires
     * it.
     */
    private boolean isAgoraStarted = false;
    /**
     * Matching session running, from startMatch until stopMatch. It makes repeated stops return
     * and is read by the auto-match gate and restartMatch.
     */
    private boolean isInMatch = false;
    private boolean isFinishedByPartner = false;
    /**
     * Set by pause() and cleared by resume(), but only while the page is visible. A delivered
     * match is dropped while it is set, and the auto-match tick does nothing.
     */
    private boolean isPaused = false;
    /**
     * A match has been delivered and not yet ended. It blocks further deliveries (canReceiveMatch)
     * and new requests from the ticker.
     */
    private boolean isMatchDelivered = false;
    /**
     * Set when the local user accepts (setSpeakerOn with byMe true). The isMatchActive() method is
     * a separate check on the matching session.
     */
    private boolean isMatchActive = false;
    /**
     * Set when the partner's accept arrives (setSpeakerOn with byMe false).
     */
    private boolean isAccepting = false;
    /**
     * True from reportMatchConnect (through setLiked) until resetMatchState. isReady() returns it,
     * and it stops reportMatchConnect from running twice for one match.
     */
    private boolean isConnected = false;
    /**
     * Set by updateMatchTime during a match; sent as friend_requested in the end-of-match event.
     */
    private boolean hasMatchUpdate = false;
    /**
     * The note string from the last updateMatchTime; sent as the report type when isRiskChecked is
     * set.
     */
    private String channelName = "";
    /**
     * Set by showMatchHint; sent as report=1 in the end-of-match event.
     */
    private boolean isRiskChecked = false;
    private boolean isPcGuideShown = false;
    /**
     * Set when all matched users have joined and the video chat is on (startMatchVideo), or when a
     * public room is entered (acceptMatch). isLoading, isBlocked and the private-call and
     * screenshot clean-up in sendReport depend on it.
     */
    private boolean hasReachedMatchCount = false;
    /**
     * Must be true for canStartAgora; enableAutoStart sets it again before starting.
     */
    private boolean autoStart = true;
    /**
     * Set by updateFilters when a retry is scheduled; canStartMatch is false while it is set. Sent
     * as was_skipped in the end-of-match request.
     */
    private boolean hangUpByUser = false;
    private boolean acceptTimeoutPending = false;
    /**
     * Returned by isRvcEnabled and canShowPcGuide; cleared on each delivered match.
     */
    private boolean isRvcEnabled = false;
    /**
     * Set by loadConfig on the friend-request path and returned by isConnected(). Sent as
     * friend_request in the end-of-match event.
     */
    private boolean friendAddRequested = false;
    private boolean isInBackground = false;
    private boolean isChatMessagePending = false;
    private boolean giftSent = false;
    /**
     * Last stage passed to updateMatchStageStatus. onOneLifeLimitEnd and onMatchPopClosed dispatch
     * StageOnePopEvent only when it is 1.
     */
    private int matchStage = 0;
    /**
     * Uids of remote users that joined the channel. They are compared with the match's user count
     * to tell when the room is full.
     */
    private List<Long> connectedUserIds = new ArrayList<>();
    /**
     * updateMatchTime adds its currentTime argument here; cleared at each connect and reset.
     */
    private List<Long> connectedUnionIds = new ArrayList<>();
    /**
     * Set when the user's filter items arrive. The readiness check waits for this flag, not for
     * filterItems, so a null list still counts as loaded.
     */
    private boolean isFaceOnReported = false;
    private boolean isAgoraRoomAvailable = false;
    /**
     * Ids of gifts sent while mIsGiftTracking is set: all of them here, and by pay method in the
     * next two lists. allGiftIds goes to endPrivateCall.
     */
    private List<Integer> allGiftIds = new ArrayList<>();
    private List<Integer> packageGiftIds = new ArrayList<>();
    private List<Integer> discountGiftIds = new ArrayList<>();
    /**
     * Set when a room screenshot time is negative; sendReport then reports the skip to the view
     * with -1.
     */
    private boolean isRoomScreenshotSkipped = false;
    private boolean isRoomRemoteScreenshotSkipped = false;
    /**
     * Set when startMatch holds the timer back for the match banner ad. loadNextUser (reached from
     * resetMatch, resumeMatching or onRetryReceived) consumes it and starts auto matching.
     */
    private boolean isPendingRetry = false;
    private boolean acceptTriggered = false;

    /**
     * Posted 3 s after delayCheckInformationIdentify. Reposting removes the earlier copy first, so
     * a burst of calls runs it once.
     */
    public Runnable stateRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            checkInformationIdentify();
        }
    };

    /**
     * Listener for pcNoMoneyCountTimer. Each tick with text shows the text as a toast while the
     * view is alive; finish does nothing.
     */
    private PcNoMoneyCountTimer.Listener pcNoMoneyListener = new PcNoMoneyCountTimer.Listener() {
        @Override
        public void onTick(String text) {
            if (isCalling()) {
                return;
            }

            if (!TextUtils.isEmpty(text)) {
                view.showToast(text);
            }
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Turns speech bytes into items. onCreate routes its items to handleSpeechItem, and the speech
     * config observer sets its language for each uid.
     */
    private Speech2TextUtilAll speechToText = new Speech2TextUtilAll();

    /**
     * Nulled in onDestroy.
     */
    private DiscoverContract.Presenter presenter;

    /**
     * Nulled in onDestroy, which makes isCalling() and its aliases true.
     */
    DiscoverContract.View view;

    /**
     * Used to finish on login loss, to join public rooms and as the lifecycle owner of the speech
     * config observer; nulled in onDestroy.
     */
    private BaseAgoraActivity activity;

    /**
     * Stores the collaborators only; the handler and runnables are created later in onCreate.
     */
    public DiscoverOnePInternalPresenter(DiscoverContract.Presenter presenter, DiscoverContract.View view, BaseAgoraActivity activity) {
        this.presenter = presenter;
        this.view = view;
        this.activity = activity;
    }

    private void fetchLanguageProfile() {
        // Only starts the profile language fetch; the result is not kept here and readiness does
        // not wait for it.
        LanguageProfileHelper.getInstance().fetchProfileLang(new BaseGetObjectCallback.SimpleCallback<>());
    }

    private void fetchOnlineOption() {
        NewMatchOptionHelper.getInstance().getOnlineOption(new BaseGetObjectCallback<OnlineOption>() {
            @Override
            public void onFetched(OnlineOption onlineOption) {
                // The stored copy is required by finishInitializeIfReady. With prefer options
                // enabled the match options are fetched too, because readiness then also waits for
                // matchOptionsResponse.
                applyOnlineOption(onlineOption);
                if (onlineOption.isEnablePreferOption()) {
                    fetchMatchOptions();
                }

                finishInitializeIfReady();
            }

            @Override
            public void onError(String errorMessage) {
                // On error onlineOption stays null, so initialization cannot finish from this
                // request; a fallback screen chosen by loadMode is shown instead.
                logger.error("failed to get video match option {}", errorMessage);

                if (isCalling()) {
                    return;
                }

                if (loadMode == 1) {
                    view.showOtherUser(currentUser, appConfig);
                } else {
                    view.showRecommendUser(currentUser, appConfig);
                }
            }
        });
    }

    private void fetchStoreProducts() {
        AllProductsHelper.getInstance().getStoreList2(new BaseGetObjectCallback<GetStoreListResponse>() {
            @Override
            public void onFetched(GetStoreListResponse response) {
                if (isCalling()) {
                    return;
                }
                // A null response still gives an empty list, so the readiness check, which only
                // tests for null, passes.
                storeProducts = new ArrayList<>();
                if (response != null) {
                    storeProducts.addAll(response.getStoreList());
                }
                finishInitializeIfReady();
            }

            @Override
            public void onError(String errorMessage) {
                logger.error("initProductsInfo error : {}", errorMessage);
                if (isCalling()) {
                    return;
                }
                // An error also stores an empty list, so a failed store request does not hold
                // initialization up.
                storeProducts = new ArrayList<>();
                finishInitializeIfReady();
            }
        });
    }

    private void fetchFilterItems() {
        FaceUnityHelper.getInstance().fetchUserFilterConfig(new BaseGetObjectCallback<List<FilterItemToService>>() {
            @Override
            public void onFetched(List<FilterItemToService> filteredData) {
                // The flag is set even when the list is null; finishInitializeIfReady waits on the
                // flag, not on the list.
                isFaceOnReported = true;
                filterItems = filteredData;
                finishInitializeIfReady();
            }

            @Override
            public void onError(String errorMessage) {
                if (isCalling()) {
                    return;
                }

                if (loadMode == 1) {
                    view.showOtherUser(currentUser, appConfig);
                } else {
                    view.showRecommendUser(currentUser, appConfig);
                }
            }
        });
    }

    private void fetchVcpConfigs() {
        VCPHelper.getInstance().getVCPConfigs(new BaseGetObjectCallback<VCPConfigs>() {
            @Override
            public void onFetched(VCPConfigs configs) {
                // No view check here; finishInitializeIfReady checks isCalling itself.
                vcpConfigs = configs;

                finishInitializeIfReady();
            }

            @Override
            public void onError(String errorMessage) {
                // On error vcpConfigs stays null, which keeps finishInitializeIfReady from
                // completing.
                if (isCalling()) {
                    return;
                }
                if (loadMode == 1) {
                    view.showOtherUser(currentUser, appConfig);
                } else {
                    view.showRecommendUser(currentUser, appConfig);
                }
            }
        });
    }

    private void fetchVcpStatus() {
        VCPHelper.getInstance().getVCPStatusInfo(new BaseGetObjectCallback<VCPStatusInfo>() {
            @Override
            public void onFetched(VCPStatusInfo info) {
                logger.debug("initVcpStatus :{}", info);
                // Required by the readiness check and by refreshMatchStatus, which shows nothing
                // while this is null.
                vcpStatusInfo = info;

                finishInitializeIfReady();
            }

            @Override
            public void onError(String errorMessage) {
                logger.error("initVipStatus failed to get vip status {}", errorMessage);

                if (isCalling()) {
                    return;
                }
                if (loadMode == 1) {
                    view.showOtherUser(currentUser, appConfig);
                } else {
                    view.showRecommendUser(currentUser, appConfig);
                }
            }
        });
    }

    private void fetchVipStatus() {
        VIPHelper.getInstance().getVIPStatusInfo(new BaseGetObjectCallback<VIPStatusInfo>() {
            @Override
            public void onFetched(VIPStatusInfo info) {
                logger.debug("initVipStatus :{}", info);
                // isVipUser reads this and treats null as not VIP.
                vipStatusInfo = info;

                finishInitializeIfReady();
            }

            @Override
            public void onError(String errorMessage) {
                logger.error("initVipStatus failed to get vip status {}", errorMessage);

                if (isCalling()) {
                    return;
                }
                if (loadMode == 1) {
                    view.showOtherUser(currentUser, appConfig);
                } else {
                    view.showRecommendUser(currentUser, appConfig);
                }
            }
        });
    }

    private void joinAgoraChannel() {
        // Returns when no match is held, as at startup when initAgoraEngine calls it. Local video
        // is muted before the join so the user's camera is not sent until unmuteLocalVideo runs on
        // their own accept.
        if (match == null || currentUser == null || null == appConfig) {
            return;
        }

        muteLocalVideo();
        // The channel's user count is given to the worker before the join.
        AgoraEngineWorkerHelper.getInstance().setCurrentChannelUserCount(match.getAllChannelUserCount());
        AgoraEngineWorkerHelper.getInstance().joinChannel(match.getChannelKey(), match.getChannelName(), appConfig.isEnableAgoraBitrateConfig());
    }

    private Unit handleSpeechItem(Item item) {
        // Items are dropped once the view is gone; isSoundOn() is the same test as isCalling().
        if (isSoundOn()) {
            return null;
        }

        // Until openInputVoice has succeeded, the item is not shown; voice input is started again
        // for the first match user, with this method as its callback.
        if (!isMatchRoomReady) {
            VideoInputVoiceHelper.INSTANCE.startVoiceInput(
                    match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser(),
                    match.getChannelName(),
                    this::handleSpeechItem);
            return null;
        } else {
            // Items from the first match user's uid are shown as the partner's. Others are the
            // local user's, and of those, match messages go through the sensitive-text check in
            // showMatchMessage first.
            if (match.getMatchRoom().getFirstMatchUserWrapper().getUid() == item.getUid()) {
                view.showItem(item);
            } else {
                if (item.isMatchMessage()) {
                    showMatchMessage(item);
                } else {
                    view.showUserItem(currentUser, item);
                }
            }

            return null;
        }
    }

    /**
     * Only male users with ban status and a configured ban swipe guide are checked.
     * onMatchReceived writes the per-uid free RVC match count; once it reaches the configured free
     * times, matching stops unless the per-uid PC guide refusal flag is non-zero, the count
     * restarts at 0 and true is returned. Example: free times 3 and a stored count of 3 stop
     * matching and store 0; a count of 2 returns false and changes nothing.
     */
    private boolean checkFreeMatchLimit() {
        if (currentUser != null && currentUser.isMale() && currentUser.isBanStatus()) {
            if (appConfig != null && appConfig.getBanSwipeGuide() != null && !isCalling() && presenter != null) {
                long count = SharedPrefUtils.getInstance().getLong("FREE_RVC_MATCH_COUNT_" + currentUser.getUid());
                DBLogDataUtils.getInstance().insert(new LogData(TimeUtil.currentTimeMillis(), "Free count check:" + count, String.valueOf(count), 3));

                if (count >= appConfig.getBanSwipeGuide().getFreeRvcTimes()) {
                    if (SharedPrefUtils.getInstance().getIntWithDefault("PC_GUIDE_REFUSE" + currentUser.getUid(), 0) == 0) {
                        presenter.stopMatching();
                    }

                    SharedPrefUtils.getInstance().putLong("FREE_RVC_MATCH_COUNT_" + currentUser.getUid(), 0L);
                    return true;
                }
            }
        }
        return false;
    }

    private void checkRvcStayDuration() {
        // Without a connection yet, the partner's accept is applied through setSpeakerOn(false)
        // and nothing is timed.
        if (!isConnected) {
            setSpeakerOn(false);
            return;
        }
        // The config gives the stay duration in seconds as a float: 2.5 becomes 2500 ms. If the
        // connect was 1000 ms ago, 1500 ms remain and waitingState5StayDurationRunnable is
        // reposted for 1500 ms; once the requirement is met, dismissPanel starts the video.
        long stayDurationRequirement = (long) (appConfig.getRvcState5StayDuration() * 1000.0F);
        long currentDuration = TimeUtil.currentTimeMillis() - connectTime;

        if (currentDuration >= stayDurationRequirement) {
            dismissPanel();
        } else {
            long waitingTime = stayDurationRequirement - currentDuration;
            handler.removeCallbacks(waitingState5StayDurationRunnable);
            handler.postDelayed(waitingState5StayDurationRunnable, waitingTime);
        }
    }

    private void fetchAppConfig() {
        // Errors are ignored; appConfig then stays null and finishInitializeIfReady keeps
        // returning.
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback.SimpleCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation object) {
                appConfig = object;
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * bannedType comes from the ban events: 1 permanent, 2 temporary, 0 unban. Needs both user and
     * config. While a session runs and the user is banned, the presenter is told to mute;
     * otherwise the boost prompt is refreshed.
     */
    private void onBanStatusChanged(int bannedType) {
        if (getCurrentUser() == null || getConfig() == null) {
            return;
        }

        currentUser.setBannedType(bannedType);

        logger.debug("user ban event:{}", currentUser.getBannedType());

        if (view == null) {
            return;
        }

        if (isRunning() && currentUser.isBanned()) {
            presenter.onMuteChanged(true);
        } else {
            view.showBoostPrompt(appConfig, currentUser);
        }
    }

    private void loadCurrentUser() {
        // Refreshes the cached user: the view, the private-call balance (updateMoney with false)
        // and, while a one-to-one chat is connected (isBlocked), a match status notice to the
        // partner.
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                if (isCalling()) {
                    return;
                }

                currentUser = user;
                view.showBlockedUser(user);

                if (rvcToPcHelper != null) {
                    int userSelf = currentUser.getMoney();
                    rvcToPcHelper.updateMoney(userSelf, false);
                }

                if (isBlocked()) {
                    MatchMessageWrapperHelper.sendMatchStatusNotice(match);
                }
            }
        });
    }

    private void refreshMatchStatus() {
        // The helper's cached account info replaces the field when present; a null cache keeps the
        // old value.
        if (AccountInfoHelper.getInstance().getAccountInfoResponse() != null) {
            accountInfoResponse = AccountInfoHelper.getInstance().getAccountInfoResponse();
        }

        // Shown only after the VCP status has loaded, since the view needs it along with the VCP
        // configs.
        if (!isCalling() && currentUser != null && vcpStatusInfo != null) {
            view.showMatchStatus(currentUser.getIsVip(), currentUser.isVcp(), currentUser.getIsSVip(), vcpConfigs, vcpStatusInfo, accountInfoResponse);
        }
    }

    private void fetchAppInfo() {
        // The result feeds the task reward handler; errors are ignored and leave appInfo
        // unchanged.
        TaskRewardHelper.INSTANCE.getTaskRewardInfo(new BaseGetObjectCallback<AppInfo>() {
            @Override
            public void onFetched(AppInfo appInfo) {
                if (isCalling()) {
                    return;
                }
                DiscoverOnePInternalPresenter.this.appInfo = appInfo;
                finishInitializeIfReady();
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }
    private boolean matchPending;
    private DiscoverCommonMatchMessageEventHandler matchMessageEventHandler;
    private long matchDuration;
    private PauseAndResumeableTimer matchTimer;
    private boolean isStarted = false;
    private boolean isReported = false;
    private boolean highlightMatchScore = false;

    private void reportMatchUserTag(String tag) {
        // Empty or null tags are not reported; others go out as match_user_tag to all three
        // analytics utilities.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        Map<String, String> tagParams = new HashMap<>();
        tagParams.put("tag", tag);
        AnalyticsUtil.getInstance().logEvent("match_user_tag", tagParams);
        DwhAnalyticUtil.getInstance().logEvent("match_user_tag", tagParams);
        RangersAppLogUtil.getInstance().trackEvent("match_user_tag", tagParams);
    }

    private void refreshVcpStatus(VIPStatusInfo vipStatusInfo) {
        // Second step of the VIP refresh chain. It stores the VCP status and, when user and both
        // statuses exist, copies the VIP, VCP and SVIP flags onto the user; it then reloads the
        // VCP configs and, in the SVIP plus experiment, the gender match times before
        // onVipStatusRefreshed tells the view. Without a user or status the chain stops after
        // storing the VCP status.
        VCPHelper.getInstance().getVCPStatusInfo(new BaseGetObjectCallback<VCPStatusInfo>() {
            @Override
            public void onFetched(VCPStatusInfo vcpStatusInfo) {
                DiscoverOnePInternalPresenter.this.vcpStatusInfo = vcpStatusInfo;
                if (currentUser != null && vcpStatusInfo != null && vipStatusInfo != null) {
                    currentUser.setIsVip(vipStatusInfo.isVipUser());
                    currentUser.setVcp(DiscoverOnePInternalPresenter.this.vcpStatusInfo.isVcpEnabled());
                    currentUser.setIsSVip(DiscoverOnePInternalPresenter.this.vcpStatusInfo.getIsSvip());

                    VCPHelper.getInstance().getVCPConfigs(new BaseGetObjectCallback<VCPConfigs>() {
                        @Override
                        public void onFetched(VCPConfigs vcpConfigs) {
                            DiscoverOnePInternalPresenter.this.vcpConfigs = vcpConfigs;

                            if (SVipPlusExperimentHelper.getInstance().isPlusExperimentEnabled()) {
                                VcpGenderMatchTimesHelper.INSTANCE.refreshVcpGenderMatchTimes(new BaseGetObjectCallback<VcpGenderMatchTimes>() {
                                    @Override
                                    public void onFetched(VcpGenderMatchTimes vcpGenderMatchTimes) {
                                        onVipStatusRefreshed();
                                    }

                                    // An error on the gender match times ends the chain without
                                    // notifying the view.
                                    @Override
                                    public void onError(String errorMessage) {

                                    }
                                });
                            } else {
                                onVipStatusRefreshed();
                            }
                        }

                        // An error on the configs still notifies the view; the flags are already
                        // copied by then.
                        @Override
                        public void onError(String errorMessage) {
                            onVipStatusRefreshed();
                        }
                    });

                }
            }

            @Override
            public void onError(String errorMessage) {
                logger.error("failed to refresh vip status {}", errorMessage);
            }
        });
    }

    private boolean isMatchActive() {
        // Gate for the auto-match tick: started, matching, not paused and view alive. It does not
        // look at the accept flag of the same name.
        logger.debug("mIsStarted={} mIsMatching={} mIsPaused={}", isStarted, isInMatch, isPaused);
        return isStarted && isInMatch && !isPaused && !isCalling();
    }

    private void refreshOnlineOption() {
        NewMatchOptionHelper.getInstance().getOnlineOption(new BaseGetObjectCallback<OnlineOption>() {
            @Override
            public void onFetched(OnlineOption onlineOption) {
                // Stores a copy of the refreshed option and shows it unless a video chat is on or
                // the view is gone.
                logger.debug("refresh video match option:{}", onlineOption);
                DiscoverOnePInternalPresenter.this.setOnlineOption(onlineOption);
                if (!isCalling()) {
                    if (!hasReachedMatchCount) {
                        view.showLikeResult(DiscoverOnePInternalPresenter.this.onlineOption, currentUser);
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    private void refreshVipStatus() {
        VIPHelper.getInstance().getVIPStatusInfo(new BaseGetObjectCallback<VIPStatusInfo>() {
            @Override
            public void onFetched(VIPStatusInfo vipStatusInfo) {
                // First step of the VIP refresh chain; refreshVcpStatus continues it with the new
                // status.
                DiscoverOnePInternalPresenter.this.vipStatusInfo = vipStatusInfo;
                refreshVcpStatus(DiscoverOnePInternalPresenter.this.vipStatusInfo);
            }

            @Override
            public void onError(String errorMessage) {
                logger.error("failed to refresh vip status {}", errorMessage);
            }
        });
    }


    /**
     * Builds the end-of-match report. hangUpByUser, match and isConnected are read into locals
     * first, so the response handler works with the values from the time of this call even though
     * sendReport clears the fields.
     */
    private void finishVideoChat(String reason) {
        if (currentUser == null) {
            return;
        }
        boolean isUserInitiated = hangUpByUser;
        OldMatch finishMatch = match;
        boolean isInCall = isConnected;
        EndOfMatchRequest endOfMatchRequest = new EndOfMatchRequest();
        endOfMatchRequest.setToken(currentUser.getToken());
        // video_connected is sent from hasReachedMatchCount, which means every matched user
        // joined.
        endOfMatchRequest.setVideoConnected(hasReachedMatchCount);

        // Two UI reasons become server reasons: close_button is sent as quit_matching and
        // slide_close as skipped; other reasons pass through unchanged.
        switch (reason) {
            case "close_button":
                reason = "quit_matching";
                break;
            case "slide_close":
                reason = "skipped";
                break;
        }
        endOfMatchRequest.setStopReason(reason);
        // Without a video start the duration is 0, otherwise matchDuration in ms as sendReport set
        // it. The event copy below is in seconds: 42500 ms gives 42.
        if (matchStartTime == 0) {
            endOfMatchRequest.setMatchDuration(0);
        } else {
            endOfMatchRequest.setMatchDuration(matchDuration);
        }
        endOfMatchRequest.setHasFace(detectFaceCount > 0);
        endOfMatchRequest.setWasSkipped(isUserInitiated);
        endOfMatchRequest.setTimezone(TimeUtil.getTimezone());
        // has_voice is matchPending, latched once the local volume reached the voice threshold
        // (setCardIndex).
        endOfMatchRequest.setHasVoice(matchPending);
        // net_quality is the most frequent value in matchResultValues, or 0 when there are none.
        endOfMatchRequest.setNetQuality(getMostFrequentMatchValue());
        EndOfMatchRequest.MatchEvent matchEvent = new EndOfMatchRequest.MatchEvent();
        matchEvent.setUserSuspicious(currentUser.getSuspicious());
        matchEvent.setBan(currentUser.isBanned() ? 1 : 0);
        if (onlineOption != null) {
            matchEvent.setGenderOption(EventParamUtil.getOnlineOptionGenderLabel(onlineOption));
        }
        if (matchStartTime == 0) {
            matchEvent.setDuration(0);
        } else {
            matchEvent.setDuration(matchDuration / 1000);
        }
        // Public room matches override both durations with the match's own and add its session id
        // as the live room id.
        if (match != null && match.isPublicRoomWithMatch()) {
            endOfMatchRequest.setMatchDuration(match.getDuration());
            matchEvent.setDuration(match.getDuration() / 1000);
            endOfMatchRequest.setLiveRoomId(match.getMatchSessionId());
        }
        if (match != null) {
            if (match.getMatchRoom() != null && match.getMatchRoom().getFirstMatchUserWrapper() != null) {
                List<Long> uids = new ArrayList<>();
                uids.add(match.getMatchRoom().getFirstMatchUserWrapper().getUid());
                matchEvent.setMatchedIds(GsonConverter.toJson(uids));
            }
            matchEvent.setRoomId(match.getChannelName());
            matchEvent.setReport(isRiskChecked ? 1 : 0);
            // The report type is the note from updateMatchTime, sent only when a risk hint was
            // shown.
            if (isRiskChecked) {
                matchEvent.setReportType(channelName);
            }
        }
        matchEvent.setRequestType("1P");
        matchEvent.setShowFace(detectFaceCount > 0 ? 1 : 0);
        matchEvent.setSkip(isUserInitiated ? 1 : 0);
        matchEvent.setFriendRequest(friendAddRequested ? 1 : 0);
        matchEvent.setFriendRequested(hasMatchUpdate ? 1 : 0);
        matchEvent.setFaceNum(detectFaceCount);
        // face_detect_time is getRemainingSeconds(): the ceiling of lastMatchStartTime minus
        // matchStartTime, in seconds.
        matchEvent.setFaceDetectTime(getRemainingSeconds());
        endOfMatchRequest.setMatchEvent(matchEvent);
        logger.debug("detectBlackScreen requestFinishVideoChat endOfMatchRequest = {}", endOfMatchRequest);
        endOfMatchRequest.setWasReported(isReported);

        // A user-initiated end within the first 30 s of a non-momento match, by a male, unbanned
        // and unreported user with screenshots enabled, shows error code 2.
        if (!finishMatch.isMomentoMatch()) {
            if (isUserInitiated && matchDuration <= 30 * 1000 && currentUser.isMale() && !currentUser.isBanned() && !isReported && pornConfig != null && !pornConfig.isDisableScreenshot()) {
                if (!isCalling()) {
                    view.showErrorCode(2, match.getChannelName());
                }
            }
        }

        ApiEndpointClient.getApiService().endOfMatch(endOfMatchRequest).enqueue(new Callback<HttpResponse<EndOfMatchResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<EndOfMatchResponse>> call, Throwable t) {
                logger.debug("detectBlackScreen requestFinishVideoChat onFailure  call = {}, t = {}", call, t);
            }

            @Override
            public void onResponse(Call<HttpResponse<EndOfMatchResponse>> call, Response<HttpResponse<EndOfMatchResponse>> response) {
                // Once the view is gone nothing from the response is applied, the score included.
                if (isCalling()) {
                    return;
                }
                // Analytics events carried in the response are cached and then flushed.
                StatisticUtils.cacheAnalyticsEvents(response);
                StatisticUtils.sendCachedEvents();
                if (HttpRequestUtil.isResponseSuccessful(response)) {
                    EndOfMatchResponse data = response.body().getData();
                    MatchScore matchScore = data.getMatchScore();
                    if (currentUser != null) {
                        // The reward total decides whether to add; the amount added is the match
                        // score's total. Example: a user score of 120 and a total of 15 give 135,
                        // saved through CurrentUserHelper.
                        if (data.getRewardInfo().getTotalScore() > 0) {
                            int totalScore = matchScore.getTotalScore();
                            int matchScore1 = currentUser.getMatchScore() + totalScore;
                            currentUser.setMatchScore(matchScore1);
                            CurrentUserHelper.getInstance().set(currentUser, new BaseSetObjectCallback.SimpleCallback());
                        }
                        // The recent red dot is turned on at most once a day: only when the last
                        // shown time is before today, and that time is then updated.
                        if (data.isAddHistory() && RangersAppLogUtil.getInstance().isReddotAbTest() && TimeUtil.isBeforeToday(SharedPrefUtils.getInstance().getLong("LAST_SHOW_RECENT_DOT_TIME_" + currentUser.getUid()))) {
                            SharedPrefUtils.getInstance().putLong("LAST_SHOW_RECENT_DOT_TIME_" + currentUser.getUid(), TimeUtil.getCurrentTimeMillis());
                            SharedPrefUtils.getInstance().putBoolean("SHOW_RECENT_DOT_" + currentUser.getUid(), true);
                            showSearchingView();
                        }
                        VcpGenderMatchTimesHelper.INSTANCE.setGenderMatchTimes(data.getVcpGenderMatchTimes());
                    }
                    if (isCalling()) {
                        return;
                    }
                    // The score is shown only for a match that was connected when this call began.
                    if (isInCall && matchScore.getTotalScore() > 0) {
                        view.showMatchScore(finishMatch, highlightMatchScore, matchScore);
                    }
                    UnlimitedMatchHelper.getInstance().setSessionTimes(data.getSessionTimes());

                    // The rebate fee, coins saved and region free times from the response are
                    // written into the cached VCP configs and saved.
                    if (DiscoverOnePInternalPresenter.this.vcpConfigs != null) {
                        DiscoverOnePInternalPresenter.this.vcpConfigs.setVcpRebateFee(data.getVcpRebateFee());
                        DiscoverOnePInternalPresenter.this.vcpConfigs.setVipSavedForMatch(data.getVcpSaveCoinsForMatch());
                        if (DiscoverOnePInternalPresenter.this.vcpConfigs.getRegionOption() != null)
                            DiscoverOnePInternalPresenter.this.vcpConfigs.getRegionOption().setFreeTimes(data.getVcpRegionFreeTimes());
                        VCPHelper.getInstance().setVCPConfigs(DiscoverOnePInternalPresenter.this.vcpConfigs, new BaseGetObjectCallback.SimpleCallback<>());
                    }
                }
            }
        });
    }

    /**
     * Tells the server the video started. The connectTime argument is the time to accept in ms and
     * is sent in seconds (3250 gives 3.25); isFree is true when neither a paid gender nor a region
     * was chosen.
     */
    private void sendStartOfMatch(long connectTime, boolean isFree) {
        StartOfMatchRequest request = new StartOfMatchRequest();
        request.setToken(currentUser.getToken());
        request.setRoomId(match.getChannelName());
        request.setIsFree(isFree);
        request.setConnectTime(connectTime / 1000.0f);
        ApiEndpointClient.getApiService().startOfMatch(request).enqueue(new Callback<HttpResponse<StartOfMatchResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<StartOfMatchResponse>> call, Throwable t) {
                logger.warn("on failed to startVideoChat request", t);
            }

            @Override
            public void onResponse(Call<HttpResponse<StartOfMatchResponse>> call, Response<HttpResponse<StartOfMatchResponse>> response) {
                StatisticUtils.cacheAnalyticsEvents(response);
                StatisticUtils.sendCachedEvents();

                if (HttpRequestUtil.isResponseSuccessful(response)) {
                    StartOfMatchResponse data = response.body().getData();
                    int money = data.getMoney();
                    // Only a changed balance is saved and logged. The response's gem type becomes
                    // lastLeaveReason; when present, a gem type message goes to the partner and
                    // SPEND_GEMS is logged with the VIP filter fee for VIP, VCP or SVIP users, the
                    // normal fee otherwise.
                    if (money != currentUser.getMoney()) {
                        DiscoverOnePInternalPresenter.this.currentUser.setMoney(money);
                        CurrentUserHelper.getInstance().set(DiscoverOnePInternalPresenter.this.currentUser, new BaseSetObjectCallback.SimpleCallback());

                        if (isCalling()) {
                            return;
                        }

                        lastLeaveReason = data.getGemType();
                        if (!TextUtils.isEmpty(lastLeaveReason) && match != null && currentUser != null) {
                            MatchMessageWrapperHelper.sendGemTypeMessage(match, lastLeaveReason);

                            Map<String, String> params = DiscoverOnePInternalPresenter.this.buildMatchEventParams(onlineOption.getGender(), currentUser.isLessOneDayCreate(), lastLeaveReason);
                            params.put("amount", String.valueOf(currentUser.getIsVip() || DiscoverOnePInternalPresenter.this.currentUser.getIsVcp() || DiscoverOnePInternalPresenter.this.currentUser.getIsSVip()
                                    ? appConfig.getMatchFilterFee_VIP() : appConfig.getMatchFilterFee()));
                            AnalyticsUtil.getInstance().logEventWithMap("SPEND_GEMS", params);
                            DwhAnalyticUtil.getInstance().logEventWithMap("SPEND_GEMS", params);
                        }
                        AppsFlyerUtil.getInstance().trackEvent("SPEND_GEMS");
                    }

                    // The VCP configs are updated whether or not the balance changed.
                    if (DiscoverOnePInternalPresenter.this.vcpConfigs != null) {
                        DiscoverOnePInternalPresenter.this.vcpConfigs.setVipSavedForMatch(data.getVcpSaveCoinsForMatch());
                        if (DiscoverOnePInternalPresenter.this.vcpConfigs.getRegionOption() != null)
                            DiscoverOnePInternalPresenter.this.vcpConfigs.getRegionOption().setFreeTimes(data.getVcpRegionFreeTimes());
                        VCPHelper.getInstance().setVCPConfigs(DiscoverOnePInternalPresenter.this.vcpConfigs, new BaseGetObjectCallback.SimpleCallback<>());
                    }
                }
            }
        });
    }

    /**
     * Called after the version info arrives. A forced update is checked first and shown as
     * mandatory; a recommended one is shown only when the last reminder time stored in preferences
     * makes it due. Both are compared with the version string written in the code.
     */
    private void checkVersionUpdate() {
        if (isCalling()) {
            return;
        }

        AppVersionInformation.VersionUpdate forcedVersionUpdate = appVersionInformation.getForcedVersionUpdate();
        AppVersionInformation.VersionUpdate recommendVersionUpdate = appVersionInformation.getRecommendVersionUpdate();
        if (forcedVersionUpdate != null && forcedVersionUpdate.shouldUpdate("9.13.0")) {
            view.showVersionUpdate(forcedVersionUpdate, true);
        } else if (recommendVersionUpdate != null && recommendVersionUpdate.shouldUpdate("9.13.0")) {
            long updateTime = SharedPrefUtils.getInstance().getLong("APP_RECOMMEND_UPDATE_TIME");
            if (TimeUtil.isUpdateReminderDue(updateTime)) {
                view.showVersionUpdate(recommendVersionUpdate, false);
            }
        }
    }

    /**
     * Maps a stop reason to the event reason. Skips depend on who skipped and whether the chat was
     * connected: a skip by the local user after connecting gives chat_skip, a skip by the partner
     * before connecting gives match_skipped. Unknown reasons give client_error.
     */
    private String mapStopReason(boolean isInitiative, boolean isMatched, String stopReason) {
        String matchEventStopReason;
        switch (stopReason) {
            case "match_decline":
                matchEventStopReason = "match_decline";
                break;
            case "close_button":
            case "quit_matching":
                matchEventStopReason = "quit_matching";
                break;
            case "connect_failed":
                matchEventStopReason = "connect_failed";
                break;
            case "quit_app":
                matchEventStopReason = "quit_app";
                break;
            case "slide_close":
            case "skipped":
                if (isMatched) {
                    matchEventStopReason = isInitiative ? "chat_skip" : "chat_skipped";
                } else {
                    matchEventStopReason = isInitiative ? "match_skip" : "match_skipped";
                }
                break;
            case "reported":
                matchEventStopReason = "reported";
                break;
            case "reporting":
                matchEventStopReason = "reporting";
                break;
            default:
                matchEventStopReason = "client_error";
                break;
        }
        return matchEventStopReason;
    }

    private boolean hasEnoughMoney(int fee) {
        // With a coupon the discounted fee is compared with the balance, otherwise the full fee.
        return CallCouponHelper.getInstance().hasCoupon()
                ? currentUser.getMoney() >= CallCouponHelper.getInstance().applyDiscount(fee)
                : currentUser.getMoney() >= fee;
    }
    /**
     * Cleared on each delivered match and by sendReport.
     */
    private boolean isPendingStart;
    /**
     * Seconds of the time limit bar, read from remote config by showTimeLimitBar.
     */
    private int timeLimitSeconds;
    /**
     * Per-match values whose most frequent one is sent as net quality; resetPendingState clears
     * them.
     */
    private List<Integer> matchResultValues;
    private boolean isFreeMatchCounted;

    /**
     * Sends one match request. On restricted devices without VCP or SVIP, and in TP mode for
     * regions, filters the user cannot use are removed from onlineOption, then shown and saved
     * before the request is built. The server answer can limit requests or filters, change ban
     * status or gender, or require cleared options.
     */
    private void sendMatchRequest() {
        logger.debug("sendMatchRequest()");
        if (currentUser == null || onlineOption == null) {
            return;
        }
        SendOnlineMatchRequest sendOnlineMatchRequest = new SendOnlineMatchRequest();
        sendOnlineMatchRequest.setToken(currentUser.getToken());

        SendOnlineMatchRequest.SetOnlineOptiion setOnlineOptiion = new SendOnlineMatchRequest.SetOnlineOptiion();
        boolean needShowPay = false;
        boolean canDo = true;
        // Gender is kept only with unlimited or free unlimited matching, regions only with free
        // unlimited matching, and modified prefer options are reset in every case.
        if (DeviceUtil.isRestrictedDevice() && !currentUser.isVcp() && !currentUser.getIsSVip()) {
            if (!UnlimitedMatchHelper.getInstance().isActive() && !RewardAdHelper.getInstance().isFreeUnlimitedMatchActive() && onlineOption.isSpendGemsGender()) {
                onlineOption.setGender("");
                needShowPay = true;
            }
            if (!RewardAdHelper.getInstance().isFreeUnlimitedMatchActive() && onlineOption.getRegionList().size() > 0) {
                onlineOption.setRegionList(new ArrayList<>());
                needShowPay = true;
            }
            if (PreferenceHelper.getInstance().isPreferOptionModified(onlineOption)) {
                onlineOption.setPreferOption(new PreferOption());
                needShowPay = true;
            }
        }
        if (appConfig.isTPMode() && onlineOption.getRegionList().size() > 0) {
            onlineOption.setRegionList(new ArrayList<>());
            needShowPay = true;
        }
        if (needShowPay) {
            view.showLikeResult(onlineOption, currentUser);
            NewMatchOptionHelper.getInstance().setOnlineOption(onlineOption, new BaseSetObjectCallback.SimpleCallback<>());
        }
        // Only a paid gender choice is sent; a free one is left out of the request.
        if (onlineOption.isSpendGemsGender()) {
            setOnlineOptiion.setGender(onlineOption.getGender());
        }

        // With prefer options enabled a modified prefer option is sent, otherwise the first
        // region; either one sets canDo false, meaning the request carries a paid filter.
        if (onlineOption.isEnablePreferOption()) {
            if (PreferenceHelper.getInstance().isPreferOptionModified(onlineOption)) {
                setOnlineOptiion.setPreferOption(onlineOption.getPreferOption());
                canDo = false;
            }
        } else {
            if (onlineOption.getRegionList().size() > 0) {
                setOnlineOptiion.setSelectRegion(onlineOption.getRegionList().get(0));
                canDo = false;
            }
        }
        sendOnlineMatchRequest.setSetOnlineOption(setOnlineOptiion);
        // Cost type by precedence: unlimited matching 6, VCP or SVIP 9, free unlimited 7;
        // otherwise none is set.
        if (UnlimitedMatchHelper.getInstance().isActive()) {
            sendOnlineMatchRequest.setCostType(6);
        } else if (currentUser.isVcp() || currentUser.getIsSVip()) {
            sendOnlineMatchRequest.setCostType(9);
        } else if (RewardAdHelper.getInstance().isFreeUnlimitedMatchActive()) {
            sendOnlineMatchRequest.setCostType(7);
        }

        requestStartTime = TimeUtil.currentTimeMillis();
        // Requests are counted for the auto-accept condition only while auto accept is off.
        if (appConfig != null && !appConfig.isAutoAccept()) {
            AutoAcceptConditionHelper.INSTANCE.recordMatchRequest();
        }
        // Local request id: the request time followed by the uid, so time 1000 and uid 42 give
        // "100042". A successful response replaces it with the server token.
        matchToken = String.valueOf(requestStartTime) + currentUser.getUid();
        sendOnlineMatchRequest.setRequestId(matchToken);
        // true when no paid filter was sent with this request
        boolean finalCanDo = canDo;
        ApiEndpointClient.getInstance().sendOnlineMatchRequest(sendOnlineMatchRequest).enqueue(new Callback<HttpResponse<StartMatchResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<StartMatchResponse>> call, Throwable t) {
                if (isCalling()) {
                    return;
                }
                // A network failure stops matching, schedules a retry 1.5 s later through
                // updateFilters and shows the empty state.
                stopMatch();
                updateFilters(false, false, false);
                view.showEmptyMatches();
            }

            @Override
            public void onResponse(Call<HttpResponse<StartMatchResponse>> call, Response<HttpResponse<StartMatchResponse>> response) {
                StatisticUtils.cacheAnalyticsEvents(response);
                StatisticUtils.sendCachedEvents();
                if (HttpRequestUtil.isSuccess(response)) {
                    StartMatchResponse getData = response.body().getData();
                    if (!isCalling()) {
                        // A non-zero spare count sets the grid columns. A request limit or a
                        // gender limit ends handling here, but only while the view is alive; with
                        // the view gone the response goes on to store the token.
                        if (getData.getSpareTimes() != 0) {
                            view.setGridColumns(getData.getSpareTimes());
                        }
                        if (getData.isRequestLimit()) {
                            view.showMatchedUser(currentUser, onlineOption, appConfig, getData.getMatchTimes(), getVcpConfigs());
                            return;
                        } else if (getData.isGenderLimit()) {
                            VcpGenderMatchTimes vcpGenderMatchTimes = new VcpGenderMatchTimes();
                            // For a gender limit the total is the base plus the added times, e.g.
                            // 10 + 2 = 12, stored with the server's used count.
                            vcpGenderMatchTimes.setTotalTimes(getData.getTotalTimes() + getData.getAddTimes());
                            vcpGenderMatchTimes.setUsedTimes(getData.getUsedTimes());
                            VcpGenderMatchTimesHelper.INSTANCE.setGenderMatchTimes(vcpGenderMatchTimes);
                            view.setTimeLeft(getData.getAddTimes());
                            return;
                        }
                    }
                    matchToken = response.body().getData().getMatchToken();

                    // When the server reports another ban status or gender, the user is updated,
                    // saved and re-created for the data warehouse analytics.
                    if (currentUser != null && getData.getGender() != null && (getData.getBanStatus() != currentUser.getBanStatus() || !currentUser.getGender().equals(getData.getGender()))) {
                        currentUser.setBanStatus(getData.getBanStatus());
                        currentUser.setGender(getData.getGender());
                        CurrentUserHelper.getInstance().set(currentUser, new BaseSetObjectCallback.SimpleCallback<>());
                        DwhAnalyticHelp.getInstance().createDwhUser(currentUser, true);
                    }
                    // MATCH_1ST_REQUEST is logged once per install for a newly registered user.
                    // IS_AFTER_NEW_USER_1ST_MATCH_REQUEST is cleared on every success and set only
                    // with that event, so handleMatchSuccess and onMatchReceived can tell the
                    // first match.
                    boolean isNewFirstRequest = SharedPrefUtils.getInstance().getBooleanWithDefault("IS_NEW_FIRST_REQUEST", true);
                    SharedPrefUtils.getInstance().putBoolean("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", false);
                    lastMatchTime = TimeUtil.currentTimeSeconds();
                    if (currentUser != null && currentUser.isNewRegistration() && isNewFirstRequest) {
                        AnalyticsUtil.getInstance().logEventWithMap("MATCH_1ST_REQUEST", getFilterParams());
                        DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.currentTimeMillis(), "Event track- MATCH_1ST_REQUEST", getFilterParams().toString(), 3));
                        AppsFlyerUtil.getInstance().trackEvent("MATCH_1ST_REQUEST", getFilterParams());
                        DwhAnalyticUtil.getInstance().logEventWithMap("MATCH_1ST_REQUEST", getFilterParams());
                        SharedPrefUtils.getInstance().putBoolean("IS_NEW_FIRST_REQUEST", false);
                        SharedPrefUtils.getInstance().putBoolean("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", true);
                    }
                    DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.currentTimeMillis(), "MATCH_START:" + TimeUtil.formatTime(TimeUtil.currentTimeMillis()), getFilterParams().toString(), 3));
                    MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback.SimpleCallback<MatchSession>() {
                        @Override
                        public void onFetched(MatchSession matchSession) {
                            // Counts the request in the match session. At counts 1, 3 and 5, for a
                            // male unbanned user with screenshots enabled, a purchase screenshot
                            // warning may be used up.
                            int requestCount = matchSession.getRequestCount() + 1;
                            matchSession.setRequestCount(requestCount);
                            MatchSessionHelper.getInstance().setMatchSession(matchSession, new BaseSetObjectCallback.SimpleCallback<>());
                            if (!isCalling()) {
                                view.showErrorCode(5, "");
                            }

                            if (currentUser != null && !currentUser.isBanned() && currentUser.isMale() && pornConfig != null && !pornConfig.isDisableScreenshot() &&
                                    (requestCount == 1 || requestCount == 3 || requestCount == 5)) {
                                consumePurchaseScreenshotTime();
                            }
                        }
                    });
                } else if (HttpRequestUtil.isRegionLimitError(response) || HttpRequestUtil.isGenderLimitError(response)) {
                    if (presenter == null || onlineOption == null || currentUser == null || isCalling()) {
                        return;
                    }

                    // With unlimited matching supported but inactive, a normal device and no paid
                    // filter sent, the presenter mutes and the view is shown with source
                    // backend_verify. Otherwise, outside free unlimited matching, the queue is
                    // cleared and boost is enabled.
                    if (appConfig != null && appConfig.isSupportUnlimitedMatch() && !UnlimitedMatchHelper.getInstance().isActive() && !DeviceUtil.isRestrictedDevice() && finalCanDo) {
                        presenter.onMuteChanged(true);
                        view.showUserWithSource(currentUser, appConfig, "backend_verify");
                    } else if (!RewardAdHelper.getInstance().isFreeUnlimitedMatchActive()) {
                        //非神之手激活状态，需要清除筛选条件
                        onlineOption.setPreferOption(new PreferOption());
                        presenter.clearQueue();
                        view.setBoostEnabled(true);
                    }

                    // Users who were VCP or SVIP last time but are not now take this branch. Both
                    // branches clear the gender unless unlimited matching is on, clear region and
                    // prefer options on a region error, save the option, pass the old gender to
                    // sendImageUrl and end the session as quit_matching.
                    if ((!currentUser.isVcp() && !currentUser.getIsSVip() && SharedPrefUtils.getInstance().getBoolean("LAST_TIME_IS_VCP")) || (!currentUser.getIsSVip() && SharedPrefUtils.getInstance().getBoolean("LAST_TIME_IS_SVIP"))) {
                        String gender = onlineOption.getGender();
                        if (UnlimitedMatchHelper.getInstance().isActive()) {
                        } else {
                            onlineOption.setGender("");
                        }

                        //清除地区和ota
                        if (HttpRequestUtil.isRegionLimitError(response)) {
                            onlineOption.setRegionList(new ArrayList<>());
                            onlineOption.setPreferOption(new PreferOption());
                        }

                        NewMatchOptionHelper.getInstance().setOnlineOption(onlineOption, new BaseSetObjectCallback.SimpleCallback<>());
                        presenter.sendImageUrl(gender);
                        sendReport(true, "quit_matching", "1");
                        view.showReportResult(false, null);
                    } else {
                        // Here the cleared option is also shown, and the match timeout screen
                        // replaces the report result.
                        String gender = onlineOption.getGender();
                        if (UnlimitedMatchHelper.getInstance().isActive()) {
                        } else {
                            onlineOption.setGender("");
                        }
                        //清除地区和ota
                        if (HttpRequestUtil.isRegionLimitError(response)) {
                            onlineOption.setRegionList(new ArrayList<>());
                            onlineOption.setPreferOption(new PreferOption());
                        }
                        view.showLikeResult(onlineOption, currentUser);
                        NewMatchOptionHelper.getInstance().setOnlineOption(onlineOption, new BaseSetObjectCallback.SimpleCallback<>());
                        presenter.sendImageUrl(gender);
                        sendReport(true, "quit_matching", "1");
                        view.showMatchTimeout();
                    }
                } else if (HttpRequestUtil.isKeyLimitError(response)) {
                    if (presenter == null || onlineOption == null || currentUser == null || isCalling()) {
                        return;
                    }
                    presenter.onMuteChanged(true);
                    if (HttpRequestUtil.hasData(response)) {
                        // A keyMaxNumber of 0 or less shows the card stack; a positive one becomes
                        // the badge count.
                        int keyMaxNumber = response.body().getData().getKeyMaxNumber();
                        if (keyMaxNumber <= 0) {
                            view.showMatchCardStack();
                            return;
                        } else {
                            view.setBadgeCount(keyMaxNumber);
                        }
                    }
                } else if (HttpRequestUtil.isPreferOptionError(response)) {
                    // A prefer option error resets and saves the prefer options; no view change
                    // follows.
                    onlineOption.setPreferOption(new PreferOption());
                    NewMatchOptionHelper.getInstance().setOnlineOption(onlineOption, new BaseSetObjectCallback.SimpleCallback<>());
                }
            }
        });
    }

    /**
     * Downloads launch notice images when a newer notice version arrives, or shows the notices
     * when that version is already stored and the remote-config interval since the last showing
     * has passed. The first-entry flag is cleared at the end of each call that gets past the
     * checks, so the first launch does not show a notice.
     */
    private void downloadLaunchNotices() {
        if (isCalling()) {
            return;
        }
        if (appNoticeInformation == null) {
            return;
        }
        boolean firstEnterAPPMain = SharedPrefUtils.getInstance().getBooleanWithDefault("FIRST_ENTER_APP_MAIN", true);
        long startLaunchNoticeTime = SharedPrefUtils.getInstance().getLong("APP_NOTICE_LAUNCH_TIME");
        long appNoticeVersionLong = SharedPrefUtils.getInstance().getLong("APP_NOTICE_VERSION_LONG");

        List<AppLaunchNoticeInformation> launchNoticeList = appNoticeInformation.getLaunchNoticeList();
        if (appNoticeInformation.getVersion() > appNoticeVersionLong && launchNoticeList != null && !launchNoticeList.isEmpty()) {
            int needCount = launchNoticeList.size();
            // stores the new notice version once every image has been downloaded
            PictureHelper.PictureDownloadListener pictureDownloadListener = new PictureHelper.PictureDownloadListener() {
                // Counts down from the number of notices. A failure does not decrement it, so with
                // one failed image out of three the version is not stored and the next call
                // downloads all three again.
                int remaining = needCount;

                @Override
                public void onDownloadSuccess() {
                    remaining--;
                    if (remaining == 0) {
                        SharedPrefUtils.getInstance().putLong("APP_NOTICE_VERSION_LONG", appNoticeInformation.getVersion());
                        SharedPrefUtils.getInstance().putLong("APP_NOTICE_LAUNCH_TIME", 0L);
                    }
                }

                @Override
                public void onDownloadFailure() {

                }
            };
            for (AppLaunchNoticeInformation information : launchNoticeList) {
                // Each image goes to the cache directory, named after its notice version.
                File dest = new File(CCApplication.getInstance().getCacheDir(), information.getVersion() + "_notice.jpg");
                PictureHelper.downloadPicture(information.getImage(), dest, pictureDownloadListener);
            }
        } else if (appNoticeInformation.getVersion() == appNoticeVersionLong && !firstEnterAPPMain && TimeUtil.isIntervalExceeded(startLaunchNoticeTime, FirebaseRemoteConfigHelper.getInstance().getLaunchPicControl())) {
            if (!ListUtil.isEmpty(appNoticeInformation.getLaunchNoticeList())) {
                SharedPrefUtils.getInstance().putLong("APP_NOTICE_LAUNCH_TIME", TimeUtil.currentTimeMillis());
                view.showAppNotice(appNoticeInformation);
            }
        }
        SharedPrefUtils.getInstance().putBoolean("FIRST_ENTER_APP_MAIN", false);
    }

    private void showMatchMessage(Item item) {
        // The item is shown once MatchMessageWrapperHelper.sendSensitiveSpeechText answers,
        // whatever Boolean comes back; on error it is dropped.
        if (item == null || currentUser == null) {
            return;
        }
        if (isSoundOn()) {
            return;
        }
        MatchMessageWrapperHelper.sendSensitiveSpeechText(match, item, new BaseGetObjectCallback<Boolean>() {
            @Override
            public void onFetched(Boolean object) {
                if (isSoundOn()) {
                    return;
                }
                view.showUserItem(currentUser, item);
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    private void showSearchingView() {
        if (isCalling()) {
            return;
        }
        view.setLoadingVisible(true);
    }

    private void startMomentWaiting() {
        // The waiting time comes from the encoder config helper, and 0 or less starts nothing. A
        // positive value creates the runnable, and setRetryCount passes the count on, which posts
        // it after 1 s.
        waitingSeconds = AgoraVideoEncoderConfigHelper.instance.getMomentoRvctopcTime();
        if (waitingSeconds > 0) {
            momentToPcWaitingRunnable = new MomentToPcWaitingRunnable(this, waitingSeconds);
            setRetryCount(waitingSeconds);
        }
    }

    private void resetPendingState() {
        // Clears the voice flag and the per-match result values before the next match.
        matchPending = false;
        if (matchResultValues != null) {
            matchResultValues.clear();
        }
    }

    private void showTimeLimitBar() {
        // The limit comes from remote config in seconds. onTabSelected shows it as progress and
        // posts the runnable one second later, while a negative value switches to the private call
        // instead. The bar show event records whether the balance covers the partner's private
        // call fee, coupon included.
        timeLimitSeconds = ((int) FirebaseRemoteConfigHelper.getInstance().getRvcAutomaticPc());
        rvcToPcWaitingRunnable = new RvcToPcWaitingRunnable(this, timeLimitSeconds);

        onTabSelected(timeLimitSeconds);
        boolean gemEnough = isGemEnough(match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getPrivateCallFee()); //PC Cost
        StatisticUtils.create("MATCH_TIME_LIMIT_BAR_SHOW")
                .addParam("gem_enough", String.valueOf(gemEnough))
                .track();
    }

    private void loadConversation() {
        // Keeps the existing conversation with the partner, or pre-starts one when none exists or
        // the lookup fails.
        if (isSoundOn()) {
            return;
        }
        long uid = match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getUid();
        ConversationHelper.getInstance().getConversation(uid, new BaseGetObjectCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper combinedConversationWrapper) {
                if (combinedConversationWrapper == null) {
                    preStartPcConversation(uid);
                } else {
                    conversationWrapper = combinedConversationWrapper;
                }
            }

            @Override
            public void onError(String message) {
                preStartPcConversation(uid);
            }
        });
    }
    private PerferOptionsGuideRunnable perferOptionsGuideRunnable;
    private boolean isFetchingUser = false;
    private boolean isMatchTimedOut;
    private List<Integer> pendingIds = new ArrayList<>();

    private void startMatchVideo(View matchUserDesView) {
        // The match card is shown on every call, but the chat setup below runs only when the
        // joined count equals the match's user count.
        if (connectedUserIds.size() == match.getMatchUserCount()) {
            hasReachedMatchCount = true;
        }
        view.showMatchCard(match, matchUserDesView, currentUser, connectedUserIds.size() == match.getMatchUserCount(), appConfig, accountInfoResponse);
        logger.debug("dis match user des start video:{}, {}", acceptTimeoutPending, isVideoReady);
        if (connectedUserIds.size() == match.getMatchUserCount()) {
            // 连接成功
            hasPendingUnlimited = false;
            // The first joined user's remote audio is unmuted and recording starts.
            AgoraEngineWorkerHelper.getInstance().muteRemoteAudioStream(connectedUserIds.get(0), false);
            AgoraEngineWorkerHelper.getInstance().startRecorder(match.getAgoraRvcStatus(), match.getChannelName());
            onPageChanged(6);
            HeartBeatManager.getInstance().setState(HeartBeatState.RVC);

            matchStartTime = TimeUtil.getCurrentTime();
            // Time to accept is the video start minus the connect time; reportVideoConnected sends
            // it to the server in seconds.
            long timeToAccept = matchStartTime - connectTime;
            handler.removeCallbacks(enableSkipVideoChatRunnable);
            handler.postDelayed(enableSkipVideoChatRunnable, FirebaseRemoteConfigHelper.getInstance().getEnableSkipVideoChatDelay());
            handler.removeCallbacks(videoWaitingTimeoutRunnable);

            // A stored sexy screenshot count schedules one screenshot 4 s in and decrements the
            // count, e.g. 2 becomes 1; at 0 nothing is scheduled.
            int needSexyCount = SharedPrefUtils.getInstance().getInt("NEED_SCREENSHOT_SEXY_COUNT");
            if (needSexyCount > 0) {
                handler.removeCallbacks(screenshotSexyRunnable);
                handler.postDelayed(screenshotSexyRunnable, 4000L);
                SharedPrefUtils.getInstance().putInt("NEED_SCREENSHOT_SEXY_COUNT", --needSexyCount);
            }
            SharedPrefUtils.getInstance().putInt("MATCH_DETECT_FACE_COUNT", 0);

            // With the face filter enabled, pixelation is cleared unless the partner needs risk
            // blur. With it disabled, setPaused(true) runs: rate dialog, stopMatch and
            // resetMatchState.
            if (appConfig.isEnableFUFilter()) {
                if (!match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().isNeedBlurRisk()) {
                    enableFaceFilter();
                }
            } else {
                setPaused(true);
            }
            // The start is free when no paid gender and no region were chosen.
            boolean notifyIncoming = !onlineOption.isSpendGemsGender() && ListUtil.isEmpty(onlineOption.getRegionList());
            reportVideoConnected(timeToAccept, notifyIncoming);
            // The skip-show count rises only while it is 3 or less, so it stops at 4.
            int skipCount = SharedPrefUtils.getInstance().getInt("MATCH_SKIP_SHOW_TIME");
            if (skipCount <= 3) {
                SharedPrefUtils.getInstance().putInt("MATCH_SKIP_SHOW_TIME", skipCount + 1);
            }

            handleMatchSuccess();
            MatchSuccessUtil.recordMatchSuccess();

            OldMatchUser firstMatchUser = match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();
            if (firstMatchUser.getIsPcGirl()) {
                MatchSuccessUtil.recordPcgMatchSuccess(currentUser);
            }

            // A positive normal screenshot delay from the screenshot settings schedules one
            // screenshot.
            if (pornConfig.getRoomNormalScreenshotMillis() > 0) {
                handler.removeCallbacks(roomNormalScreenshotRunnable);
                handler.postDelayed(roomNormalScreenshotRunnable, pornConfig.getRoomNormalScreenshotMillis());
            }

            if (match.needSpamScreenshot()) {
                if (spamScreenshotRunnables == null) {
                    spamScreenshotRunnables = new ArrayList<>();
                }
                spamScreenshotRunnables.clear();

                // Spam screenshot times are seconds: [3, 8] posts runnables at 3000 and 8000 ms,
                // each kept so sendReport can remove it.
                for (int time : match.getSpanScreenshotTime()) {
                    SpamScreenshotRunnable spamScreenshotRunnable = new SpamScreenshotRunnable(presenter);
                    handler.postDelayed(spamScreenshotRunnable, time * 1000);
                    spamScreenshotRunnables.add(spamScreenshotRunnable);
                }
            }

            initRoomScreenshots();
            // In TP mode a moment-type match starts the moment waiting; otherwise a real PC girl
            // partner in TP mode gets the time limit bar.
            if (appConfig.isTPMode()
                    && match.isTpMomentType()) {
                startMomentWaiting();
            } else if (firstMatchUser.getIsPcGirl() && !firstMatchUser.isFakeMatch() && appConfig.isTPMode()) {
                showTimeLimitBar();
            }

            InterstitialADHelper.getInstance().queryMatchAd();
        }
    }

    private void muteLocalVideo() {
        AgoraEngineWorkerHelper.getInstance().muteLocalVideoStream(true);
    }

    /**
     * Loads the current user and, once it is known, starts every init fetch. Their order does not
     * matter: the required fetches end in finishInitializeIfReady, which waits until all results
     * are present.
     */
    private void fetchCurrentUser() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser() {
            @Override
            public void onFetched(OldUser user) {
                // A closed view stops here and clears isFetchingUser; on success the flag is left
                // as it was.
                if (isViewClosed()) {
                    isFetchingUser = false;
                    return;
                }

                currentUser = user;

                initAppConfig();
                initPornConfig();
                initOnlineOption();
                initAccountInfo();
                initMatchSession();
                initGiftInfo();
                initBackpackInfo();
                initRegionInfo();
                initAdConfig();
                initAgoraEngine();
                initFilterConfig();
                initScreenshotConfig();
                initHeartBeat();
                initMatchState();
            }

            @Override
            public void onError() {
                logger.error("fail to get current user");
                if (isViewClosed()) {
                    return;
                }

                isFetchingUser = false;
                if (loadMode == 1) {
                    view.showOtherUser(currentUser, appConfig);
                } else {
                    view.showRecommendUser(currentUser, appConfig);
                }
            }

            @Override
            public void onNeedLogin() {
                if (isViewClosed()) {
                    return;
                }

                activity.finish();
                ActivityUtil.startLoginActivity(activity);
            }
        });
    }

    /**
     * Runs only when both sides have accepted and the chat is not connected; setting isConnected
     * below makes a second call return.
     */
    private void reportMatchConnect() {
        if (!isAcceptedNotChatting()) {
            return;
        }

        logger.debug("match process connect");
        onPageChanged(5);

        Map<String, String> params = getFilterParams();
        AnalyticsUtil.getInstance().logEventWithMap("MATCH_CONNECT", params);
        DwhAnalyticUtil.getInstance().logEventWithMap("MATCH_CONNECT", params);
        DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.getCurrentTime(), "MATCH_CONNECT" + ":" +
                TimeUtil.formatTime(TimeUtil.getCurrentTime()), params.toString(), 3));
        // One-person rooms show the like and prompt views.
        if (match.getMatchRoom().isMatchOnePRoom()) {
            view.showMatchLike(match, currentUser, isAccepting);
            view.showMatchPrompt(match, currentUser);
        }

        isConnected = true;
        // The connect is under way until the matched users' video arrives (read as waitingConnect).
        waitingConnect = true;
        hasMatchUpdate = false;
        isRiskChecked = false;
        connectTime = TimeUtil.getCurrentTime();
        SharedPrefUtils.getInstance().putInt("MATCH_DETECT_FACE_COUNT", 0);
        setLiked(true);
        connectedUnionIds.clear();

        // The video wait timeout restarts here unless the room is already full.
        handler.removeCallbacks(videoWaitingTimeoutRunnable);
        // 匹配人满之后, 不进行倒计时
        if (!hasReachedMatchCount) {
            handler.postDelayed(videoWaitingTimeoutRunnable, FirebaseRemoteConfigHelper.getInstance().getVideoWaitingTimeout());
        }

        // Risk info is refreshed for partners that need it. The answer is shown only if it still
        // fits the current room and partner, because the match may have changed while the request
        // ran.
        if (match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().needRefreshRiskInfo()) {
            RoomOperationHelper.getInstance().requestMatchRisk(match, new BaseGetObjectCallback<MatchRiskResponse>() {
                @Override
                public void onFetched(MatchRiskResponse response) {
                    RoomOperationHelper.getInstance().updateMatchRiskInfo(response.getMatchRiskInfo(), match);
                    if (!isDestroyed() && match != null && match.getChannelName().equals(response.getRoomId()) &&
                            match.getMatchRoom() != null && match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser()
                            .getUnionId() == response.getTargetUnionUid()) {
                        view.showMatchRisk(response.getMatchRiskInfo(), false);
                    }
                }

                @Override
                public void onError(String msg) {

                }
            });
        }

        // The connect count rises only for one-person rooms, but the session is saved in both
        // cases.
        MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback.SimpleCallback<MatchSession>() {
            @Override
            public void onFetched(MatchSession data) {
                if (isDestroyed()) {
                    return;
                }

                if (match.getMatchRoom().isMatchOnePRoom()) {
                    data.setConnectCount(data.getConnectCount() + 1);
                }
                MatchSessionHelper.getInstance().setMatchSession(data, new BaseSetObjectCallback.SimpleCallback<>());
            }
        });
    }

    /**
     * 每十秒钟发一次请求
     */
    private void startAutoMatch(boolean isManual) {
        // Stage 2 and the MATCH heartbeat mark matching. The ticker's runnable checks the gates
        // again on every tick and sends nothing while a match is delivered or being accepted.
        onPageChanged(2);
        HeartBeatManager.getInstance().setState(HeartBeatState.MATCH);

        pauseAndResumeableTimer = new PauseAndResumeableTimer(new Runnable() {
            @Override
            public void run() {
                logger.debug("auto match isViewClosed={} isPaused={}", isViewClosed(), isPaused);
                if (!canAutoMatch()) {
                    return;
                }

                if (!view.isMatchActive()) {
                    return;
                }

                if (shouldSkipMatchRequest()) {
                    return;
                }

                sendMatchRequest();
            }
        }, 100, 10 * 1000);
        pauseAndResumeableTimer.start();

        // start match
        if (canAutoMatch()
                && view.isMatchActive()
                && isManual) {
            // MATCH_SESSION_START is logged only for a manual start that can match now, with
            // sign_up d1 for accounts less than a day old.
            if (currentUser != null && currentUser.isLessOneDayCreate()) {
                AnalyticsUtil.getInstance().logEventWithExtraParam("MATCH_SESSION_START", getFilterParams(), "sign_up", "d1");
                DwhAnalyticUtil.getInstance().logEventWithExtraParam("MATCH_SESSION_START", getFilterParams(), "sign_up", "d1");
            } else {
                AnalyticsUtil.getInstance().logEventWithMap("MATCH_SESSION_START", getFilterParams());
                DwhAnalyticUtil.getInstance().logEventWithMap("MATCH_SESSION_START", getFilterParams());
            }
        }

        // The server-busy and prefer guide runnables are not posted while paused; resume posts the
        // server-busy one again.
        if (!isPaused) {
            handler.postDelayed(serverBusyDelayRunnable, FirebaseRemoteConfigHelper.getInstance().getServerBusyDelay());
            handler.postDelayed(perferOptionsGuideRunnable, 10 * 1000);
        }
    }

    private void stopMatch() {
        // Repeated calls return at the isInMatch check.
        logger.debug("stopMatch with mIsMatching {}", isInMatch);

        if (!isInMatch) {
            return;
        }

        if (pauseAndResumeableTimer != null) {
            pauseAndResumeableTimer.stop();
            pauseAndResumeableTimer = null;
        }

        isInMatch = false;

        handler.removeCallbacks(serverBusyDelayRunnable);
        handler.removeCallbacks(perferOptionsGuideRunnable);
    }

    private void startMatch(boolean isManual) {
        // Requires a known user, no running session and a live view.
        if (!isMatchReady()) {
            return;
        }
        isInMatch = true;

        AdMaxConfigHelper.getInstance().onMatchRequested();
        StatisticUtils.event("VIDEO_MATCHING_PAGE").send();

        // With the match banner ad on and a user who is not multi-VCP, the timer is not started:
        // isPendingRetry is set and loadNextUser starts it later. isInMatch is already true, which
        // loadNextUser needs.
        if (AdMaxConfigHelper.getInstance().isMatchBannerAdEnabled()
                && (currentUser != null && !currentUser.isMultiVcp())) {
            isPendingRetry = true;
            view.showSwipeHint();
            return;
        }
        startAutoMatch(isManual);
    }

    @Override
    public void resetMatchState() {
        // Only a connected match has state to clear. This also clears waitingConnect, so
        // checkAllUsersConnected does not start video afterwards.
        if (!isConnected) {
            return;
        }

        firstMatchUserView = null;
        isConnected = false;
        waitingConnect = false;
        hasMatchUpdate = false;
        isRiskChecked = false;
        connectedUnionIds.clear();
    }

    private void switchMatchToPc() {
        // Starts the private call only for a real PC girl partner in TP mode with enough gems,
        // coupon discount included; otherwise the skipped note is hidden and the PC guide page is
        // shown. PC_LINK_VIDDEO_CHAT_REQUEST is logged in both cases.
        OldMatchUser firstMatchUser = match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();
        boolean isPcFlag = firstMatchUser.getIsPcGirl() && !firstMatchUser.isFakeMatch();
        boolean isGemsEnough = hasEnoughGems(firstMatchUser.getPrivateCallFee());

        if (isPcFlag
                && appConfig.isTPMode()
                && isGemsEnough) {
            logger.debug("switchMatchToPc startPC");
            startPrivateCall();
        } else {
            logger.debug("switchMatchToPc startPC fail");
            OldMatch perMatch = match;
            presenter.setNoteVisible("skipped", false);
            view.showMatchMessage(perMatch, "match_pc_guide_page");
        }

        Map<String, String> props = buildReceiverParams();
        ((Map) props).put("discount_pc", CallCouponHelper.getInstance().getCurrentDiscount());
        ((Map) props).put("gem_enough", isGemsEnough);
        StatisticUtils.event("PC_LINK_VIDDEO_CHAT_REQUEST")
                .addParams(props)
                .send();
    }

    private void unmuteLocalVideo() {
        AgoraEngineWorkerHelper.getInstance().muteLocalVideoStream(false);
    }

    /**
     * Counts down a stored purchase screenshot count of 1 to 3, showing error code 6 each time. A
     * decrement to 1 is stored as 0: 3 becomes 2, 2 becomes 0 and 1 becomes 0, so a count of 3
     * gives at most two warnings. Other values are left alone.
     */
    private void consumePurchaseScreenshotTime() {
        if (pornConfig == null || pornConfig.isDisableScreenshot()) {
            return;
        }
        int remainCount = SharedPrefUtils.getInstance().getInt("REMAIN_PURCHASE_SCREENSHOT_TIME");
        if (remainCount == 1
                || remainCount == 2
                || remainCount == 3) {
            if (!isViewClosed()) {
                view.showErrorCode(6, "");
            }
            if (--remainCount == 1) {
                remainCount = 0;
            }
            SharedPrefUtils.getInstance().putInt("REMAIN_PURCHASE_SCREENSHOT_TIME", remainCount);
        }
    }
    /**
     * Thresholds in ms for the match_time_40 and match_time_60 events in trackMatchEnd.
     */
    private static final long TIME_DELAY_AFTER_MATCH_40_SECOND = 40000;
    private static final long TIME_DELAY_AFTER_MATCH_60_SECOND = 60000;

    /**
     * Guards the one-time setup in finishInitializeIfReady.
     */
    private boolean initialized = false;
    /**
     * getRemainingSeconds measures from matchStartTime to this; sendReport zeroes it.
     */
    private long lastMatchStartTime;

    private void finishInitializeIfReady() {
        // Debug builds log the missing pieces on every call, even when the check below then
        // passes.
        if (BuildConfig.IS_DEBUG_BUILD) {
            String debugMsg = "finishedInitialize fail: ";
            if (appVersionInformation == null) {
                debugMsg += "mAppVersionInformation,";
            }
            if (appConfig == null) {
                debugMsg += "mAppConfigInformation,";
            }
            if (onlineOption == null) {
                debugMsg += "mOnlineOption,";
            }
            if (appNoticeInformation == null) {
                debugMsg += "mAppNoticeInformation,";
            }
            if (vipStatusInfo == null) {
                debugMsg += "mVipStatus,";
            }
            if (vcpStatusInfo == null) {
                debugMsg += "mVcpStatus,";
            }
            if (pornConfig == null) {
                debugMsg += "mAppPornConfig,";
            }
            if (storeProducts == null) {
                debugMsg += "mStoreProducts,";
            }
            if (accountInfoResponse == null) {
                debugMsg += "mAccountInfoResponse,";
            }
            if (filterConfigs == null) {
                debugMsg += "mAllFilterConfig,";
            }
            if (filterItems == null) {
                debugMsg += "mUserFilterConfigResponse,";
            }
            if (vcpConfigs == null) {
                debugMsg += "mVcpConfigs";
            }
            logger.warn(debugMsg);
        }
        // Every required result must be present and the view alive. The match options count only
        // when prefer options are enabled, and the filter items through the isFaceOnReported flag;
        // filterItems and appInfo are not required.
        if (appVersionInformation == null || appConfig == null || onlineOption == null || isCalling() || appNoticeInformation == null || vipStatusInfo == null
                || vcpStatusInfo == null || pornConfig == null
                || accountInfoResponse == null || storeProducts == null || vcpConfigs == null
                || filterConfigs == null || !isFaceOnReported || (matchOptionsResponse == null && onlineOption.isEnablePreferOption())) {
            return;
        }
        // The setup runs once. A later call with everything present returns here, so addHandlers
        // is not called again.
        if (initialized) {
            return;
        }
        logger.debug("finishedInitialize");
        initialized = true;
        // The started state the start button and the match delivery read.
        isInitialized = true;
        isStarted = true;

        // Screen setup: loadMode 1 shows the online user, otherwise the user card plus
        // cancelMatch, which drops a locked paid filter.
        view.showAccountInfo(accountInfoResponse, appConfig);

        view.showConfig(appConfig);

        if (loadMode == 1) {
            view.showUserOnline(currentUser, onlineOption);
            view.showBoostPrompt(appConfig, currentUser);
        } else {
            view.showUserCard(currentUser, onlineOption, appConfig);
            logger.debug("user ban init:{}", currentUser.getBannedType());
            view.showBoostPrompt(appConfig, currentUser);
            cancelMatch();
        }
        // resetState applies the saved camera filters again.
        resetState();

        // The handlers get the user, config, account info and products as they are now; a later
        // reassignment of these fields does not reach them.
        eventDispatcher.addHandlers(new AgreementEventHandler(view, appConfig, currentUser),
                new MissionCompleteEventHandler(view, currentUser),
                new EventTemplateHandler(view, accountInfoResponse),
                new OneLimitTimeProductHandler(view, currentUser),
                new DiscoverCheckMessageHandler(view),
                new OneLifeProductHandler(view, presenter, storeProducts),
                new BreakLimitTimeProductHandler(view, presenter),
                new UserBanHandler(appConfig, currentUser, view, presenter),
                new LimitTimeProductHandler(),
                new UserMatchRatingHandler(view, presenter),
                new UserStoreRatingHandler(view, presenter),
                new NotificationSettingHandler(view, activity),
                new InterstitialAdOtherToStageOneHandler(),
                new InterstitialAdStageTwoHandler(presenter),
                new InterstitialAdStageOneHandler(),
        		new RewardAdFinishOtherToStageOneHandler(view),
        		new AutoAcceptGuideHandler(view, appConfig),
        		new RvcReNewTipToStageOneHandler(view, currentUser),
                new TaskRewardShowStageOneHandler(view, appInfo));

        // Stage 1 dispatches EnterDiscoverFirstStageEvent to the handlers just added.
        onPageChanged(1);
    }

    /**
     * Resets PictureHelper, then schedules the room and remote screenshots of the match. Times are
     * seconds: 0 posts after 1 s, a positive value after that many seconds, and a negative value
     * posts nothing but sets the skipped flag. Example [0, -1, 5]: runnables at 1000 and 5000 ms
     * and the flag set. Every runnable, posted or not, is kept for removal.
     */
    private void initRoomScreenshots() {
        PictureHelper.reset();
        if (!ListUtil.isEmpty(match.getRoomScreenshotSecond())) {
            if (roomScreenshotRunnables == null) {
                roomScreenshotRunnables = new ArrayList<>();
            }
            roomScreenshotRunnables.clear();
            isRoomScreenshotSkipped = false;
            for (Integer second : match.getRoomScreenshotSecond()) {
                if (second != null) {
                    RoomScreenshotRunnable roomScreenshotRunnable = new RoomScreenshotRunnable(second, match, presenter, view);
                    if (second == 0) {
                        handler.postDelayed(roomScreenshotRunnable, 1000);
                    } else if (second < 0){
                        isRoomScreenshotSkipped = true;
                    } else {
                        handler.postDelayed(roomScreenshotRunnable, second * 1000);
                    }
                    roomScreenshotRunnables.add(roomScreenshotRunnable);
                }
            }
        }

        // Remote screenshots follow the same rules with their own list and flag.
        if (!ListUtil.isEmpty(match.getRoomRemoteScreenshotSecond())) {
            if (remoteScreenshotRunnables == null) {
                remoteScreenshotRunnables = new ArrayList<>();
            }
            remoteScreenshotRunnables.clear();
            isRoomRemoteScreenshotSkipped = false;
            for (Integer second : match.getRoomRemoteScreenshotSecond()) {
                if (second != null) {
                    RoomRemoteScreenshotRunnable roomRemoteScreenshotRunnable = new RoomRemoteScreenshotRunnable(second, match, presenter, view);
                    if (second == 0) {
                        handler.postDelayed(roomRemoteScreenshotRunnable, 1000);
                    } else if (second < 0){
                        isRoomRemoteScreenshotSkipped = true;
                    } else {
                        handler.postDelayed(roomRemoteScreenshotRunnable, second * 1000);
                    }
                    remoteScreenshotRunnables.add(roomRemoteScreenshotRunnable);
                }
            }
        }
    }

    /**
     * Logs a successful match. AppsFlyerUtil gets MATCH_1ST_RECEIVE once per install, only after a
     * new user's first request set its flag. The session's success count, and its count for the
     * partner's gender, rise for one-person rooms.
     */
    private void handleMatchSuccess() {
        DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.getCurrentTime(), "MATCH_SUCCESS:"+TimeUtil.formatTime(TimeUtil.getCurrentTime()),getFilterParams().toString(),3));
        boolean isNewUserFirstMatchResult = SharedPrefUtils.getInstance().getBooleanWithDefault("IS_NEW_USER_FIRST_MATCH_RESULT", true);
        if (SharedPrefUtils.getInstance().getBooleanWithDefault("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", false) && isNewUserFirstMatchResult) {
            AppsFlyerUtil.getInstance().trackEvent("MATCH_1ST_RECEIVE");
            SharedPrefUtils.getInstance().putBoolean("IS_NEW_USER_FIRST_MATCH_RESULT", false);
        }
        MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback.SimpleCallback<MatchSession>() {
            @Override
            public void onFetched(MatchSession matchSession) {
                if (isSoundOn()){
                    return;
                }
                if (match != null && match.getMatchRoom().isMatchOnePRoom()) {
                    matchSession.setSuccessCount(matchSession.getSuccessCount() + 1);
                    if (match != null) {
                        if (match.getMatchRoom().getFirstMatchUserWrapper().isFemale()) {
                            matchSession.setSuccessFemaleCount(matchSession.getSuccessFemaleCount() + 1);
                        }
                        if (match.getMatchRoom().getFirstMatchUserWrapper().isMale()) {
                            matchSession.setSuccessMaleCount(matchSession.getSuccessMaleCount() + 1);
                        }
                    }
                }
                MatchSessionHelper.getInstance().setMatchSession(matchSession, new BaseSetObjectCallback.SimpleCallback<>());
            }
        });
    }

    /**
     * Receiver fields for the private call events; empty when no match is held.
     */
    private Map<String, String> buildReceiverParams() {
        Map<String, String> params = new HashMap<>();
        if (match == null) {
            return params;
        }
        params.put("room_id", match.getChannelName());
        params.put("receiver_os", match.getMatchWithOs());
        params.put("receiver_ver", match.getMatchWithVersion());
        OldMatchUser firstMatchUser = match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();
        if (firstMatchUser != null) {
            params.put("receiver_id", String.valueOf(firstMatchUser.getUid()));
            params.put("receiver_country", firstMatchUser.getCountry());
        }
        return params;
    }

    /**
     * Logs MATCH_INFO with the hang-up params, the success flag becoming active_hang_up. With a
     * full room the time since the video start adds the 40 s and 60 s events: 45 s gives only the
     * 40 s pair, 70 s both.
     */
    private void trackMatchEnd(boolean success, String reason) {
        AppsFlyerUtil.getInstance().trackEvent("MATCH_INFO", buildReportParams(success));
        DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.getCurrentTime(), "Event track- MATCH_INFO",buildReportParams(success).toString(),3));
        if (isLoading()) {
            long durationMill = TimeUtil.getCurrentTime() - matchStartTime;
            if (durationMill >= TIME_DELAY_AFTER_MATCH_40_SECOND) {
                AppsFlyerUtil.getInstance().trackEvent("af_match_time_40");
                AnalyticsUtil.getInstance().trackEvent("match_time_40");
            }
            if (durationMill >= TIME_DELAY_AFTER_MATCH_60_SECOND) {
                AppsFlyerUtil.getInstance().trackEvent("af_match_time_60");
                AnalyticsUtil.getInstance().trackEvent("match_time_60");
            }
            AppsFlyerUtil.getInstance().trackEvent("af_match_end");
            AnalyticsUtil.getInstance().trackEvent("match_end");
        }
    }

    /**
     * Returns the most frequent value, or 0 for none. On a tie the value that first reached the
     * top count wins, because later values must exceed it: [2, 3, 3, 2] gives 3.
     */
    private int getMostFrequentMatchValue() {
        if (matchResultValues == null || matchResultValues.size() == 0) {
            return 0;
        }
        Map<Integer, Integer> map = new HashMap<>();
        int sameMax = 0;
        int sameValue = 0;

        for (int value : matchResultValues) {
            Integer count = map.get(value);
            if (count == null) {
                map.put(value, 1);
            } else {
                map.put(value, ++count);
            }
            if (map.get(value) > sameMax) {
                sameMax = map.get(value);
                sameValue = value;
            }
        }
        return sameValue;
    }

    /**
     * Opens a pc_link conversation with the partner and adds the unlocked message with their name;
     * errors leave conversationWrapper as it was.
     */
    private void preStartPcConversation(long uid){
        ConversationHelper.getInstance().preStartConversation(uid,"pc_link",new BaseGetObjectCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper combinedConversationWrapper) {
                conversationWrapper=combinedConversationWrapper;
                String unlockMessage = ResourceUtil.getFormattedString(R.string.message_unlocked,combinedConversationWrapper.getRelationUser().getAvailableName());
                ConversationMessageHelper.getInstance().addUnlockConvMessage(combinedConversationWrapper,unlockMessage);
            }

            @Override
            public void onError(String error) {

            }
        });

    }

    /**
     * Params for MATCH_REQUEST_CANCEL: the request id when present, request type, auto accept and
     * the current gender and region choices.
     */
    private Map<String, String> buildRequestParams() {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(matchToken)) {
            params.put("request_id", matchToken);
        }
        params.put("request_type", "online");

        if (appConfig != null) {
            params.put("auto_accept", String.valueOf(appConfig.isAutoAccept()));
        }

        if (onlineOption != null) {
            params.put("gender_option", EventParamUtil.getOnlineOptionGenderLabel(onlineOption));
            params.put("regional_preferences", onlineOption.getRegionList().toString());
        }
        return params;
    }

    /**
     * Ceiling of the difference in seconds, 0 when it is not positive: 2300 ms gives 3.
     */
    private int getRemainingSeconds() {
        long timeDiff = lastMatchStartTime - matchStartTime;
        if (timeDiff <= 0) {
            return 0;
        }
        return (int) Math.ceil(timeDiff / 1000.0F);
    }

    /**
     * Maps the gender option M, F or L to a label; any other value or null gives an empty reason.
     * sign_up d1 is added for accounts less than a day old.
     */
    private Map<String, String> buildMatchEventParams(String option, boolean isDayOneSignUp, String type) {
        Map<String, String> resultMap = new HashMap<>();
        String resultReason = "";
        if (option != null) {
            switch (option) {
                case "M":
                    resultReason = "guys only";
                    break;
                case "F":
                    resultReason = "girls only";
                    break;
                case "L":
                    resultReason = "lgbtq";
                    break;
                default:
                    break;
            }
        }
        resultMap.put("reason", resultReason);
        resultMap.put("reason_str", resultReason);
        resultMap.put("type", type);
        if (isDayOneSignUp) {
            resultMap.put("sign_up", "d1");
        }
        return resultMap;
    }

    /**
     * Creates a new helper for each private call and starts it with the match, user, voice flag
     * and most frequent result value. The listener turns its results into view changes, most of
     * them skipped once the view is gone.
     */
    private void initRvcToPcHelper() {
        rvcToPcHelper = new RvcToPCHelper();
        rvcToPcHelper.start(match, currentUser, matchPending, getMostFrequentMatchValue());
        rvcToPcHelper.setStateListener(new RvcToPCHelper.OnRvcTOPcStateListener() {
            @Override
            public long getFaceDetectTime() {
                return getRemainingSeconds();
            }

            // A failed connect shows the skipped note and, when the helper recorded 50 s, the PC
            // guide page.
            @Override
            public void onPcConnectFailed(boolean hasRecord50s) {
                if (isSoundOn()) {
                    return;
                }
                OldMatch bindMatch = match;
                if (presenter != null) {
                    presenter.setNoteVisible("skipped", true);
                }
                if (hasRecord50s && !isCalling()) {
                    view.showMatchMessage(bindMatch, "match_pc_guide_page");
                }
                logger.debug("rvctopc  OnRvcToPcFail onNoEnoughGems usermoney: {}", currentUser.getMoney());
            }

            // Out of money: the skipped note is shown and the no-money timer is cancelled.
            @Override
            public void onInsufficientMoney() {
                if (isSoundOn()) {
                    return;
                }
                if (presenter != null) {
                    presenter.setNoteVisible("skipped", true);
                }
                pcNoMoneyCountTimer.cancel();
                logger.debug("rvctopc  onLeaveRoom");
            }

            // A balance change mutes the view and starts the 180 s no-money countdown;
            // onSufficientMoney unmutes it and cancels the countdown.
            @Override
            public void onBalanceChanged(boolean lowBalance) {
                if (isSoundOn()) {
                    return;
                }
                view.setMuted(true);
                pcNoMoneyCountTimer.start180S();
            }

            @Override
            public void onSufficientMoney() {
                if (isSoundOn()) {
                    return;
                }
                view.setMuted(false);
                pcNoMoneyCountTimer.cancel();
            }

            // On success the guide page is shown and the session is ended with reason change; on
            // failure the change note is shown.
            @Override
            public void onContinueResult(boolean success) {
                if (success) {
                    if (!isCalling()) {
                        view.showMatchMessage(match, "match_pc_guide_page");
                        sendReport(true, "change", "0");
                    }
                } else {
                    if (presenter != null) {
                        presenter.setNoteVisible("change", true);
                    }
                }
                logger.debug("rvctopc  OnRvcToPcFail onSpendGemsFail usermoney: {}", currentUser.getMoney());
            }

            // Called once the private call is on. giftCollecting is set first so sendReport ends
            // the call through the helper. The duration passed in is shown as the match time, and
            // matchStartTime is returned.
            @Override
            public long computeMatchDuration(long duration) {
                giftCollecting = true;
                if (!isSoundOn()) {
                    trackMatchEnd(true, "rvc_to_pc");
                    VideoInputVoiceHelper voiceHelper = VideoInputVoiceHelper.INSTANCE;
                    voiceHelper.setChannelAndConfig(match.getSpeechTextConfig(),match.getChannelName());
                    view.setMatchTime(duration);
                    // Voice input opens again when it was open with time left; otherwise, if it
                    // can be closed, the loading view is dismissed.
                    if(voiceHelper.isOpenAndTime()){
                        setAudioEnabled(false);
                    }else if (voiceHelper.isCloseAvailable()) {
                        view.dismissLoading();
                    }
                    loadConversation();
                    pcNoMoneyCountTimer.start180S();
                    Map<String, String> params = buildReceiverParams();
                    params.put("discount_pc", String.valueOf(CallCouponHelper.getInstance().hasCoupon()));
                    StatisticUtils.create("PC_LINK_VIDDEO_CHAT_SUCCESS").addParams(params).track();
                    logger.debug("rvctopc  OnRvcToPcSuccess  isDisCountRvcToPc: {}  rvcToPcWaitingDuration:{}");
                }
                return matchStartTime;
            }
        });
        pcNoMoneyCountTimer = new PcNoMoneyCountTimer(pcNoMoneyListener);
    }

    /**
     * Shows error code 19 while identity info is pending review.
     */
    private void checkInformationIdentify() {
        if (isCalling()) {
            return;
        }

        boolean needUpload = InformationIdentifyHelper.getInstance().isPendingReview();
        logger.debug("informationIdentify isNeedUpload : " + needUpload);
        if (needUpload) {
            view.showErrorCode(19, "");
        }
    }

    private void fetchAccountInfo() {
        AccountInfoHelper.getInstance().fetchFullAccountInfo(new BaseGetObjectCallback<GetAccountInfoResponse>() {
            @Override
            public void onFetched(GetAccountInfoResponse getAccountInfoResponse) {
                if (isCalling()) {
                    return;
                }
                // On success readiness is checked again and the filter config list is loaded,
                // which readiness also needs.
                accountInfoResponse = getAccountInfoResponse;
                finishInitializeIfReady();
                loadFilterConfig();
            }

            @Override
            public void onError(String error) {
                logger.error("failed to get account info{}", error);

                if (isCalling()) {
                    return;
                }

                if (loadMode == 1) {
                    view.showRecommendUser(currentUser, appConfig);
                } else {
                    view.showOtherUser(currentUser, appConfig);
                }
            }
        });
    }

    private void fetchMatchOptions() {
        // Readiness needs this result only when prefer options are enabled.
        PreferenceHelper.getInstance().fetchAllMatchOptions(new BaseGetObjectCallback<GetAllMatchOptionsResponse>() {
            @Override
            public void onFetched(GetAllMatchOptionsResponse matchOptionsResponse) {
                DiscoverOnePInternalPresenter.this.matchOptionsResponse = matchOptionsResponse;
                DiscoverOnePInternalPresenter.this.finishInitializeIfReady();
            }

            @Override
            public void onError(String error) {
                logger.error("failed to get all match options: {}", error);

                if (isCalling()) {
                    return;
                }

                if (loadMode == 1) {
                    view.showRecommendUser(currentUser, appConfig);
                } else {
                    view.showOtherUser(currentUser, appConfig);
                }
            }
        });
    }

    private void fetchAppNotice() {
        AppInformationHelper.getInstance().getAppNoticeInformation(new BaseGetObjectCallback.SimpleCallback<AppNoticeInformation>() {
            @Override
            public void onFetched(final AppNoticeInformation response) {
                if (isCalling()) {
                    return;
                }
                // After the notice info is stored, readiness is checked again and the notice
                // images are handled.
                appNoticeInformation = response;
                finishInitializeIfReady();
                downloadLaunchNotices();
            }

            @Override
            public void onError(final String error) {
                logger.error("failed to get app notice information {}", error);

                if (isCalling()) {
                    return;
                }

                if (loadMode == 1) {
                    view.showRecommendUser(currentUser, appConfig);
                } else {
                    view.showOtherUser(currentUser, appConfig);
                }
            }
        });
    }

    private void fetchPornConfig() {
        AppInformationHelper.getInstance().getPornConfig(new BaseGetObjectCallback<AppPornConfig>() {
            @Override
            public void onFetched(AppPornConfig pornConfig) {
                if (isCalling()) {
                    return;
                }
                DiscoverOnePInternalPresenter.this.pornConfig = pornConfig;
                finishInitializeIfReady();
            }

            @Override
            public void onError(String error) {
                logger.error("failed to get porn config{}", error);

                if (isCalling()) {
                    return;
                }
                if (loadMode == 1) {
                    view.showRecommendUser(currentUser, appConfig);
                } else {
                    view.showOtherUser(currentUser, appConfig);
                }
            }
        });
    }

    private void fetchUserFeature() {
        // The user feature is not part of readiness; its match user tag is reported when it
        // arrives.
        AppInformationHelper.getInstance().getAppUserFeatureInformation(new BaseGetObjectCallback<GetUserFeatureResponse>() {
            @Override
            public void onFetched(GetUserFeatureResponse getUserFeatureResponse) {
                if (isCalling()) {
                    return;
                }
                userFeatureResponse = getUserFeatureResponse;
                updateMatchUserTag(getUserFeatureResponse.getMatchUserTag());
            }

            @Override
            public void onError(String error) {
                logger.error("failed to getAppUserFeatureInformation {}", error);
            }
        });
    }

    /**
     * Called from setSpeakerOn right after the local accept in one-person rooms while the partner
     * has not accepted; shows the like view and clears acceptTimeoutPending.
     */
    private void onMatchAcceptTimeout() {
        view.showMatchLike(match, currentUser, isAccepting);
        logger.debug("dis match user des accept runnable time:{}", TimeUtil.getCurrentTime());
        acceptTimeoutPending = false;
    }

    private void fetchAppVersion() {
        AppInformationHelper.getInstance().getAppVersionInformation(new BaseGetObjectCallback.SimpleCallback<AppVersionInformation>() {
            @Override
            public void onFetched(AppVersionInformation appVersionInformation) {
                if (isCalling()) {
                    return;
                }
                // Readiness is checked before the update check, which needs the stored info.
                DiscoverOnePInternalPresenter.this.appVersionInformation = appVersionInformation;
                finishInitializeIfReady();
                handleAppVersionUpdate();
            }

            @Override
            public void onError(String error) {
                logger.error("failed to get app version information {}", error);

                if (isCalling()) {
                    return;
                }

                if (loadMode == 1) {
                    view.showRecommendUser(currentUser, appConfig);
                } else {
                    view.showOtherUser(currentUser, appConfig);
                }
            }
        });
    }

    private void loadFilterConfig() {
        FaceUnityHelper.getInstance().loadAllFilterConfigs(new BaseGetObjectCallback<List<AllFilterConfig>>() {
            @Override
            public void onFetched(List<AllFilterConfig> allFilterConfigs) {
                logger.debug("initFilterConfig - {}", allFilterConfigs);
                // On failure filterConfigs stays null, which keeps readiness from passing.
                filterConfigs = allFilterConfigs;
                finishInitializeIfReady();
            }

            @Override
            public void onError(String error) {
                if (isCalling()) {
                    return;
                }

                if (loadMode == 1) {
                    view.showRecommendUser(currentUser, appConfig);
                } else {
                    view.showOtherUser(currentUser, appConfig);
                }
            }
        });
    }

    @Override
    public AppConfigInformation getConfig() {
        return appConfig;
    }

    /**
     * The friend-request path: isConnected() returns this flag, and the end-of-match event reports
     * it.
     */
    @Override
    public void loadConfig() {
        friendAddRequested = true;
    }

    @Override
    public VCPConfigs getVcpConfigs() {
        return vcpConfigs;
    }


    /**
     * Only pause=true does anything: the rate dialog, stopMatch and resetMatchState. Nothing
     * happens once the view is gone.
     */
    @Override
    public void setPaused(boolean pause) {
        if (isSoundOn()) {
            return;
        }
        if (pause) {
            view.showRateDialog();
            refreshCards();
            onViewReady();
        }
    }

    /**
     * Records a note during the match: it is sent as the report type when a risk hint was shown,
     * and the time goes into connectedUnionIds.
     */
    @Override
    public void updateMatchTime(boolean hasAudio, long currentTime, String channel) {
        hasMatchUpdate = true;
        channelName = channel;
        connectedUnionIds.add(currentTime);
    }

    @Override
    public void startMatching() {

        /**
         * 只有如果不禁止截屏判断男性截屏
         */
        if (currentUser != null
                && !currentUser.isBanned()
                && currentUser.isMale()
                && pornConfig != null
                && !pornConfig.isDisableScreenshot()) {
            // Before the video starts matchStartTime is 0, so the difference is far above 30 s and
            // nothing is shown; error code 7 appears only within the first 30 s of the video.
            long currentTime = TimeUtil.getCurrentTime();
            if ((currentTime - matchStartTime) > 30 * 1000) {
                return;
            }

            if (!isCalling()) {
                view.showErrorCode(7, "");
            }
        }
    }

    @Override
    public void handleMessage(OldMatchMessage oldMatchMessage) {
        this.oldMatchMessage = oldMatchMessage;
    }

    @Override
    public void applyConfig(AppConfigInformation config) {
        appConfig = config;
    }

    /**
     * A negative position switches to the private call; otherwise the progress is shown and the
     * limit runnable is posted again one second later.
     */
    @Override
    public void onTabSelected(int position) {
        if (position < 0) {
            switchMatchToPc();
            return;
        }
        view.setProgress(position);

        handler.removeCallbacks(rvcToPcWaitingRunnable);
        handler.postDelayed(rvcToPcWaitingRunnable, 1000);
    }
    /**
     * Set together with initialized; canReceiveMatch requires it.
     */
    private boolean isInitialized = false;
    private boolean faceDetectHangup;
    /**
     * Returned by isMatchPending; reset for each match.
     */
    private boolean isMatchPending;

    /**
     * Ends the current match and resets for the next one; nothing happens unless a session was
     * started. Order matters: durations and counts are read before the fields are zeroed at the
     * end, and presenter.reportMatch runs after the reset.
     */
    @Override
    public void sendReport(boolean byMe, String finishReason, String leaveRoomType) {
        logger.debug("finishMatch（）byMe = {}, finishReason = {}, leaveRoomType = {}", byMe, finishReason, leaveRoomType);
        if (!isRunning()) {
            return;
        }

        isFinishedByPartner = !byMe;

        // The session event gets the mapped reason; a skip by the local user after connecting
        // becomes chat_skip.
        MatchSessionEventUtil.finishMatch(buildFinishReason(byMe, isReady(), finishReason), appConfig);

        if (byMe) {
            MatchMessageWrapperHelper.sendMatchReminderNotice(match);
        }
        if (isMatchDelivered) {
            if (isReady()) {
                // The face count of this match is read and reset. The per-uid no-face counter
                // starts at 0 on a new day and rises when no face was seen, or when it stands at
                // exactly 2: with faces seen and a counter of 2 from today it becomes 3.
                detectFaceCount = SharedPrefUtils.getInstance().getInt("MATCH_DETECT_FACE_COUNT");
                logger.debug("finishMatch（） detectFaceCount = {}", detectFaceCount);
                SharedPrefUtils.getInstance().putInt("MATCH_DETECT_FACE_COUNT", 0);


                long lastFaceTime = SharedPrefUtils.getInstance().getLong("LAST_DETECT_FACE_TIME_" + currentUser.getUid());
                int noFaceCount = SharedPrefUtils.getInstance().getInt("NO_DETECT_FACE_COUNT_" + currentUser.getUid());
                if (TimeUtil.isNotToday(lastFaceTime)) {
                    noFaceCount = 0;
                }

                if (detectFaceCount == 0 || noFaceCount == 2) {
                    SharedPrefUtils.getInstance().putInt("NO_DETECT_FACE_COUNT_" + currentUser.getUid(), ++noFaceCount);
                    SharedPrefUtils.getInstance().putLong("LAST_DETECT_FACE_TIME_" + currentUser.getUid(), TimeUtil.getCurrentTime());
                }
            }

            matchDuration = TimeUtil.getCurrentTime() - matchStartTime;
            // Outside a private call the reason is stored for stopCall.
            if (!giftCollecting) {
                updateFinishReason(finishReason);
            }
            setPaused(true);
            AgoraEngineWorkerHelper.getInstance().leaveChannel();
            onViewReady();
            // Records an auto-accept skip when the partner ended a match the local user had
            // accepted and the partner had not, with auto accept off.
            if (!isAccepting && isMatchActive && !appConfig.isAutoAccept() && !byMe) {
                AutoAcceptConditionHelper.INSTANCE.recordMatchSkip();
            }
        }

        if (hasReachedMatchCount) {
            RvcToPCHelper helper = rvcToPcHelper;
            if (helper != null) {
                // The gift flag is true only for a local end during a private call.
                helper.endPrivateCall(byMe && giftCollecting, hasPendingUnlimited, allGiftIds);
                rvcToPcHelper = null;
            }
            if (giftCollecting) {
                giftCollecting = false;
            } else {
                trackMatchEnd(byMe, finishReason);
                // Matches shorter than 4 seconds that ask for a spam screenshot are flagged as
                // RVC spam.
                if (matchDuration < 4000 && match.needSpamScreenshot()) {
                    screenRvcSpam();
                }
                // STABLE_MATCH is logged for accounts under a day old after more than 60 s with a
                // female partner.
                if (currentUser != null && currentUser.isLessOneDayCreate() && matchDuration > 60000
                        && match.getMatchRoom().getFirstMatchUserWrapper().isFemale()) {
                    AppsFlyerUtil.getInstance().trackEvent("STABLE_MATCH");
                }
            }
            // Skipped screenshots are reported to the view with -1 and the partner's uid or safety
            // uid.
            if (isRoomScreenshotSkipped && !isSoundOn()) {
                view.showCountdownTip(-1, match.getChannelName(), match.getMatchRoom().getFirstMatchUserWrapper().getUid());
            }
            if (isRoomRemoteScreenshotSkipped && !isSoundOn()) {
                view.showCallTimer(-1, match.getChannelName(), match.getMatchRoom().getFirstMatchUserWrapper().getSafetyUid());
            }
            VideoInputVoiceHelper.INSTANCE.setChannelAndConfig(null, "");
            speechToText.clearLanguages();
        }

        if(matchStartTime > 0) {
            // Seconds of video. isFaceOff and match are copied because the fields are reset before
            // the session callback runs.
            long duration = (TimeUtil.getCurrentTime() - matchStartTime) / 1000;
            boolean isFaceOff = this.isFaceOff;
            OldMatch oldMatch = match;
            MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback.SimpleCallback<MatchSession>() {
                @Override
                public void onFetched(MatchSession matchSession) {
                    if (oldMatch == null) {
                        return;
                    }
                    if (oldMatch.getMatchRoom().isMatchOnePRoom()) {


                    matchSession.setTotalTimeDuration(matchSession.getTotalTimeDuration() + duration);

                    // Buckets: up to 10 s, up to 30, up to 60, up to 180, and beyond; 45 s counts
                    // in the 30–60 bucket.
                    if (duration >= 0L && duration <= 10L) {
                        matchSession.setBetweenZeroToTenCount(matchSession.getBetweenZeroToTenCount() + 1);
                    } else if (duration > 10L && duration <= 30L) {
                        matchSession.setBetweenTenToThirtyCount(matchSession.getBetweenTenToThirtyCount() + 1);
                    } else if (duration > 30L && duration <= 60L) {
                        matchSession.setBetweenThirtyToSixtyCount(matchSession.getBetweenThirtyToSixtyCount() + 1);
                    } else if (duration > 60L && duration <= 180L) {
                        matchSession.setBetweenSixtyToHundrendEightyCount(matchSession.getBetweenSixtyToHundrendEightyCount() + 1);
                    } else {
                        matchSession.setBeyondHundrendEightyCount(matchSession.getBeyondHundrendEightyCount() + 1);
                    }
                    }
                    // The face-off and face-on counts rise for every match kind, not only
                    // one-person rooms.
                    if (isFaceOff) {
                        matchSession.setFaceOffCount(matchSession.getFaceOffCount() + 1);
                    } else {
                        matchSession.setFaceOnCount(matchSession.getFaceOnCount() + 1);
                    }
                    MatchSessionHelper.getInstance().setMatchSession(matchSession, new BaseSetObjectCallback.SimpleCallback<>());
                }
            });
        }

        // More than 180 s of video posts MatchEnoughDurationMessageEvent.
        if (matchStartTime > 0 && TimeUtil.getCurrentTime() - matchStartTime > 180000) {
            MatchEnoughDurationMessageEvent event = new MatchEnoughDurationMessageEvent();
            event.setEnoughDuration(true);
            EventBus.getDefault().post(event);
        }

        // Clearing starts here: connection state, joined users, every scheduled runnable of the
        // match and the per-match flags.
        resetMatchState();

        connectedUserIds.clear();

        handler.removeCallbacks(rvcToPcWaitingRunnable);
        handler.removeCallbacks(retryMatchRunnable);
        handler.removeCallbacks(enableSkipVideoChatRunnable);
        handler.removeCallbacks(matchAcceptTimeoutRunnable);
        handler.removeCallbacks(matchUserAcceptTimeoutRunnable);
        handler.removeCallbacks(serverBusyDelayRunnable);
        handler.removeCallbacks(receiveChatMessageRunnable);
        handler.removeCallbacks(videoWaitingTimeoutRunnable);
        handler.removeCallbacks(screenshotSexyRunnable);
        handler.removeCallbacks(videoSkipDelayRunnable);
        handler.removeCallbacks(roomNormalScreenshotRunnable);
        handler.removeCallbacks(crossMatchWaitingDelayRunnable);
        handler.removeCallbacks(momentToPcWaitingRunnable);
        if (!ListUtil.isEmpty(spamScreenshotRunnables)) {
            for (SpamScreenshotRunnable spamScreenshotRunnable : spamScreenshotRunnables) {
                handler.removeCallbacks(spamScreenshotRunnable);
            }
        }
        if (!ListUtil.isEmpty(roomScreenshotRunnables)) {
            for (RoomScreenshotRunnable roomScreenshotRunnable : roomScreenshotRunnables) {
                handler.removeCallbacks(roomScreenshotRunnable);
            }
        }
        if (!ListUtil.isEmpty(remoteScreenshotRunnables)) {
            for (RoomRemoteScreenshotRunnable roomRemoteScreenshotRunnable : remoteScreenshotRunnables) {
                handler.removeCallbacks(roomRemoteScreenshotRunnable);
            }
        }
        handler.removeCallbacks(waitingState5StayDurationRunnable);
        handler.removeCallbacks(perferOptionsGuideRunnable);

        conversationWrapper = null;
        isMatchActive = false;
        isAccepting = false;
        isMatchDelivered = false;
        match = null;
        oldMatchMessage = null;
        hasReachedMatchCount = false;
        isMatchPending = false;
        isInBackground = false;
        isChatMessagePending = false;
        giftSent = false;
        matchStartTime = 0;
        lastMessageTime = 0;
        connectTime = 0;
        lastMatchStartTime = 0;
        detectFaceCount = 0;
        lastLeaveReason = "";
        matchToken = "";
        faceDetectHangup = false;
        isRoomScreenshotSkipped = false;
        isMatchRoomReady = false;
        availableDuration = 0;
        isFreeMatchCounted = false;

        // The presenter is told after the reset, when match is already null.
        presenter.reportMatch();
        isPendingStart = false;

        analyticsParams = null;
    }

    /**
     * A one-person room match has been delivered and not ended.
     */
    @Override
    public boolean isMatching() {
        return match != null && match.getMatchRoom().isMatchOnePRoom() && isMatchDelivered;
    }


    @Override
    public boolean isLoading() {
        return hasReachedMatchCount;
    }

    /**
     * Detaches the engine listener so engine events stop reaching the presenter; acceptMatch adds
     * it back for public rooms.
     */
    @Override
    public void skipUser() {
        if (agEventListener != null) {
            AgoraEngineWorkerHelper.getInstance().getEventHandler().removeListener(agEventListener);
        }
    }

    /**
     * Refreshes user, balance and online option, then the match status and the account info;
     * onHalloweenPushEvent is reused with null for the account info.
     */
    @Override
    public void reportUser() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                if (isCalling()) {
                    return;
                }
                currentUser = user;
                view.showBlockedUser(user);
                if (rvcToPcHelper != null) {
                    rvcToPcHelper.updateMoney(currentUser.getMoney(), false);
                }
                NewMatchOptionHelper.getInstance().getOnlineOption(new BaseGetObjectCallback<OnlineOption>() {
                    @Override
                    public void onFetched(OnlineOption option) {
                        onlineOption = option;
                        if (isCalling()) {
                            return;
                        }
                        view.showOnlineOption(option, user);
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
            }
        });
        refreshMatchState();
        onHalloweenPushEvent(null);
    }

    @Override
    public OnlineOption getOnlineOption() {
        return onlineOption;
    }

    /**
     * Consumes a held retry. With the session still running, auto matching starts with
     * acceptTriggered as the manual flag; otherwise the retry is just dropped.
     */
    @Override
    public void loadNextUser() {
        if (!isPendingRetry) {
            return;
        }
        if (!isInMatch) {
            isPendingRetry = false;
            return ;
        }
        isPendingRetry = false;
        startAutoMatch(acceptTriggered);
    }

    /**
     * A connected one-to-one chat that is not a public room.
     */
    @Override
    public boolean isBlocked() {
        return match != null && match.getMatchRoom().isMatchOnePRoom() && !match.isPublicRoomWithMatch() && hasReachedMatchCount;
    }

    /**
     * With a filter lock and a paid gender or region chosen, a copy with every filter cleared goes
     * to the presenter; the stored option is left unchanged here.
     */
    @Override
    public void cancelMatch() {
        if (onlineOption != null && MatchBanHelper.INSTANCE.hasFilterLock() && presenter != null && (onlineOption.isSpendGemsGender() || !ListUtil.isEmpty(onlineOption.getRegionList()))) {
            OnlineOption option = new OnlineOption(onlineOption);
            option.setGender("");
            option.setRegionList(new ArrayList<>());
            option.setRegionNameList(new ArrayList<>());
            option.setRegionFlagList(new ArrayList<>());
            option.setPreferOption(new PreferOption());
            presenter.updateOnlineState(option, currentUser, false, false);
        }
    }

    /**
     * Refreshes the filter list without a readiness check; onStart uses it when the page is
     * visible again.
     */
    public void loadFilterConfigs() {
        FaceUnityHelper.getInstance().loadAllFilterConfigs(new BaseGetObjectCallback<List<AllFilterConfig>>() {
            @Override
            public void onFetched(List<AllFilterConfig> filterConfigs) {
                DiscoverOnePInternalPresenter.this.filterConfigs = filterConfigs;
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public boolean isVipUser() {
        if (vipStatusInfo != null) {
            return vipStatusInfo.isVipUser();
        }
        return false;
    }

    /**
     * skipRetry leaves everything as it is. Otherwise the retry replaces any pending one and runs
     * 1.5 s later with the given flags.
     */
    @Override
    public void updateFilters(boolean shouldRetry, boolean skipRetry, boolean isMomentoMatch) {
        if (skipRetry) {
            return;
        }
        hangUpByUser = true;
        handler.removeCallbacks(retryMatchRunnable);
        retryMatchRunnable.setShouldRetry(shouldRetry);
        retryMatchRunnable.setIsMomentoMatch(isMomentoMatch);
        handler.postDelayed(retryMatchRunnable, 1500L);
    }

    /**
     * Full stop: clears the user hang-up so canStartMatch allows a new start, stops matching and
     * pending retries, and returns to stage 1 and the idle heartbeat.
     */
    @Override
    public void stopMatchFlow() {
        hangUpByUser = false;
        stopMatch();
        handler.removeCallbacks(retryMatchRunnable);
        onPageChanged(1);
        HeartBeatManager.getInstance().setState(HeartBeatState.IDLE);
    }

    /**
     * Latches the voice flag: once a value reaches the config threshold (50 without config) it
     * stays true until resetPendingState. With threshold 50, values 30 then 62 set it, and a later
     * 10 leaves it set.
     */
    @Override
    public void setCardIndex(int position) {
        if (matchPending) {
            return;
        }
        final int matchThushold = appConfig != null ? appConfig.getMatchVoiceThreshold() : 50;
        matchPending = position >= matchThushold;
    }

    /**
     * Mutes the remote audio of that uid unless it is the local user's.
     */
    @Override
    public void onCardSwiped(int position) {
        if (match != null && position != currentUser.getUid()) {
            AgoraEngineWorkerHelper.getInstance().muteRemoteAudioStream(position, true);
        }
    }

    /**
     * Stores a new OnlineOption built from the argument.
     */
    @Override
    public void setOnlineOption(OnlineOption option) {
        onlineOption = new OnlineOption(option);
    }

    /**
     * Applies the saved filter items again: non-default type 1 items are applied together, type 2
     * applies the selected non-default item, other types apply the item. With the face filter
     * disabled, type 2 and other types get their default item instead.
     */
    @Override
    public void resetState() {
        FaceUnityHelper.getInstance().getCurrentFilterItems(new FaceUnityHelper.CurrentFilterConfigCallback() {
            @Override
            public void onFilterItemsLoaded(List<FilterItem> filterItems) {
                if (isCalling()) {
                    return;
                }
                if (!filterItems.isEmpty()) {
                    List<FilterItem> composers = new ArrayList<>();
                    for (FilterItem item : filterItems) {
                        switch (item.getType()) {
                            case 1:
                                if (!item.isDefaultItem()) {
                                    composers.add(item);
                                }
                                break;
                            case 2:
                                if (appConfig != null && !appConfig.isEnableFUFilter()) {
                                    view.applyFilterItem(FilterItem.constructDefault(item.getType()));
                                } else if (!item.isDefaultItem() && item.isSelect()) {
                                    view.applyFilterItem(item);
                                }
                                break;
                            default:
                                if (appConfig != null && !appConfig.isEnableFUFilter()) {
                                    view.applyFilterItem(FilterItem.constructDefault(item.getType()));
                                } else {
                                    view.applyFilterItem(item);
                                }
                                break;
                        }
                    }
                    if (!composers.isEmpty()) {
                        view.applyFilters(composers);
                    }
                }
            }
        });
    }

    /**
     * Logs MATCH_CONNECT. For public room matches it joins the public room with the first other
     * user's details and marks the room full; the start notice is sent only when the caller is
     * waiting.
     */
    @Override
    public void acceptMatch(OldMatch match, boolean isNotifyCallerWaiting) {
        Map<String, String> params = this.getFilterParams();
        AnalyticsUtil.getInstance().logEventWithMap("MATCH_CONNECT", params);
        DwhAnalyticUtil.getInstance().logEventWithMap("MATCH_CONNECT", params);

        if (this.match != null  && this.match.isPublicRoomWithMatch()) {
            Log.d("PublicRoomService", "startVideoChat type: " + this.match.getMatchWithMatchType() + ", room_id:" + this.match.getChannelName() + ", MatchSessionId:" + this.match.getMatchSessionId() + ", role: " + isNotifyCallerWaiting);
            if (isNotifyCallerWaiting) {
                MatchMessageWrapperHelper.sendMatchStartNotice(this.match);
            }
            String roomId = this.match.getMatchSessionId();
            RoomConfigProxy.INSTANCE.joinPublicRoom(this.activity, roomId, isNotifyCallerWaiting, this.match.getMatchRoom().getOtherUserWrappers().get(0).getUid(), this.match.getMatchRoom().getOtherUserWrappers()
                            .get(0).getName(), this.match.getMatchRoom().getOtherUserWrappers()
                            .get(0).getMiniAvatar(), this.match.getMatchRoom().getOtherUserWrappers()
                            .get(0).getNationCode(), this.match
                            .getChannelName(), this.match
                            .getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getMbxUid(), AppConstant.EnterRoomSource.RVC, null);
            hasReachedMatchCount = true;
            this.view.showMatchEnded(this.match);
            AgoraEngineWorkerHelper.getInstance().getEventHandler().addListener(agEventListener);
        }
    }

    /**
     * Not started yet, view alive, permissions granted and auto start allowed.
     */
    public boolean canStartAgora() {
        logger.debug("mIsStartedAgora={}, isViewClosed={} mIsOnePEnabled={}", isAgoraStarted, isCalling(), autoStart);
        return !isAgoraStarted && !isCalling() && PermissionUtil.hasRequiredPermissions() && autoStart;
    }

    /**
     * Page visibility from setVisible; resume and onStart act on it, and setCameraOn requires it.
     */
    private boolean visible = false;
    /**
     * Set in reportMatchConnect, cleared in resetMatchState; a room that fills while it is set
     * starts the video.
     */
    private boolean waitingConnect = false;
    /**
     * Records that the engine was started once, so onStart starts it again after stopAgora.
     */
    private boolean agoraStartRequested = false;

    /**
     * Shows error code 10 to a male, unbanned user with screenshots enabled.
     */
    @Override
    public void clearQueue() {
        if (currentUser == null || currentUser.isBanned() || !currentUser.isMale()) {
            return;
        }
        if (pornConfig == null || pornConfig.isDisableScreenshot()) {
            return;
        }
        if (isCalling()) {
            return;
        }
        view.showErrorCode(10, "");
    }

    /**
     * Set here and reset for each match.
     */
    @Override
    public void loadSettings() {
        faceDetectHangup = true;
    }

    /**
     * Ends the waiting stage: starts the video with the stored view, then drops the pending accept
     * message.
     */
    @Override
    public void dismissPanel() {
        handler.removeCallbacks(videoWaitingTimeoutRunnable);
        startMatchVideo(firstMatchUserView);

        oldMatchMessage = null;
    }

    /**
     * True once the activity is destroyed or onDestroy has nulled the view; isDestroyed,
     * isSoundOn, isViewClosed and isMatchViewClosed return the same.
     */
    @Override
    public boolean isCalling() {
        return ActivityUtil.isActivityDestroyed(activity) || view == null;
    }

    /**
     * Starts the engine once: a listener wrapping commonMatchMessageHandler is added, the engine
     * configured and the device score updated. An engine already started only refreshes the view.
     */
    @Override
    public void startAgora() {
        logger.debug("startAgora canStartAgora={}", canStartAgora());
        if (isAgoraStarted && !isCalling()) {
            view.setRefreshing(isMatchDelivered);
        }
        if (canStartAgora()) {
            isAgoraStarted = true;
            agoraStartRequested = true;
            agEventListener = new DiscoverAGEventListener(commonMatchMessageHandler);
            AgoraEngineWorkerHelper.getInstance().getEventHandler().addListener(agEventListener);
            AgoraEngineWorkerHelper.getInstance().configEngine();
            AgoraVideoEncoderConfigHelper.INSTANCE.updateDeviceScore();
            view.showUserState(currentUser, hasReachedMatchCount, isInMatch, isMatchDelivered);
        }
    }

    /**
     * Returns the friend-request flag, not the isConnected field.
     */
    @Override
    public boolean isConnected() {
        return friendAddRequested;
    }

    /**
     * Handles an accept: byMe true for the local user, false for the partner. setCameraOn turns
     * away a second accept from the same side and accepts after the view is gone.
     */
    @Override
    public void setSpeakerOn(boolean byMe) {
        logger.debug("acceptMatch byMe:{}", byMe);
        if (!setCameraOn(byMe)) {
            return;
        }

        // Public rooms join through acceptMatch once both sides have accepted, unless the room was
        // entered already.
        if (match != null && match.isPublicRoomWithMatch()) {
            if (byMe) {
                Map<String, String> params = getFilterParams();
                AnalyticsUtil.getInstance().logEventWithMap("MATCH_ACCEPT", params);
                DwhAnalyticUtil.getInstance().logEventWithMap("MATCH_ACCEPT", params);
                MatchMessageWrapperHelper.sendMatchStartNotice(match);
                isMatchActive = true;
            } else {
                isAccepting = true;
            }
            if (isAccepting && isMatchActive) {
                if (!match.isPublicMatchEnter()) {
                    acceptMatch(match, true);
                }
            }
            return;
        }

        // Stage 4 marks an accept under way.
        onPageChanged(4);

        if (byMe) {
            // Local accept: sends the start notice, stops the own timeout and, if the partner has
            // not accepted yet, waits for them.
            MatchMessageWrapperHelper.sendMatchStartNotice(match);
            handler.removeCallbacks(matchAcceptTimeoutRunnable);
            isMatchActive = true;
            if (!isAccepting) {
                if (appConfig.isAutoAccept()) {
                    handler.postDelayed(matchUserAcceptTimeoutRunnable, FirebaseRemoteConfigHelper.getInstance().getRvcMaxWaitingTime());
                } else {
                    handler.postDelayed(matchUserAcceptTimeoutRunnable, FirebaseRemoteConfigHelper.getInstance().getMatchAcceptStage3());
                }
            }
            if (match.getMatchRoom().isMatchOnePRoom() && !isAccepting) {
                onMatchAcceptTimeout();
            }
            if (isAccepting) {
                acceptTimeoutPending = false;
            }
            OldMatchUser matchUserWrapper = match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();
            // A PC girl or auto-accepting partner can skip stage 4 when remote config allows it.
            boolean canSkipStage4 = (matchUserWrapper.getIsPcGirl() || matchUserWrapper.getAutoAccept()) && FirebaseRemoteConfigHelper.getInstance().isMatchSkipStage4();
            // A pending message or a skippable stage 4 posts the cross-match delay, randomly
            // between 1000 and 2000 ms.
            if (oldMatchMessage != null || (!isAccepting && canSkipStage4)) {
                handler.removeCallbacks(crossMatchWaitingDelayRunnable);
                handler.postDelayed(crossMatchWaitingDelayRunnable, RandomUtil.nextIntInRange(1000, 2000));
            }
            // The local camera, muted since the join, is sent from now on.
            unmuteLocalVideo();
        } else {
            isAccepting = true;
            handler.removeCallbacks(matchUserAcceptTimeoutRunnable);
            if (isMatchActive) {
                acceptTimeoutPending = false;
            }
        }

        // Goes on only when both sides have accepted; a room that filled earlier starts the video
        // right away.
        reportMatchConnect();
        if (waitingConnect && firstMatchUserView != null) {
            refreshMatchUserView();
        }
        handler.removeCallbacks(serverBusyDelayRunnable);
        handler.removeCallbacks(perferOptionsGuideRunnable);
    }

    @Override
    public void showMatchHint() {
        isRiskChecked = true;
    }

    /**
     * An accept is possible only while visible, with the engine started and a match delivered,
     * when that side has not accepted yet and the view is alive; a second local accept returns
     * false.
     */
    @Override
    public boolean setCameraOn(boolean byMe) {
        return visible && isAgoraStarted && isMatchDelivered &&
                ((byMe && !isMatchActive) || (!byMe && !isAccepting)) &&
                !isSoundOn();
    }

    /**
     * Shows the filter view over the partner's video once the room is full.
     */
    @Override
    public void onCallEnd() {
        if (!isSoundOn() && hasReachedMatchCount) {
            view.showFilterView(firstMatchUserView, new ArrayList<>(), getConfig(), giftCollecting);
        }
    }

    /**
     * Sets the ban status; while running with a ban and event.isNotRvc(), the presenter mutes. The
     * user is saved either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBanStatusChangeEvent(BanStatusChangeEvent event) {
        if (event == null || currentUser == null || isCalling()) {
            return;
        }

        int banType = event.getBanType();
        currentUser.setBanStatus(banType);
        if (isRunning() && currentUser.isBanStatus() && event.isNotRvc()) {
            presenter.onMuteChanged(true);
        }
        CurrentUserHelper.getInstance().set(currentUser, new BaseSetObjectCallback.SimpleCallback());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClaimPrimeGemsSuccess(ClaimPrimeSuccessMessageEvent event) {
        refreshUserInfo();
    }


    /**
     * Must run before any other method: creates the handler and all runnables, registers the IM
     * match callback, creates the event dispatcher, enters stage 0, and hooks speech items and the
     * speech config observer.
     */
    @Override
    public void onCreate() {
        Handler timeoutHandler = new Handler();
        handler = timeoutHandler;
        commonMatchMessageHandler = new DiscoverCommonMatchMessageEventHandler((DiscoverOnePPresenter) presenter);
        imOnlineChannelEventListener = new NewImOnlineChannelEventListener(presenter);
        matchAcceptTimeoutRunnable = new WaitingMeAcceptMatchTimeoutRunnable((DiscoverOnePPresenter) presenter);
        matchUserAcceptTimeoutRunnable = new WaitingMatchUserAcceptMatchTimeoutRunnable((DiscoverOnePPresenter) presenter);
        videoWaitingTimeoutRunnable = new VideoWaitingTimeoutRunnable((DiscoverOnePPresenter) presenter);
        retryMatchRunnable = new RetryMatchRunnable((DiscoverOnePPresenter) presenter);
        enableSkipVideoChatRunnable = new EnableSkipVideoChatRunnable((DiscoverOnePPresenter) presenter);
        serverBusyDelayRunnable = new ServerBusyDelayRunnable((DiscoverOnePPresenter) presenter);
        receiveChatMessageRunnable = new ReceiveChatMessageRunnable(presenter);
        screenshotSexyRunnable = new ScreenshotSexyRunnable(presenter);
        videoSkipDelayRunnable = new VideoSkipDelayRunnable(presenter);
        roomNormalScreenshotRunnable = new RoomNormalScreenshotRunnable(presenter);
        crossMatchWaitingDelayRunnable = new CrossMatchWaitingDelayRunnable(presenter);
        waitingState5StayDurationRunnable = new WaitingState5StayDurationRunnable((DiscoverOnePPresenter) presenter);
        perferOptionsGuideRunnable = new PerferOptionsGuideRunnable((DiscoverOnePPresenter) presenter);

        IMManageHelper.getInstance().getCommandReceiveListener().addMatchCallback(imOnlineChannelEventListener);
        eventDispatcher = new DiscoverEventDispatcher();
        onPageChanged(0);
        speechToText.setOnItemChanged(this::handleSpeechItem);
        // The observer follows the activity's lifecycle. Each config sets the target language for
        // the user's uid and the user language for the partner's uid.
        VideoInputVoiceHelper.INSTANCE.getConfigLiveData().observe(activity, new Observer<SpeechTextConfig>() {
            @Override
            public void onChanged(SpeechTextConfig speechTextConfig) {
                if (isSoundOn()) {
                    return;
                }
                view.showSpeechConfig(speechTextConfig);
                if (speechTextConfig != null) {
                    if (currentUser != null) {
                        speechToText.setLanguage(currentUser.getUid(), speechTextConfig.getTargetLanguage());
                    }
                    if (getCurrentMatch() != null) {
                        speechToText.setLanguage(getCurrentMatch().getMatchRoom().getFirstMatchUserWrapper().getUid(),
                                speechTextConfig.getUserLanguage());
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDailyCoinsCountChange(DailyCoinsCountChangeEvent event) {
        refreshUserInfo();
    }

    /**
     * Logs a connect timeout if the app closes while connecting, ends the match as quit_app, then
     * releases and nulls everything.
     */
    @Override
    public void onDestroy() {
        logger.debug("onDestroy");
        if (waitingConnect && !hasReachedMatchCount) {
            StatisticUtils.create("MATCH_CONNECT_TIME_OUT").addParams(getFilterParams()).addParam("source", "app_terminate").track();
        }
        // The match is ended before anything is released, because sendReport needs the view,
        // presenter and runnables.
        sendReport(true, "quit_app", "1");
        releaseResources();
        eventDispatcher.destroyHandlers();
        eventDispatcher = null;
        IMManageHelper.getInstance().getCommandReceiveListener().removeMatchCallback(imOnlineChannelEventListener);
        imOnlineChannelEventListener = null;
        agEventListener = null;
        // Every pending callback goes, including those of runnables not nulled below.
        handler.removeCallbacksAndMessages(null);
        rvcToPcWaitingRunnable = null;
        matchAcceptTimeoutRunnable = null;
        matchUserAcceptTimeoutRunnable = null;
        videoWaitingTimeoutRunnable = null;
        retryMatchRunnable = null;
        enableSkipVideoChatRunnable = null;
        serverBusyDelayRunnable = null;
        screenshotSexyRunnable = null;
        videoSkipDelayRunnable = null;
        roomNormalScreenshotRunnable = null;
        crossMatchWaitingDelayRunnable = null;
        momentToPcWaitingRunnable = null;
        waitingState5StayDurationRunnable = null;
        perferOptionsGuideRunnable = null;
        // From here isCalling() is true.
        view = null;
        presenter = null;
        activity = null;
    }

    /**
     * Reloads the filter list and tells the view whether the changed item is one of the user's
     * filter items, matched by unique name or by name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterConfigChangeEvent(@Nullable FilterConfigChangeEvent event) {
        logger.debug("onFilterConfigChangeEvent : {}", event.getFilterItem());
        FaceUnityHelper.getInstance().loadAllFilterConfigs(new BaseGetObjectCallback<List<AllFilterConfig>>() {
            @Override
            public void onFetched(List<AllFilterConfig> data) {
                filterConfigs = data;

                if (isCalling() || appConfig == null || !appConfig.isEnableFUFilter() ||
                        filterItems == null || event == null || event.getFilterItem() == null) {
                    return;
                }
                FilterItem filterItem = event.getFilterItem();
                boolean inCurrent = false;
                for (FilterItemToService item : filterItems) {
                    if (item.getName().equals(filterItem.getUniqueName())
                            || item.getName().equals(filterItem.getName())) {
                        inCurrent = true;
                        break;
                    }
                }
                view.applyFilterSelection(data, event.getFilterItem(), inCurrent);
            }

            @Override
            public void onError(String errMsg) {

            }
        });
    }

    /**
     * Refreshes account info from the helper's cache; the event itself is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHalloweenPushEvent(@Nullable HalloweenPushEvent event) {
        GetAccountInfoResponse accountInfoResponse = AccountInfoHelper.getInstance().getAccountInfoResponse();
        if (accountInfoResponse == null || isCalling()) {
            return;
        }
        this.accountInfoResponse = accountInfoResponse;
        view.showAccountInfo(accountInfoResponse, appConfig);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHasFaceAvatar(HasFaceAvatarMessageEvent event) {
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchLimitAdRewardCommonEvent(MatchLimitAdRewardCommonEvent event) {
        if (isCalling()) {
            return;
        }
        view.showVoicePrompt();
    }

    /**
     * Sticky, so an ad closed before registration still arrives; it is removed so it is handled
     * once. With no running ticker, isMatchTimedOut is set.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMatchRewardAdCloseEvent(MatchRewardAdCloseEvent event) {
        if (event == null) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(event);
        if (pauseAndResumeableTimer == null || !pauseAndResumeableTimer.isRunning()) {
            isMatchTimedOut = true;
        }
    }

    /**
     * Only in stage 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOneLifeLimitEnd(OneLifeCountEndEvent event) {
        if (matchStage == 1) {
            eventDispatcher.dispatch(new StageOnePopEvent());
        }
    }

    @Override
    public void onPause() {
        pause();
    }

    /**
     * Refreshes the user; during a private call it also marks the purchase for endPrivateCall.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseSuccess(StorePurchaseSuccessMessageEvent event) {
        refreshUserInfo();
        if (giftCollecting) {
            hasPendingUnlimited = true;
        }
    }

    /**
     * Takes the user and configs from the event when present, then shows the VCP purchase.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReclaimVcpRebateSuccessEvent(ReclaimVcpRebateSuccessEvent event) {
        if (event == null) {
            return;
        }
        if (event.getUser() != null) {
            this.currentUser = event.getUser();
        }
        if (event.getVcpConfigs() != null) {
            this.vcpConfigs = event.getVcpConfigs();
        }

        if (isCalling()) {
            return;
        }
        view.showVcpPurchase(currentUser, vcpConfigs);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedeemVideoRegionEvent(VideoRegionVipChangeEvent event) {
        if (isCalling()) {
            return;
        }
        refreshUserInfo();
        view.hideMainContent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegionVipChange(RegionVipChangeEvent event) {
        refreshRegionVip();
    }

    /**
     * Refreshes the user and pushes the balance into the private call helper with true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpendGemsMessage(SpendGemsMessageEvent event) {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                if (isCalling()) {
                    return;
                }
                currentUser = user;
                view.showBlockedUser(user);
                if (rvcToPcHelper != null) {
                    int money = currentUser.getMoney();
                    rvcToPcHelper.updateMoney(money, true);
                }
            }
        });
    }

    /**
     * Registers for events first. A visible page refreshes user, VIP status, match options, filter
     * list and account info; otherwise the full load starts with loadMode 0.
     */
    @Override
    public void onStart() {
        EventBus.getDefault().register(this);
        if (agoraStartRequested) {
            startAgora();
        }
        if (visible) {
            if (!isCalling()) {
                view.showLoadingView();
            }
            refreshUserInfo();
            refreshRegionVip();
            refreshMatchOptions();
            loadFilterConfigs();
            refreshAccountInfo();
        } else {
            loadMode = 0;
            fetchCurrentUser();
        }
    }

    /**
     * Unregisters events. A connected one-to-one chat outside matching sends an invite notice and
     * keeps the engine; anything else stops matching and the engine.
     */
    @Override
    public void onStop() {
        logger.debug("DiscoverOnePInternalPresenter onStop");
        EventBus.getDefault().unregister(this);
        if (!isRefreshing()) {
            if (isBlocked()) {
                MatchMessageWrapperHelper.sendMatchInviteNotice(match);
                return;
            }
            isMatching();
        }
        releaseResources();
    }

    /**
     * Removes the sticky event so it is handled once, then resets the cards.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubscriptionChangeStickyEvent(SubscriptionChangeStickyEvent event) {
        if (event == null) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(event);

        if (isCalling()) {
            return;
        }
        view.resetCards();
    }
    private RvcToPCHelper rvcToPCHelper;
    private DiscoverCommonMatchMessageEventHandler commonMatchMessageEventHandler;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChange(UserInfoChangedMessageEvent messageEvent) {
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserPermanentBan(PermanentBanMessageEvent messageEvent) {
        onBanStatusChanged(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserTemporaryBan(TemporaryBanMessageEvent event) {
        onBanStatusChanged(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUnBan(UnbanMessageEvent event) {
        onBanStatusChanged(0);
    }

    /**
     * Refreshes the user, then the VIP chain and the match options.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVIPStatusRefresh(SubscriptionChangedMessageEvent event) {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                logger.debug("onVIPStatusRefresh：isVIP = {}", user.getIsVip());
                currentUser = user;
                refreshVipStatus();
                refreshMatchOptions();
            }
        });
    }
    /**
     * Zeroed for each delivered match.
     */
    private long connectToMatchTime;

    /**
     * Pauses matching. A retry held for the banner ad only updates the view. A running session
     * without a connection pauses the ticker and cancels the current request on the server by its
     * token; MATCH_REQUEST_CANCEL is logged when the cancel succeeds.
     */
    @Override
    public void pause() {
        isPaused = true;
        handler.removeCallbacks(serverBusyDelayRunnable);
        handler.removeCallbacks(perferOptionsGuideRunnable);
        if (isPendingRetry) {
            if (!isCalling()) {
                view.onMatchStarted();
            }
            return;
        }
        if (isInMatch) {
            // Stage -1 while matching is paused.
            onPageChanged(-1);
        }
        logger.debug("pause() mIsPaused={}, ", isPaused);
        if (isRunning() && !isReady()) {
            if (pauseAndResumeableTimer != null) {
                pauseAndResumeableTimer.pause();
            }
            MatchCancelRequest requestBody = new MatchCancelRequest();
            requestBody.setToken(currentUser.getToken());
            requestBody.setRequestId(matchToken);
            logger.debug("cancelMatchRequest()");
            ApiEndpointClient.getApiService().cancelMatchRequest(requestBody).enqueue(new Callback<HttpResponse<BaseResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                    if (HttpRequestUtil.isSuccessful(response)) {
                        Map<String, String> requestMap = buildRequestParams();
                        AnalyticsUtil.getInstance().logEventWithMap("MATCH_REQUEST_CANCEL", requestMap);
                        DwhAnalyticUtil.getInstance().logEventWithMap("MATCH_REQUEST_CANCEL", requestMap);
                        DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.currentTimeMillis(), "MATCH_REQUEST_CANCEL:" + TimeUtil.formatTime(TimeUtil.currentTimeMillis()), getFilterParams().toString(), 3));
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                }
            });
        }
    }

    /**
     * No session running and no user hang-up pending.
     */
    @Override
    public boolean canStartMatch() {
        return !isRunning() && !hangUpByUser;
    }

    /**
     * Checks identity review after 3 s; a repeated call restarts the wait.
     */
    @Override
    public void delayCheckInformationIdentify() {
        if (handler != null) {
            handler.removeCallbacks(stateRefreshRunnable);
            handler.postDelayed(stateRefreshRunnable, 3000L);
        }
    }

    @Override
    public List<AllFilterConfig> getFilterConfigs() {
        return filterConfigs;
    }

    /**
     * Marks a chat message pending and reposts the receive runnable 5 s later, so a burst of
     * messages runs it once.
     */
    @Override
    public void onReceiveChatMessage(OldMatchMessage oldMatchMessage) {
        if (isCalling()) {
            return;
        }
        isChatMessagePending = true;
        handler.removeCallbacks(receiveChatMessageRunnable);
        handler.postDelayed(receiveChatMessageRunnable, 5000L);
    }

    @Override
    public boolean isRvcEnabled() {
        return isRvcEnabled;
    }

    /**
     * Undoes pause, but only while visible. A held retry shows the swipe hint. While matching, the
     * view is updated, the server-busy runnable waits the max wait time, the ticker resumes and
     * the resume counts as a request, with warnings at 1, 3 and 5 for unbanned users with
     * screenshots enabled.
     */
    @Override
    public void resume() {
        if (isCalling()) {
            return;
        }
        // Resume applies only while the page is visible; otherwise isPaused stays true.
        if (visible) {
            isPaused = false;
            if (isPendingRetry) {
                view.showSwipeHint();
                return;
            }
            logger.debug("online option resume mIsPaused={}, option:{}", isPaused, onlineOption);
            if (isInMatch) {
                view.showOnlineMatch(appConfig, currentUser, onlineOption);
                handler.removeCallbacks(serverBusyDelayRunnable);
                handler.postDelayed(serverBusyDelayRunnable, FirebaseRemoteConfigHelper.getInstance().getMatchMaxWaitTime());
                if (pauseAndResumeableTimer != null)
                    pauseAndResumeableTimer.resume();
                onPageChanged(2);
                HeartBeatManager.getInstance().setState(HeartBeatState.MATCH);
                MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback.SimpleCallback<MatchSession>() {

                    @Override
                    public void onFetched(MatchSession matchSession) {
                        int requestCount = matchSession.getRequestCount() + 1;
                        matchSession.setRequestCount(requestCount);
                        MatchSessionHelper.getInstance().setMatchSession(matchSession, new BaseSetObjectCallback.SimpleCallback<>());
                        if (!isCalling()) {
                            view.showErrorCode(5, "");
                        }
                        if (currentUser != null && !currentUser.isBanned() &&
                                pornConfig != null && !pornConfig.isDisableScreenshot()) {
                            if (requestCount == 1 || requestCount == 3 || requestCount == 5) {
                                consumePurchaseScreenshotTime();
                            }
                        }
                    }


                });
            }
        }
    }

    /**
     * Stops matching, clears face-off and detaches the listener; agoraStartRequested stays set so
     * onStart starts the engine again.
     */
    @Override
    public void stopAgora() {
        logger.debug("stopAgora mIsStartedAgora={} isViewClosed={}", isAgoraStarted, isCalling());
        if (!isAgoraStarted) {
            return;
        }
        refreshCards();

        resetFaceOff();

        AgoraEngineWorkerHelper.getInstance().getEventHandler().removeListener(agEventListener);
        isAgoraStarted = false;
    }

    /**
     * Handles a delivered match. It is dropped, with a reason logged, when the view is gone or
     * inactive, a match is already held or the engine or init is not ready, while paused, or when
     * its token differs from the current request or more than 10 s passed since it. Example: a
     * request sent 4 s ago with the same token is taken; after 12 s it is invalid.
     */
    @Override
    public void onMatchReceived(OldMatch match, AnalyticsResponse analyticsResponse) {
        // Counted for every delivery, before any check.
        AnalyticsUtil.getInstance().logEventWithExtraParam("MATCH_RECEIVED_TOTAL", getFilterParams(), "room_id", match.getChannelName());
        DwhAnalyticUtil.getInstance().logEventWithMapAndParam("MATCH_RECEIVED_TOTAL", getFilterParams(), "room_id", match.getChannelName());
        if (isCalling() || !view.isMatchActive()) {
            return;
        }

        if (!canReceiveMatch()) {
            AnalyticsUtil.getInstance().logEventWithExtraParams("MATCH_RECEIVED_INVALID", getFilterParams(),
                    "ignore", "stage2", "room_id", match.getChannelName());
            DwhAnalyticUtil.getInstance().logEventWithMapAndParams("MATCH_RECEIVED_INVALID", getFilterParams(),
                    "ignore", "stage2", "room_id", match.getChannelName());
            return;
        }
        if (isPaused) {
            AnalyticsUtil.getInstance().logEventWithExtraParams("MATCH_RECEIVED_INVALID", getFilterParams(),
                    "ignore", "popup", "room_id", match.getChannelName());
            DwhAnalyticUtil.getInstance().logEventWithMapAndParams("MATCH_RECEIVED_INVALID", getFilterParams(),
                    "ignore", "popup", "room_id", match.getChannelName());
            return;
        }
        long duration = TimeUtil.currentTimeMillis() - requestStartTime;
        // only a match answering the current request within 10 seconds is accepted
        if (TextUtils.isEmpty(matchToken) || !matchToken.equals(match.getMatchToken()) || duration < 0L || duration > 10000L) {
            AnalyticsUtil.getInstance().logEventWithExtraParams("MATCH_RECEIVED_INVALID", getFilterParams(),
                    "ignore", "invalid", "room_id", match.getChannelName());
            DwhAnalyticUtil.getInstance().logEventWithMapAndParams("MATCH_RECEIVED_INVALID", getFilterParams(),
                    "ignore", "invalid", "room_id", match.getChannelName());
            return;
        }
        // Per-match state starts fresh, and match becomes the delivered one.
        long freeMatchCount = 0L;
        isPendingStart = false;
        isFreeMatchCounted = false;
        hasPendingUnlimited = false;

        hangUpByUser = false;
        isMatchActive = false;
        isAccepting = false;
        isMatchPending = false;
        isMatchDelivered = true;
        isRvcEnabled = false;
        friendAddRequested = false;
        isInBackground = false;
        isChatMessagePending = false;
        giftSent = false;
        faceDetectHangup = false;
        isMatchTimedOut = false;
        this.match = match;
        lastLeaveReason = "";
        connectToMatchTime = 0L;
        matchStartTime = 0L;
        connectTime = 0L;
        connectedUserIds.clear();
        lastMessageTime = TimeUtil.currentTimeMillis();

        // waiting_time is seconds since the last successful request; request_deliver_time is
        // seconds since sending, added only when positive, so 2500 ms gives 2.
        long waitingTime = TimeUtil.currentTimeSeconds() - lastMatchTime;
        long requestDeliverTime = TimeUtil.currentTimeMillis() - requestStartTime;

        if (analyticsResponse != null) {
            List<AnalyticsEventResponse> analyticsEventResponse = analyticsResponse.getEvents();
            if (analyticsEventResponse != null && !analyticsEventResponse.isEmpty()) {
                StatisticUtils statisticUtils;
                for (AnalyticsEventResponse eventResponse : analyticsEventResponse) {
                    if (eventResponse != null && !TextUtils.isEmpty(eventResponse.getName()) && eventResponse.getProperties() != null && !eventResponse.getProperties().isEmpty()) {
                        // Each event with a name and properties overwrites analyticsParams; only
                        // MATCH_RECEIVED is tracked.
                        analyticsParams = StringUtilsKt.toStringMap(eventResponse.getProperties());
                        if (eventResponse.getName().equals("MATCH_RECEIVED")) {
                            statisticUtils = StatisticUtils.create(eventResponse.getName())
                                    .addParams(analyticsParams);
                            if (requestDeliverTime > 0L) {
                                statisticUtils.addParam("request_deliver_time", String.valueOf(requestDeliverTime / 1000L));
                            }
                            statisticUtils.addParam("waiting_time", String.valueOf(waitingTime));
                            statisticUtils.track();
                        }
                    }
                }
            }
        }

        DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.currentTimeMillis(), "MATCH_RECEIVED:" + TimeUtil.formatTime(TimeUtil.currentTimeMillis()),
                getFilterParams() + " waiting time:" + String.valueOf(waitingTime).toString(), 3));
        onPageChanged(3);
        // Matching stops while this match is handled.
        stopMatch();
        // Public room matches show the full card and skip the channel join and timeout below.
        if (match.isPublicRoomWithMatch()) {
            boolean isCheckAccept = appConfig.isAutoAccept();
            view.showMatchCardFull(match, currentUser, isCheckAccept, appConfig, onlineOption);
            return;
        }

        // A pending message is kept only for the same match: by match id for monkey matches, by
        // the other user's uid otherwise.
        if (oldMatchMessage != null) {
            String oldMatchId = oldMatchMessage.getMatchId();
            if (match.isMonkeyMatch()) {
                logger.debug("onCommandReceived match:{}, old:{}", match.getMatchId(), oldMatchId);
                if (!TextUtils.isEmpty(oldMatchId) && !TextUtils.isEmpty(match.getMatchId()) && match.getMatchId().equals(oldMatchId)) {
                } else {
                    oldMatchMessage = null;
                }
            } else {
                if (oldMatchMessage.getUid() != match.getMatchRoom().getOtherUserWrappers().get(0).getUid()) {
                    oldMatchMessage = null;
                }
            }
        }
        // Joins the channel now with local video muted, shows the card and gives the local user
        // the stage-3 time to accept.
        prepareMatchRoom();
        boolean isCheckAccept = appConfig.isAutoAccept();
        view.showMatchCardFull(match, currentUser, isCheckAccept, appConfig, onlineOption);
        handler.postDelayed(matchAcceptTimeoutRunnable, FirebaseRemoteConfigHelper.getInstance().getMatchAcceptStage3());

        boolean is1stMatchReceive = SharedPrefUtils.getInstance().getBooleanWithDefault("IS_MATCH_1ST_RECEIVE", true);
        boolean isAfterNewUser1stMatchRequest = SharedPrefUtils.getInstance().getBooleanWithDefault("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", false);

        if (currentUser.isNewRegistration() && is1stMatchReceive && isAfterNewUser1stMatchRequest) {
            AnalyticsUtil.getInstance().logEventWithMap("MATCH_1ST_RECEIVE", getFilterParams());
            DwhAnalyticUtil.getInstance().logEventWithMap("MATCH_1ST_RECEIVE", getFilterParams());
            SharedPrefUtils.getInstance().putBoolean("IS_MATCH_1ST_RECEIVE", false);
            DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.currentTimeMillis(), "Event track- MATCH_1ST_RECEIVE", getFilterParams().toString(), 3));
        }
        requestStartTime = 0L;
        lastMatchTime = 0L;
        // Free match count: a non-VIP match without paid gender or region adds one to the stored
        // count; anything else stores 0. A stored 2 with a free match gives 3; for a VIP it
        // becomes 0.
        long storedFreeMatchCount = SharedPrefUtils.getInstance().getLong("FREE_RVC_MATCH_COUNT_" + currentUser.getUid());
        if (onlineOption != null && !onlineOption.isSpendGemsGender() && ListUtil.isEmpty(onlineOption.getRegionList())) {
            if (!currentUser.getIsVip()) {
                freeMatchCount = 1L + storedFreeMatchCount;
            }
        }
        DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.currentTimeMillis(), "Free count current:" + freeMatchCount, String.valueOf(freeMatchCount), 3));
        SharedPrefUtils.getInstance().putLong("FREE_RVC_MATCH_COUNT_" + currentUser.getUid(), freeMatchCount);

        MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback.SimpleCallback<MatchSession>() {

            @Override
            public void onFetched(MatchSession matchSession) {
                if (isSoundOn()) {
                    return;
                }

                if (DiscoverOnePInternalPresenter.this.match.getMatchRoom().isMatchOnePRoom()) {
                    matchSession.setReceiveCount(matchSession.getReceiveCount() + 1);
                }
                MatchSessionHelper.getInstance().setMatchSession(matchSession, new BaseSetObjectCallback.SimpleCallback<>());
            }
        });
        AccountSwitchHelper.getInstance().fetchSettings(new BaseGetObjectCallback.SimpleCallback<>());
        RoomOperationHelper.getInstance().reportMatchRiskShown(this.match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getMatchRiskInfo(), this.match);
    }

    @Override
    public VCPStatusInfo getVcpStatusInfo() {
        return vcpStatusInfo;
    }

    /**
     * Init done, engine started, no match held and view alive.
     */
    @Override
    public boolean canReceiveMatch() {
        return isInitialized && isAgoraStarted && !isMatchDelivered && !isCalling();
    }

    /**
     * A count of 0 or less becomes the tab badge; a positive one posts the moment runnable after 1
     * s.
     */
    @Override
    public void onMomentToPcCountChanged(int size) {
        if (size <= 0) {
            view.setTabBadge(size);
        } else {
            handler.removeCallbacks(momentToPcWaitingRunnable);
            handler.postDelayed(momentToPcWaitingRunnable, 1000L);
        }
    }

    /**
     * Records each joined uid; the join that brings the count to the match's user count provides
     * the view used to start the video.
     */
    @Override
    public void onRemoteUserJoined(View itemView, long uid) {
        if (isSoundOn()) {
            return;
        }
        connectedUserIds.add(uid);
        if (connectedUserIds.size() == match.getMatchUserCount()) {
            firstMatchUserView = itemView;
        }
        checkAllUsersConnected();
    }

    @Override
    public boolean isInMatch() {
        return isInMatch;
    }

    /** Whether the current match user was reported during this match. */
    @Override
    public boolean isReported() {
        return isReported;
    }

    @Override
    public void stopAudioMixing() {
        AgoraEngineWorkerHelper.getInstance().stopAudioMixing();
    }

    /**
     * Shows error code 17; sendReport calls it for matches under 4 s that asked for spam
     * screenshots.
     */
    @Override
    public void screenRvcSpam() {
        if (isCalling()) {
            return;
        }
        logger.debug("screenRvcSpam");
        view.showErrorCode(17, "");
    }

    @Override
    public void enableAutoStart() {
        // The flag must be set before startAgora() so that the start sees auto start
        // enabled.
        autoStart = true;
        startAgora();
    }


    /**
     * Creates or updates the user feature record, reports the tag, and clears the voice flag and
     * result values.
     */
    @Override
    public void onUserFeatureReceived(boolean isUnstable, boolean isHangup, boolean isSexy, String matchUserTag) {
        if (userFeatureResponse == null) {
            userFeatureResponse = new GetUserFeatureResponse(isUnstable, isHangup, isSexy, matchUserTag);
        } else {
            userFeatureResponse.setUnstable(isUnstable);
            userFeatureResponse.setHangup(isHangup);
            userFeatureResponse.setSexy(isSexy);
            userFeatureResponse.setMatchUserTag(matchUserTag);
        }
        applyMatchUserTag(matchUserTag);
        resetPendingState();
    }

    /**
     * Clears face-off first so that it holds even after the view is gone, then turns the view's
     * sound off.
     */
    @Override
    public void resetFaceOff() {
        isFaceOff = false;
        if (isCalling()) {
            return;
        }
        view.setSoundEnabled(false);
    }

    /**
     * Unlimited matching bought: the view is updated and, during a private call, the purchase is
     * marked for endPrivateCall.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseSuccess(BuyUnlimitedMatchProductSuccessEvent buyUnlimitedMatchProductSuccessEvent) {
        if (isCalling()) {
            return;
        }
        view.showNoMoreUsers();
        if (giftCollecting) {
            hasPendingUnlimited = true;
        }
    }
    /**
     * Request id added to the filter params only when no match is held.
     */
    private String mRequestId = null;
    private int mStartSourceType = 0;

    private boolean mIsStopped = false;
    private boolean mIsMatched = false;
    private boolean mIsSentAccept = false;
    private boolean mIsReceivedAccept = false;
    private String mExtraTag = "";
    private boolean mStageSwitchLogged = false;
    /**
     * Cleared by stopByUser.
     */
    private boolean mAllowAutoStart = true;
    private boolean mIsRematched = false;
    private boolean mMatchResultShown = false;
    private boolean mIsMutualLiked = false;
    private boolean mIsFriendAddSent = false;
    private boolean mIsMessageSent = false;
    private boolean mIsMessageReplied = false;
    private boolean mIsGiftSent = false;
    private int mFaceCount;
    /**
     * Gift ids are collected only while this is set.
     */
    private boolean mIsGiftTracking;
    /**
     * Video start used for hang-up durations; 0 gives a duration of 0.
     */
    private long mVideoStartTime;

    private boolean mFaceDetected;
    private boolean mVoiceDetected;
    /**
     * Similarity values, at most 30, reported as unstable_detail.
     */
    private List<Integer> mUnstableDetails;
    private boolean mReceivedSkip;
    private long mInvalidTime;
    private boolean mMatchResultEverShown;
    private boolean mPromptShown;
    private boolean mRematchTriggered = false;

    /**
     * Read by onMatchPopClosed to delay its resume by 1 s, then cleared.
     */
    private boolean mNeedDelayResume;
    /**
     * Pixelation on; applyPixelation uses it to skip an immediate reapply.
     */
    private boolean mIsPixelated;
    private boolean mIsFlagged;
    /**
     * Extra params merged last into getFilterParams, overriding earlier keys.
     */
    private HashMap<String, String> mExtraParams;


    /**
     * Disallows auto start, then pauses.
     */
    @Override
    public void stopByUser() {
        this.mAllowAutoStart = false;
        pause();
    }

    /**
     * Dispatches events on a stage change when permissions are granted; the same stage or missing
     * permissions change nothing. Leaving a stage above 1, or -1, for stage 1 sends
     * EnterMatchToFirstStageEvent; leaving any stage but 0 and 1 for stage 1 sends
     * EnterToFirstStageEvent; then stage 1 sends EnterDiscoverFirstStageEvent and stage 2
     * EnterDiscoverTwoStageEvent with the previous stage. Example: 3 to 1 sends all three; 0 to 1
     * only the last.
     */
    @Override
    public void updateMatchStageStatus(int status) {
        logger.debug("updateMatchStageStatus:{}, {}", status, matchStage);
        if (status != matchStage && PermissionUtil.hasPermissions()) {
            if (matchStage > 1 || matchStage == -1) {
                if (status == 1) {
                    eventDispatcher.dispatch(new EnterMatchToFirstStageEvent());
                }
            }

            if (matchStage != 0 && matchStage != 1) {
                if (status == 1) {
                    eventDispatcher.dispatch(new EnterToFirstStageEvent());
                }
            }
            matchStage = status;
            MatchStageHelper.getInstance().updateStage(matchStage);
            switch (matchStage) {
                case 1:
                    eventDispatcher.dispatch(new EnterDiscoverFirstStageEvent());
                    break;
                case 2:
                    eventDispatcher.dispatch(new EnterDiscoverTwoStageEvent(MatchStageHelper.getInstance().getPreviousStage()));
                    break;
            }
        }
    }

    /**
     * Stores a mutual like count: 4 becomes 5.
     */
    @Override
    public void onMutualLike() {
        mIsMutualLiked = true;
        int mutualLikeCount = SharedPrefUtils.getInstance().getInt("MUTUAL_LIKE_COUNT");
        mutualLikeCount = mutualLikeCount + 1;
        SharedPrefUtils.getInstance().putInt("MUTUAL_LIKE_COUNT", mutualLikeCount);

        AnalyticsUtil.getInstance().logEventWithMap("MATCH_LIKE_MUTUAL", getFilterParams());
        DwhAnalyticUtil.getInstance().logEventWithMap("MATCH_LIKE_MUTUAL", getFilterParams());
    }

    /**
     * A pop-up closed: refreshes the view, sends the stage 1 pop event, and resumes (1 s later if
     * requested) unless a module is shown.
     */
    @Override
    public void onMatchPopClosed(boolean isShowModule) {
        if (!isDestroyed() && isStarted) {
            view.showUserLikedMe(currentUser);
            if (isInMatch) {
                view.showOnlineMatch(appConfig, currentUser, onlineOption);
            }
        }

        if (matchStage == 1) {
            eventDispatcher.dispatch(new StageOnePopEvent());
        }

        if (!isShowModule) {
            if (mNeedDelayResume) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resume();
                    }
                }, 1000);
            } else {
                resume();
            }
        }
        mNeedDelayResume = false;
    }

    /**
     * Started, accepts sent and received, not connected and a match held.
     */
    public boolean canStartVideoChat() {
        logger.debug("mIsStarted={} mIsSentAccept={} mIsReceivedAccept={} isConnected={}", isStarted,
                mIsSentAccept, mIsReceivedAccept, isConnected);
        return isStarted && mIsSentAccept && mIsReceivedAccept && !isConnected && !isMatchUnavailable();
    }

    @Override
    public boolean isMatchingOrMatched() {
        return isInMatch || mIsMatched;
    }

    @Override
    public void addUnstableDetail(int similarity) {
        if (this.mUnstableDetails == null) {
            this.mUnstableDetails = new LinkedList<>();
        }
        //超过30个就不放了
        if(this.mUnstableDetails.size() < 30) {
            this.mUnstableDetails.add(similarity);
        }
    }

    /**
     * Marks a gift sent; ids are collected by pay method only while tracking.
     */
    @Override
    public void onGiftSent(Gift gift) {
        mIsGiftSent = true;
        if (mIsGiftTracking) {
            allGiftIds.add(gift.getId());
            switch (gift.getPayMethod()) {
                case package_gift:
                    packageGiftIds.add(gift.getId());
                    break;
                case discount:
                    discountGiftIds.add(gift.getId());
                    break;
            }
        }
    }

    /**
     * Needs a match. A non-immediate call applies the filter every time; an immediate one only
     * when not already pixelated.
     */
    @Override
    public void applyPixelation(boolean immediately) {
        if (isMatchUnavailable()) {
            return;
        }

        if (!immediately || !mIsPixelated) {
            mIsPixelated = true;
            AgoraEngineWorkerHelper.getInstance().setFilter(new GPUImagePixelationFilter(55));
        }
    }

    @Override
    public Map<String, String> getFilterParams() {
        Map<String, String> params = new HashMap<>();
        Map<String, String> userParams = MatchCommonParamHelper.buildUserParams(currentUser, onlineOption);
        if (!ListUtil.isEmptyMap(userParams)) {
            params.putAll(userParams);
        }
        if (match != null) {
            Map<String, String> matchParams = MatchCommonParamHelper.buildMatchParams(match);
            if (!ListUtil.isEmptyMap(matchParams)) {
                params.putAll(matchParams);
            }

            params.put("match_with_gender", EventParamUtil.getMatchGenderParam(match));
        } else if (!TextUtils.isEmpty(mRequestId)) {
            params.put("request_id", mRequestId);
        }

        params.put("request_type", "online");
        if (appConfig != null) {
            params.put("auto_accept", String.valueOf(appConfig.isAutoAccept()));
        }
        if (!ListUtil.isEmptyMap(mExtraParams)) {
            params.putAll(mExtraParams);
        }
        return params;
    }

    @Override
    public boolean isFlagged() {
        return mIsFlagged;
    }


    @Override
    public void markFlagged() {
        mIsFlagged = true;
    }

    /**
     * Needs a match and a sticker; momento matches only mark a message sent. The emoji id is the
     * sticker's own, or that of the selected entry of its list.
     */
    @Override
    public void sendEmojiSticker(EmojiSticker sticker) {
        if (isMatchUnavailable() || sticker == null) return;
        mIsMessageSent = true;
        if (!match.isMomentoMatch()) {
            MatchMessageWrapperHelper.sendEmojiMessage(match, sticker);
            OldMatchUser receiver = getCurrentMatch()
                    .getMatchRoom()
                    .getMatchUserList()
                    .get(0);

            // log track
            Map<String, String> params = new HashMap<>();
            params.put("msg_type", "rvc");
            params.put("is_quick_emoji", "true");
            params.put("msg_content_type", "emoji");
            params.put("receiver_id", String.valueOf(receiver.getUid()));
            params.put("receiver_version", String.valueOf(receiver.getAppVersion()));
            params.put("receiver_app", receiver.getAppName());
            params.put("recipient_gender", EventParamUtil.getMatchUserGender(receiver));
            params.put("recipient_country", receiver.getCountry());
            if (sticker.getMEmojiList() == null) {
                params.put("emoji_id", String.valueOf(sticker.getId()));
            } else {
                params.put("emoji_id", String.valueOf(sticker.getMEmojiList().get(sticker.getSelectIndex()).getId()));
            }

            StatisticUtils.create("CHAT_MSG_SENT").addParams(params).track();
        }
    }

    @Override
    public boolean isMatched() {
        return mIsMatched;
    }

    @Override
    public List<FilterItemToService> getFilterItems() {
        return filterItems;
    }

    /**
     * View gone, or no match or room.
     */
    @Override
    public boolean isMatchUnavailable() {
        return isDestroyed() || (match == null || match.getMatchRoom() == null);
    }

    @Override
    public GetAccountInfoResponse getAccountInfo() {
        return accountInfoResponse;
    }

    /**
     * Closes voice input for the partner and shows the result; on error the current config is
     * shown with a toast.
     */
    @Override
    public void closeInputVoice() {
        if (isMatchUnavailable()) return;
        VideoInputVoiceHelper.INSTANCE.closeInputVoice(match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser(), match.getChannelName(), new BaseGetObjectCallback<SpeechTextConfig>() {
            @Override
            public void onFetched(SpeechTextConfig obj) {
                if (isDestroyed()) return;
                view.showSpeechSettings(obj, true, false);
            }

            @Override
            public void onError(String message) {
                if (isDestroyed()) return;
                view.showSpeechConfig(VideoInputVoiceHelper.INSTANCE.getConfig());
                ToastUtils.showShortToast(2132019381);
            }
        });
    }

    /**
     * Removes any filter, pixelation included.
     */
    @Override
    public void clearPixelation() {
        mIsPixelated = false;
        AgoraEngineWorkerHelper.getInstance().setFilter(null);
    }

    /**
     * Started: while matching the profile is shown; otherwise matching starts with isLast as the
     * manual flag. Not started: the full load runs with start source 1.
     */
    @Override
    public void restartMatch(boolean isLast) {
        if (isStarted) {
            if (isInMatch) {
                view.showUserProfile(currentUser, appConfig, onlineOption);
            } else {
                view.showUserInfo(currentUser, appConfig, onlineOption);
                startMatch(isLast);
            }
        } else {
            mStartSourceType = 1;
            fetchCurrentUser();
        }
    }


    /**
     * Logs the stage change. Connected means stage5, else stage2 with a toast reason; the source
     * is stage4 when the local accept was sent, else stage3. A received accept overrides
     * receive_msg skip.
     */
    @Override
    public void logStageSwitch(boolean activeUnMatch) {
        if (mStageSwitchLogged || match == null) {
            return;
        }
        Map<String, String> params = getFilterParams();
        String nextStage;
        if (isReady()) {
            nextStage = "stage5";
        } else {
            if (activeUnMatch) {
                params.put("toast", "none");
                params.put("send_msg", "skip");
            } else {
                if (mReceivedSkip) {
                    params.put("toast", "skipped");
                } else {
                    params.put("toast", "no_response");
                }
            }
            nextStage = "stage2";
        }

        String fromStage;
        if (mIsSentAccept) {
            if (!isReady() && !mReceivedSkip) {
                params.put("waiting_no_response", String.valueOf(true));
            } else {
                params.put("waiting_no_response", String.valueOf(false));
            }
            fromStage = "stage4";
            params.put("send_msg", "accept");
        } else {
            fromStage = "stage3";
        }

        if (!activeUnMatch) {
            params.put("receive_msg", "skip");
        }
        if (mIsReceivedAccept) {
            params.put("receive_msg", "accept");
        }
        params.put("room_id", match.getChannelName());
        params.put("from_stage", fromStage);
        params.put("next_stage", nextStage);
        params.put("action_stage3", match.getStageThreeAction());
        params.put("stage3_auto_accept", "true");
        AnalyticsUtil.getInstance().logEventWithMap("MATCH_STAGE_SWITCH", params);
        DwhAnalyticUtil.getInstance().logEventWithMap("MATCH_STAGE_SWITCH", params);
    }

    @Override
    public void setFilterItems(List<FilterItemToService> list) {
        filterItems = list;
    }

    /**
     * Needs a match; momento matches only mark a message sent, others send and log it with the
     * first match user as receiver.
     */
    @Override
    public void sendTextMessage(String message) {
        if (isMatchUnavailable()) return;
        mIsMessageSent = true;
        if (!match.isMomentoMatch()) {
            MatchMessageWrapperHelper.sendTextMessage(match, message);
            OldMatchUser receiver = getCurrentMatch()
                    .getMatchRoom()
                    .getMatchUserList()
                    .get(0);

            // log track
            Map<String, String> params = new HashMap<>();
            params.put("msg_type", "rvc");
            params.put("msg_content_type", "text");
            params.put("receiver_id", String.valueOf(receiver.getUid()));
            params.put("receiver_version", String.valueOf(receiver.getAppVersion()));
            params.put("receiver_app", receiver.getAppName());
            params.put("recipient_gender", EventParamUtil.getMatchUserGender(receiver));
            params.put("recipient_country", receiver.getCountry());

            StatisticUtils.create("CHAT_MSG_SENT").addParams(params).track();
        }
    }

    /**
     * Needs match and user; marks the result shown.
     */
    @Override
    public void showMatchResult(boolean isPass) {
        if (match != null && currentUser != null) {
            view.showMatchResult(match, currentUser, isPass);
            mMatchResultShown = true;
            mMatchResultEverShown = true;
        }
    }

    @Override
    public void setInvalidTime(long invalidTime) {
        mInvalidTime = invalidTime;
    }

    @Override
    public OldUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Messages within 2 s of the last one (set when the match was delivered) go through
     * videoSkipDelayRunnable after a random whole number of seconds from
     * RandomUtil.nextIntInRange(1, 3); later ones go to the presenter at once.
     */
    @Override
    public void onReceiveMatchMessage(OldMatchMessage message) {
        long timeStamp = TimeUtil.getCurrentTime();
        //加入2s，不让出现时间间隔太短的土司
        if (timeStamp - lastMessageTime < 2000) {
            videoSkipDelayRunnable.setData(message);
            handler.postDelayed(videoSkipDelayRunnable, RandomUtil.nextIntInRange(1, 3) * 1000);
        } else {
            presenter.handleError(message);
        }
    }

    /**
     * Needs a product and a match. On success the balance and voice time are updated and voice
     * input opens; on error the view is told.
     */
    @Override
    public void buyInputVoiceProduct(InputVoiceProduct inputVoiceProduct) {
        if (inputVoiceProduct == null || isMatchUnavailable()) return;
        view.showLoading();
        VideoInputVoiceHelper.INSTANCE.buyInputVoiceProduct2(inputVoiceProduct.getId(), match.getChannelName(), new BaseGetObjectCallback<BuyInputVoiceProductResponse>() {
            @Override
            public void onFetched(BuyInputVoiceProductResponse obj) {
                if (isDestroyed()) return;
                if (currentUser != null) {
                    currentUser.setMoney(obj.getMoney());
                    view.showBlockedUser(currentUser);
                }
                VideoInputVoiceHelper.INSTANCE.updateAvailableDuration(obj.getAvailableDuration());
                view.hideLoading();
                setAudioEnabled(false);
            }

            @Override
            public void onError(String message) {
                if (isDestroyed()) return;
                view.onBuyFailed();
            }
        });
    }

    @Override
    public OldMatch getCurrentMatch() {
        return match;
    }

    /**
     * Marks the prompt shown and makes it visible, unless the view is gone.
     */
    public void showPrompt() {
        if (isDestroyed()) return;
        mPromptShown = true;
        view.setPromptVisible(true);
    }

    @Override
    public void onSpeechData(int mode, byte[] data) {
        speechToText.onSpeechData(mode, data);
    }

    /**
     * Applies pixelation with parameter 20 and leaves mIsPixelated unchanged.
     */
    @Override
    public void applyLightPixelation() {
        if (isMatchUnavailable()) {
            return;
        }
        AgoraEngineWorkerHelper.getInstance().setFilter(new GPUImagePixelationFilter(20));
    }

    /**
     * Same as the isConnected field.
     */
    @Override
    public boolean isReady() {
        return isConnected;
    }

    /**
     * Marks a rematch and restarts with follow as the manual flag.
     */
    @Override
    public void onRematch(boolean follow) {
        if (isDestroyed()) return;
        mIsRematched = true;
        mRematchTriggered = true;
        restartMatch(follow);
    }

    @Override
    public void onReceivedSkip() {
        mReceivedSkip = true;
    }

    @Override
    public boolean isStarted() {
        return isStarted;
    }

    /**
     * Opens voice input for the partner; success marks the room ready for speech items and stores
     * the available time once.
     */
    @Override
    public void setAudioEnabled(boolean userEnd) {
        if (isMatchUnavailable()) return;
        VideoInputVoiceHelper.INSTANCE.openInputVoice(match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser(), match.getChannelName(), new BaseGetObjectCallback<SpeechTextConfig>() {
            @Override
            public void onFetched(SpeechTextConfig obj) {
                if (isDestroyed()) return;
                isMatchRoomReady = true;
                if (availableDuration == 0 && obj != null) {
                    availableDuration = obj.getAvailableDuration();
                }
                view.showSpeechSettings(obj, userEnd, true);
            }

            @Override
            public void onError(String message) {
                if (isDestroyed()) return;
                view.showSpeechConfig(VideoInputVoiceHelper.INSTANCE.getConfig());
                ToastUtils.showShortToast(2132019381);
            }
        });
    }

    /**
     * Hang-up params on top of the filter params. duration is seconds since mVideoStartTime, e.g.
     * 95. msg_replied also needs a sent message. One-person rooms add face and partner fields, and
     * the detail fields need a user feature record.
     */
    public Map<String, String> buildHangUpParams(boolean activeHangUp) {
        Map<String, String> params = getFilterParams();
        long duration = mVideoStartTime == 0L ? 0 : (TimeUtil.getCurrentTime() - mVideoStartTime) / 1000L;
        params.put("duration_time", String.valueOf(duration));
        params.put("active_hang_up", String.valueOf(activeHangUp));
        params.put("temp_current_time", String.valueOf(TimeUtil.getCurrentTime()));
        params.put("temp_start_time", String.valueOf(mVideoStartTime));
        params.put("duration", EventParamUtil.getDurationGrade(duration));
        params.put("msg_send", String.valueOf(mIsMessageSent));
        params.put("msg_replied", String.valueOf(mIsMessageReplied && mIsMessageSent));
        params.put("gift_send", String.valueOf(mIsGiftSent));

        if (!isDestroyed()) {
            params.put("record_screen", String.valueOf(view.isScreenRecording()));
        }
        if (match != null) {
            if (!TextUtils.isEmpty(match.getReportType())) {
                params.put("report", match.getReportType());
            }

            if (match.getMatchRoom().isMatchOnePRoom()) {
                //记录结束的时候，多少个人脸同框
                params.put("face_detect", EventParamUtil.getMatchCountLabel(mFaceCount));
                params.put("match_with_language", match.getMatchUserTranslatorLanguage());
                params.put("match_with_region_option",
                        match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getRegionOption());
                params.put("match_with_user_ban", match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getBanStatus() == 0 ? "normal" : "ban_ever");
            }
            params.put("friend_add", mIsFriendAddSent ? "true" : "false");
            params.put("friend_added", mIsMutualLiked ? "1" : "0");

            params.put("quality_score", String.valueOf(match.getQualityScore()));
            params.put("eager_score", String.valueOf(match.getEagerScore()));
            params.put("pay_score", String.valueOf(match.getPayScore()));
            params.put("match_score", String.valueOf(match.getMatchScore()));
            params.put("credit_score", String.valueOf(match.getCreditScore()));

            params.put("match_with_gender", EventParamUtil.getMatchGenderParam(match));
        }
        //记录结束的时候，是否检测到人脸
        params.put("match_with_face_detect", EventParamUtil.getMatchCountLabel(mFaceDetected ? 1 : 0));

        if (userFeatureResponse != null) {
            if (mUnstableDetails != null) {
                params.put("unstable_detail", mUnstableDetails.toString());
            }
            params.put("hangup_face_detail", String.valueOf(mFaceDetected));
            params.put("hangup_voice_detail", String.valueOf(mVoiceDetected));
        }

        return params;
    }

    @Override
    public void startAudioMixing(String url) {
        AgoraEngineWorkerHelper.getInstance().startAudioMixing(url);
    }

    // ---- Members the merged pieces call or the contract declares, joined to the pieces' own ----

    private boolean isDestroyed() {
        // Same as isCalling().
        return isCalling();
    }

    @Override
    public boolean isSoundOn() {
        // Same as isCalling().
        return isCalling();
    }

    /** A match session is running: matching has started and was not stopped. */
    @Override
    public boolean isRunning() {
        return isStarted;
    }

    /** Matching is under way (a delivered match is taken only then; changed options restart it). */
    @Override
    public boolean isRefreshing() {
        return isInMatch;
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        if (!isCalling()) {
            view.setRefreshing(isRefreshing);
        }
    }

    /**
     * The VIP and VCP flags were refreshed on the current user: the view updates its VCP entrance.
     */
    private void onVipStatusRefreshed() {
        // The view must implement DiscoverContract.MainView for this cast.
        if (isCalling()) {
            return;
        }
        ((DiscoverContract.MainView) view).onVcpStatusChanged(currentUser);
    }

    private void refreshUserInfo() {
        loadCurrentUser();
    }

    private void refreshRegionVip() {
        refreshVipStatus();
    }

    private void refreshMatchOptions() {
        fetchMatchOptions();
    }

    private void refreshAccountInfo() {
        fetchAccountInfo();
    }

    private void refreshMatchState() {
        refreshMatchStatus();
    }

    private void handleAppVersionUpdate() {
        checkVersionUpdate();
    }

    private String buildFinishReason(boolean isInitiative, boolean isMatched, String stopReason) {
        return mapStopReason(isInitiative, isMatched, stopReason);
    }

    private void updateFinishReason(String reason) {
        lastLeaveReason = reason;
    }

    private boolean isGemEnough(int fee) {
        return hasEnoughMoney(fee);
    }

    private boolean hasEnoughGems(int fee) {
        return hasEnoughMoney(fee);
    }

    /** The auto-match tick runs only while matching is active (see isMatchActive). */
    private boolean canAutoMatch() {
        return isMatchActive();
    }

    /** A delivered match or one being accepted needs no new request. */
    private boolean shouldSkipMatchRequest() {
        return isMatchDelivered || isAccepting || isMatchActive;
    }

    /** Matching starts once the user is known and no match session is running. */
    private boolean isMatchReady() {
        return currentUser != null && !isInMatch && !isCalling();
    }

    /** Accepted by both sides, but the video chat is not connected yet. */
    private boolean isAcceptedNotChatting() {
        return isMatchActive && isAccepting && !isConnected;
    }

    private void startPrivateCall() {
        // A new RvcToPCHelper is created for each call; without a match nothing starts.
        if (match == null) {
            return;
        }
        initRvcToPcHelper();
    }

    private void applyMatchUserTag(String tag) {
        reportMatchUserTag(tag);
    }

    private void refreshCards() {
        // Only stops matching.
        stopMatch();
    }

    @Override
    public void onViewReady() {
        // Clears the connection state.
        resetMatchState();
    }

    @Override
    public void releaseResources() {
        stopMatch();
        stopAgora();
    }

    @Override
    public void setRetryCount(int count) {
        onMomentToPcCountChanged(count);
    }

    /** Marks the connection as reported; resetMatchState clears it. */
    @Override
    public void setLiked(boolean isLiked) {
        isConnected = isLiked;
    }

    @Override
    public void updateConfig(AppConfigInformation configInformation) {
        applyConfig(configInformation);
    }

    @Override
    public VCPStatusInfo getVcpStatus() {
        return getVcpStatusInfo();
    }

    @Override
    public List<AllFilterConfig> getFilterList() {
        return getFilterConfigs();
    }

    @Override
    public void sendText(String content) {
        sendTextMessage(content);
    }

    @Override
    public void sendMessageText(String content) {
        sendTextMessage(content);
    }

    @Override
    public void sendSticker(EmojiSticker emoji) {
        sendEmojiSticker(emoji);
    }

    @Override
    public void sendGift(Gift gift) {
        onGiftSent(gift);
    }

    @Override
    public void sendImage(int imageType, byte[] imageData) {
        onSpeechData(imageType, imageData);
    }

    @Override
    public void buyVoiceProduct(InputVoiceProduct voiceProduct) {
        buyInputVoiceProduct(voiceProduct);
    }

    @Override
    public void trackMatch(OldMatch matchBean, AnalyticsResponse analytics) {
        onMatchReceived(matchBean, analytics);
    }

    @Override
    public void handleIncomingMessage(OldMatchMessage message) {
        onReceiveChatMessage(message);
    }

    @Override
    public void handleReply(OldMatchMessage originMessage) {
        onReceiveMatchMessage(originMessage);
    }

    @Override
    public void handleNotiMatched(int num) {
        if (!isCalling()) {
            view.updateMatchCount(num);
        }
    }

    @Override
    public void endMatch() {
        stopMatch();
    }

    @Override
    public void stopMatching() {
        stopMatchFlow();
    }

    @Override
    public boolean checkMatchAllowed(boolean enabled) {
        return enabled && canStartMatch();
    }

    @Override
    public void startCall() {
        switchMatchToPc();
    }

    @Override
    public void stopCall() {
        // Ends the video chat with the stored reason, null sent as empty; needs a match.
        if (match != null) {
            finishVideoChat(lastLeaveReason == null ? "" : lastLeaveReason);
        }
    }

    @Override
    public void clearHistory() {
        connectedUserIds.clear();
        connectedUnionIds.clear();
        if (matchedUserIds != null) {
            matchedUserIds.clear();
        }
    }

    @Override
    public boolean isFollowing() {
        return mIsFriendAddSent;
    }

    @Override
    public boolean isMatchPending() {
        return isMatchPending;
    }

    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtil.isNetworkAvailable();
    }

    @Override
    public boolean isPlaying() {
        return isVideoReady;
    }

    /**
     * Last value given to setMuted; toggleMute flips it.
     */
    private boolean localAudioMuted;

    @Override
    public boolean isMuted() {
        return localAudioMuted;
    }

    @Override
    public void setMuted(boolean muted) {
        localAudioMuted = muted;
        AgoraEngineWorkerHelper.getInstance().muteLocalAudioStream(muted);
    }

    @Override
    public void toggleMute() {
        setMuted(!localAudioMuted);
    }

    @Override
    public void setVideoEnabled(boolean isOn) {
        if (isOn) {
            unmuteLocalVideo();
        } else {
            muteLocalVideo();
        }
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void setSelectedIndex(int index) {
        setCardIndex(index);
    }

    private long matchId;

    @Override
    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    @Override
    public void loadMatchData() {
        fetchMatchOptions();
    }

    @Override
    public void loadUserInfo() {
        loadCurrentUser();
    }

    @Override
    public void refreshMatches() {
        refreshMatchStatus();
    }

    @Override
    public void loadBanner() {
        fetchAppNotice();
    }

    /** The accept path of a friend request (see DiscoverOnePPresenter.sendMatchLike). */
    @Override
    public void resetFilters() {
        onFriendAdded();
    }

    @Override
    public void hideFilterView() {
        if (!isCalling()) {
            view.hideFilterView();
        }
    }

    @Override
    public void blockUser() {
        if (!isCalling() && currentUser != null) {
            view.showBlockedUser(currentUser);
        }
    }

    @Override
    public void showMatchButtons() {
        if (!isCalling()) {
            view.setButtonsEnabled(true);
        }
    }

    @Override
    public void showViewAnimation(View floatView, long startDelay) {
        if (floatView == null) {
            return;
        }
        handler.postDelayed(() -> floatView.setVisibility(View.VISIBLE), startDelay);
    }

    @Override
    public void updateMatchState(boolean first, boolean second, boolean third) {
        updateFilters(first, second, third);
    }

    @Override
    public void updateStatus(boolean showStatusAnimation, boolean isSoundOn, boolean showMatchHint, String filterId) {
        // Only showMatchHint and the match status refresh act here.
        if (isCalling()) {
            return;
        }
        if (showMatchHint) {
            view.showMatchHint();
        }
        refreshMatchStatus();
    }

    private void applyOnlineOption(OnlineOption option) {
        setOnlineOption(option);
    }

    private void updateMatchUserTag(String tag) {
        reportMatchUserTag(tag);
    }

    /** Starts the video of the user whose join completed the room. */
    private void refreshMatchUserView() {
        startMatchVideo(firstMatchUserView);
    }

    /** Once every matched user has joined and the match is still waiting to connect, the video starts. */
    private void checkAllUsersConnected() {
        if (match == null || firstMatchUserView == null) {
            return;
        }
        if (waitingConnect && connectedUserIds.size() >= match.getMatchUserCount()) {
            refreshMatchUserView();
        }
    }

    /**
     * The room of a new match is joined at once (local video muted), so that it connects as soon as both sides have
     * accepted. (The RVC-to-PC helper, which charges for a private call, is not started for a random match.)
     */
    private void prepareMatchRoom() {
        joinAgoraChannel();
    }

    /** The face filter takes the place of the pixelation. */
    private void enableFaceFilter() {
        clearPixelation();
    }

    private void reportVideoConnected(long timeToAccept, boolean notifyIncoming) {
        // The time to accept and the free flag go to sendStartOfMatch.
        sendStartOfMatch(timeToAccept, notifyIncoming);
    }

    private Map<String, String> buildReportParams(boolean success) {
        // The success flag becomes active_hang_up.
        return buildHangUpParams(success);
    }

    // The init steps run once the current user is known; they are the fetches whose results
    // finishInitializeIfReady() waits for.
    private void initAppConfig() {
        fetchAppConfig();
    }

    private void initPornConfig() {
        // Required by readiness.
        fetchPornConfig();
    }

    private void initOnlineOption() {
        // Required by readiness.
        fetchOnlineOption();
    }

    private void initAccountInfo() {
        // Required by readiness; it also loads the filter list.
        fetchAccountInfo();
    }

    private void initMatchSession() {
        // Fetches the user feature, which readiness does not wait for.
        fetchUserFeature();
    }

    private void initGiftInfo() {
        // Fetches the store list, required by readiness.
        fetchStoreProducts();
    }

    private void initBackpackInfo() {
        // Fetches the task reward info, which readiness does not wait for.
        fetchAppInfo();
    }

    private void initRegionInfo() {
        // Fetches the VCP configs, required by readiness.
        fetchVcpConfigs();
    }

    private void initAdConfig() {
        // Fetches the notice info, required by readiness.
        fetchAppNotice();
    }

    private void initAgoraEngine() {
        // Joins the channel only if a match is already held.
        joinAgoraChannel();
    }

    private void initFilterConfig() {
        // The filter list and the user's filter items are both required by readiness.
        loadFilterConfig();
        fetchFilterItems();
    }

    private void initScreenshotConfig() {
        // Fetches the profile language; not part of readiness.
        fetchLanguageProfile();
    }

    private void initHeartBeat() {
        // Fetches the version info, then checks for an update.
        fetchAppVersion();
    }

    private void initMatchState() {
        // Both statuses are required by readiness.
        fetchVipStatus();
        fetchVcpStatus();
    }

    // ---- Calls DiscoverOnePPresenter makes, joined to the members above ----

    @Override
    public void reportMatchEnd(boolean byMe, String finishReason, String leaveRoomType) {
        sendReport(byMe, finishReason, leaveRoomType);
    }

    @Override
    public List<AllFilterConfig> getRoomState() {
        return getFilterConfigs();
    }

    @Override
    public List<FilterItemToService> getFilterData() {
        return getFilterItems();
    }

    @Override
    public VCPConfigs getExtraInfo() {
        return getVcpConfigs();
    }

    @Override
    public VCPStatusInfo getPrivilegeInfo() {
        return getVcpStatusInfo();
    }

    @Override
    public boolean getSelectedOption() {
        // Answers with the VIP flag.
        return isVipUser();
    }

    /** True while a one-to-one video chat is connected, the only state a room close or retry applies to. */
    @Override
    public boolean closeRoom() {
        return isBlocked();
    }

    @Override
    public void setSkipped(boolean skipped) {
        mReceivedSkip = skipped;
    }

    @Override
    public void onMatchAccepted(boolean byMe) {
        setSpeakerOn(byMe);
    }

    @Override
    public boolean canAcceptMatch(boolean byMe) {
        return setCameraOn(byMe);
    }

    /** The request path of a friend request. */
    @Override
    public void onLikeSent() {
        loadConfig();
    }

    @Override
    public void onFriendAdded() {
        mIsFriendAddSent = true;
    }

    @Override
    public void onMatchFinished(boolean shouldRetry, boolean skipRetry, boolean isMomentoMatch) {
        updateFilters(shouldRetry, skipRetry, isMomentoMatch);
    }

    @Override
    public boolean isMatchConnecting() {
        return isMatching();
    }

    @Override
    public boolean isBusy() {
        return isMatchingOrMatched();
    }

    @Override
    public void updateMatchTags(boolean isUnstable, boolean isHangup, boolean isSexy, String matchUserTag) {
        onUserFeatureReceived(isUnstable, isHangup, isSexy, matchUserTag);
    }

    @Override
    public void updateMatchNote(boolean hasAudio, long uid, String note) {
        updateMatchTime(hasAudio, uid, note);
    }

    @Override
    public void syncState() {
        resetState();
    }

    @Override
    public boolean shouldShowPcGuide() {
        return isPcGuideRequested && !isPcGuideShown;
    }

    @Override
    public boolean canShowPcGuide() {
        return isRvcEnabled();
    }

    @Override
    public void setPendingAcceptMessage(OldMatchMessage message) {
        handleMessage(message);
    }

    @Override
    public void clearPendingMessage() {
        handleMessage(null);
    }

    @Override
    public void setFaceDetectTime(long time) {
        setInvalidTime(time);
    }

    @Override
    public void onMultiFaceDetected() {
        markFlagged();
    }

    @Override
    public void setConfig(AppConfigInformation config) {
        applyConfig(config);
    }

    @Override
    public void resumeMatching() {
        loadNextUser();
    }

    @Override
    public void refreshPreview() {
        enableAutoStart();
    }

    /** The match banner ad closed (or there was none): a retry it held back is sent now. */
    @Override
    public void resetMatch() {
        loadNextUser();
    }

    @Override
    public void releaseCamera() {
        stopAgora();
    }

    @Override
    public void refreshView() {
        refreshMatchStatus();
    }

    @Override
    public void recordMessage(OldMatchMessage message) {
        onReceiveMatchMessage(message);
    }

    @Override
    public void onVideoResumed() {
        refreshMatchUserView();
    }

    @Override
    public void onVideoChatStarted() {
        dismissPanel();
    }

    @Override
    public void onRetryReceived() {
        loadNextUser();
    }

    @Override
    public void onPublicMatchLeft() {
        isFinishedByPartner = true;
    }

    @Override
    public void onPageChanged(int stage) {
        // Every stage change passes through updateMatchStageStatus.
        updateMatchStageStatus(stage);
    }

    private int networkQuality;

    @Override
    public void onNetworkQuality(int quality) {
        logger.debug("onNetworkQuality {}", quality);
        // Only stored.
        networkQuality = quality;
    }

    @Override
    public void onMessageReceived(int uid, byte[] data) {
        onSpeechData(uid, data);
    }

    @Override
    public void onMatchFailed(OldMatchMessage message) {
        restartMatch(false);
    }

    @Override
    public void onLocalVolumeChanged(int volume) {
        // The local volume feeds the voice flag.
        setCardIndex(volume);
    }

    @Override
    public void onCallConnected() {
        // Shows the filter view when the room is full.
        onCallEnd();
    }

    @Override
    public boolean isViewClosed() {
        return isCalling();
    }

    @Override
    public boolean isMatchViewClosed() {
        return isCalling();
    }

    @Override
    public void handleInput(String text) {
        sendTextMessage(text);
    }

    /** Resumes with the page's current visibility. */
    @Override
    public void resumeWithState(boolean isVisible) {
        // Visibility is set first because resume checks it.
        setVisible(isVisible);
        resume();
    }
}
