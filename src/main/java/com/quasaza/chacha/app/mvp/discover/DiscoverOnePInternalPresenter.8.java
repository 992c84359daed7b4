package com.quasaza.chacha.app.mvp.discover;

import android.os.Handler;
import android.text.TextUtils;

import com.apkfuns.commomlibrary.util.renderer.GPUImagePixelationFilter;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.AppVersionInformation;
import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.data.InputVoiceProduct;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.SpeechTextConfig;
import com.quasaza.chacha.app.data.response.BuyInputVoiceProductResponse;
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse;
import com.quasaza.chacha.app.data.response.GetUserFeatureResponse;
import com.quasaza.chacha.app.helper.AgoraEngineWorkerHelper;
import com.quasaza.chacha.app.helper.MatchCommonParamHelper;
import com.quasaza.chacha.app.helper.MatchMessageWrapperHelper;
import com.quasaza.chacha.app.helper.MatchStageHelper;
import com.quasaza.chacha.app.helper.VideoInputVoiceHelper;
import com.quasaza.chacha.app.mvp.discover.dispatch.DiscoverEventDispatcher;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverTwoStageEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterMatchToFirstStageEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterToFirstStageEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.StageOnePopEvent;
import com.quasaza.chacha.app.mvp.discover.runnable.RetryMatchRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.RoomRemoteScreenshotRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.ServerBusyDelayRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.VideoSkipDelayRunnable;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.RandomUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.Speech2TextUtilAll;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import common.faceu.data.response.FilterItemToService;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps per-match state flags for the discover screen and turns them into analytics params. Most
 * entry points return early once destroyed or when there is no match room, since callbacks can
 * arrive after teardown.
 */
public class DiscoverOnePInternalPresenter implements DiscoverContract.InternalPresenter {
    private static final Logger sLogger = LoggerFactory.getLogger(DiscoverOnePInternalPresenter.class.getSimpleName());
    private String mRequestId = null;
    private int mStartSourceType = 0;

    private boolean mIsStarted = false;
    private boolean mIsMatching = false;
    private boolean mIsStopped = false;
    private boolean mIsPaused = false;
    private boolean mIsMatched = false;
    private boolean mIsSentAccept = false;
    private boolean mIsReceivedAccept = false;
    private boolean mIsVideoChating = false;
    private String mExtraTag = "";
    private boolean mStageSwitchLogged = false;
    private boolean mAllowAutoStart = true;
    private boolean mIsRematched = false;
    private boolean mMatchResultShown = false;
    private boolean mIsMutualLiked = false;
    private boolean mIsFriendAddSent = false;
    private boolean mIsMessageSent = false;
    private boolean mIsMessageReplied = false;
    private boolean mIsGiftSent = false;
    private int mMatchStage = 0;
    private DiscoverEventDispatcher mEventDispatcher;
    private OnlineOption mOnlineOption;
    private int mFaceCount;
    private boolean mIsGiftTracking;
    private long mVideoStartTime;
    long mInitialAvailableDuration;
    boolean mInputVoiceOpened;
    private Speech2TextUtilAll mSpeech2TextUtil = new Speech2TextUtilAll();

    private boolean mFaceDetected;
    private boolean mVoiceDetected;
    private GetAccountInfoResponse mAccountInfo;
    private List<FilterItemToService> mFilterItems;
    private GetUserFeatureResponse mUserFeature;
    private List<Integer> mUnstableDetails;
    private List<RoomRemoteScreenshotRunnable> mRemoteScreenshotRunnables;
    private Handler mMainHandler;
    private VideoSkipDelayRunnable mVideoSkipDelayRunnable;
    private boolean mReceivedSkip;
    private RetryMatchRunnable mRetryMatchRunnable;
    private ServerBusyDelayRunnable mServerBusyDelayRunnable;
    private DiscoverContract.Presenter mPresenter;
    private OldMatch mCurrentMatch;
    private OldUser mCurrentUser;
    private AppVersionInformation mAppVersionInformation;
    private AppConfigInformation mAppConfig;
    private long mLastMessageTime;
    private long mInvalidTime;
    private boolean mMatchResultEverShown;
    private boolean mPromptShown;
    private List<Integer> mSentGiftIds = new ArrayList<>();
    private List<Integer> mSentPackageGiftIds = new ArrayList<>();
    private List<Integer> mSentDiscountGiftIds = new ArrayList<>();
    private boolean mRematchTriggered = false;

