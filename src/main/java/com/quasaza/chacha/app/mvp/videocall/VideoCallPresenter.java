/*
 * Drives a single one-to-one video call screen, from placing the call to hanging up.
 * startVideoCall binds the target, as a conversation or a match user, and requestVideoCall asks
 * the server for a channel name and key, which joinAgoraChannel uses to join. applyFilterOverlay
 * reacts to the target's remote video by marking the call connected and starting the continueCall
 * billing loop. Every ending path (the no-answer timer, a reject, a user hang-up, low balance,
 * failed retries) goes through endVideoCallRequest and then resetCallState, which posts
 * endCheckRunnable to close the screen. Boolean fields such as isStarted, isUserLoaded,
 * isRequesting, isCallEnded and isConnected gate these steps. Each async callback checks
 * isViewInvalid, because onDestroy clears the view and the activity.
 */
package com.quasaza.chacha.app.mvp.videocall;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.Conversation;
import com.quasaza.chacha.app.data.ConversationWrapper;
import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.data.InputVoiceProduct;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.SpeechTextConfig;
import com.quasaza.chacha.app.data.request.BeginVideoCallRequest;
import com.quasaza.chacha.app.data.request.ContinuePrivateCallRequest;
import com.quasaza.chacha.app.data.request.DirectCallRequest;
import com.quasaza.chacha.app.data.request.EndVideoCallRequest;
import com.quasaza.chacha.app.data.request.PcGirlRecommendRequest;
import com.quasaza.chacha.app.data.request.SendVideoChatNotificationRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.BuyInputVoiceProductResponse;
import com.quasaza.chacha.app.data.response.ContinuePrivateCallResponse;
import com.quasaza.chacha.app.data.response.EndVideoChatResp;
import com.quasaza.chacha.app.data.response.GetOldOtherUserV3Response;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.PcGirlRecommendResponse;
import com.quasaza.chacha.app.data.response.SendVideoChatNotificationResponse;
import com.quasaza.chacha.app.data.response.VideoChatPreResponse;
import com.quasaza.chacha.app.event.QuickRechargePcgCloseEvent;
import com.quasaza.chacha.app.event.SpendGemsMessageEvent;
import com.quasaza.chacha.app.event.StorePurchaseSuccessMessageEvent;
import com.quasaza.chacha.app.event.SubscriptionChangedMessageEvent;
import com.quasaza.chacha.app.event.UserInfoChangedMessageEvent;
import com.quasaza.chacha.app.helper.AgoraEngineWorkerHelper;
import com.quasaza.chacha.app.helper.AgoraVideoEncoderConfigHelper;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.helper.ConversationMessageHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.helper.IMManageHelper;
import com.quasaza.chacha.app.helper.MatchMessageWrapperHelper;
import com.quasaza.chacha.app.helper.SlideClearConditionHelper;
import com.quasaza.chacha.app.helper.VideoAnswerHelper;
import com.quasaza.chacha.app.helper.VideoInputVoiceHelper;
import com.quasaza.chacha.app.listener.ConversationMessageEventListenerAdapter;
import com.quasaza.chacha.app.listener.ImVideoCallChannelEventListener;
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper;
import com.quasaza.chacha.app.modules.backpack.data.CallCouponTicket;
import com.quasaza.chacha.app.mvp.chatmessage.helper.ConversationCommonParamFactory;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.emojisticker.RoomEmojiHelper;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.sendGift.model.send.SendGiftManager;
import com.quasaza.chacha.app.mvp.sendGift.GiftDataHelper;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.service.AppFirebaseMessagingService;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.Item;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.Speech2TextUtilAll;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.AppsFlyerUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import common.faceu.data.AllFilterConfig;
import common.faceu.data.FilterConfigChangeEvent;
import common.faceu.data.FilterItem;
import common.faceu.data.response.FilterItemToService;
import common.faceu.util.FaceUnityHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * Registers its listeners in onCreate and start, and removes them in onDestroy; the view and
 * activity are cleared there too, so anything that calls back later must treat a null view as
 * "screen gone".
 */
public class VideoCallPresenter implements VideoCallContract.Presenter {
    static final Logger LOG = LoggerFactory.getLogger(VideoCallPresenter.class);
    /**
     * scheduleRetry allows this many extra continueCall attempts: retryCount goes 0→1 and 1→2 on
     * the first two failures, and the third failure ends the call. retryCount is only ever
     * incremented, so the limit covers the whole call rather than each billing cycle.
     */
    static final int MAX_RETRY_COUNT = 2;
    /**
     * continueCall reposts continueCallRunnable with this delay after every run, so the server
     * gets a billing report about once a minute while connected.
     */
    static final long CONTINUE_CALL_INTERVAL_MS = 60000; // 60s

    /**
     * Stays null until startVideoCall passes a wrapper or startDirectCall builds one. getTargetUid
     * and getTargetRelationUser read it whenever matchUser is null, so at least one of the two
     * must be set before they run.
     */
    @Nullable
    CombinedConversationWrapper conversationWrapper;
    /**
     * Non-null when the call comes from a match or direct-call invite. It routes setMuted into the
     * direct-call branch and overrides the receiver fields in buildAnalyticsParams;
     * setConversationWrapper sets it back to null.
     */
    @Nullable
    private OldMatchUser matchUser;
    /**
     * Created in onCreate. It carries every delayed runnable (close check, tip, recommend, billing
     * loop, retries, screenshots), and onDestroy clears them all in one call.
     */
    @Nullable
    private Handler handler;
    @Nullable
    private BaseAgoraActivity activity;

    OldUser currentUser;
    private CallCouponTicket callCouponTicket;
    private ImVideoCallChannelEventListener imChannelListener;

    /**
     * Set when the start-call request fails; handleNoAnswer then skips its timeout and no-response
     * analytics, since that outcome is already recorded as the request result.
     */
    private boolean hasRequestFailed;
    /**
     * Set once a start request is under way and never cleared in this class, so requestVideoCall
     * sends at most one request per presenter, however many of start, onStart or
     * refreshCurrentUser reach it.
     */
    private boolean isRequesting;

    /**
     * True from the moment the target's remote video appears in applyFilterOverlay until
     * resetCallState. It decides whether a hang-up uses terminateCall or finishCall, and whether
     * onStart and onStop send room start and stop notices.
     */
    private boolean isConnected;
    /**
     * Set by resetCallState and never cleared, which makes later requestVideoCall and
     * updateRemoteStatus calls return at once.
     */
    private boolean isCallEnded;
    private String source;
    private String liveRoomId;
    private String publicMatchRoomId;

    /**
     * Set by start(). Before that, updateRemoteStatus just finishes the activity, because no
     * request or channel exists yet to clean up.
     */
    private boolean isStarted;
    /**
     * Sent as the recharge flag of the end-call request; endCall and onPurchaseSuccess set it.
     */
    private boolean isRecharged;
    /**
     * onStart fetches the current user only until the first fetch succeeds; later onStart calls
     * only re-register for events.
     */
    private boolean isUserLoaded;
    /**
     * Set by refreshBalance. Until then loadFilterConfig returns without ending or closing
     * anything.
     */
    private boolean isReadyToStart;
    private boolean isFilterCall;
    private boolean isSwipeCall;
    /**
     * Returned by isCallActive. onMatchMessage sets it when a busy notice arrives for the target;
     * joining a channel or a failed request clears it. recommendRunnable and fetchPcGirlRecommend
     * use it to decide who shows the recommendation list.
     */
    private boolean isWaitingForAnswer = false;
    private boolean isInviteFlow;
    private boolean isBehalfCall;
    /**
     * Set when setMuted shows a store tip because the match user's fee is more than the balance.
     * On the next onResume the user is fetched again, and setMuted(false) is retried if the money
     * now covers the fee.
     */
    private boolean isWaitingForCoins;

    private long requestTime;
    private String channelKey;
    private String channelName;
    private int retryCount = 0;
    /**
     * True from connection until the first dismissTranslationHint or resetCallState, so
     * onMessageDelivered fires at most once per connection.
     */
    private boolean isFinishPending;

    /**
     * Set only on the first remote video, because of the zero check, so a repeated
     * applyFilterOverlay does not restart the count. continueCall and endVideoCallRequest derive
     * elapsed seconds from it, and 0 means never connected.
     */
    private long callStartTime;
    /**
     * Set only by terminateCall. endVideoCallRequest uses it with callStartTime for the duration
     * shown in the finished-call chat message.
     */
    private long callEndTime;

    long startTimestamp;

    /**
     * Set by onJoinChannelSuccess. In handleNoAnswer it chooses between the connect-timeout event
     * and the no-response event.
     */
    private boolean hasConnected;
    /**
     * Together with hasJoinedChannel it limits onOtherUserLoaded: the other user's card or store
     * tip is shown only while one of the two is still false.
     */
    private boolean hasPeerAccepted = false;
    private boolean hasJoinedChannel;

    VideoCallContract.View view;
    private List<GetOldOtherUserV3Response> recommendList;
    private boolean isFreeCall;
    /**
     * Stays false until openInputVoice succeeds in setSpeakerOn. While it is false, every speech
     * item triggers checkInputVoice instead of being shown.
     */
    boolean isVoiceInputEnabled;
    private boolean isCaller;

    private String behalfAnchorSource;
    /**
     * Baseline of translation time, taken from the first successful open response only. Analytics
     * report the minutes used as baseline minus the remaining time: 300 at open and 120 left gives
     * 180.
     */
    long voiceTranslationDuration;
    private int insufficientCount;
    /**
     * couponCount and couponId are read from the ticket in onCreate. couponId is added to
     * analytics only when it is positive.
     */
    private int couponCount;
    private long couponId;
    /**
     * -1 means no coupon chosen. onStart sets it from an available ticket; the start and continue
     * requests send it while it is positive; continueCall sets it back to -1 once the server
     * reports the coupon was not used.
     */
    private long selectedCouponId = -1;
    private AppConfigInformation appConfig;
    /**
     * Makes the per-connection setup in applyFilterOverlay (billing loop, voice input, begin-call
     * report, filters, screenshots) run once, even if the remote view is applied again.
     */
    private boolean isFirstShow = true;

    /**
     * 定时取消类
     */
    private AutoCancelDownTimer autoCancelTimer;
    /**
     * Listens on the conversation of an incoming call from another user, which the Firebase
     * listener shows during this call. It is removed in bindConversation and onDestroy.
     */
    private VideoCallConversationMessageEventListener conversationMessageListener;
    /**
     * Kept only so onDestroy can remove conversationMessageListener from the same wrapper it was
     * added to.
     */
    private CombinedConversationWrapper incomingConversationWrapper;

    String originalSource;
    private String requestResult;
    private String entrySource;

    private PcNoMoneyCountTimer noMoneyTimer;
    private boolean isFrontCamera = true;
    /**
     * Set when the screenshot schedule holds a negative second. resetCallState then captures one
     * last screenshot as the call ends, and clears the flag.
     */
    private boolean hasPendingOverlay;
    /**
     * Set by switchCamera and cleared by loadFilterConfig. While it is true, resetCallState does
     * not post endCheckRunnable, so an ending call does not close the screen in the background.
     */
    private boolean isInBackground;
    /**
     * Each successful gift adds its id here, and endVideoCallRequest sends the list when it is not
     * empty. packageGiftIds and discountGiftIds also record the ids by pay method.
     */
    private List<Integer> giftSentIds = new ArrayList<>();
    private List<Integer> packageGiftIds = new ArrayList<>();
    private List<Integer> discountGiftIds = new ArrayList<>();
    private SendVideoChatNotificationResponse callResponse;

    private SpeechTextConfig speechTextConfig;

    /**
     * Added by setConversationWrapper to each wrapper that is bound, and removed in onDestroy from
     * the wrapper bound at that time.
     */
    private ConversationMessageEventListenerAdapter conversationCallback = new MessageEventHandler(this);

