package com.quasaza.chacha.app.mvp.discover;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.AppNoticeInformation;
import com.quasaza.chacha.app.data.AppPornConfig;
import com.quasaza.chacha.app.data.AppVersionInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.LogData;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.data.request.AppInfo;
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse;
import com.quasaza.chacha.app.data.response.GetAllMatchOptionsResponse;
import com.quasaza.chacha.app.data.response.GetStoreListResponse;
import com.quasaza.chacha.app.data.response.GetUserFeatureResponse;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.helper.AgoraEngineWorkerHelper;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.LanguageProfileHelper;
import com.quasaza.chacha.app.helper.MatchMessageWrapperHelper;
import com.quasaza.chacha.app.helper.NewMatchOptionHelper;
import com.quasaza.chacha.app.helper.TaskRewardHelper;
import com.quasaza.chacha.app.helper.VideoInputVoiceHelper;
import com.quasaza.chacha.app.modules.billing.AllProductsHelper;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.common.PauseAndResumeableTimer;
import com.quasaza.chacha.app.mvp.discover.dispatch.DiscoverEventDispatcher;
import com.quasaza.chacha.app.mvp.discover.helper.RvcToPCHelper;
import com.quasaza.chacha.app.mvp.discover.listener.DiscoverAGEventListener;
import com.quasaza.chacha.app.mvp.discover.listener.DiscoverCommonMatchMessageEventHandler;
import com.quasaza.chacha.app.mvp.discover.listener.NewImOnlineChannelEventListener;
import com.quasaza.chacha.app.mvp.discover.runnable.CrossMatchWaitingDelayRunnable;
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
import com.quasaza.chacha.app.mvp.vcpstore.VCPHelper;
import com.quasaza.chacha.app.mvp.vcpstore.VCPStatusInfo;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs;
import com.quasaza.chacha.app.mvp.videocall.PcNoMoneyCountTimer;
import com.quasaza.chacha.app.mvp.vipstore.VIPHelper;
import com.quasaza.chacha.app.mvp.vipstore.VIPStatusInfo;
import com.quasaza.chacha.app.util.DBLogDataUtils;
import com.quasaza.chacha.app.util.Item;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.Speech2TextUtilAll;
import com.quasaza.chacha.app.util.TimeUtil;

import common.faceu.data.AllFilterConfig;
import common.faceu.data.response.FilterItemToService;
import common.faceu.util.FaceUnityHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Presenter state for the one-person discover flow. Fetches run through async callbacks. Most
 * callbacks drop their result while isCalling() is true, so the view is not redrawn during a call.
 */