    private boolean mNeedDelayResume;
    private boolean mIsPixelated;
    private boolean mIsFlagged;
    private HashMap<String, String> mExtraParams;

    DiscoverContract.View mView;

    @Override
    public void stopByUser() {
        // Cleared before pause() so the flag is already false while pause runs.
        this.mAllowAutoStart = false;
        pause();
    }

    public boolean canStartMatch() {
        sLogger.debug("mIsStarted={}, mIsMatching={} mIsPaused={}", mIsStarted, mIsMatching, mIsPaused);
        // mIsPaused is logged but does not gate starting.
        return mIsStarted && !mIsMatching && !isDestroyed();
    }

    @Override
    public void updateMatchStageStatus(int status) {
        sLogger.debug("updateMatchStageStatus:{}, {}", status, mMatchStage);
        if (status != mMatchStage && PermissionUtil.hasPermissions()) {
            if (mMatchStage > 1 || mMatchStage == -1) {
                if (status == 1) {
                    mEventDispatcher.dispatch(new EnterMatchToFirstStageEvent());
                }
            }

            // This also covers stages above 1 and -1. So 2→1 dispatches
            // EnterMatchToFirstStageEvent, then EnterToFirstStageEvent, then
            // EnterDiscoverFirstStageEvent. 0→1 dispatches only the last one, and -2→1 dispatches
            // the last two.
            if (mMatchStage != 0 && mMatchStage != 1) {
                if (status == 1) {
                    mEventDispatcher.dispatch(new EnterToFirstStageEvent());
                }
            }
            mMatchStage = status;
            // The helper is updated before the switch, so the stage-2 event reads
            // getPreviousStage() after this update.
            MatchStageHelper.getInstance().updateStage(mMatchStage);
            switch (mMatchStage) {
                case 1:
                    mEventDispatcher.dispatch(new EnterDiscoverFirstStageEvent());
                    break;
                case 2:
                    mEventDispatcher.dispatch(new EnterDiscoverTwoStageEvent(MatchStageHelper.getInstance().getPreviousStage()));
                    break;
            }
        }
    }

    @Override
    public void onMutualLike() {
        mIsMutualLiked = true;
        int mutualLikeCount = SharedPrefUtils.getInstance().getInt("MUTUAL_LIKE_COUNT");
        mutualLikeCount = mutualLikeCount + 1;
        SharedPrefUtils.getInstance().putInt("MUTUAL_LIKE_COUNT", mutualLikeCount);

        // Each logger gets its own freshly built params map.
        AnalyticsUtil.getInstance().logEventWithMap("MATCH_LIKE_MUTUAL", getFilterParams());
        DwhAnalyticUtil.getInstance().logEventWithMap("MATCH_LIKE_MUTUAL", getFilterParams());
    }