    /**
     * Leaves the media channel and tells the view to close. resetCallState and loadFilterConfig
     * post it with a 500 ms delay; applyFilterOverlay removes it once the call connects.
     */
    private Runnable endCheckRunnable = new Runnable() {
        @Override
        public void run() {
            if (isViewInvalid()) {
                return;
            }
            leaveAgoraChannel();
            view.onClosed();
        }
    };

    /**
     * One step of the billing loop. continueCall removes and reposts it each time, so only one
     * copy is ever pending.
     */
    private Runnable continueCallRunnable = new Runnable() {
        @Override
        public void run() {
            continueCall();
        }
    };

    /**
     * Added in onCreate and removed in onDestroy. Each handler returns false when the screen is
     * gone and true otherwise.
     */
    private AppFirebaseMessagingService.VideoCallEventListener videoCallEventListener = new AppFirebaseMessagingService.VideoCallEventListener() {
        @Override
        public boolean onIncomingCall(OldMatchUser matchUser) {
            if (isViewInvalid()) {
                return false;
            }
            view.showMatchedUser(matchUser);
            return true;
        }

        @Override
        public boolean onCallStart(long targetUid, String roomId, String unionId, String channelKey, SpeechTextConfig config) {
            if (isViewInvalid()) {
                return false;
            }
            // A call-start push for someone other than the current target opens an incoming-call
            // panel over this call. A push for the current target is ignored but still counts as
            // handled.
            if (getTargetRelationUser() == null || targetUid != getTargetRelationUser().getUid()) {
                ConversationHelper.getInstance().getConversation(roomId, false, new BaseGetObjectCallback.SimpleCallback<CombinedConversationWrapper>() {
                    @Override
                    public void onFetched(CombinedConversationWrapper conversationWrapper) {
                        if (isViewInvalid() || conversationWrapper == null) {
                            return;
                        }
                        // The listener gets the new union id and channel key before it is added,
                        // so the message events it receives refer to the incoming call and not the
                        // current one.
                        conversationMessageListener.updateContext(conversationWrapper, unionId, channelKey);
                        incomingConversationWrapper = conversationWrapper;
                        ConversationMessageHelper.getInstance().addConversationMessageCallback(conversationWrapper, conversationMessageListener);
                        view.showIncomingCall(conversationWrapper, unionId, channelKey, config);
                    }
                });
            }
            return true;
        }

        @Override
        public boolean onCallEnd(long targetUid) {
            return true;
        }
    };

    /**
     * Gift results come back through this adapter. Store and charge tips are passed to the view as
     * they are, and each send result updates the gift id lists before the view shows it.
     */
    private SendGiftManager sendGiftManager = SendGiftManager.createManager(new SendGiftManager.View() {
        @Override
        public void onUserUpdated(OldUser user) {
        }

        @Override
        public void notifySendGift(Gift gift, boolean result) {
            if (isViewInvalid()) {
                return;
            }
            if (currentUser == null || conversationWrapper == null) {
                return;
            }
            SlideClearConditionHelper.getInstance().onUserInteraction();
            // Only successful sends are recorded. The switch adds package and discount gifts to
            // their own lists; other pay methods only go into giftSentIds.
            if (result) {
                giftSentIds.add(gift.getId());
                switch (gift.getPayMethod()) {
                    case package_gift:
                        packageGiftIds.add(gift.getId());
                        break;
                    case discount:
                        discountGiftIds.add(gift.getId());
                }
            }
            view.showGiftSent(gift, result, currentUser, conversationWrapper);
        }

        @Override
        public void showStoreTip(StoreTip storeTip, AppConstant.EnterSource fromWhere) {
            if (isViewInvalid()) {
                return;
            }
            view.openStore(storeTip, fromWhere);
        }

        @Override
        public void showChargeTip(@Nullable StoreTip storeTip, @NonNull AppConstant.EnterSource fromWhere, int ownCoins, int needCoins, String channelId) {
            if (isViewInvalid()) {
                return;
            }
            view.showStoreTip(storeTip, fromWhere, ownCoins, needCoins, channelId);
        }
    }, false, "video_call");

    /**
     * 检查是否已经有推荐靓仔列表
     * @return 该列表已经存值，则返回true; 否则返回false
     */
    private boolean hasRecommendList() {
        // recommendList is set only when the server returns a non-empty list, so true here means
        // there is something to show.
        return recommendList != null;
    }

    /**
     * Binding a conversation clears matchUser, so getTargetUid, getTargetRelationUser and
     * buildAnalyticsParams switch to the conversation's user. startVideoCall therefore has to
     * assign matchUser after this call, not before.
     */
    private void setConversationWrapper(CombinedConversationWrapper wrapper) {
        this.conversationWrapper = wrapper;
        this.matchUser = null;
        if(this.conversationWrapper != null){
            // Each bound wrapper gets conversationCallback, so chat messages on this conversation
            // reach MessageEventHandler during the call.
            ConversationMessageHelper.getInstance().addConversationMessageCallback(this.conversationWrapper, conversationCallback);
        }
    }

    /**
     * 检查传入的配对邀请是否为第三方主播配对
     * @return 该配对为第三方主播配对，返回true; 否则返回false
     */
    private boolean isBehalfAnchorMatch() {
        return matchUser != null && matchUser.isBehalfAnchor();
    }

    /**
     * 初始化本次视频通话的参数
     * @param wrapper 本次视频通话相关联的会话对象 {@link CombinedConversationWrapper}
     * @param view 当前界面引用 [VideoCallContract.View]
     * @param activity 当前Activity引用 [BaseAgoraActivity]
     */
    @Override
    public void startVideoCall(CombinedConversationWrapper wrapper, OldMatchUser matchUser, VideoCallContract.View view, BaseAgoraActivity activity,
                               boolean isInviteFlow, boolean isFromRecommendSource, boolean isFreeCall,
                               boolean isCaller, SendVideoChatNotificationResponse sendVideoChatNotificationResponse,
                               String liveRoomId, String publicMatchRoomId, CallCouponTicket ticket) {
        setConversationWrapper(wrapper);
        this.matchUser = matchUser;
        this.view = view;
        this.activity = activity;
        this.isInviteFlow = isInviteFlow;
        // Any call that starts from a match user counts as a behalf call. Together with
        // isInviteFlow this allows scheduleRecommendShow to fetch recommendations.
        this.isBehalfCall = matchUser != null;
        this.isFreeCall = isFreeCall;
        this.isCaller = isCaller;
        this.callResponse = sendVideoChatNotificationResponse;
        this.liveRoomId = liveRoomId;
        this.publicMatchRoomId = publicMatchRoomId;
        callCouponTicket = ticket;

        // The recommend flag wins over everything. Without a match user the source is "convo";
        // otherwise the match user's source is used, where "swipe" also sets the swipe and filter
        // flags and a behalf-anchor PC source is kept for trackBehalfAnchorCall.
        if (isFromRecommendSource) {
            source = "recommend";
        } else if (matchUser == null) {
            source = "convo";
        } else {
            source = this.matchUser.getVideoCallSource();
            if ("swipe".equals(source)) {
                isSwipeCall = true;
                isFilterCall = this.matchUser.getIsFilter();
            } else if (this.matchUser.isBehalfAnchorPcSource()) {
                behalfAnchorSource = this.matchUser.getBehalfAnchorPcSource();
            }
        }

        // Speech-to-text items from speech2TextUtil arrive at handleInputVoiceItem.
        speech2TextUtil.setOnItemChanged(this::handleInputVoiceItem);

        // Observes with the activity as lifecycle owner, so updates stop once it is destroyed.
        // Each non-null config sets the current user's uid to the target language and the peer's
        // uid to the user language.
        VideoInputVoiceHelper.INSTANCE.getConfigLiveData().observe(this.activity, new Observer<SpeechTextConfig>() {
            @Override
            public void onChanged(SpeechTextConfig speechTextConfig) {
                if (isViewInvalid()) {
                    return;
                }
                // A null config is still passed to the view before returning, so the view can
                // reset its speech UI, but no languages are set.
                if (speechTextConfig == null) {
                    VideoCallPresenter.this.view.showSpeechConfig(speechTextConfig);
                    return;
                }
                VideoCallPresenter.this.view.showSpeechConfig(speechTextConfig);

                if (currentUser != null) {
                    speech2TextUtil.setLanguage(currentUser.getUid(), speechTextConfig.getTargetLanguage());
                }
                if (getTargetRelationUser() != null) {
                    speech2TextUtil.setLanguage(getTargetRelationUser().getUid(), speechTextConfig.getUserLanguage());
                }
            }
        });
    }

    private Speech2TextUtilAll speech2TextUtil = new Speech2TextUtilAll();

    /**
     * Returns null as the Kotlin Unit for the callback. With voice input off, every item asks the
     * helper to check input voice. With it on, the peer's items are shown directly, the user's own
     * final items are sent as chat messages and shown afterwards, and partial items are shown
     * right away.
     */
    private Unit handleInputVoiceItem(final Item item) {
        if (isViewInvalid()) {
            return null;
        }
        if (!isVoiceInputEnabled) {
            VideoInputVoiceHelper.INSTANCE.checkInputVoice(getTargetRelationUser(), channelName, new SpeechConfigCallback(this));
        } else {
            if (getTargetUid() == item.getUid()) {
                view.showOtherUserItem(item);
            } else if (item.isFinal()) {
                sendInputVoiceMessage(item);
            } else {
                view.showUserItem(currentUser, item);
            }
        }
        return null;
    }