public class DiscoverOnePInternalPresenter implements DiscoverContract.InternalPresenter {
    private static final Logger logger = LoggerFactory.getLogger(DiscoverOnePInternalPresenter.class.getSimpleName());
    private AppVersionInformation appVersionInformation;
    private long lastMatchTime;
    long enterTime;
    private AppNoticeInformation appNoticeInformation;
    private boolean isFaceOff;
    private OnlineOption onlineOption;
    private VIPStatusInfo vipStatusInfo;
    private Handler handler;
    private VCPStatusInfo vcpStatusInfo;
    private WaitingMeAcceptMatchTimeoutRunnable matchAcceptTimeoutRunnable;
    private VCPConfigs vcpConfigs;
    private WaitingMatchUserAcceptMatchTimeoutRunnable matchUserAcceptTimeoutRunnable;
    private String lastLeaveReason;
    private VideoWaitingTimeoutRunnable videoWaitingTimeoutRunnable;
    private boolean hasPendingUnlimited;
    private RetryMatchRunnable retryMatchRunnable;
    private AppPornConfig pornConfig;
    private EnableSkipVideoChatRunnable enableSkipVideoChatRunnable;
    private VideoSkipDelayRunnable videoSkipDelayRunnable;
    private ServerBusyDelayRunnable serverBusyDelayRunnable;
    private RoomNormalScreenshotRunnable roomNormalScreenshotRunnable;
    private ReceiveChatMessageRunnable receiveChatMessageRunnable;
    private GetAccountInfoResponse accountInfoResponse;
    private ScreenshotSexyRunnable screenshotSexyRunnable;
    private OldMatchMessage oldMatchMessage;
    private WaitingState5StayDurationRunnable waitingState5StayDurationRunnable;
    private CrossMatchWaitingDelayRunnable crossMatchWaitingDelayRunnable;
    private DiscoverAGEventListener agEventListener;
    private List<StoreGemProduct> storeProducts;
    private NewImOnlineChannelEventListener imOnlineChannelEventListener;
    private long pauseTime;
    private List<SpamScreenshotRunnable> spamScreenshotRunnables;
    private boolean giftCollecting;
    private List<AllFilterConfig> filterConfigs;
    private List<FilterItemToService> filterItems;
    private List<RoomScreenshotRunnable> roomScreenshotRunnables;
    private List<RoomRemoteScreenshotRunnable> remoteScreenshotRunnables;
    private AppInfo appInfo;
    private GetUserFeatureResponse userFeatureResponse;
    private boolean isUserFeatureLoaded;
    private List<Integer> matchedUserIds;
    private boolean isRvcGuideShown;
    private boolean isPcGuideRequested;
    private boolean isMatchOptionsLoaded;
    private GetAllMatchOptionsResponse matchOptionsResponse;
    private PerferOptionsGuideRunnable preferOptionsGuideRunnable;
    private View firstMatchUserView;
    private HashMap<String, String> analyticsParams;
    private DiscoverEventDispatcher eventDispatcher;
    private RvcToPcWaitingRunnable rvcToPcWaitingRunnable;
    private DiscoverCommonMatchMessageEventHandler commonMatchMessageHandler;
    private int waitingSeconds;
    private MomentToPcWaitingRunnable momentToPcWaitingRunnable;
    private int detectFaceCount;
    private boolean isVideoReady;
    private RvcToPCHelper rvcToPcHelper;
    private int retryCount;
    private boolean isRvcToPcShowing;
    private long lastMessageTime;
    private PcNoMoneyCountTimer pcNoMoneyCountTimer;
    private PauseAndResumeableTimer pauseAndResumeableTimer;
    private long matchStartTime;
    private OldMatch match;
    private long availableDuration;
    private CombinedConversationWrapper conversationWrapper;
    private OldUser currentUser;
    private long requestStartTime;
    private AppConfigInformation appConfig;
    private long connectTime;
    boolean isMatchRoomReady;
    private String matchToken = null;
    /**
     * Picks the fallback screen in the fetch error paths. A value of 1 shows the other user; any
     * other value shows the recommended user.
     */
    private int loadMode = 0;
    private boolean isHandled = false;
    private boolean isAgoraStarted = false;
    private boolean isInMatch = false;
    private boolean isFinishedByPartner = false;
    private boolean isPaused = false;
    private boolean isMatchDelivered = false;
    private boolean isMatchActive = false;
    private boolean isAccepting = false;
    private boolean isConnected = false;
    private boolean hasMatchUpdate = false;
    private String channelName = "";
    private boolean isRiskChecked = false;
    private boolean isPcGuideShown = false;
    private boolean hasReachedMatchCount = false;
    private boolean autoStart = true;
    private boolean hangUpByUser = false;
    private boolean acceptTimeoutPending = false;
    private boolean isRvcEnabled = false;
    private boolean friendAddRequested = false;
    private boolean isInBackground = false;
    private boolean isChatMessagePending = false;
    private boolean giftSent = false;
    private int matchStage = 0;
    private List<Long> connectedUserIds = new ArrayList<>();
    private List<Long> connectedUnionIds = new ArrayList<>();
    private boolean isFaceOnReported = false;
    private boolean isAgoraRoomAvailable = false;
    private List<Integer> allGiftIds = new ArrayList<>();
    private List<Integer> packageGiftIds = new ArrayList<>();
    private List<Integer> discountGiftIds = new ArrayList<>();
    private boolean isRoomScreenshotSkipped = false;
    private boolean isRoomRemoteScreenshotSkipped = false;
    private boolean isPendingRetry = false;
    private boolean acceptTriggered = false;