    @Override
    public void onMatchPopClosed(boolean isShowModule) {
        // The view updates need a live, started presenter. The stage-one event and the resume
        // below do not depend on this check.
        if (!isDestroyed() && mIsStarted) {
            mView.showUserLikedMe(mCurrentUser);
            if (mIsMatching) {
                mView.showOnlineMatch(mAppConfig, mCurrentUser, mOnlineOption);
            }
        }

        if (mMatchStage == 1) {
            mEventDispatcher.dispatch(new StageOnePopEvent());
        }

        // mNeedDelayResume applies to this close only; it is cleared whichever branch runs.
        if (!isShowModule) {
            if (mNeedDelayResume) {
                mMainHandler.postDelayed(new Runnable() {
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

    public boolean canStartVideoChat() {
        sLogger.debug("mIsStarted={} mIsSentAccept={} mIsReceivedAccept={} mIsVideoChating={}", mIsStarted,
                mIsSentAccept, mIsReceivedAccept, mIsVideoChating);
        // Both sides must have accepted, no video chat may be running, and a match room must
        // exist.
        return mIsStarted && mIsSentAccept && mIsReceivedAccept && !mIsVideoChating && !isMatchUnavailable();
    }

    @Override
    public boolean isMatchingOrMatched() {
        return mIsMatching || mIsMatched;
    }

    @Override
    public void addUnstableDetail(int similarity) {
        // Created lazily, so it stays null when nothing was added.
        if (this.mUnstableDetails == null) {
            this.mUnstableDetails = new LinkedList<>();
        }
        //超过30个就不放了
        if(this.mUnstableDetails.size() < 30) {
            this.mUnstableDetails.add(similarity);
        }
    }

    @Override
    public void onGiftSent(Gift gift) {
        // mIsGiftSent is set even when not tracking. Tracked gifts always go into mSentGiftIds and
        // additionally into at most one pay-method list; duplicates are kept.
        mIsGiftSent = true;
        if (mIsGiftTracking) {
            mSentGiftIds.add(gift.getId());
            switch (gift.getPayMethod()) {
                case package_gift:
                    mSentPackageGiftIds.add(gift.getId());
                    break;
                case discount:
                    mSentDiscountGiftIds.add(gift.getId());
                    break;
            }
        }
    }

    @Override
    public void applyPixelation(boolean immediately) {
        if (isMatchUnavailable()) {
            return;
        }

        // With immediately=true the filter is set only if not already pixelated; with false it is
        // reapplied on every call.
        if (!immediately || !mIsPixelated) {
            mIsPixelated = true;
            AgoraEngineWorkerHelper.getInstance().setFilter(new GPUImagePixelationFilter(55));
        }
    }

    @Override
    public Map<String, String> getFilterParams() {
        Map<String, String> params = new HashMap<>();
        Map<String, String> userParams = MatchCommonParamHelper.buildUserParams(mCurrentUser, mOnlineOption);
        if (!ListUtil.isEmpty(userParams)) {
            params.putAll(userParams);
        }
        if (mCurrentMatch != null) {
            Map<String, String> matchParams = MatchCommonParamHelper.buildMatchParams(mCurrentMatch);
            if (!ListUtil.isEmpty(matchParams)) {
                params.putAll(matchParams);
            }

            params.put("match_with_gender", EventParamUtil.getMatchGenderParam(mCurrentMatch));
        } else if (!TextUtils.isEmpty(mRequestId)) {
            params.put("request_id", mRequestId);
        }

        params.put("request_type", "online");
        if (mAppConfig != null) {
            params.put("auto_accept", String.valueOf(mAppConfig.isAutoAccept()));
        }
        if (!ListUtil.isEmpty(mExtraParams)) {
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

    @Override
    public void sendEmojiSticker(EmojiSticker sticker) {
        if (isMatchUnavailable() || sticker == null) return;
        // Marked as sent even for momento matches, where nothing is sent or logged.
        mIsMessageSent = true;
        if (!mCurrentMatch.isMomentoMatch()) {
            MatchMessageWrapperHelper.sendEmojiMessage(mCurrentMatch, sticker);
            // The receiver is the first user of the room list, which must be non-empty here.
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
            // With an emoji list, the id of the selected entry is reported instead of the
            // sticker's own id.
            if (sticker.getMEmojiList() == null) {
                params.put("emoji_id", String.valueOf(sticker.getId()));
            } else {
                params.put("emoji_id", String.valueOf(sticker.getMEmojiList().get(sticker.getSelectIndex()).getId()));
            }

            StatisticUtils.create("CHAT_MSG_SENT").addParams(params).track2();
        }
    }

    @Override
    public boolean isMatched() {
        return mIsMatched;
    }

    @Override
    public List<FilterItemToService> getFilterItems() {
        return mFilterItems;
    }

    @Override
    public boolean isMatchUnavailable() {
        // Guard for every method that dereferences mCurrentMatch.getMatchRoom().
        return isDestroyed() || (mCurrentMatch == null || mCurrentMatch.getMatchRoom() == null);
    }

    @Override
    public GetAccountInfoResponse getAccountInfo() {
        return mAccountInfo;
    }

    @Override
    public void closeInputVoice() {
        if (isMatchUnavailable()) return;
        VideoInputVoiceHelper.INSTANCE.closeInputVoice(mCurrentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser(), mCurrentMatch.getChannelName(), new BaseGetObjectCallback<SpeechTextConfig>() {
            @Override
            public void onFetched(SpeechTextConfig obj) {
                if (isDestroyed()) return;
                mView.showSpeechSettings(obj, true, false);
            }

            @Override
            public void onError(String message) {
                if (isDestroyed()) return;
                // On failure the view falls back to the helper's current config.
                mView.showSpeechConfig(VideoInputVoiceHelper.INSTANCE.getConfig());
                ToastUtils.showShortToast(2132019381);
            }
        });
    }

    @Override
    public void clearPixelation() {
        mIsPixelated = false;
        AgoraEngineWorkerHelper.getInstance().setFilter(null);
    }

    public void restartMatch(boolean isLast) {
        // Not started: record source type 1 and fetch the user instead. Already matching: only
        // refresh the profile. isLast matters only when a new match is started.
        if (mIsStarted) {
            if (mIsMatching) {
                mView.showUserProfile(mCurrentUser, mAppConfig, mOnlineOption);
            } else {
                mView.showUserInfo(mCurrentUser, mAppConfig, mOnlineOption);
                startMatch(isLast);
            }
        } else {
            mStartSourceType = 1;
            fetchCurrentUser();
        }
    }


    @Override
    public void logStageSwitch(boolean activeUnMatch) {
        if (mStageSwitchLogged || mCurrentMatch == null) {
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

        // send_msg may already hold "skip" from above; when we sent accept it is overwritten with
        // "accept". Example: we accepted, not ready, no skip received gives stage4→stage2,
        // waiting_no_response=true, toast=no_response, send_msg=accept.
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

        // Order matters: "skip" is written first and replaced by "accept" when the other side
        // accepted, so an accept always wins.
        if (!activeUnMatch) {
            params.put("receive_msg", "skip");
        }
        if (mIsReceivedAccept) {
            params.put("receive_msg", "accept");
        }
        params.put("room_id", mCurrentMatch.getChannelName());
        params.put("from_stage", fromStage);
        params.put("next_stage", nextStage);
        params.put("action_stage3", mCurrentMatch.getStageThreeAction());
        params.put("stage3_auto_accept", "true");
        AnalyticsUtil.getInstance().logEventWithMap("MATCH_STAGE_SWITCH", params);
        DwhAnalyticUtil.getInstance().logEventWithMap("MATCH_STAGE_SWITCH", params);
    }

    @Override
    public void setFilterItems(List<FilterItemToService> list) {
        mFilterItems = list;
    }

    @Override
    public void sendTextMessage(String message) {
        if (isMatchUnavailable()) return;
        mIsMessageSent = true;
        // Marked as sent even for momento matches, where nothing is sent or logged.
        if (!mCurrentMatch.isMomentoMatch()) {
            MatchMessageWrapperHelper.sendTextMessage(mCurrentMatch, message);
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

            StatisticUtils.create("CHAT_MSG_SENT").addParams(params).track2();
        }
    }

    @Override
    public void showMatchResult(boolean isPass) {
        // Both flags are set only when the result was actually handed to the view.
        if (mCurrentMatch != null && mCurrentUser != null) {
            mView.showMatchResult(mCurrentMatch, mCurrentUser, isPass);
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
        return mCurrentUser;
    }

    @Override
    public void onReceiveMatchMessage(OldMatchMessage message) {
        long timeStamp = TimeUtil.getCurrentTime();
        //加入2s，不让出现时间间隔太短的土司
        if (timeStamp - mLastMessageTime < 2000) {
            mVideoSkipDelayRunnable.setData(message);
            mMainHandler.postDelayed(mVideoSkipDelayRunnable, RandomUtil.nextIntInRange(1, 3) * 1000);
        } else {
            mPresenter.showMatchMessage(message);
        }
    }

    @Override
    public void buyInputVoiceProduct(InputVoiceProduct inputVoiceProduct) {
        if (inputVoiceProduct == null || isMatchUnavailable()) return;
        mView.showLoading();
        VideoInputVoiceHelper.INSTANCE.buyInputVoiceProduct2(inputVoiceProduct.getId(), mCurrentMatch.getChannelName(), new BaseGetObjectCallback<BuyInputVoiceProductResponse>() {
            @Override
            public void onFetched(BuyInputVoiceProductResponse obj) {
                // On success: update balance and duration, hide loading, then reopen input voice
                // with userEnd=false.
                if (isDestroyed()) return;
                if (mCurrentUser != null) {
                    mCurrentUser.setMoney(obj.getMoney());
                    mView.updateUser(mCurrentUser);
                }
                VideoInputVoiceHelper.INSTANCE.updateAvailableDuration(obj.getAvailableDuration());
                mView.hideLoading();
                setAudioEnabled(false);
            }

            @Override
            public void onError(String message) {
                if (isDestroyed()) return;
                mView.onBuyFailed();
            }
        });
    }

    @Override
    public OldMatch getCurrentMatch() {
        return mCurrentMatch;
    }

    public void showPrompt() {
        if (isDestroyed()) return;
        mPromptShown = true;
        mView.setPromptVisible(true);
    }

    @Override
    public void onSpeechData(int mode, byte[] data) {
        mSpeech2TextUtil.onSpeechData(mode, data);
    }

    @Override
    public void applyLightPixelation() {
        if (isMatchUnavailable()) {
            return;
        }
        AgoraEngineWorkerHelper.getInstance().setFilter(new GPUImagePixelationFilter(20));
    }

    @Override
    public boolean isReady() {
        return mIsVideoChating;
    }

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
        return mIsStarted;
    }

    @Override
    public void setAudioEnabled(boolean userEnd) {
        if (isMatchUnavailable()) return;
        VideoInputVoiceHelper.INSTANCE.openInputVoice(mCurrentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser(), mCurrentMatch.getChannelName(), new BaseGetObjectCallback<SpeechTextConfig>() {
            @Override
            public void onFetched(SpeechTextConfig obj) {
                if (isDestroyed()) return;
                mInputVoiceOpened = true;
                // Captures the available duration only while it is still 0, so later fetches do
                // not overwrite it; a first value of 0 is captured again on the next open.
                if (mInitialAvailableDuration == 0 && obj != null) {
                    mInitialAvailableDuration = obj.getAvailableDuration();
                }
                mView.showSpeechSettings(obj, userEnd, true);
            }

            @Override
            public void onError(String message) {
                if (isDestroyed()) return;
                mView.showSpeechConfig(VideoInputVoiceHelper.INSTANCE.getConfig());
                ToastUtils.showShortToast(2132019381);
            }
        });
    }

    public Map<String, String> buildHangUpParams(boolean activeHangUp) {
        Map<String, String> params = getFilterParams();
        // Whole seconds, truncated, and 0 when the video never started. Example: start 10000 ms,
        // now 73500 ms gives 63. temp_current_time reads the clock again, so it can differ
        // slightly from the time used here.
        long duration = mVideoStartTime == 0L ? 0 : (TimeUtil.getCurrentTime() - mVideoStartTime) / 1000L;
        params.put("duration_time", String.valueOf(duration));
        params.put("active_hang_up", String.valueOf(activeHangUp));
        params.put("temp_current_time", String.valueOf(TimeUtil.getCurrentTime()));
        params.put("temp_start_time", String.valueOf(mVideoStartTime));
        params.put("duration", EventParamUtil.getDurationGrade(duration));
        params.put("msg_send", String.valueOf(mIsMessageSent));
        // A reply only counts when we also sent a message.
        params.put("msg_replied", String.valueOf(mIsMessageReplied && mIsMessageSent));
        params.put("gift_send", String.valueOf(mIsGiftSent));

        // The screen-recording state is only queried while the view is alive.
        if (!isDestroyed()) {
            params.put("record_screen", String.valueOf(mView.isScreenRecording()));
        }
        if (mCurrentMatch != null) {
            if (!TextUtils.isEmpty(mCurrentMatch.getReportType())) {
                params.put("report", mCurrentMatch.getReportType());
            }

            if (mCurrentMatch.getMatchRoom().isMatchOnePRoom()) {
                //记录结束的时候，多少个人脸同框
                params.put("face_detect", EventParamUtil.getMatchCountLabel(mFaceCount));
                params.put("match_with_language", mCurrentMatch.getMatchUserTranslatorLanguage());
                params.put("match_with_region_option",
                        mCurrentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getRegionOption());
                // Ban status 0 maps to "normal"; any other value maps to "ban_ever".
                params.put("match_with_user_ban", mCurrentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getBanStatus() == 0 ? "normal" : "ban_ever");
            }
            params.put("friend_add", mIsFriendAddSent ? "true" : "false");
            params.put("friend_added", mIsMutualLiked ? "1" : "0");

            params.put("quality_score", String.valueOf(mCurrentMatch.getQualityScore()));
            params.put("eager_score", String.valueOf(mCurrentMatch.getEagerScore()));
            params.put("pay_score", String.valueOf(mCurrentMatch.getPayScore()));
            params.put("match_score", String.valueOf(mCurrentMatch.getMatchScore()));
            params.put("credit_score", String.valueOf(mCurrentMatch.getCreditScore()));

            params.put("match_with_gender", EventParamUtil.getMatchGenderParam(mCurrentMatch));
        }
        //记录结束的时候，是否检测到人脸
        params.put("match_with_face_detect", EventParamUtil.getMatchCountLabel(mFaceDetected ? 1 : 0));

        // These fields are only reported once a user feature response exists. unstable_detail is
        // added only if addUnstableDetail ever ran, formatted like "[3, 5]".
        if (mUserFeature != null) {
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
}