    /**
     * 拉取允许使用的滤镜配置
     */
    @Override
    public void onCallConnected() {
        // Runs two fetches in sequence. If the user's filter config fails, all configs are still
        // shown with a null user list; if the full config list fails, nothing is shown, because
        // showFilterConfigs returns on a null list.
        if (currentUser == null) {
            return;
        }
        FaceUnityHelper.getInstance().loadAllFilterConfigs(new BaseGetObjectCallback<List<AllFilterConfig>>() {
            @Override
            public void onFetched(List<AllFilterConfig> allFilterConfigList) {
                FaceUnityHelper.getInstance().fetchUserFilterConfig(new BaseGetObjectCallback<List<FilterItemToService>>() {
                    @Override
                    public void onFetched(List<FilterItemToService> filterItemToServiceList) {
                        showFilterConfigs(allFilterConfigList, filterItemToServiceList);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        showFilterConfigs(allFilterConfigList, null);
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                showFilterConfigs(null, null);

            }
        });
    }

    private void showFilterConfigs(List<AllFilterConfig> allFilterConfigs, List<FilterItemToService> filterItemToServices) {
        if (allFilterConfigs == null || isViewInvalid() || currentUser == null) {
            return;
        }
        view.updateFilterList(allFilterConfigs, currentUser, filterItemToServices);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterConfigChangeEvent(@Nullable final FilterConfigChangeEvent event) {
        FaceUnityHelper.getInstance().loadAllFilterConfigs(new BaseGetObjectCallback<List<AllFilterConfig>>() {
            @Override
            public void onFetched(List<AllFilterConfig> allFilterConfigList) {
                if (isViewInvalid() || appConfig == null || !appConfig.isEnableFUFilter()) {
                    return;
                }
                if (event == null || event.getFilterItem() == null) {
                    return;
                }
                FaceUnityHelper.getInstance().fetchUserFilterConfig(new BaseGetObjectCallback<List<FilterItemToService>>() {
                    @Override
                    public void onFetched(List<FilterItemToService> filterItemToServiceList) {
                        if (isViewInvalid()) {
                            return;
                        }
                        FilterItem filterItem = event.getFilterItem();
                        boolean canUse = false;
                        for (FilterItemToService itemToService : filterItemToServiceList) {
                            if (itemToService.getName().equals(filterItem.getUniqueName()) || itemToService.getName().equals(filterItem.getName())) {
                                canUse = true;
                                break;
                            }
                        }
                        view.onFilterConfigLoaded(allFilterConfigList, event.getFilterItem(), canUse);
                    }

                    @Override
                    public void onError(String errorMessage) {

                    }
                });
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    @Override
    public void refreshBalance() {
        // Only sets isReadyToStart, which makes loadFilterConfig end or close the call.
        isReadyToStart = true;
    }

    @Override
    public boolean isCallActive() {
        return isWaitingForAnswer;
    }

    @Override
    public void onMatchMessage(final OldMatchMessage matchMessage) {
        if (isViewInvalid()) {
            return;
        }
        long targetUid = getTargetUid();
        // Only a match message from the current target counts. It marks the peer busy, shows
        // recommendations if they are already loaded, and logs VIDEO_CHAT_BUSY to both analytics
        // sinks.
        if (matchMessage != null && targetUid == matchMessage.getUid()) {
            isWaitingForAnswer = true;
            if (hasRecommendList()) {
                showRecommendIfReady();
            }
            Map<String, String> analyticsParams = buildAnalyticsParams();
            AnalyticsUtil.getInstance().logEvent("VIDEO_CHAT_BUSY", analyticsParams);
            DwhAnalyticUtil.getInstance().logEvent("VIDEO_CHAT_BUSY", analyticsParams);

        }
    }

    @Override
    public void onPeerAccepted(OldMatchMessage matchMessage) {
        hasPeerAccepted = true;
    }

    @Override
    public void onCountdownTick(int countdown) {
        // Stores the latest countdown value from the view in callStatus.
        callStatus = countdown;
    }

    /**
     * Called when AutoCancelDownTimer finishes. The countdown hint is shown only if the peer was
     * not already flagged busy, and its text depends on whether recommendations exist. Then a
     * no-answer chat message is sent, the server is told the call ended, and state is reset with
     * "manual".
     */
    public void handleNoAnswer() {
        if (isViewInvalid() || conversationWrapper == null) {
            return;
        }
        if (!isCallActive()) {
            if (hasRecommendList()) {
                view.showCountdown(R.string.conversation_pc_no_answer_for_male_anchor);
            } else {
                view.showCountdown(R.string.conversation_pc_no_answer);
            }
        }
        String hintMessage = ResourceUtil.getString(R.string.conversation_notification_video_chat_no_answer);
        ConversationMessageHelper.sendVideoChatNoAnswerConversationMessage(conversationWrapper, hintMessage, new BaseSetObjectCallback.SimpleCallback());
        endVideoCallRequest(true);
        resetCallState(true, "manual");
        if (hasRequestFailed) {
            return;
        }
        Map<String, String> analyticsParams = buildAnalyticsParams();
        if (hasConnected) {
            AnalyticsUtil.getInstance().logEvent("VIDEO_CHAT_CONNECT_TIME_OUT", analyticsParams);
            DwhAnalyticUtil.getInstance().logEvent("VIDEO_CHAT_CONNECT_TIME_OUT", analyticsParams);
        } else {
            AnalyticsUtil.getInstance().logEvent("VIDEO_CHAT_NO_RESPONSE", analyticsParams);
            DwhAnalyticUtil.getInstance().logEvent("VIDEO_CHAT_NO_RESPONSE", analyticsParams);
        }

    }

    @Override
    public void onMatchSkipped(final OldMatchMessage matchMessage) {
        // Reads a gift from the message parameter. A non-numeric gift id is logged and dropped.
        // The lookup is async and keyed by channel, so results for a different channel are
        // ignored. An unknown gift is replaced by a minimal Gift built from the parameter's id and
        // price before it is passed to receiveGift.
        OldMatchMessage.Parameter parameter = GsonConverter.fromJson(matchMessage.getParameter(), OldMatchMessage.Parameter.class);
        if (!StringUtil.isNumeric(parameter.getGiftId())) {
            LOG.error("receiveSendGift: parameter = {}", parameter);
            return;
        }
        GiftDataHelper.getInstance().getGiftItem(Integer.valueOf(parameter.getGiftId()), channelName, new GiftDataHelper.GetGiftItemCallback() {
            @Override
            public void onGiftItem(Gift gift, String channelName) {
                if (isViewInvalid()) {
                    return;
                }
                if (channelName != null && channelName.equals(VideoCallPresenter.this.channelName)) {
                    if (gift == null) {
                        gift = new Gift();
                        gift.setPrice(Integer.valueOf(parameter.getPrice()));
                        gift.setId(Integer.valueOf(parameter.getGiftId()));
                    }
                    sendGiftManager.receiveGift(gift);
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * Posted 5 s after the calling user is shown, so the loading indicator goes away even when
     * nothing else arrives; connecting or resetting removes it first.
     */
    private Runnable showTipRunnable = new Runnable() {
        @Override
        public void run() {
            if (isViewInvalid()) {
                return;
            }
            view.hideLoadingIndicator();
        }
    };

    /**
     * Posted after the remote-config recommend delay. It shows the list only if the peer was not
     * flagged busy, because the busy path already showed it through showRecommendIfReady.
     */
    private Runnable recommendRunnable = new Runnable() {
        @Override
        public void run() {
            if (isViewInvalid()) {
                return;
            }
            if (hasRecommendList()) {
                if (!isCallActive()) {
                    view.showRecommendedUsers(recommendList);
                }
            }
        }
    };

    /**
     * Treats the message as a gift request from the peer. It shows a bottom bar with the gift's
     * icon and price for the remote-config duration and pauses slide-clear for the same time. A
     * click sends the gift; closing logs a "no" result. Unlike onMatchSkipped, an unknown gift is
     * dropped.
     */
    @Override
    public void onMatchAccepted(final OldMatchMessage matchMessage) {
        if (isViewInvalid()) {
            return;
        }
        LOG.error("receiveAskGift: parameter = {}" + matchMessage.toString());
        OldMatchMessage.Parameter parameter = GsonConverter.fromJson(matchMessage.getParameter(), OldMatchMessage.Parameter.class);

        if (!StringUtil.isNumeric(parameter.getGiftId())) {
            LOG.error("receiveSendGift: parameter = {}", parameter);
            return;
        }
        GiftDataHelper.getInstance().getGiftItem(Integer.valueOf(parameter.getGiftId()), channelName, new GiftDataHelper.GetGiftItemCallback() {
            @Override
            public void onGiftItem(final Gift gift, String channelName) {
                if (gift == null) {
                    return;
                }
                if (isViewInvalid()) {
                    return;
                }
                if (channelName != null && channelName.equals(VideoCallPresenter.this.channelName)) {
                    // The analytics uid stays 0 when no conversation is bound.
                    long targetUid = 0;
                    if (conversationWrapper != null) {
                        targetUid = conversationWrapper.getConversation().getUser().getUid();
                    }
                    SlideClearConditionHelper.getInstance().pauseSlideClear(FirebaseRemoteConfigHelper.getInstance().getGiftDemandBarDuration());
                    AnalyticsUtil.getInstance().logEventWithThreeParams("GIFT_DEMAND_BAR_SHOW",
                            "type", "conv",
                            "talent_uid", String.valueOf(targetUid),
                            "item", gift.getAnalyticsName());
                    DwhAnalyticUtil.getInstance().logEventWithThreeParams("GIFT_DEMAND_BAR_SHOW",
                            "type", "conv",
                            "talent_uid", String.valueOf(targetUid),
                            "item", gift.getAnalyticsName());

                    // A final copy so the bottom-bar listener can capture the uid for its close
                    // event.
                    final long finalTargetUid = targetUid;
                    activity.showBottomBar(gift.getIcon(), String.valueOf(gift.getNowPrice()),
                            FirebaseRemoteConfigHelper.getInstance().getGiftDemandBarDuration(), new BaseTwoPInviteActivity.BottomBarLisenter() {
                        @Override
                        public void onClick() {
                            sendGiftManager.sendGift(gift, true);
                        }

                        @Override
                        public void onClose() {
                            StatisticUtils.newEvent("GIFT_DEMAND_BAR_CLICK")
                                    .addParam("type", "conv")
                                    .addParam("talent_uid", String.valueOf(finalTargetUid))
                                    .addParam("item", gift.getAnalyticsName())
                                    .addParam("result", "no")
                                    .addParam("gift_sets", String.valueOf(gift.getBoughtCount() > 0))
                                    .addParam("item_id", String.valueOf(gift.getId()))
                                    .track();
                        }
                    });
                }
            }
            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    @Override
    public void onRemoteJoined() {
        // Closes voice input for the target on this channel, then updates the view with the
        // returned config; on failure it shows the helper's current config and a network toast.
        VideoInputVoiceHelper.INSTANCE.closeInputVoice(getTargetRelationUser(), channelName, new BaseGetObjectCallback<SpeechTextConfig>() {
            @Override
            public void onFetched(SpeechTextConfig speechTextConfig) {
                if (isViewInvalid()) {
                    return;
                }
                view.updateSpeechConfig(speechTextConfig, true, false);
            }

            @Override
            public void onError(String errorMessage) {
                if (isViewInvalid()) {
                    return;
                }
                view.showSpeechConfig(VideoInputVoiceHelper.INSTANCE.getConfig());
                ToastUtils.showShortToast(R.string.network_invalid);
            }
        });
    }

    @Override
    public void sendRoomMessage(String entrySource) {
        // Only stores entrySource; nothing else is sent here.
        this.entrySource = entrySource;
    }

    @Override
    public void onMatchRejected(OldMatchMessage matchMessage) {
        if (isViewInvalid()) {
            return;
        }
        // A reject updates the conversation state with true and a timeout with false, both for the
        // bound conversation.
        view.updateConversationState(true, conversationWrapper);
    }

    @Override
    public void onMatchTimeout(OldMatchMessage matchMessage) {
        if (isViewInvalid()) {
            return;
        }
        view.updateConversationState(false, conversationWrapper);
    }

    @Override
    public void hangUp() {
        sendGiftManager.showGiftList();
    }

    @Override
    public void onJoinChannelSuccess(long elapsed) {
        // Records that the channel was joined, which later chooses the timeout event over
        // no-response in handleNoAnswer, and logs VIDEO_CHAT_CONNECT.
        hasConnected = true;
        Map<String, String> analyticsParams = buildAnalyticsParams();
        AnalyticsUtil.getInstance().logEvent("VIDEO_CHAT_CONNECT", analyticsParams);
        DwhAnalyticUtil.getInstance().logEvent("VIDEO_CHAT_CONNECT", analyticsParams);
    }

    @Override
    public void setSpeakerOn(boolean speakerOn) {
        // Opens voice input and, on success, sets isVoiceInputEnabled so speech items are shown.
        // Only the first successful response sets voiceTranslationDuration. applyFilterOverlay and
        // purchaseVoiceProduct call this with false.
        VideoInputVoiceHelper.INSTANCE.openInputVoice(getTargetRelationUser(), channelName, new BaseGetObjectCallback<SpeechTextConfig>() {
            @Override
            public void onFetched(SpeechTextConfig response) {
                if (isViewInvalid()) {
                    return;
                }
                isVoiceInputEnabled = true;

                if (voiceTranslationDuration == 0 && response != null) {
                    voiceTranslationDuration = response.getAvailableDuration();
                }

                view.updateSpeechConfig(response, speakerOn, true);
            }

            @Override
            public void onError(String errorMessage) {
                if (isViewInvalid()) {
                    return;
                }
                view.showSpeechConfig(VideoInputVoiceHelper.INSTANCE.getConfig());
                ToastUtils.showShortToast(R.string.network_invalid);
            }
        });
    }

    @Override
    public void setMuted(boolean muted) {
        if (isViewInvalid()) {
            return;
        }

        // Decides whether the user can pay for the call. For a match user, muted=true first logs a
        // behalf-anchor call; a balance below the discounted fee (say 50 against 60) sets
        // isWaitingForCoins and opens a store tip whose enter source follows the call source.
        // Otherwise the direct call is accepted without waiting for the reply and startDirectCall
        // begins. Without a match user, only PC-girl conversations are handled: a store tip if
        // short of money, otherwise a call request.
        if (currentUser == null) {
            return;
        }
        if (matchUser != null) {
            if (muted) {
                trackBehalfAnchorCall("BEHALF_ANCHOR_CALL");
            }

            int userCallFee = matchUser.getPrivateCallFeeWithDiscount(callCouponTicket);
            if (currentUser.getMoney() < userCallFee) {
                isWaitingForCoins = true;
                if (isBehalfAnchorMatch()) {
                    view.showStoreTip(StoreTip.no_gem_private_call, AppConstant.EnterSource.behalf_anchor, currentUser.getMoney(), userCallFee, "");
                } else if ("cardwall".equals(source)) {
                    view.showStoreTip(StoreTip.no_gem_private_call, AppConstant.EnterSource.cardwall, currentUser.getMoney(), userCallFee, "");
                } else if ("profile_flow".equals(source)) {
                    VideoAnswerHelper.getInstance().sendTalentAction(matchUser.getUid(), 21);
                    view.showStoreTip(StoreTip.no_gem_private_call, AppConstant.EnterSource.profile_flow, currentUser.getMoney(), userCallFee, "");
                } else if ("match_pc_guide_page".equals(source)) {
                    view.showStoreTip(StoreTip.no_gem_private_call, AppConstant.EnterSource.match_pc_guide_page, currentUser.getMoney(), userCallFee, "");
                } else {
                    if ("swipe".equals(source)) {
                        VideoAnswerHelper.getInstance().sendTalentAction(matchUser.getUid(), 4);
                    }
                    view.showStoreTip(StoreTip.no_gem_private_call, AppConstant.EnterSource.pcg_call, currentUser.getMoney(), userCallFee, "");
                }
            } else {
                DirectCallRequest request = new DirectCallRequest();
                request.setTargetUid(matchUser.getUid());
                request.setToken(currentUser.getToken());
                ApiEndpointClient.getApi().acceptDirectCall(request).enqueue(new ApiEndpointClient.IgnoreResponseCallback());
                view.showFreeCallHint();
                startDirectCall(matchUser);
            }
        } else {
            if (conversationWrapper != null && conversationWrapper.getConversation() != null && conversationWrapper.getConversation().getUser() != null) {
                if (conversationWrapper.getConversation().getUser().getIsPcGirl()) {
                    if (currentUser.getMoney() < conversationWrapper.getConversation().getUser().getPrivateCallFeeWithDiscount(callCouponTicket)) {
                        view.showStoreTip(StoreTip.no_gem_private_call, AppConstant.EnterSource.insufficient, currentUser.getMoney(), conversationWrapper.getConversation().getUser().getPrivateCallFeeWithDiscount(callCouponTicket), "");
                    } else {
                        requestVideoCall(true);
                    }
                }
            }
        }
    }

    /**
     * Fills conversation fields first and then match-user fields, so when both are set the match
     * user's values win for the shared receiver keys. coupon_id appears only for a positive id,
     * request_result only after a start response, and the translation time only after voice input
     * has opened.
     */
    public Map<String, String> buildAnalyticsParams() {
        Map<String, String> params = new HashMap<>();
        if (conversationWrapper != null) {
            params.put("receiver_country", conversationWrapper.getConversation().getUser().getCountry());
            params.put("receiver_id", String.valueOf(conversationWrapper.getConversation().getUser().getUid()));
            params.put("receiver_pcg", conversationWrapper.getConversation().getUser().getIsPcGirl() ? "true" : "false");
            params.put("receiver_gender", EventParamUtil.getReceiverGender(conversationWrapper.getConversation().getUser()));
            params.put("receiver_app", conversationWrapper.getConversation().getUser().getAppName());
            params.put("receiver_app_version", conversationWrapper.getConversation().getUser().getAppVersion());

            if (couponId > 0) {
                params.put("coupon_id", String.valueOf(couponId));
            }

            params.put("source", source);
            params.put("room_id", channelName);
            params.put("convo_id", conversationWrapper.getConversation().getConvId());
            params.put("online_status", String.valueOf(conversationWrapper.isOnline()));
            params.put("with_dwh_app_id", String.valueOf(conversationWrapper.getConversation().getUser().getManageAppId()));
            params.put("with_agency_type", conversationWrapper.getConversation().getUser().getPcGirlAgencyTypeToString());
        }
        if (matchUser != null) {
            params.put("receiver_country", matchUser.getCountry());
            params.put("receiver_id", String.valueOf(matchUser.getUid()));
            params.put("receiver_pcg", matchUser.getIsPcGirl() ? "true" : "false");
            params.put("receiver_app", matchUser.getAppName());
            params.put("receiver_app_version", matchUser.getAppVersion());
            params.put("receiver_gender", EventParamUtil.getMatchUserGender(matchUser));
            params.put("online_status", String.valueOf(matchUser.isOnline()));
            params.put("with_dwh_app_id", String.valueOf(matchUser.getManageAppId()));
            params.put("with_agency_type", matchUser.getPcGirlAgencyTypeToString());
        }
        params.put("free_trial", "false");
        params.put("user_call", "true");
        params.put("is_free", String.valueOf(isFreeCall));
        if (requestResult != null && !TextUtils.isEmpty(requestResult)) {
            params.put("request_result", requestResult);
        }
        if (voiceTranslationDuration > 0) {
            params.put("duration_voice_translation_time", String.valueOf(voiceTranslationDuration - VideoInputVoiceHelper.INSTANCE.getAvailableDuration()));
        }
        if (!TextUtils.isEmpty(liveRoomId)) {
            params.put("live_room_id", liveRoomId);
        }
        return params;
    }

    /**
     * A reject from the peer adds a rejected chat message and asks endVideoCallRequest for the
     * finish notice. In both cases the server is told the call ended and state is reset with
     * "agora".
     */
    public void handleReject(boolean fromPeer) {
        if (isViewInvalid() || conversationWrapper == null) {
            return;
        }
        view.hideRecordingHint();
        if (fromPeer) {
            String hintMessage = ResourceUtil.getString(R.string.conversation_notification_video_chat_no_answer);
            ConversationMessageHelper.sendVideoChatRejectedConversationMessage(conversationWrapper, hintMessage, new BaseSetObjectCallback.SimpleCallback());
        }

        endVideoCallRequest(fromPeer);
        resetCallState(fromPeer, "agora");
    }

    @Override
    public void onCreate() {
        // new Handler() binds to the calling thread's Looper, so onCreate must run on a thread
        // that has one, such as the main thread.
        handler = new Handler();
        agoraListener = new AgoraEngineEventListener(this);
        imChannelListener = new ImVideoCallChannelEventListener(this);
        AppFirebaseMessagingService.addVideoCallEventListener(videoCallEventListener);
        conversationMessageListener = new VideoCallConversationMessageEventListener(this);
        startTimestamp = TimeUtil.currentTimestamp();
        couponCount = CallCouponHelper.getInstance().getTicketDiscount(callCouponTicket);
        // The coupon count and id are read from the ticket passed to startVideoCall, so that
        // method must run before onCreate.
        couponId = CallCouponHelper.getInstance().getTicketId(callCouponTicket);
        // Started by continueCall. Its finish ends the call when the balance cannot cover one more
        // fee.
        noMoneyTimer = new PcNoMoneyCountTimer(noMoneyListener);
    }

    /**
     * Runs once. It adds the media and IM listeners, then tries requestVideoCall, which does
     * nothing until onStart has loaded the user. The onStart fetch calls requestVideoCall again,
     * so whichever of the two finishes last sends the request.
     */
    @Override
    public void start() {
        if (isStarted) {
            return;
        }
        isStarted = true;
        AgoraEngineWorkerHelper.getInstance().getEventHandler(isCaller).addListener(agoraListener);
        AgoraEngineWorkerHelper.getInstance().configEngine();
        IMManageHelper.getInstance().getCommandReceiveListener().addMatchCallback(imChannelListener);
        requestVideoCall(isInviteFlow);
    }

    /**
     * Event bus registration is renewed on every start because onStop removes it. The user is
     * fetched once. If not yet connected, the calling user is shown, the 5 s tip is scheduled, a
     * coupon is chosen, and the call is requested, except for behalf-anchor matches, which wait
     * for setMuted. App config is loaded afterwards and is needed by joinAgoraChannel,
     * continueCall and refreshCurrentUser.
     */
    @Override
    public void onStart() {
        if (isConnected) {
            MatchMessageWrapperHelper.onRoomStart(conversationWrapper, channelName);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (isUserLoaded) {
            return;
        }
        CurrentUserHelper.getInstance().get(new GetCurrentUser() {
            @Override
            public void onNeedLogin() {
                if (isViewInvalid()) {
                    return;
                }
                view.onNeedLogin();
                endVideoCallRequest(true);
                resetCallState(true, "other");
            }

            @Override
            public void onFetched(OldUser otherUser) {
                if (isViewInvalid()) {
                    return;
                }
                isUserLoaded = true;
                currentUser = otherUser;
                if (isConnected) {
                    MatchMessageWrapperHelper.onRoomStart(conversationWrapper, channelName);
                } else {
                    RelationUser relationUser;
                    if (matchUser != null) {
                        relationUser = matchUser.getRelationUser();
                    } else {
                        // With no match user the callee comes from the bound conversation, so one
                        // of the two must be set here.
                        relationUser = conversationWrapper.getRelationUser().getRelationUser();
                    }
                    view.showCallingUser(currentUser, relationUser, isInviteFlow, matchUser == null ? false : true, conversationWrapper);
                    if (handler != null && !isBehalfAnchorMatch()) {
                        handler.removeCallbacks(showTipRunnable);
                        handler.postDelayed(showTipRunnable, 5000);
                    }
                    if (CallCouponHelper.getInstance().isAvailable(callCouponTicket)) {
                        selectedCouponId = CallCouponHelper.getInstance().getTicketId(callCouponTicket);
                    }
                    if (!isBehalfAnchorMatch()) {
                        requestVideoCall(isInviteFlow);
                    }
                }

                AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
                    @Override
                    public void onFetched(AppConfigInformation appConfigInformation) {
                        appConfig = appConfigInformation;
                        if (isViewInvalid()) {
                            return;
                        }
                        view.showConfigUser(appConfig, currentUser);
                    }

                    @Override
                    public void onError(String errorMessage) {

                    }
                });
            }

            @Override
            public void onError() {
                LOG.warn("can not get current user");
                handleRequestFailed();
            }
        });
    }

    @Override
    public void endCall() {
        // Fetches the user again with refreshAppBalance=true, so a balance that now covers the fee
        // re-requests the call outside invite flow, and marks the call as recharged.
        refreshCurrentUser(true, false);
        isRecharged = true;
    }

    @Override
    public void stopMatching() {
        // The cancel event is logged only while a conversation is bound, because
        // buildAnalyticsParams reads the receiver from it.
        if (conversationWrapper == null) {
            return;
        }
        Map<String, String> analyticsParams = buildAnalyticsParams();
        AnalyticsUtil.getInstance().logEvent("VIDEO_CHAT_CANCEL", analyticsParams);
        DwhAnalyticUtil.getInstance().logEvent("VIDEO_CHAT_CANCEL", analyticsParams);
    }

    @Override
    public void bindConversation(CombinedConversationWrapper conversationWrapper, String channelName, String channelKey) {
        if (isViewInvalid()) {
            return;
        }
        // Removes the incoming-call listener from the wrapper passed in; the channel name and key
        // arguments are not used here.
        ConversationMessageHelper.getInstance().delConversationMessageCallback(conversationWrapper, conversationMessageListener);
    }

    @Override
    public long getTargetUid() {
        // Prefers the match user's uid. Otherwise it reads the conversation's user, which requires
        // conversationWrapper to be non-null.
        return matchUser == null ? conversationWrapper.getConversation().getUser().getUid() : matchUser.getUid();
    }

    @Override
    public RelationUser getRelationUser() {
        if (conversationWrapper != null && conversationWrapper.getConversation() != null) {
            return conversationWrapper.getConversation().getUser();
        }
        return null;
    }

    @Override
    public void onResume() {
        // Only runs after setMuted stopped for lack of coins. The retry check uses the helper's
        // discount on the plain fee, and setMuted(false) then checks the ticket's discounted fee
        // again.
        if (isWaitingForCoins) {
            CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                @Override
                public void onFetched(OldUser otherUser) {
                    currentUser = otherUser;
                    isWaitingForCoins = false;
                    if (matchUser != null && currentUser.getMoney() >= CallCouponHelper.getInstance().applyDiscount(matchUser.getPrivateCallFee())) {
                        setMuted(false);
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseSuccess(StorePurchaseSuccessMessageEvent event) {
        // Same effect as endCall: fetch the user again, re-request the call if the balance is
        // enough, and flag the recharge for the end report.
        refreshCurrentUser(true, false);
        isRecharged = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuickRechargePcgCloseEvent(QuickRechargePcgCloseEvent event) {
        // Closing the quick recharge panel ends the call and notifies the peer, logged as "auto".
        updateRemoteStatus(true, "auto");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpendGemsMessage(SpendGemsMessageEvent event) {
        // After gems are spent, the user is fetched again without requesting a call, but a
        // purchase dialog appears if the balance is now below the fee.
        refreshCurrentUser(false, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVIPStatusRefresh(SubscriptionChangedMessageEvent event) {
        // Subscription and profile changes only update the user card and balance state; no call is
        // requested and no dialog is shown.
        refreshCurrentUser(false, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChange(UserInfoChangedMessageEvent event) {
        refreshCurrentUser(false, false);
    }

    @Override
    public void onStop() {
        if (isConnected && currentUser != null) {
            MatchMessageWrapperHelper.onRoomStop(conversationWrapper, channelName);
        }
        // Unregistering here means purchase and profile events that fire while stopped are missed,
        // and onStart registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        VideoInputVoiceHelper.INSTANCE.setChannelAndConfig(null, "");
        speech2TextUtil.clearLanguages();

        // Hangs up before view and activity are cleared, because updateRemoteStatus returns early
        // once isViewInvalid is true.
        updateRemoteStatus(true, "other");
        AppFirebaseMessagingService.removeVideoCallEventListener(videoCallEventListener);
        if (agoraListener != null) {
            AgoraEngineWorkerHelper.getInstance().getEventHandler(isCaller).removeListener(agoraListener);
        }
        IMManageHelper.getInstance().getCommandReceiveListener().removeMatchCallback(imChannelListener);
        if (conversationWrapper != null) {
            ConversationMessageHelper.getInstance().delConversationMessageCallback(conversationWrapper, conversationCallback);
        }
        if (incomingConversationWrapper != null) {
            ConversationMessageHelper.getInstance().delConversationMessageCallback(incomingConversationWrapper, conversationMessageListener);
        }
        if (handler != null) {
            // Removes every pending runnable on this handler, including billing retries and
            // scheduled screenshots, so none of them run after destroy.
            handler.removeCallbacksAndMessages(null);
        }
        // Clearing view and activity makes isViewInvalid true, which every late async callback in
        // this class checks before touching the UI.
        conversationCallback = null;
        agoraListener = null;
        videoCallEventListener = null;
        view = null;
        activity = null;
        SlideClearConditionHelper.getInstance().clear();
    }

    @Override
    public void onPause() {

    }

    private void startAutoCancelTimer() {
        // Cancels any earlier timer first so only one countdown runs. It lasts the remote-config
        // timeout, ticks every second, and calls handleNoAnswer when it runs out.
        cancelAutoCancelTimer();

        autoCancelTimer = new AutoCancelDownTimer(this,
                FirebaseRemoteConfigHelper.getInstance().getVideoCallTimeout(), 1000);
        autoCancelTimer.start();
    }


    /**
     * 离开已加入的音视频通信频道
     */
    public void leaveAgoraChannel() {
        // Removing agoraListener after leaving stops later engine events from reaching this
        // presenter.
        AgoraEngineWorkerHelper.getInstance().leaveChannel(isCaller);
        if (agoraListener != null) {
            AgoraEngineWorkerHelper.getInstance().getEventHandler(isCaller).removeListener(agoraListener);
        }
    }


    @Override
    public void applyFilterOverlay(View view, int uid) {
        if (isViewInvalid()) {
            return;
        }
        // Reacts only to the target's uid. This is where the call counts as connected: the
        // no-answer timer and the close, recommend and tip runnables are cancelled, the start time
        // is recorded once, and the popup is shown every time.
        if (conversationWrapper == null || uid != conversationWrapper.getRelationUser().getUid()) {
            return;
        }
        isConnected = true;
        isFinishPending = true;

        cancelAutoCancelTimer();
        handler.removeCallbacks(endCheckRunnable);
        handler.removeCallbacks(recommendRunnable);
        handler.removeCallbacks(showTipRunnable);
        if (callStartTime == 0) {
            callStartTime = TimeUtil.currentTimeMillis();
        }
        this.view.showUserPopup(view, currentUser, appConfig);

        if (!isFirstShow) {
            return;
        }

        this.view.updateSpeechConfigUnused(conversationWrapper, currentUser.getRoomProtectTip());
        // Starts the billing loop on first connection. Voice input is reopened if the helper
        // reports it is open with time left; otherwise a limit notice is shown if closing is
        // available.
        continueCall();
        isFirstShow = false;

        VideoInputVoiceHelper voiceHelper = VideoInputVoiceHelper.INSTANCE;
        voiceHelper.setChannelAndConfig(speechTextConfig, channelName);
        if (voiceHelper.isOpenAndTime()) {
            setSpeakerOn(false);
        } else if (voiceHelper.isCloseAvailable()) {
            this.view.showSpeechLimit();
        }

        sendBeginVideoCall();
        applyCurrentFilterConfig();

        // PC-girl conversations skip the screenshot schedule.
        if (conversationWrapper != null && conversationWrapper.getConversation().getUser().getIsPcGirl()) {
            return;
        }
        AgoraVideoEncoderConfigHelper instance = AgoraVideoEncoderConfigHelper.INSTANCE;
        List<Integer> roomScreenshotSeconds = instance.getRoomScreenshotSeconds();
        if (ListUtil.isEmpty(roomScreenshotSeconds)) {
            return;
        }
        hasPendingOverlay = false;
        // Schedules one screenshot per configured second: 0 runs after 1 s, a positive n after
        // n×1000 ms, and a negative value is deferred to call end through hasPendingOverlay. For
        // example, [0, 30, -1] gives shots at 1 s, 30 s and on hang-up.
        for (Integer second: roomScreenshotSeconds) {
            if (second == null) {
                continue;
            }
            VideoCallScreenshotRunnable runnable =
                    new VideoCallScreenshotRunnable(second, channelName, conversationWrapper.getRelationUser().getUid(), this.view);
            if (second == 0) {
                handler.postDelayed(runnable, 1000);
            } else if (second < 0) {
                hasPendingOverlay = true;
            } else {
                handler.postDelayed(runnable, second * 1000);
            }
        }
    }

    @Override
    public void startSpeechTimer() {
        // Only leaves the media channel and removes the engine listener.
        leaveAgoraChannel();
    }

    /**
     * 拉取当前使用中的滤镜，美颜项统一展示，其他滤镜逐个展示
     */
    public void applyCurrentFilterConfig() {
        FaceUnityHelper.getInstance().getCurrentFilterItems(new FaceUnityHelper.CurrentFilterConfigCallback() {
            @Override
            public void onFilterItemsLoaded(List<FilterItem> filterItems) {
                if (isViewInvalid()) {
                    return;
                }
                List<FilterItem> beautyItems = new ArrayList<>();
                // Non-beauty filters are applied one by one as they come, and the beauty items are
                // passed to the view together at the end.
                for (FilterItem item : filterItems) {
                    if (item.isBeautyItem()) {
                        beautyItems.add(item);
                        continue;
                    }
                    view.applyFilter(item);
                }
                if (!beautyItems.isEmpty()) {
                    view.showFilterItems(beautyItems);
                }
            }
        });
    }

    @Override
    public void updateRemoteStatus(boolean notifyPeer, String reason) {
        if (isViewInvalid()) {
            return;
        }
        if (!isStarted) {
            activity.finish();
            return;
        }

        if (isCallEnded) {
            return;
        }
        if (isConnected) {
            terminateCall(notifyPeer, "", reason);
        } else {
            finishCall(notifyPeer, reason);
            cancelVideoCallRequest();
            // For an unconnected match call with notification: a behalf anchor only gets a cancel
            // event, and any other match user gets a reject-direct-call request sent with a
            // freshly fetched token.
            if (matchUser != null && notifyPeer) {
                if (matchUser.isBehalfAnchor()) {
                    trackBehalfAnchorCall("BEHALF_ANCHOR_CANCEL");
                } else {
                    CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                        @Override
                        public void onFetched(OldUser otherUser) {
                            // Checked again inside the callback because the fetch is async and
                            // binding a conversation meanwhile clears matchUser.
                            if (matchUser == null) {
                                return;
                            }
                            DirectCallRequest request = new DirectCallRequest();
                            request.setTargetUid(matchUser.getUid());
                            request.setToken(otherUser.getToken());
                            ApiEndpointClient.getApi().rejectDirectCall(request).enqueue(new ApiEndpointClient.IgnoreResponseCallback());
                        }
                    });
                }
            }

        }
    }

    /**
     * 未接通时结束通话
     * @param sendEndNotification 是否发送挂断通知，发送true，不发送false
     * @param statisticType 本次挂断操作的来源类型
     */
    public void finishCall(boolean sendEndNotification, String statisticType) {
        if (isViewInvalid()) {
            return;
        }
        // The placeholder replaces remote video first. When notifying, a rejected chat message is
        // sent, then the server end request, then the state reset.
        view.showRemoteVideoPlaceholder();
        if (sendEndNotification) {
            if (conversationWrapper != null) {
                String hintMessage = ResourceUtil.getString(R.string.conversation_notification_video_chat_no_answer);
                ConversationMessageHelper.sendVideoChatRejectedConversationMessage(conversationWrapper, hintMessage, new BaseSetObjectCallback.SimpleCallback());
            }
        }
        endVideoCallRequest(sendEndNotification);
        resetCallState(sendEndNotification, statisticType);
    }

    @Override
    public void cancelCall() {
        AgoraEngineWorkerHelper.getInstance().stopAudioMixing();
    }

    @Override
    public void onAgoraError(String eventName) {
        AgoraEngineWorkerHelper.getInstance().startAudioMixing(eventName);
    }

    @Override
    public void toggleCamera() {
        if (isViewInvalid()) {
            return;
        }
        if (agoraListener != null) {
            AgoraEngineWorkerHelper.getInstance().getEventHandler(isCaller).removeListener(agoraListener);
        }
    }

    @Override
    public void switchCamera() {
        isInBackground = true;
    }

    /**
     * The rear camera is only offered when the app config supports it. VIP, VCP or SVIP users
     * switch and the switch is logged; others get the rear_camera notice.
     */
    @Override
    public void releaseResources() {
        if (appConfig == null || isViewInvalid() || currentUser == null) {
            return;
        }
        if (appConfig.isSupportRearCamera()) {
            if (currentUser.getIsVip() || currentUser.isVcp() || currentUser.getIsSVip()) {
                view.switchCamera();
                switchCameraAnalytics();
                return;
            }
            view.showNotice("rear_camera", "rear_camera");
        }
    }

    private void switchCameraAnalytics() {
        // The flag starts as front, so the first switch logs "rear" and the next one "front". It
        // is flipped only here and not read back from the camera.
        isFrontCamera = !isFrontCamera;
        String state = isFrontCamera ? "front" : "rear";
        AnalyticsUtil.getInstance().logEventWithTwoParams("CAMERA_SWITCH", "state", state, "room_type", "video");
        DwhAnalyticUtil.getInstance().logEventWithTwoParams("CAMERA_SWITCH", "state", state, "room_type", "video");
    }

    final void dismissTranslationHint() {
        // Fires the view callback only while isFinishPending holds, and clears it, so a second
        // text message in the same connection does nothing.
        if (isFinishPending) {
            view.onMessageDelivered();
        }
        isFinishPending = false;
    }

    final void closePanelIfAlive() {
        if (isViewInvalid()) {
            return;
        }
        view.closeCallPanel();
    }

    /**
     * 购买语音翻译时长商品
     * @param voiceProduct 语音翻译商品 {@link InputVoiceProduct}
     */
    @Override
    public void purchaseVoiceProduct(InputVoiceProduct voiceProduct) {
        if (voiceProduct == null) {
            return;
        }
        // On success the user's money is replaced by the amount in the response, the helper's
        // available time is updated, and voice input is reopened through setSpeakerOn(false); an
        // error shows the reconnecting state.
        VideoInputVoiceHelper.INSTANCE.buyInputVoiceProduct(voiceProduct.getId(), channelName, new BaseGetObjectCallback<BuyInputVoiceProductResponse>() {
            @Override
            public void onFetched(BuyInputVoiceProductResponse buyInputVoiceProductResponse) {
                if (isViewInvalid()) {
                    return;
                }

                if (currentUser != null) {
                    currentUser.setMoney(buyInputVoiceProductResponse.getMoney());
                    view.showUserCard(currentUser);
                }
                VideoInputVoiceHelper.INSTANCE.updateAvailableDuration(buyInputVoiceProductResponse.getAvailableDuration());

                view.onInputVoicePurchased();
                setSpeakerOn(false);
            }

            @Override
            public void onError(String errorMessage) {
                if (isViewInvalid()) {
                    return;
                }
                view.showReconnecting();
            }
        });
    }

    @Override
    public void sendVideoFrame(int uid, byte[] abVideoFrame) {
        // Passes the bytes for each uid to speech2TextUtil, whose item callback startVideoCall set
        // to handleInputVoiceItem.
        speech2TextUtil.onSpeechData(uid, abVideoFrame);
    }

    private void sendBeginVideoCall() {
        if (currentUser == null && conversationWrapper != null) {
            return;
        }
        // Tells the server the connected call began, with the target's union id and uid, the
        // channel and the live room; the reply is only tracked and failures are only logged.
        BeginVideoCallRequest request = new BeginVideoCallRequest(currentUser.getToken(),
                conversationWrapper.getConversation().getUser().getUnionId(),
                conversationWrapper.getConversation().getUser().getUid(),
                channelName,
                liveRoomId
        );
        Call<HttpResponse<BaseResponse>> call = ApiEndpointClient.getApi().beginVideoCall(request);
        call.enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                StatisticUtils.trackResponse(response);
                StatisticUtils.onRequestFinished();
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                LOG.error("beginVideoCall e: " + t.getMessage());
            }
        });
    }

    private void cancelVideoCallRequest() {
        if (conversationWrapper == null || currentUser == null) {
            return;
        }
        SendVideoChatNotificationRequest request = new SendVideoChatNotificationRequest();
        request.setToken(currentUser.getToken());
        request.setTargetUid(conversationWrapper.getRelationUser().getUid());
        request.setRoomId(channelName);
        // The live room id is set when it is null or not empty, so only an empty string is left
        // out; the same rule is used in each request in this class.
        if (liveRoomId == null || !TextUtils.isEmpty(liveRoomId)) {
            request.setLiveRoomId(liveRoomId);
        }

        // PC-girl conversations and user conversations use separate cancel endpoints; the same
        // split is used for start, continue and end.
        if (conversationWrapper.isPcGirlConv()) {
            ApiEndpointClient.getApi().cancelStartVideoCall(request).enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
        } else {
            ApiEndpointClient.getApi().cancelUserVideoCall(request).enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
        }
    }

    public void requestVideoCall(boolean shouldPush) {
        // Needs the user loaded, start() done, no earlier request and a live view;
        // shouldPush=false does nothing, and an ended call blocks it too.
        if (!isUserLoaded || !isStarted || isRequesting || isViewInvalid() || !shouldPush) {
            return;
        }
        if (isCallEnded) {
            return;
        }
        isRequesting = true;
        view.onRequestSent();
        scheduleRecommendShow();
        // Monkey-id targets get no server request: only the no-answer timer runs, and the call
        // ends through handleNoAnswer.
        if (conversationWrapper.getConversation().getUser().isMonkeyId()) {
            startAutoCancelTimer();
            return;
        }

        // A caller that already holds a start response reuses its channel name, key and speech
        // config and joins at once, skipping the start request.
        if (isCaller && callResponse != null) {
            isWaitingForAnswer = false;
            hasJoinedChannel = true;
            channelName = callResponse.getChannelName();
            channelKey = callResponse.getChannelKey();
            speechTextConfig = callResponse.getSpeechTextConfig();
            joinAgoraChannel();
            startAutoCancelTimer();
            requestTime = TimeUtil.elapsedRealtime();
            return;
        }

        SendVideoChatNotificationRequest request = new SendVideoChatNotificationRequest();
        request.setToken(currentUser.getToken());
        request.setTargetUid(conversationWrapper.getRelationUser().getUid());
        request.setSource(source);
        if (selectedCouponId > 0) {
            request.setCouponId(selectedCouponId);
        }
        if (liveRoomId == null || !TextUtils.isEmpty(liveRoomId)) {
            request.setLiveRoomId(liveRoomId);
        }

        Call<HttpResponse<SendVideoChatNotificationResponse>> call
                = conversationWrapper.isPcGirlConv() ? ApiEndpointClient.getApi().startVideoCall(request) : ApiEndpointClient.getApi().startUserVideoCall(request);
        call.enqueue(new Callback<HttpResponse<SendVideoChatNotificationResponse>>() {

            @Override
            public void onResponse(Call<HttpResponse<SendVideoChatNotificationResponse>> call, Response<HttpResponse<SendVideoChatNotificationResponse>> response) {
                StatisticUtils.trackResponse(response);
                String requestResult;
                // The outcome becomes requestResult for analytics. Success joins the channel and
                // starts the no-answer timer. A notify failure also starts the timer, so the call
                // ends later as unanswered. Any other error ends the call now.
                if (isViewInvalid()) {
                    requestResult = "tech_view_destroy";
                } else if (isCallEnded) {
                    requestResult = "tech_view_stopped";
                } else if (HttpRequestUtil.isSuccessful(response)) {
                    isWaitingForAnswer = false;
                    hasJoinedChannel = true;
                    SendVideoChatNotificationResponse body = response.body().getData();
                    channelName = body.getChannelName();
                    channelKey = body.getChannelKey();
                    speechTextConfig = body.getSpeechTextConfig();
                    joinAgoraChannel();
                    startAutoCancelTimer();
                    requestTime = TimeUtil.elapsedRealtime();
                    requestResult = "success";
                } else if (HttpRequestUtil.isNotifyFailed(response)) {
                    requestResult = "others";
                    hasRequestFailed = true;
                    startAutoCancelTimer();
                } else {
                    requestResult = "others";
                    hasRequestFailed = true;
                    handleRequestFailed();
                }
                VideoCallPresenter.this.requestResult = requestResult;
                Map<String, String> params = new HashMap<>();
                params.put("online_status", String.valueOf(conversationWrapper.isOnline()));
                params.put("request_result", requestResult);
                if (!TextUtils.isEmpty(liveRoomId)) {
                    params.put("live_room_id", liveRoomId);
                }
                params.put("source", source);
                StatisticUtils.trackEvent("VIDEO_CHAT_REQUEST", params);
            }

            @Override
            public void onFailure(Call<HttpResponse<SendVideoChatNotificationResponse>> call, Throwable t) {
                handleRequestFailed();
            }
        });
    }

    /**
     * Asks the pre-direct-call endpoint, chosen by whether the match user is a PC girl, for a
     * conversation. The conversation in the reply is set to NORMAL without greeting and saved,
     * then bound, and the normal start request follows. Every failure, including an exception
     * while reading the reply, ends the call with "request_failed".
     */
    public void startDirectCall(OldMatchUser matchUser) {
        long fromTargetUid = matchUser.getUid();
        DirectCallRequest request = new DirectCallRequest();
        request.setTargetUid(fromTargetUid);
        request.setToken(currentUser.getToken());
        request.setScene(source);
        if (liveRoomId == null || !TextUtils.isEmpty(liveRoomId)) {
            request.setLiveRoomId(liveRoomId);
        }

        Call<HttpResponse<VideoChatPreResponse>> call = matchUser.getIsPcGirl() ? ApiEndpointClient.getApi().preDirectCall(request)
                : ApiEndpointClient.getApi().preUserDirectCall(request);
        call.enqueue(new Callback<HttpResponse<VideoChatPreResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<VideoChatPreResponse>> call, Response<HttpResponse<VideoChatPreResponse>> response) {
                if (HttpRequestUtil.isSuccessful(response)) {
                    try {
                        final Conversation tempConversation = response.body().getData().getConversation().getConversation();
                        tempConversation.getUser().setGreetingType(false);
                        tempConversation.setConversationType("NORMAL");
                        ConversationHelper.getInstance().setConversation(tempConversation, new BaseSetObjectCallback<Conversation>() {
                            @Override
                            public void onFinished(Conversation conversation) {
                                // Copies the match user's online flag into the conversation user
                                // before setConversationWrapper clears matchUser.
                                if (VideoCallPresenter.this.matchUser != null && VideoCallPresenter.this.matchUser.isOnline()) {
                                    conversation.getUser().setOnline(1);
                                }

                                CombinedConversationWrapper conversationWrapper = new CombinedConversationWrapper(
                                        null, new ConversationWrapper(conversation));

                                ConversationHelper.getInstance().attachIfNotDid(conversationWrapper);
                                // From here getTargetUid, getTargetRelationUser and
                                // buildAnalyticsParams use the conversation, since binding clears
                                // matchUser.
                                setConversationWrapper(conversationWrapper);
                                VideoChatPreResponse preResponse = response.body().getData();
                                boolean newConversation = preResponse.isIs_new_conv();
                                // A new conversation gets an unlock message naming the other user
                                // before the call request goes out.
                                if (newConversation) {
                                    String serverMessage = ResourceUtil.getFormatString(R.string.notification_server_conversation_unlock, conversationWrapper.getRelationUser().getAvailableName());
                                    ConversationMessageHelper.getInstance().addUnlockConvMessage(conversationWrapper, serverMessage);
                                }
                                if (isViewInvalid()) {
                                    return;
                                }
                                view.clearInputState(conversationWrapper);
                                requestVideoCall(true);
                            }

                            @Override
                            public void onError(String errorMessage) {
                                final CombinedConversationWrapper conversationWrapper = new CombinedConversationWrapper(null, new ConversationWrapper(tempConversation));

                                ConversationHelper.getInstance().attachIfNotDid(conversationWrapper);
                                if (isViewInvalid()) {
                                    return;
                                }
                                view.onCallStarted();
                                endVideoCallRequest(true);
                                resetCallState(true, "request_failed");
                            }
                        });
                    } catch (Exception e) {
                        if (currentUser != null) {
                            // Records the target and current uids to Crashlytics so a reply
                            // without a usable conversation can be traced.
                            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("conv null target:" + fromTargetUid + ", current:" + currentUser.getUid()));
                        }
                        if (isViewInvalid()) {
                            return;
                        }
                        view.onCallStarted();
                        endVideoCallRequest(true);
                        resetCallState(true, "request_failed");
                    }
                } else {
                    if (isViewInvalid()) {
                        return;
                    }
                    view.onCallStarted();
                    endVideoCallRequest(true);
                    resetCallState(true, "request_failed");
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<VideoChatPreResponse>> call, Throwable t) {
                if (isViewInvalid()) {
                    return;
                }
                view.onCallStarted();
                endVideoCallRequest(true);
                resetCallState(true, "request_failed");
            }
        });
    }



    /**
     * Common failure path for the start request and the user fetch: the busy flag is cleared, the
     * view is told, the server gets an end request, and state is reset with "request_failed".
     */
    private void handleRequestFailed() {
        if (isViewInvalid()) {
            return;
        }
        isWaitingForAnswer = false;
        view.onCallStarted();
        endVideoCallRequest(true);
        resetCallState(true, "request_failed");
    }

    @Override
    public void sendEmojiSticker(EmojiSticker emojiSticker) {
        if (isViewInvalid() || emojiSticker == null) {
            return;
        }
        // Each sticker is sent with a new random id on the current channel, shown locally at once,
        // and stored as recently used.
        ConversationMessageHelper.getInstance().sendEmoji(emojiSticker, conversationWrapper,
                StringUtil.generateUuidBase64(), channelName, new BaseGetObjectCallback.SimpleCallback());
        view.showEmojiSticker(emojiSticker, true);
        RoomEmojiHelper.getInstance().updateSticker(emojiSticker);

        Map<String, String> params = ConversationCommonParamFactory.buildRecipientParams(currentUser, matchUser, conversationWrapper);
        params.put("receiver_id",
                String.valueOf(conversationWrapper.getRelationUser().getUid()));
        params.put("msg_type", "pc_call");
        params.put("msg_content_type", "emoji");
        params.put("is_quick_emoji", "true");
        // With a multi-emoji sticker, the analytics id is the id of the selected sub-emoji and not
        // of the sticker.
        if (emojiSticker.getMEmojiList() == null) {
            params.put("emoji_id", String.valueOf(emojiSticker.getId()));
        } else {
            params.put("emoji_id", String.valueOf(emojiSticker.getMEmojiList().get(emojiSticker.getSelectIndex()).getId()));
        }
        StatisticUtils.newEvent("CHAT_MSG_SENT").addParams(params).track();
    }

    @Override
    public void setOriginalSource(String originSource) {
        this.originalSource = originSource;
    }

    private void sendInputVoiceMessage(Item item) {
        if (item == null || currentUser == null || conversationWrapper == null) {
            return;
        }

        // The item is shown whether the chat message succeeds or fails, so the transcript never
        // waits on the network.
        ConversationMessageHelper.sendInputVoiceConversationMessage(conversationWrapper, item.getText(), item.getTranslation(), 200, new BaseSetObjectCallback<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage oldConversationMessage) {
                if (!isViewInvalid()) {
                    view.showUserItem(currentUser, item);
                }
            }

            @Override
            public void onError(String error) {
                if (!isViewInvalid()) {
                    view.showUserItem(currentUser, item);
                }
            }
        });
    }

    private void trackBehalfAnchorCall(String tag) {
        // Logs only for behalf anchors. is_enough compares the balance with the discounted fee, so
        // 100 against 80 gives "true".
        if (matchUser == null || !matchUser.isBehalfAnchor() || currentUser == null) {
            return;
        }
        int userCallFee = matchUser.getPrivateCallFeeWithDiscount(callCouponTicket);
        boolean isEnough = currentUser.getMoney() >= userCallFee;
        String enoughString = String.valueOf(isEnough);

        StatisticUtils.newEvent(tag)
                .addParam("is_enough", enoughString)
                .addParam("source", behalfAnchorSource)
                .track();
    }

    private void showRecommendIfReady() {
        if (isViewInvalid()) {
            return;
        }
        // Recommendations are shown only before connection; after that they would cover the live
        // call.
        if (!isConnected) {
            view.showRecommendedUsers(recommendList);
            view.showRecommendTip();
        }
    }

    private void scheduleRecommendShow() {
        // Runs only when the target is a PC girl and the call is an invite flow or a behalf call.
        // The list is fetched now, and recommendRunnable shows it after the remote-config delay.
        boolean isPcGirl = matchUser != null ? matchUser.getIsPcGirl() :
                conversationWrapper.getConversation().getUser().getIsPcGirl();
        if (!isPcGirl || !(isInviteFlow || isBehalfCall)) {
            return;
        }
        fetchPcGirlRecommend();
        handler.removeCallbacks(recommendRunnable);
        handler.postDelayed(recommendRunnable, FirebaseRemoteConfigHelper.getInstance().getPcRecommendDelay());
    }

    private void fetchPcGirlRecommend() {
        if (currentUser == null) {
            return;
        }
        PcGirlRecommendRequest request = new PcGirlRecommendRequest();
        request.setTalentId(getTargetRelationUser().getUid());
        request.setToken(currentUser.getToken());
        ApiEndpointClient.getApi().pcGirlRecommend(request)
                .enqueue(new Callback<HttpResponse<PcGirlRecommendResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<PcGirlRecommendResponse>> call, Response<HttpResponse<PcGirlRecommendResponse>> response) {
                        if (isViewInvalid() || !HttpRequestUtil.isSuccessful(response)) {
                            return;
                        }
                        PcGirlRecommendResponse pcGirlRecommendResponses = response.body().getData();
                        // An empty or missing list leaves recommendList null, so hasRecommendList
                        // stays false and nothing is shown.
                        if (pcGirlRecommendResponses.getPcGirlRecommendList() == null || pcGirlRecommendResponses.getPcGirlRecommendList().size() == 0) {
                            return;
                        }
                        recommendList = pcGirlRecommendResponses.getPcGirlRecommendList();
                        for (GetOldOtherUserV3Response getOtherUserResponse : recommendList) {
                            if (TextUtils.isEmpty(getOtherUserResponse.getMiniAvatar())) {
                                continue;
                            }
                            // Preloads each non-empty mini avatar into Glide's disk cache so the
                            // list appears without waiting on images.
                            Glide.with(activity).load(getOtherUserResponse.getMiniAvatar()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).preload();
                        }
                        // When the peer was already flagged busy, the list is shown as soon as it
                        // arrives and does not wait for the delayed runnable.
                        if (isWaitingForAnswer) {
                            showRecommendIfReady();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<PcGirlRecommendResponse>> call, Throwable t) {

                    }
                });
    }

    @Override
    public void onOtherUserLoaded(GetOldOtherUserV3Response otherUser) {
        if ((!hasJoinedChannel || !hasPeerAccepted) && !isViewInvalid() && currentUser != null) {
            // The fee comes from the coupon helper using the user's fee, the fee flag and the
            // ticket. With 40 coins against a fee of 60, the store tip is shown instead of the
            // user.
            int discountCallFee = CallCouponHelper.getInstance().calculatePrice(otherUser.getPrivateCallFee(), otherUser.isPrivateCallFee(), callCouponTicket);
            int currentMoney = currentUser.getMoney();
            if (currentMoney < discountCallFee) {
                view.showStoreTip(StoreTip.no_gem_private_call, AppConstant.EnterSource.pc_recommend,
                        currentMoney, discountCallFee, "");
                return;
            }
            view.showOtherUser(otherUser);
        }
    }

    private AgoraEngineEventListener agoraListener;

    @Override
    public void onTextMessage(String message) {
        if (currentUser == null || conversationWrapper == null || conversationWrapper.getConversation() == null) {
            return;
        }
        SlideClearConditionHelper.getInstance().onUserInteraction();
        Conversation conversation = conversationWrapper.getConversation();
        // The conversation is saved as NORMAL without greeting before the text is sent, so sending
        // during a call also turns a greeting conversation into a normal one.
        conversation.setConversationType("NORMAL");
        RelationUser relationUser = conversation.getUser();
        relationUser.setGreetingType(false);
        conversation.setUser(relationUser);
        ConversationHelper.getInstance().setConversation(conversation, new BaseSetObjectCallback.SimpleCallback());
        ConversationMessageHelper.sendTextConversationMessage(conversationWrapper, message, 8, new BaseSetObjectCallback.SimpleCallback());
        if (!isViewInvalid()) {
            view.showUserMatchNotice(currentUser, message);
            // The translation hint is dismissed only when both translator languages differ, the
            // remote flag is on and the app config supports translation.
            if (DeviceUtil.isLanguageDifferent(currentUser.getTranslatorLanguage(), conversationWrapper.getRelationUser().getTranslatorLanguage()) &&
                    FirebaseRemoteConfigHelper.getInstance().isTranslateHintEnabled() &&
                    appConfig != null && appConfig.isSupportTranslator())  {
                dismissTranslationHint();
            }
        }
        Map<String, String> baseParams = ConversationCommonParamFactory.buildRecipientParams(currentUser, matchUser, conversationWrapper);
        baseParams.put("receiver_id",
                String.valueOf(conversationWrapper.getRelationUser().getUid()));
        baseParams.put("msg_type", "pc_call");
        baseParams.put("msg_content_type", "text");
        StatisticUtils.newEvent("CHAT_MSG_SENT").addParams(baseParams).track();
    }

    @Override
    public void loadFilterConfig() {
        // Coming back clears isInBackground. Once refreshBalance has run, a connected call is
        // ended with the "report" reason; otherwise the screen closes 500 ms later.
        isInBackground = false;
        if (!isReadyToStart) {
            return;
        }
        if (isConnected) {
            terminateCall(true, "", "report");
        } else {
            handler.postDelayed(endCheckRunnable, 500);
        }
    }

    public boolean isViewInvalid() {
        // True when the activity is destroyed or onDestroy has cleared the view; async callbacks
        // check it before touching the UI.
        return ActivityUtil.isActivityDestroyed(activity) || view == null;
    }

    /**
     * 主动终止通话，上报结束请求并重置通话状态
     * @param sendEndNotification 是否发送挂断通知，发送true，不发送false
     * @param statisticType 本次挂断操作的来源类型
     */
    public void terminateCall(boolean sendEndNotification, String message, String statisticType) {
        if (isViewInvalid() || conversationWrapper == null) {
            return;
        }
        // The end time set here is what endVideoCallRequest uses for the duration shown in the
        // finished-call chat message.
        callEndTime = TimeUtil.currentTimeMillis();
        endVideoCallRequest(sendEndNotification);
        view.showBannerMessage(message);
        resetCallState(sendEndNotification, statisticType);
    }

    /**
     * 发送结束通话请求，上报AppSever服务器结束本次通话
     * @param showNotification 是否显示通话结束消息
     */
    private void endVideoCallRequest(boolean showNotification) {
        if (currentUser == null || conversationWrapper == null) {
            return;
        }
        // Duration and connection state are captured before the async call because resetCallState
        // sets isConnected to false right after this method returns.
        long duration = callEndTime - callStartTime;
        final boolean wasConnected = isConnected;
        EndVideoCallRequest request = new EndVideoCallRequest();
        request.setToken(currentUser.getToken());
        request.setRoomId(channelName);
        request.setTargetUid(conversationWrapper.getRelationUser().getUid());
        request.setConnect(isConnected);
        // Server duration is whole seconds from the first remote video to now, or 0 if never
        // connected: start 1,000,000 ms and now 1,095,500 ms gives 95.
        request.setDuration(callStartTime == 0 ? 0 : (TimeUtil.currentTimeMillis() - callStartTime) / 1000);
        request.setRoomId(channelName);

        if (!giftSentIds.isEmpty()) {
            request.setGiftSend(giftSentIds);
        }
        request.setRecharge(isRecharged);
        if (liveRoomId == null || !TextUtils.isEmpty(liveRoomId)) {
            request.setLiveRoomId(liveRoomId);
        }
        Callback<HttpResponse<EndVideoChatResp>> endCall = new Callback<HttpResponse<EndVideoChatResp>>() {
            @Override
            public void onResponse(Call<HttpResponse<EndVideoChatResp>> call, Response<HttpResponse<EndVideoChatResp>> response) {
                StatisticUtils.trackResponse(response);
                StatisticUtils.onRequestFinished();
                if (!HttpRequestUtil.isSuccessful(response)) {
                    LOG.error("endVideoChat failed response = {}", response);
                    return;
                }
                boolean offSendEnd = response.body().getData().getOffSendEnd();
                // The finished-call chat message is sent only when asked for, when the server did
                // not set offSendEnd, and when the call had connected.
                if (showNotification && !offSendEnd) {
                    if (wasConnected) {
                        String durationText = TimeUtil.formatCallDuration(duration);
                        String hintMessage = ResourceUtil.getString(R.string.conversation_notification_video_chat_finish) + " " + durationText;
                        ConversationMessageHelper.sendVideoChatFinishedConversationMessage(conversationWrapper, hintMessage, duration, new BaseSetObjectCallback.SimpleCallback());
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<EndVideoChatResp>> call, Throwable t) {
                LOG.error("endVideoChat error", t);
            }
        };
        if (conversationWrapper.isPcGirlConv()) {
            Call<HttpResponse<EndVideoChatResp>> call = ApiEndpointClient.getApi().endVideoChat(request);
            call.enqueue(endCall);
        } else {
            Call<HttpResponse<EndVideoChatResp>> call = ApiEndpointClient.getApi().endUserVideoCall(request);
            call.enqueue(endCall);
        }
    }

    /**
     * 通话结束，重置通话状态
     * @param sendEndNotification 是否发送挂断通知，发送true，不发送false
     * @param statisticType 本次挂断操作的来源类型
     */
    public void resetCallState(boolean sendEndNotification, String statisticType) {
        // Every ending path ends here. After this, requestVideoCall and updateRemoteStatus do
        // nothing, the billing loop and tip stop, and the no-answer timer is cancelled.
        isCallEnded = true;
        isConnected = false;
        isFinishPending = false;

        // A deferred screenshot from a negative schedule entry is taken once, at call end.
        if (hasPendingOverlay) {
            if (conversationWrapper != null) {
                view.captureScreenshot(-1, channelName, conversationWrapper.getRelationUser().getUid());
            }
        }
        hasPendingOverlay = false;

        if (handler != null) {
            handler.removeCallbacks(continueCallRunnable);
            handler.removeCallbacks(showTipRunnable);
            // In the background the close check is not posted; loadFilterConfig posts it on
            // return.
            if (!isInBackground) {
                handler.postDelayed(endCheckRunnable, 500);
            }
        }
        cancelAutoCancelTimer();
        sendGiftManager.reset();

        CurrentUserHelper.getInstance().refresh();
    }

    public RelationUser getTargetRelationUser() {
        // Uses the match user's relation user when there is one, otherwise the conversation's, so
        // one of the two must be set.
        return matchUser != null ? matchUser.getRelationUser() : conversationWrapper.getRelationUser().getRelationUser();
    }

    private void cancelAutoCancelTimer() {
        if (autoCancelTimer != null) {
            autoCancelTimer.cancel();
            autoCancelTimer = null;
        }
    }

    /**
     * 加入对应的Agora频道
     */
    private void joinAgoraChannel() {
        LOG.debug("joinAgoraChannel :{}", channelName);
        // Needs a channel key, a channel name and loaded app config; if any is missing it returns
        // and the call is not joined.
        if (TextUtils.isEmpty(channelKey) || TextUtils.isEmpty(channelName) || appConfig == null) {
            return;
        }
        AgoraEngineWorkerHelper.getInstance().setCurrentChannelUserCount(2);
        AgoraEngineWorkerHelper.getInstance().joinChannel(channelKey, channelName, appConfig.isEnableAgoraBitrateConfig(), true, isCaller);
        // Binds the gift manager to this user and conversation after joining, so gifts sent during
        // the call go to this target.
        sendGiftManager.setConversation(currentUser, conversationWrapper);
    }

    private PcNoMoneyCountTimer.Listener noMoneyListener = new PcNoMoneyCountTimer.Listener() {
        @Override
        public void onFinish() {
            // When the low-money timer runs out, the call ends with "auto" only if the balance is
            // still below one fee.
            if (currentUser == null || conversationWrapper == null) {
                return;
            }
            int channelCallFee = conversationWrapper.getConversation().getUser().getPrivateCallFeeWithDiscount(callCouponTicket);
            if (currentUser.getMoney() < channelCallFee) {
                terminateCall(true, "", "auto");
            }
        }

        @Override
        public void onTick(String prompt) {
            if (isViewInvalid()) {
                return;
            }
            view.showPrompt(prompt);
        }
    };

    /**
     * 通知后台继续视频计费，并在 {@link #CONTINUE_CALL_INTERVAL_MS} 后再次执行
     */
    private void continueCall() {
        if (isViewInvalid() || conversationWrapper == null || currentUser == null || appConfig == null || handler == null) {
            return;
        }
        // Free calls skip billing entirely, including the low-money timer and the next loop step.
        if (isFreeCall) {
            return;
        }
        noMoneyTimer.start180S();

        int channelCallFee = conversationWrapper.getConversation().getUser().getPrivateCallFeeWithDiscount(callCouponTicket);
        // Warns when the balance is below two fees: with 150 coins and a fee of 100 the dialog
        // shows 50, the balance after this minute's charge.
        if (currentUser.getMoney() < channelCallFee * 2) {
            view.showPurchaseDialog(currentUser.getMoney() - channelCallFee, channelCallFee, AppConstant.EnterSource.pc_top_up_1);
            insufficientCount++;
        }

        ContinuePrivateCallRequest request = new ContinuePrivateCallRequest();
        request.setToken(currentUser.getToken());
        request.setDuration((TimeUtil.currentTimeMillis() - callStartTime) / 1000);
        request.setTargetUid(conversationWrapper.getConversation().getUser().getUid());
        if (selectedCouponId > 0) {
            request.setCouponId(selectedCouponId);
        }
        request.setRoomId(channelName);
        if (liveRoomId == null || !TextUtils.isEmpty(liveRoomId)) {
            request.setLiveRoomId(liveRoomId);
        }
        if (publicMatchRoomId == null || !TextUtils.isEmpty(publicMatchRoomId)) {
            request.setPublicMatchRoomId(publicMatchRoomId);
        }
        Callback<HttpResponse<ContinuePrivateCallResponse>> call = new Callback<HttpResponse<ContinuePrivateCallResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<ContinuePrivateCallResponse>> call, Response<HttpResponse<ContinuePrivateCallResponse>> response) {
                // A successful reply sets the user's money from the server and saves it, then logs
                // the spend. A balance-insufficient reply ends the call, ignored errors do
                // nothing, and any other error or a failure schedules a retry.
                if (HttpRequestUtil.isSuccessful(response)) {
                    if (currentUser == null || conversationWrapper == null || appConfig == null || handler == null) {
                        return;
                    }
                    if (isViewInvalid()) {
                        return;
                    }
                    ContinuePrivateCallResponse continuePrivateCallResponse = response.body().getData();
                    int money = continuePrivateCallResponse.getMoney();
                    currentUser.setMoney(money);
                    CurrentUserHelper.getInstance().set(currentUser, new BaseSetObjectCallback.SimpleCallback());
                    String gemsType = conversationWrapper.isPcGirlConv() ? "pc" : "normal_pc";
                    StatisticUtils.newEvent("SPEND_GEMS").addParam("reason", gemsType)
                            .addParam("reason_str", gemsType)
                            .addParam("amount", String.valueOf(channelCallFee))
                            .addParam("type", continuePrivateCallResponse.getGemsType())
                            .track();

                    AppsFlyerUtil.getInstance().trackEvent("SPEND_GEMS");

                    // The coupon is marked used after each successful report, and dropped once the
                    // server says it was not applied to this charge.
                    if (selectedCouponId > 0) {
                        CallCouponHelper.getInstance().useTicket(selectedCouponId);
                        if (!continuePrivateCallResponse.isUsedCoupon()) {
                            selectedCouponId = -1;
                        }
                    }
                } else if (HttpRequestUtil.isBalanceInsufficient(response)) {
                    terminateCall(true, "", "auto");
                } else if(HttpRequestUtil.isIgnoredError(response)) {
                    // no action
                } else {
                    scheduleRetry();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<ContinuePrivateCallResponse>> call, Throwable t) {
                scheduleRetry();
            }
        };
        Call<HttpResponse<ContinuePrivateCallResponse>> call1 = conversationWrapper.isPcGirlConv() ? ApiEndpointClient.getApi().continuePrivateCall(request)
                : ApiEndpointClient.getApi().continueUserVideoCall(request);
        call1.enqueue(call);
        // Reposting happens right after enqueuing and not in the callback, so the loop keeps its
        // pace whatever the reply; a retry calls continueCall again, which replaces the pending
        // step.
        handler.removeCallbacks(continueCallRunnable);
        handler.postDelayed(continueCallRunnable, CONTINUE_CALL_INTERVAL_MS);
    }

    private void scheduleRetry() {
        if (handler == null) {
            return;
        }
        // Retries wait 3 s. With MAX_RETRY_COUNT at 2, the third failure ends the call with
        // "request_failed".
        if (retryCount >= MAX_RETRY_COUNT) {
            terminateCall(true, "", "request_failed");
            return;
        }
        retryCount++;
        handler.postDelayed(() -> continueCallOnRetry(), 3000);
    }

    private void continueCallOnRetry() {
        continueCall();
    }

    Integer callStatus;

    /**
     * 静默刷新个人信息,如果余额充足则继续视频通信
     * @param refreshAppBalance 余额充足时是否发起视频通话请求
     * @param displayPaymentTopup 余额不足时是否展示充值弹框
     */
    private void refreshCurrentUser(final boolean refreshAppBalance, boolean displayPaymentTopup) {
        if (conversationWrapper == null || conversationWrapper.getConversation() == null || conversationWrapper.getConversation().getUser() == null) {
            return;
        }
        if (isViewInvalid()) {
            return;
        }
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser currentUser) {
                // The fetched user replaces currentUser and the card is updated. Free calls stop
                // there; otherwise the balance is compared with the discounted fee, and a
                // sufficient balance can re-request the call outside invite flow, which
                // requestVideoCall ignores once a request has been sent.
                if (appConfig == null || handler == null || isViewInvalid()) {
                    return;
                }
                VideoCallPresenter.this.currentUser = currentUser;
                view.showUserCard(currentUser);

                if (isFreeCall) {
                    return;
                }

                int channelCallFee = conversationWrapper.getConversation().getUser().getPrivateCallFeeWithDiscount(callCouponTicket);
                if (currentUser.getMoney() >= channelCallFee) {
                    view.hideEmojiPanel();
                    if (!isInviteFlow && refreshAppBalance) {
                        requestVideoCall(true);
                    }
                } else {
                    if (displayPaymentTopup) {
                        view.showPurchaseDialog(currentUser.getMoney(), channelCallFee, AppConstant.EnterSource.pc_top_up_2);
                        insufficientCount++;
                    }
                }
            }
        });
    }

    /**
     * A countdown bound to the presenter through CountDownTimerBase. Each tick updates the view's
     * countdown text, and the finish clears it and runs handleNoAnswer.
     */
    private static class AutoCancelDownTimer extends CountDownTimerBase {
        public AutoCancelDownTimer(VideoCallPresenter presenter, long millisInFuture, long countDownInterval) {
            super(presenter, millisInFuture, countDownInterval);
        }

        @Override
        protected void onPresenterTick(VideoCallPresenter presenter, long millisUntilFinished) {
            presenter.view.updateAudioState(true, TimeUtil.formatCountdown(millisUntilFinished * 1000));
        }

        @Override
        protected void onPresenterFinish(VideoCallPresenter presenter) {
            presenter.view.updateAudioState(false, "");
            presenter.handleNoAnswer();
        }
    }
}