    /**
     * Each run only re-runs checkInformationIdentify(). It does not reschedule itself, so whoever
     * posts it decides how often it repeats.
     */
    public Runnable stateRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            checkInformationIdentify();
        }
    };

    /**
     * Countdown ticks are ignored during a call, and an empty tick text shows no toast. Finishing
     * the countdown does nothing here.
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

    private Speech2TextUtilAll speechToText = new Speech2TextUtilAll();

    private DiscoverContract.Presenter presenter;

    DiscoverContract.View view;

    private BaseAgoraActivity activity;

    /**
     * The constructor only stores its collaborators. No fetch starts until one of the fetch
     * methods is called.
     */
    public DiscoverOnePInternalPresenter(DiscoverContract.Presenter presenter, DiscoverContract.View view, BaseAgoraActivity activity) {
        this.presenter = presenter;
        this.view = view;
        this.activity = activity;
    }

    /**
     * The result is discarded. This call only makes the helper load the language profile.
     */
    private void fetchLanguageProfile() {
        LanguageProfileHelper.getInstance().getLanguageProfile(new BaseGetObjectCallback.SimpleCallback<>());
    }

    private void fetchOnlineOption() {
        // On success the option is applied even during a call. Match options are fetched only when
        // prefer options are enabled.
        NewMatchOptionHelper.getInstance().getOnlineOption(new BaseGetObjectCallback<OnlineOption>() {
            @Override
            public void onFetched(OnlineOption onlineOption) {
                applyOnlineOption(onlineOption);
                if (onlineOption.isEnablePreferOption()) {
                    fetchMatchOptions();
                }

                finishInitializeIfReady();
            }

            @Override
            public void onError(String errorMessage) {
                // This error path shows a fallback screen but does not call
                // finishInitializeIfReady().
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
        AllProductsHelper.getInstance().getStoreList(new BaseGetObjectCallback<GetStoreListResponse>() {
            @Override
            public void onFetched(GetStoreListResponse response) {
                if (isCalling()) {
                    return;
                }
                // storeProducts ends up non-null after both success and error, so readiness checks
                // can treat it as loaded. A null response gives an empty list.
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
                // A failed store fetch still counts as loaded, with no products, so initialization
                // is not held up by it.
                storeProducts = new ArrayList<>();
                finishInitializeIfReady();
            }
        });
    }

    private void fetchFilterItems() {
        FaceUnityHelper.getInstance().getFilterItems(new BaseGetObjectCallback<List<FilterItemToService>>() {
            @Override
            public void onFetched(List<FilterItemToService> filteredData) {
                // This is set even during a call, before filterItems is stored.
                isFaceOnReported = true;
                filterItems = filteredData;
                finishInitializeIfReady();
            }

            // As with the other config fetches, an error shows the fallback screen and leaves
            // filterItems unset.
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
                // Stored even during a call. refreshMatchStatus passes it on and may do so while
                // it is still null.
                vcpConfigs = configs;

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

    private void fetchVcpStatus() {
        VCPHelper.getInstance().getVCPStatusInfo(new BaseGetObjectCallback<VCPStatusInfo>() {
            @Override
            public void onFetched(VCPStatusInfo info) {
                logger.debug("initVcpStatus :{}", info);
                // refreshMatchStatus shows nothing until this is non-null.
                vcpStatusInfo = info;

                finishInitializeIfReady();
            }

            @Override
            public void onError(String errorMessage) {
                // After a failure vcpStatusInfo keeps its previous value, so refreshMatchStatus
                // stays silent if it was never loaded.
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
        // All three are dereferenced below, so the join is skipped until match, user and config
        // are all loaded.
        if (match == null || currentUser == null || null == appConfig) {
            return;
        }

        // The local video is muted and the channel user count is set before the join request goes
        // out.
        muteLocalVideo();
        AgoraEngineWorkerHelper.getInstance().setCurrentChannelUserCount(match.getAllChannelUserCount());
        AgoraEngineWorkerHelper.getInstance().joinChannel(match.getChannelKey(), match.getChannelName(), appConfig.isEnableAgoraBitrateConfig());
    }

    /**
     * The Unit return type lets this method be passed as this::handleSpeechItem to
     * startVoiceInput. Every path returns null.
     */
    private Unit handleSpeechItem(Item item) {
        // While sound is on, recognized speech items are dropped.
        if (isSoundOn()) {
            return null;
        }

        // Until the match room is ready the item is dropped. Voice input is restarted with this
        // method as its callback, which requires match and its room to be non-null.
        if (!isMatchRoomReady) {
            VideoInputVoiceHelper.INSTANCE.startVoiceInput(
                    match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser(),
                    match.getChannelName(),
                    this::handleSpeechItem);
            return null;
        } else {
            // Items from the first matched user go to showItem. Other items are split into match
            // messages and plain user items.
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
     * Only applies to a male user in ban status. Returns true when the free match count has
     * reached the configured limit.
     */
    private boolean checkFreeMatchLimit() {
        if (currentUser != null && currentUser.isMale() && currentUser.isBanStatus()) {
            if (appConfig != null && appConfig.getBanSwipeGuide() != null && !isCalling() && presenter != null) {
                // The counter is kept per user id. These key strings must match the code that
                // writes them exactly.
                long count = SharedPrefUtils.getInstance().getLong("FREE_RVC_MATCH_COUNT_" + currentUser.getUid());
                DBLogDataUtils.getInstance().insert(new LogData(TimeUtil.currentTimeMillis(), "Free count check:" + count, String.valueOf(count), 3));

                // Example: with getFreeRvcTimes() at 3 and a stored count of 3, this returns true
                // and the count goes back to 0.
                if (count >= appConfig.getBanSwipeGuide().getFreeRvcTimes()) {
                    // Matching is stopped only when no refusal is stored for this user (the
                    // default of 0 counts as none). The counter is reset either way.
                    if (SharedPrefUtils.getInstance().getInt("PC_GUIDE_REFUSE" + currentUser.getUid(), 0) == 0) {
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
        // Without a connection the speaker is turned off and no stay timer is scheduled.
        if (!isConnected) {
            setSpeakerOn(false);
            return;
        }
        // The config value is in seconds. Example: 2.5 gives 2500 ms. If connectTime was 1000 ms
        // ago, the runnable is posted 1500 ms from now.
        long stayDurationRequirement = (long) (appConfig.getRvcState5StayDuration() * 1000.0F);
        long currentDuration = TimeUtil.currentTimeMillis() - connectTime;

        if (currentDuration >= stayDurationRequirement) {
            dismissPanel();
        } else {
            long waitingTime = stayDurationRequirement - currentDuration;
            // Removing first keeps at most one pending stay-duration callback when this is called
            // again.
            handler.removeCallbacks(waitingState5StayDurationRunnable);
            handler.postDelayed(waitingState5StayDurationRunnable, waitingTime);
        }
    }

    private void fetchAppConfig() {
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback.SimpleCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation object) {
                // On error nothing is assigned, so appConfig keeps its previous value, which may
                // be null.
                appConfig = object;
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    private void onBanStatusChanged(int bannedType) {
        if (getCurrentUser() == null || getConfig() == null) {
            return;
        }

        // The banned type is stored before the view check, so the user model is updated even when
        // there is no view.
        currentUser.setBannedType(bannedType);

        logger.debug("user ban event:{}", currentUser.getBannedType());

        if (view == null) {
            return;
        }

        // A banned user with the presenter running is muted. Every other case shows the boost
        // prompt.
        if (isRunning() && currentUser.isBanned()) {
            presenter.onMuteChanged(true);
        } else {
            view.showBoostPrompt(appConfig, currentUser);
        }
    }

    private void loadCurrentUser() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                // A user fetched during a call is dropped, and currentUser keeps its earlier
                // value.
                if (isCalling()) {
                    return;
                }

                currentUser = user;
                view.showBlockedUser(user);

                if (rvcToPcHelper != null) {
                    // The displayed balance is refreshed only when the helper already exists.
                    int userSelf = currentUser.getMoney();
                    rvcToPcHelper.updateMoney(userSelf, false);
                }

                if (isBlocked()) {
                    MatchMessageWrapperHelper.refreshMatchMessages(match);
                }
            }
        });
    }

    private void refreshMatchStatus() {
        // A null account info from the helper keeps the previously cached response.
        if (AccountInfoHelper.getInstance().getAccountInfo() != null) {
            accountInfoResponse = AccountInfoHelper.getInstance().getAccountInfo();
        }

        if (!isCalling() && currentUser != null && vcpStatusInfo != null) {
            view.showMatchStatus(currentUser.getIsVip(), currentUser.isVcp(), currentUser.getIsSVip(), vcpConfigs, vcpStatusInfo, accountInfoResponse);
        }
    }

    private void fetchAppInfo() {
        TaskRewardHelper.INSTANCE.getTaskRewardInfo(new BaseGetObjectCallback<AppInfo>() {
            @Override
            public void onFetched(AppInfo appInfo) {
                if (isCalling()) {
                    return;
                }
                // The parameter shadows the field, so the outer instance is named explicitly.
                // Errors are ignored and do not signal readiness.
                DiscoverOnePInternalPresenter.this.appInfo = appInfo;
                finishInitializeIfReady();
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }
}
