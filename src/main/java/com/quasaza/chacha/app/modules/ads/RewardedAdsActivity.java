/*
 * Plays a rewarded video for the placement named by the "from" extra and reports its lifecycle. It
 * delivers any reward once the screen is destroyed. onCreate reads "from" and "source", derives
 * the scene name, and either shows the ad or closes when none is ready. The listener callbacks set
 * the rewarded, videoStarted and actionReported flags, report shows, clicks and closes, store the
 * last-shown time and finish the screen on close or failure. onDestroy re-initialises the reward
 * ad and then passes the static pending message to checkReward if a reward was granted. onCreate
 * clears that message, so only one set after onCreate can be delivered.
 */
package com.quasaza.chacha.app.modules.ads;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.parameter.RewardAdCompleteParameter;
import com.quasaza.chacha.app.data.request.NoticeAdMaxRewardRequest;
import com.quasaza.chacha.app.event.MatchLimitAdRewardEvent;
import com.quasaza.chacha.app.event.MatchRewardAdCloseEvent;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.RewardAdHelper;
import com.quasaza.chacha.app.mvp.common.BaseActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class RewardedAdsActivity extends BaseActivity {
    private Logger logger4 = LoggerFactory.getLogger(getClass());

    /**
     * Static, so it is shared by every instance and outlives any single screen. It is set by
     * setPendingMessage and consumed by checkReward.
     */
    private static OldConversationMessage pendingMessage;

    private String source;

    /**
     * Set only by the reward callback, and read in onDestroy to decide whether the pending message
     * is delivered.
     */
    private boolean rewarded;
    /**
     * Makes sure the server is told about a click at most once per screen, however many clicks the
     * ad reports.
     */
    private boolean actionReported;
    /**
     * Once true, showRewardAd returns without showing.
     */
    private boolean finished;
    private boolean videoStarted = false; // 标识视频是否已开始播放

    private String adScene;
    private String from;

    /**
     * Time play started, sent with later click and close reports. It stays 0 if play never starts.
     */
    private long showStartTime;

    /**
     * Type 177 forwards the raw parameter as a sticky match-limit event. Type 193 parses the JSON
     * parameter and acts on the first flag that is set, checked in this order: free coins,
     * unlimited match, notice. Other types are ignored. The message is cleared whichever branch
     * runs, so a reward is delivered at most once.
     */
    private void checkReward() {
        logger4.debug("checkReward:{}", pendingMessage);
        if (pendingMessage == null) {
            return;
        }
        switch (pendingMessage.getMsgType()) {
            case 177:
                String params = pendingMessage.getParameter();
                // Sticky, so a subscriber that registers after this screen closes still receives
                // it.
                EventBus.getDefault().postSticky(new MatchLimitAdRewardEvent(params));
                break;
            case 193:
                String param = pendingMessage.getParameter();
                // An empty parameter, or JSON that parses to null, delivers nothing.
                if (!TextUtils.isEmpty(param)) {
                    RewardAdCompleteParameter rewardAdCompleteParameter = GsonConverter.fromJson(param, RewardAdCompleteParameter.class);
                    if (rewardAdCompleteParameter != null) {
                        if (rewardAdCompleteParameter.isFreeCoinsReward()) {
                            RewardAdHelper.getInstance().handleRewardResult(true, rewardAdCompleteParameter.isComplete(), rewardAdCompleteParameter.getRewardScore());
                        } else if (rewardAdCompleteParameter.isUnlimitedRvcReward()) {
                            RewardAdHelper.getInstance().postUnlimitedRvcComplete(rewardAdCompleteParameter.getRewardDuration(),
                                    rewardAdCompleteParameter.getFreeUnlimitedMatchEndAt());
                        } else if (rewardAdCompleteParameter.isNoticeReward()) {
                            RewardAdHelper.getInstance().handleNoticeAdComplete();
                        }
                    }
                }
                break;
            default:
                break;
        }
        pendingMessage = null;
    }

    private void markFinished() {
        finished = true;
        finish();
    }

    /**
     * Three sources count as notice scenes. They use their own name as the scenario, and they skip
     * recordRewardTime and scheduleRetry.
     */
    private boolean isNoticeScene() {
        return "rvc_limit_ad".equals(source) || "notify_rv_ad".equals(source) || "reward_match_filter_match_count".equals(source);
    }

    private boolean isRvcLimitAd() {
        return "rvc_limit_ad".equals(source);
    }

    /**
     * Action 1 is sent when play starts and 2 on the first click. The ad type comes from the
     * source mapping, and the server reply is ignored.
     */
    private void reportAdAction(int actionType) {
        NoticeAdMaxRewardRequest request = new NoticeAdMaxRewardRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setActionType(actionType);
        request.setAdType(getAdActionType());
        ApiEndpointClient.getApiService().noticeAdMaxReward(request).enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
    }

    /**
     * A null message is ignored, so it cannot clear one that is already pending.
     */
    public static void setPendingMessage(OldConversationMessage message) {
        if (message == null) {
            return;
        }
        pendingMessage = message;
    }

    private void showRewardAd() {
        if (finished || ActivityUtil.isActivityUnavailable(this)) return;
        if (TextUtils.isEmpty(from)) markFinished();
        // A notice source is used as the scenario name and every other source uses "freecoins". So
        // "notify_rv_ad" maps to "notify_rv_ad" and an unknown source maps to "freecoins"; the
        // same name goes to both entryAdScenario and the show config.
        String sceneName = isNoticeScene() ? source : "freecoins";
        ATRewardVideoAd.entryAdScenario(from, sceneName);
        ATShowConfig.Builder builder = new ATShowConfig.Builder();
        builder.scenarioId(sceneName);
        ATRewardVideoAutoAd.show(RewardedAdsActivity.this, from, builder.build(),
                new ATRewardVideoAutoEventListener() {

                    @Override
                    public void onReward(ATAdInfo entity) {
                        logger4.debug("onReward:{}", entity);
                        rewarded = true;
                    }

                    @Override
                    public void onRewardedVideoAdClosed(ATAdInfo entity) {
                        boolean isRvLimitAd = isRvcLimitAd();
                        markFinished();
                        if (isRvLimitAd) {
                            // Only the rvc_limit_ad source posts the sticky close event.
                            EventBus.getDefault().postSticky(new MatchRewardAdCloseEvent());
                        }
                        AdsPlatformManager.getInstance().reportAdClick(entity, source, adScene, "close", showStartTime);
                        // Close and play failure both store this timestamp, so it updates whether
                        // or not the video finished.
                        SharedPrefUtils.getInstance().putLong("LAST_SHOW_REWARD_AD", TimeUtil.getCurrentTime());
                        if (!isNoticeScene()) {
                            RewardAdHelper.getInstance().scheduleRetry();
                        }
                    }

                    @Override
                    public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                        logger4.debug("onAdDisplayed:{}", entity);
                        AdsPlatformManager.getInstance().reportAdShow(entity, source, adScene);
                        // Set here so that later click and close reports can carry the play start
                        // time.
                        showStartTime = TimeUtil.getCurrentTime();
                        reportAdAction(1);
                        if (!isNoticeScene()) {
                            RewardAdHelper.getInstance().recordRewardTime();
                        }
                        // onDestroy reads this flag to tell an abandoned video from one that never
                        // began.
                        videoStarted = true; // 标记视频开始播放
                    }

                    @Override
                    public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                        logger4.debug("onAdClicked:{}", entity);
                        AdsPlatformManager.getInstance().reportAdClick(entity, source, adScene, "enter_link", showStartTime);
                        // Every click is reported to the ads manager, but the server only hears
                        // about the first.
                        if (!actionReported) {
                            reportAdAction(2);
                            actionReported = true;
                        }
                    }

                    @Override
                    public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                        logger4.debug("onRewardedVideoCompleted:{}", entity);
                    }

                    @Override
                    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
                        // A failed play closes the screen like a close would, but also reports the
                        // error with the show result.
                        markFinished();
                        SharedPrefUtils.getInstance().putLong("LAST_SHOW_REWARD_AD", TimeUtil.getCurrentTime());
                        if (!isNoticeScene()) {
                            RewardAdHelper.getInstance().scheduleRetry();
                        }
                        AdsPlatformManager.getInstance().reportAdShowResult(adInfo, source, adScene, adError);
                    }
                }, new ATAdRevenueListener() {
                    @Override
                    public void onAdRevenuePaid(ATAdInfo entity) {
                        // Each paid revenue callback is logged as an ad impression.
                        AnalyticsUtil.getInstance().logAdImpression(entity);
                    }
                });
    }

    /**
     * Maps the source to the scene name sent with ad reports: rvc_limit_ad to "rv", notify_rv_ad
     * to "rv_ad_notice", reward_match_filter_match_count to "reward_match_filter", and anything
     * else to "int_rv_freecoins".
     */
    public String getAdSceneName() {
        switch (source) {
            case "rvc_limit_ad":
                return "rv";
            case "notify_rv_ad":
                return "rv_ad_notice";
            case "reward_match_filter_match_count":
                return "reward_match_filter";
            default:
                return "int_rv_freecoins";
        }
    }

    /**
     * Maps the source to the ad type sent with server action reports: notify_rv_ad 4, rvc_limit_ad
     * 5, reward_match_filter_match_count 3, and anything else 2.
     */
    public int getAdActionType() {
        switch (source) {
            case "notify_rv_ad":
                return 4;
            case "rvc_limit_ad":
                return 5;
            case "reward_match_filter_match_count":
                return 3;
            default:
                return 2;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        NBSGestureInstrument.dispatchTouchEvent(e);
        return super.dispatchTouchEvent(e);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(2131558429);
        // Only missing extras end the screen here; an absent "from" or "source" goes on as null.
        if (getIntent().getExtras() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        from = getIntent().getExtras().getString("from");
        source = getIntent().getExtras().getString("source");
        // Computed once, since the source does not change for the life of the screen.
        adScene = getAdSceneName();
        // When no ad is ready for this placement, nothing is shown and the screen closes.
        if (ATRewardVideoAutoAd.isAdReady(from)) {
            showRewardAd();
        } else {
            markFinished();
        }
        // Clears any message left over from an earlier screen.
        pendingMessage = null;
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The notice-shown flag is reset only for notify_rv_ad, before the reward is checked.
        RewardAdHelper.getInstance().initRewardAd();
        if ("notify_rv_ad".equals(source)) {
            RewardAdHelper.getInstance().setRewardNoticeShown(false);
        }
        if (rewarded) {
            checkReward();
        } else if (videoStarted && "notify_rv_ad".equals(source)) { // 确保视频已开始播放
            RewardAdHelper.getInstance().showNoFinishDialogIfActive();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }


}
