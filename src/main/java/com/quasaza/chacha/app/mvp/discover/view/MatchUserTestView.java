/*
 * Drives the screen shown while a matched user is on a video match: it binds the layout, routes
 * every button and slide gesture to a Listener, and keeps the on-screen state in step with the
 * current match. showNewMatch resets the views for each new match, starts the progress countdown,
 * fills in the other user's profile and sets up the like button. Incoming events then feed the
 * chat list and the speech captions: text, gifts, stickers, streamed transcripts and the
 * like/mutual-like result. setData must run before anything that reads currentMatch, such as the
 * detail button and the fee banner; showNewMatch does not set it. reset and destroy tear the
 * screen down. One Handler holds the delayed tip, limit-bar and like-countdown tasks, and it is
 * cleared on every new match and on reset.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.SpeechTextConfig;
import com.quasaza.chacha.app.data.enums.LikeStatus;
import com.quasaza.chacha.app.exts.ViewExtsKt;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.helper.SlideClearConditionHelper;
import com.quasaza.chacha.app.helper.VideoInputVoiceHelper;
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper;
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverAnimationHelper;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.mvp.videocall.PcCallStoreView;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.Item;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.recycleview.animator.SlideInLeftAnimator;
import com.quasaza.chacha.app.widget.roomchat.MessageBean;
import com.quasaza.chacha.app.widget.roomchat.MessagesAdapter;
import com.quasaza.chacha.app.widget.roomchat.SlideWrapperView;
import com.quasaza.chacha.databinding.ViewStageSixBinding;
import com.quasaza.chacha.databinding.ViewStageSixUserBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import common.modules.banner2.adapter.BannerImageAdapter;
import common.modules.banner2.data.BannerResponse;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import common.modules.banner2.util.BannerUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wraps an already inflated room layout. The owner must set a Listener before user actions have
 * any effect, because most request methods return quietly when listener is null.
 */
@NBSInstrumented
public class MatchUserTestView implements BaseDiscoverView {
    private static final Logger logger = LoggerFactory.getLogger(MatchUserTestView.class);
    /**
     * binding covers the whole room layout. userBinding is bound to the nested other-user card, so
     * the profile fields and their click target are reached through it.
     */
    private final ViewStageSixBinding binding;
    private final ViewStageSixUserBinding userBinding;
    /**
     * Adapter callbacks reuse the speech paths. A retry reports onSpeechStop, and the action
     * button runs the same checks as the speech button through handleSpeechClick.
     */
    private final MessagesAdapter.Listener messagesListener = new MessagesAdapter.Listener() {
        @Override
        public void onRetry() {
            if (listener != null) {
                listener.onSpeechStop();
            }
        }

        @Override
        public void onAction() {
            handleSpeechClick();
        }
    };
    /**
     * Created lazily by getCallStoreView, because its ViewStub can only be inflated once.
     */
    private PcCallStoreView pcCallStoreView;
    private MatchUserTestView.Listener listener;
    private OldMatchUser matchUser;
    private MessagesAdapter messagesAdapter;
    private OldUser currentUser;
    /**
     * Updated by the banner's page-change callback so that closeBanner can log the source of the
     * page showing at close time.
     */
    private int bannerPosition;
    private View rootView;
    /**
     * User-driven slides pass visible=false, so the slide layout's own sliding-right flag is left
     * alone. Only state changes from SlideClearConditionHelper push that flag back.
     */
    private final SlideWrapperView.SlideListener slideListener = new SlideWrapperView.SlideListener() {

        @Override
        public void onSlide(float progress, boolean releasedFlag, boolean needsProgressAdjustment, float storedProgress) {
            onSlideProgress(progress, releasedFlag, needsProgressAdjustment, storedProgress, false);
        }
    };

    /**
     * At most one timer runs: startCountDown cancels the previous timer before creating a new one,
     * and reset cancels it.
     */
    private CountDownTimer countDownTimer;
    private SpeechTextConfig speechConfig;
    /**
     * matchRequested means the other side's like check has arrived (handleLikeCheck) or a mutual
     * like was forced (showNewMatchLike). mutualLiked records that the local user liked. Together
     * they decide whether a like shows as mutual. showNewMatch clears both.
     */
    private boolean matchRequested;
    private boolean mutualLiked;
    private final RoomEmojiDisplayView emojiDisplayView;
    /**
     * Posted only when the match carries a like countdown. isLikeCountingDown stays true until
     * that runnable fires or reset runs, and while it is true handleLikeCheck holds back the like
     * result.
     */
    private Runnable likeCountDownRunnable;
    private boolean isLikeCountingDown;
    private final StageSixExitClearView exitClearView;
    /**
     * Created without an explicit Looper, so it posts to the looper of the thread that constructs
     * this view. Every delayed runnable in this class goes through it.
     */
    private Handler handler;
    private final RoomEmojiView emojiView;
    private AppConfigInformation appConfig;
    /**
     * Kept so showClearAnimation can detach the previous listener before attaching a new one;
     * otherwise listeners would pile up on the animation view.
     */
    private Animator.AnimatorListener clearAnimatorListener;

    @SuppressLint("ClickableViewAccessibility")
    public MatchUserTestView(View rootView) {
        this.rootView = rootView;
        handler = new Handler();

        binding = ViewStageSixBinding.bind(rootView);
        userBinding = ViewStageSixUserBinding.bind(binding.otherUserInfo.getRoot());
        exitClearView = new StageSixExitClearView(binding.exitClearStub.inflate(), new StageSixExitClearView.Listener() {
            @Override
            public void onExit() {
                dismissMatch();
            }

        });
        emojiDisplayView = new RoomEmojiDisplayView(binding.emojiDisplayStub.inflate(), false);

        binding.mStageLayout.bindSlideListener(slideListener);

        binding.videoEpisodeRecyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.VERTICAL, false));
        messagesAdapter = new MessagesAdapter();
        messagesAdapter.setListener(messagesListener);
        binding.videoEpisodeRecyclerView.setAdapter(messagesAdapter);
        binding.videoEpisodeRecyclerView.setItemAnimator(new SlideInLeftAnimator());

        binding.newStageName.setOnClickListener(this::onPrivateCallClick);
        binding.leftLayout.setOnClickListener(this::onCloseClick);
        binding.skipIcon.setOnClickListener(this::onSkipClick);
        binding.newStageMute.setOnClickListener(this::onCallClick);
        binding.roomMidRightLayout.setOnClickListener(this::onGiftClick);
        binding.mStageClose.setOnClickListener(this::onBannerCloseClick);
        binding.label7.setOnClickListener(this::onStoreTipClick);
        binding.label5.setOnClickListener(this::onRechargeClick);
        userBinding.roomRecordContainerLayout.setOnClickListener(this::onUserProfileClick);
        binding.dividerView.setOnClickListener(this::onVoiceInputClick);
        binding.newStageCameraSwitch.setOnClickListener(this::onSpeechClick);
        binding.newStageTitle.setOnClickListener(this::onDetailClick);
        binding.heartIcon.setOnClickListener(this::onHideBannerClick);
        binding.exitIcon.setOnClickListener(this::onExitClick);
        binding.newStageEmoji.setOnClickListener(this::onEmojiClick);

        // While a finger is on the chat list, the pending auto-hide is cancelled, and it is
        // rescheduled on release or cancel. Returning false lets the RecyclerView still handle
        // scrolling.
        binding.videoEpisodeRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        SlideClearConditionHelper.getInstance().cancelPendingHide();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        SlideClearConditionHelper.getInstance().scheduleDefaultHide();
                        break;
                }
                return false;
            }
        });

        emojiView = new RoomEmojiView(binding.emojiStub.inflate(), false, new RoomEmojiView.Listener() {
            @Override
            public void onStickerClicked(EmojiSticker sticker) {
                // A sticker without an inner emoji list is reported at once. One with a list is
                // reported only after the display view fetches it through the callback below, so
                // each sticker is reported at most once.
                if (listener != null && sticker != null && sticker.getMEmojiList() == null) {
                    listener.onEmojiSent(sticker);
                }
                if(emojiDisplayView != null) {
                    emojiDisplayView.enqueueSticker(sticker, true, new BaseGetObjectCallback<EmojiSticker>() {
                        @Override
                        public void onFetched(EmojiSticker object) {
                            if (listener != null && object != null && object.getMEmojiList() != null) {
                                listener.onEmojiSent(object);
                            }
                        }

                        @Override
                        public void onError(String reason) {

                        }
                    });
                }
            }

            @Override
            public void onEnabledChanged(boolean enabled) {
                // Ignored while the screen is hidden so the emoji button is not shown on a
                // dismissed room.
                if(isViewHidden())return;
                binding.newStageEmoji.setVisibility(enabled ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
                // The sticker display runs reversed while the emoji panel is open.
                if(emojiDisplayView != null) {
                    emojiDisplayView.setReversed(visible);
                }
            }
        });
    }

    /**
     * Each click handler wraps one request method between instrumentation enter and exit calls.
     * The logic itself lives in the request methods, so other code can trigger the same action
     * without a View.
     */
    private void onPrivateCallClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        requestPrivateCall();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onBannerCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        closeBanner();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onStoreTipClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        requestStoreTip();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onRechargeClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        showRechargeDialog();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onUserProfileClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        requestUserProfile();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCallClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        requestCall();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onGiftClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        requestGift();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        requestClose();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * A double tap or a missing listener does nothing. If the voice-input feature was last closed
     * today, according to the stored time, the listener is asked to prompt instead of starting
     * voice input directly.
     */
    public void requestVoiceInput() {
        if (DoubleClickUtil.isDoubleClick() || listener == null) return;
        boolean isToday = TimeUtil.isToday(SharedPrefUtils.getInstance().getLong("LAST_CLOSE_INPUT_VOICE_TIME"));
        if (isToday) {
            listener.onVoiceInputPrompted();
        } else {
            startVoiceInput();
        }
    }

    private void onVoiceInputClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        requestVoiceInput();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSpeechClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        handleSpeechClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onDetailClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        openMatchDetail();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onHideBannerClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        hideLikeBanner();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onExitClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        requestExit();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSkipClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        requestSkip();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onEmojiClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        showEmojiPanel();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Typing hides the user's own caption bubble as INVISIBLE rather than GONE, which marks it for
     * restoring. Only an INVISIBLE bubble comes back, and only while VideoInputVoiceHelper reports
     * isOpenAndTime; a GONE bubble stays gone.
     */
    public void updateInputVoiceTip(boolean typing) {
        if (binding == null) return;
        if (typing && binding.layoutInputMineMessage.messageLayout.getVisibility() == View.VISIBLE) {
            binding.layoutInputMineMessage.messageLayout.setVisibility(View.INVISIBLE);
        } else if (binding.layoutInputMineMessage.messageLayout.getVisibility() == View.INVISIBLE && VideoInputVoiceHelper.INSTANCE.isOpenAndTime()) {
            binding.layoutInputMineMessage.messageLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * currentMatch comes only from setData, so this does nothing until setData has run.
     */
    private void openMatchDetail() {
        if (!DoubleClickUtil.isDoubleClick() && listener != null && currentMatch != null) {
            listener.onMatchDetailRequested(currentMatch);
        }
    }

    private void onLikedByMe() {
        logger.debug("onLikedByMe");
        syncLikeState(LikeStatus.liked);
    }

    private void hideLikeBanner() {
        if (binding == null) return;
        binding.voiceCardText.setVisibility(View.GONE);
    }

    /**
     * Always updates the button. When the other side's check has already arrived, it also hides
     * the slide-clear overlay and shows the like result right away.
     */
    private void applyLikeStatus(LikeStatus newStatus) {
        syncLikeState(newStatus);
        if (matchRequested) {
            SlideClearConditionHelper.getInstance().hide();
            showLikeResult();
        }
    }

    /**
     * The flag is only logged. showLikeTip recognises this tip's resource id and hides the like
     * icon for it.
     */
    private void showMutualMatched(boolean liked) {
        logger.debug("onMutualMatched:{}", liked);
        showLikeTip(2132017243);
        syncLikeState(LikeStatus.multiLike);
    }

    /**
     * If the local user already liked, the result is a mutual match. Otherwise the other side
     * liked first, so the status becomes isLiked and the matching tip is shown.
     */
    private void showLikeResult() {
        if (mutualLiked) {
            showMutualMatched(false);
        } else {
            onReceiveLike();
        }
    }

    private void onReceiveLike() {
        logger.debug("onReceiveLike");
        syncLikeState(LikeStatus.isLiked);
        showLikeTip(2132017242);
    }

    /**
     * The interval and the fee, after any coupon discount, fill a format string that is posted as
     * an announcement message from the local user.
     */
    private void showCallTimeTip() {
        final long callInterval = FirebaseRemoteConfigHelper.getInstance().getCallTipInterval();
        final int fee = getPrivateCallFee();
        String content = ResourceUtil.getFormatString(2132018742, callInterval, fee);
        showMessage(content, true, true);
    }

    /**
     * Cleared state: progress 0 with released=true, which hides the controls and shows the exit
     * panel. Restored state: progress -1, which makes the controls fully visible, and the default
     * auto-hide is rescheduled. Both pass visible=true so the slide layout's flag follows.
     */
    private void onSlideStateChanged(boolean releasedFlag) {
        if (releasedFlag) {
            onSlideProgress(0.0F, true, true, -1.0F, true);
        } else {
            onSlideProgress(-1.0F, false, true, 0.0F, true);
            SlideClearConditionHelper.getInstance().scheduleDefaultHide();
        }
    }

    /**
     * alpha = |progress| and offset = (alpha − 1) × dimen. Progress -1 gives alpha 1 and offset 0,
     * the resting layout. Progress 0 gives alpha 0 and moves the left layout up by the full dimen.
     * Progress -0.5 gives alpha 0.5 and half that offset. When the caller asks for adjustment and
     * the stored progress differs, the views animate between the two values instead of jumping.
     */
    private void onSlideProgress(float progress, boolean releasedFlag, boolean needsProgressAdjustment, float storedProgress, boolean visible) {
        if(isViewHidden())return;
        float alpha = Math.abs(progress);
        float offset = (alpha - 1) * (DensityUtil.dimenToPx(2131166219));

        if (needsProgressAdjustment && storedProgress != progress) {
            DiscoverAnimationHelper.getInstance().fadeAndSlideViews(storedProgress, progress, binding.leftLayout, binding.otherUserInfo.getRoot());
            DiscoverAnimationHelper.getInstance().fadeViewsBetween(storedProgress, progress, binding.tipLayout, binding.newStageTitleButton, binding.bottomControlLayout);
        } else {
            binding.leftLayout.setAlpha(alpha);
            binding.leftLayout.setTranslationY(offset);
            binding.newStageTitleButton.setAlpha(alpha);
            binding.bottomControlLayout.setAlpha(alpha);
            binding.tipLayout.setAlpha(alpha);
            binding.otherUserInfo.getRoot().setAlpha(alpha);
        }
        // The exit panel and fading edge appear only for a released slide that ends exactly at 0.
        final boolean isRight = releasedFlag && progress == 0.0f;
        if (isRight) {
            exitClearView.show();
        } else {
            exitClearView.hide();
        }
        binding.mFadingEdgeLayout.setVisibility(isRight ? View.VISIBLE : View.GONE);
        if (isRight) {
            DiscoverAnimationHelper.getInstance().slideInViews(0L, 0, binding.mFadingEdgeLayout);
        }
        if (visible) {
            binding.mStageLayout.setSlidingRight(releasedFlag);
        }
    }

    /**
     * The three top-margin presets are each computed once per instance from dimension resources.
     * wideTopMargin counts one dimen twice, narrowTopMargin counts it once, and defaultTopMargin
     * adds two further dimens. animateMatchViews picks among them.
     */
    private final int defaultTopMargin = DensityUtil.dimenToPx(2131166209) + DensityUtil.dimenToPx(2131165918) + DensityUtil.dimenToPx(2131166260) + DensityUtil.dimenToPx(2131166210) + DensityUtil.dimenToPx(2131166211);
    private final int wideTopMargin = DensityUtil.dimenToPx(2131165918) + DensityUtil.dimenToPx(2131166260) * 2 + DensityUtil.dimenToPx(2131166211);
    private final int narrowTopMargin = DensityUtil.dimenToPx(2131165918) + DensityUtil.dimenToPx(2131166260) + DensityUtil.dimenToPx(2131166211);
    private RequestOptions avatarOptions = new RequestOptions().centerCrop().dontAnimate().placeholder(2131231857);
    private BannerResponse bannerResponse;
    private OldMatch currentMatch;
    private LikeStatus likeStatus = null;

    /**
     * Uses relative margins, so the fixed end inset follows the layout direction. Skipped while
     * hidden.
     */
    private void setTopMargin(int margin) {
        if(isViewHidden()) {
            return;
        }
        MarginUtil.setMarginsRelative(binding.tipLayout2, 0, margin, DensityUtil.dimenToPx(2131165918), 0);
    }

    /**
     * Besides the top margin of the content tip layout, this re-shows the exit panel with the same
     * margin; reset calls it with 0.
     */
    public void setContentMargin(int margin) {
        MarginUtil.setMargins(binding.tipLayout3, 0, margin, 0, 0);
        exitClearView.showWithMargins(margin, 0, true);
    }

    /**
     * Returns the discounted fee when the user holds a call coupon and the plain fee otherwise,
     * for example 100 becomes whatever applyDiscount(100) returns. matchUser must be set.
     */
    private int getPrivateCallFee() {
        return CallCouponHelper.getInstance().hasCoupon()
                ? CallCouponHelper.getInstance().applyDiscount(matchUser.getPrivateCallFee())
                : matchUser.getPrivateCallFee();
    }

    /**
     * Posted for 3 s by showLikeTip, which removes any earlier post first, so the tip stays for 3
     * s after the latest showing.
     */
    private Runnable hideLikeTipRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            hideLikeTip();
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    private void hideLikeTip() {
        if (binding != null && binding.likeTip.getVisibility() == View.VISIBLE) {
            binding.likeTip.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the time-limit bar 3 s after showCallLimitBar and tells the listener the top area is
     * now 66 dp tall.
     */
    private Runnable hideLimitBarRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            binding.topLayout.setVisibility(View.GONE);
            if (listener != null) {
                listener.onTopHeightChanged(DensityUtil.dpToPx(66.0F));
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    /**
     * All four conditions must hold: the matched user has the PC-girl flag, the match is not a
     * fake match, the config is loaded, and TP mode is on. matchUser must be non-null.
     */
    private boolean isPcCallMode() {
        return matchUser.getIsPcGirl() && !matchUser.isFakeMatch() && appConfig != null && appConfig.isTPMode();
    }

    /**
     * Clears leftover translations and alphas from earlier slide animations so the next slide-in
     * starts from the resting layout.
     */
    private void restoreAnimatedViews() {
        if (binding == null) return;
        DiscoverAnimationHelper.getInstance().resetViews(
                binding.mStageView,
                binding.tipLayout2,
                binding.videoEpisodeTimerView,
                binding.tipLayout,
                binding.bottomControlLayout,
                binding.newStageTitleButton,
                binding.leftLayout,
                userBinding.getRoot()
        );
    }

    /**
     * Needs both the config and currentMatch, which only setData provides.
     */
    private boolean isTpMomentMode() {
        return appConfig != null && appConfig.isTPMode()
                && currentMatch != null && currentMatch.isTpMomentType();
    }

    /**
     * Cancels the clear animation, hides every speech and caption view, and restores alpha 1 and
     * translation 0, so later fade-ins start from a known state.
     */
    private void resetSpeechViews() {
        if (binding == null) return;
        stopClearAnimation();
        binding.micCard.setVisibility(View.GONE);
        binding.voiceCard.setVisibility(View.GONE);
        binding.tipLayout4.setVisibility(View.GONE);
        binding.dividerView.setVisibility(View.GONE);
        binding.effectAnimation4.setVisibility(View.GONE);
        binding.label6.setAlpha(1.0f);
        binding.tipLayout4.setAlpha(1.0f);
        binding.dividerView.setAlpha(1.0f);
        binding.effectAnimation4.setAlpha(1.0f);
        binding.voiceCard.setAlpha(1.0f);
        binding.layoutInputMineMessage.messageLayout.setAlpha(1.0f);
        binding.layoutInputMineMessage.messageLayout.setTranslationY(0.0f);
        binding.layoutInputMineMessage.messageLayout.setVisibility(View.GONE);
        binding.layoutInputOtherMessage.messageLayout.setAlpha(1.0f);
        binding.layoutInputOtherMessage.messageLayout.setTranslationY(0.0f);
        binding.layoutInputOtherMessage.messageLayout.setVisibility(View.GONE);
        binding.effectAnimation.setVisibility(View.GONE);
    }

    /**
     * Captions are hidden unless the config is available, open and has time left. A null config
     * hides the mic card and returns without replacing speechConfig, so the previous config stays
     * in use. Otherwise an available config with time left sets the icon and colour by isOpen and
     * shows the remaining duration. hasTimeAndOpen decides whether the divider and caption tip
     * replace the plain speech button. An unavailable config dims the label to 0.3 and shows the
     * plain button.
     */
    public void updateSpeechConfig(SpeechTextConfig speechTextConfig, boolean speechMode) {
        if (binding == null) return;
        if (speechTextConfig == null
                || !speechTextConfig.isAvailable()
                || !speechTextConfig.isOpen()
                || !speechTextConfig.hasTime()
        ) {
            binding.layoutInputMineMessage.messageLayout.setVisibility(View.GONE);
            binding.layoutInputOtherMessage.messageLayout.setVisibility(View.GONE);
        }
        if (speechTextConfig == null) {
            binding.micCard.setVisibility(View.GONE);
            return;
        }

        speechConfig = speechTextConfig;
        if (!speechMode) {
            binding.voiceCard.setVisibility(View.GONE);
        }
        binding.voiceCard.setAlpha(1.0f);

        if (speechTextConfig.isAvailable()) {
            binding.label6.setAlpha(1.0f);

            if (speechTextConfig.hasTime()) {
                if (speechTextConfig.isOpen()) {
                    binding.micIconImage.setImageResource(2131232044);
                    binding.speechTimeText.setTextColor(ResourceUtil.getColor(2131100888));
                } else {
                    binding.micIconImage.setImageResource(2131232043);
                    binding.speechTimeText.setTextColor(ResourceUtil.getColor(2131099977));
                }
                binding.speechTimeText.setText(ResourceUtil.getFormatString(2132019036, speechTextConfig.getAvailableDuration()));
                binding.effectAnimation4.setVisibility(View.VISIBLE);
            } else {
                binding.effectAnimation4.setVisibility(View.GONE);
            }

            if (speechTextConfig.hasTimeAndOpen()) {
                binding.dividerView.setVisibility(View.VISIBLE);
                binding.tipLayout4.setVisibility(View.VISIBLE);
                binding.newStageCameraSwitch.setVisibility(View.GONE);
            } else {
                binding.dividerView.setVisibility(View.GONE);
                binding.tipLayout4.setVisibility(View.GONE);
                binding.newStageCameraSwitch.setVisibility(View.VISIBLE);
            }
        } else {
            binding.label6.setAlpha(0.3f);
            binding.newStageCameraSwitch.setVisibility(View.VISIBLE);
            binding.effectAnimation4.setVisibility(View.GONE);
            binding.dividerView.setVisibility(View.GONE);
            binding.tipLayout4.setVisibility(View.GONE);
        }
        logger.debug("speechTextConfig default:{}, mic:{}",
                binding.newStageCameraSwitch.getVisibility() == View.VISIBLE,
                binding.dividerView.getVisibility() == View.VISIBLE);
        binding.micCard.setVisibility(View.VISIBLE);
    }

    public void clearMessages() {
        if (binding == null) return;
        messagesAdapter.refreshStatusView(binding.videoEpisodeRecyclerView);
    }

    /**
     * The bar's max is the remote-config countdown, cast to int, and the timer ticks every 50 ms.
     * Progress = total − remaining, and the label shows remaining/1000 + 1 seconds. With a total
     * of 10000 ms: 9950 left gives progress 50 and "10s", and 999 left gives "1s". On finish the
     * preload bar hides and the exit icon appears.
     */
    private void startCountDown() {
        if (binding == null) return;

        binding.countdownText.setText("");
        binding.mStageProgressBar.setAlpha(1.0f);
        binding.mStageProgressBar.setProgress(0.0f);
        int countdownTime = (int) FirebaseRemoteConfigHelper.getInstance().getNewMatchCountDownTime();
        binding.mStageProgressBar.setMax(countdownTime);
        binding.preloadingProgressBar.setVisibility(View.VISIBLE);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(
                FirebaseRemoteConfigHelper.getInstance().getNewMatchCountDownTime(),
                50) {
            @Override
            public void onTick(long millisLeft) {
                if (binding == null) return;
                binding.mStageProgressBar.setProgress(FirebaseRemoteConfigHelper.getInstance().getNewMatchCountDownTime() - millisLeft);
                binding.countdownText.setText((millisLeft / 1000 + 1) + "s");
            }

            @Override
            public void onFinish() {
                if (binding == null) return;
                binding.preloadingProgressBar.setVisibility(View.GONE);
                binding.exitIcon.setVisibility(View.VISIBLE);
            }
        };
        countDownTimer.start();
    }

    /**
     * Inflates the stub the first time only; later calls return the same view. Closing it from
     * inside brings back the recharge label before hiding the store.
     */
    public PcCallStoreView getCallStoreView() {
        if (pcCallStoreView == null) {
            pcCallStoreView = new PcCallStoreView(((ViewStub) rootView.findViewById(R.id.stub_call_local)).inflate(), CCApplication.getInstance().getCurrentActivity());
            pcCallStoreView.setListener(new PcCallStoreView.Listener() {
                @Override
                public void onCloseRequested() {
                    binding.label5.setVisibility(View.VISIBLE);
                    pcCallStoreView.hide();
                }
            });
        }
        return pcCallStoreView;
    }

    /**
     * When the keyboard shows, the bottom container is lifted by keyboardHeight plus one dimen
     * minus another, the control row hides and the emoji panel closes. When it hides, the margin
     * returns to 0 and the panel's enabled state is checked again.
     */
    public void setKeyboardPadding(boolean isShow, int keyboardHeight) {
        if (binding == null) return;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.bottomContainer.getLayoutParams();
        layoutParams.bottomMargin = isShow ? keyboardHeight + DensityUtil.dimenToPx(2131165384) - DensityUtil.dimenToPx(2131165921) : 0;
        binding.bottomContainer.setLayoutParams(layoutParams);
        binding.bottomControlLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);
        if (isShow) {
            emojiView.hide();
        } else {
            emojiView.refreshEnabled();
        }
    }

    /**
     * visible slides the other-user card out upward by the slide dimen; false slides it back in
     * and fades it in.
     */
    public void setPanelVisible(boolean visible) {
        if(isViewHidden())return;
        if (visible) {
            DiscoverAnimationHelper.getInstance().slideOutViews(0L, -DensityUtil.dimenToPx(2131166219), binding.otherUserInfo.getRoot());
        } else {
            DiscoverAnimationHelper.getInstance().slideInAndFadeViews(0L, -DensityUtil.dimenToPx(2131166219), binding.otherUserInfo.getRoot());
        }
    }

    /**
     * Edit mode slides the stage and timer out upward and the title, controls and tip out in
     * place; otherwise they slide back in. The top margin changes only with an active call: edit
     * mode plus fullscreen uses narrow, edit mode alone uses wide, and anything else uses default.
     */
    public void animateMatchViews(boolean inEditMode, boolean hasActiveCall, boolean isFullscreen) {
        if(isViewHidden())return;
        binding.likeTip.setVisibility(View.GONE);

        if (inEditMode) {
            DiscoverAnimationHelper.getInstance().slideOutViews(0L, -DensityUtil.dimenToPx(2131166219), binding.mStageView, binding.videoEpisodeTimerView);
            DiscoverAnimationHelper.getInstance().slideOutViews(0L, 0, binding.newStageTitleButton, binding.bottomControlLayout, binding.tipLayout);
        } else {
            DiscoverAnimationHelper.getInstance().slideInAndFadeViews(0L, -DensityUtil.dimenToPx(2131166219), binding.mStageView, binding.videoEpisodeTimerView);
            DiscoverAnimationHelper.getInstance().slideInAndFadeViews(0L, 0, binding.newStageTitleButton, binding.bottomControlLayout, binding.tipLayout);
        }

        if (hasActiveCall) {
            if (inEditMode) {
                if (isFullscreen) {
                    setTopMargin(narrowTopMargin);
                } else {
                    setTopMargin(wideTopMargin);
                }
            } else {
                setTopMargin(defaultTopMargin);
            }
        }
    }

    /**
     * Forces both like flags, so a later handleLikeRequest or showLikeResult treats this match as
     * mutual. Ignored before any match user is set.
     */
    public void showNewMatchLike() {
        if (matchUser == null) return;
        matchRequested = true;
        mutualLiked = true;
        showMutualMatched(false);
    }

    public void showNewMatch(OldMatch oldMatch, OldUser oldUser, AppConfigInformation appConfigInformation, int limitFrom) {
        logger.debug("new match user show :{}", oldMatch);

        this.appConfig = appConfigInformation;
        // Drops tasks left over from the previous match, including its like countdown and tip
        // hides, before the new state is built.
        handler.removeCallbacksAndMessages(null);
        emojiDisplayView.hide();
        binding.mStageLayout.resetSliding();
        messagesAdapter.clearMessages();
        binding.mFadingEdgeLayout.setVisibility(View.GONE);
        exitClearView.hide();
        binding.exitIcon.setVisibility(View.GONE);

        binding.bottomControlLayout.setVisibility(View.VISIBLE);
        // Starts the progress countdown; the exit icon stays hidden until it finishes.
        startCountDown();
        userBinding.getRoot().setVisibility(View.VISIBLE);
        binding.layoutInputOtherMessage.messageLayout.setPaddingRelative(0, DensityUtil.dpToPx(66.0F), 0, 0);

        binding.skipIcon.setVisibility(View.VISIBLE);
        binding.newStageMute.setVisibility(appConfigInformation.isSupportRearCamera() ? View.VISIBLE : View.GONE);
        binding.roomMidRightLayout.setVisibility(appConfigInformation.isEnableFUFilter() ? View.VISIBLE : View.GONE);
        binding.leftLayout.setVisibility(View.VISIBLE);
        setForegroundGlow(false);

        // Per-match like flags are cleared here. The starting like status is read before anything
        // else can change it.
        currentUser = oldUser;
        matchUser = oldMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();
        matchRequested = false;
        mutualLiked = false;
        LikeStatus currentLikeStatus = matchUser.getLikeStatus();

        // Resets the keyboard layout, then shows the root with its entry animation.
        setKeyboardPadding(false, 0);
        rootView.setVisibility(View.VISIBLE);
        Animation inAnimation = AnimationUtils.loadAnimation(rootView.getContext(), 2130772033);
        rootView.startAnimation(inAnimation);

        if (this.matchUser != null) {
            if (matchUser.getUserAvatarDecorator() != null && !TextUtils.isEmpty(matchUser.getUserAvatarDecorator().getFrameUrl())) {
                ImageUtils.getInstance().loadImage(userBinding.mUserFrameImageView, matchUser.getUserAvatarDecorator().getFrameUrl());
                userBinding.mUserFrameImageView.setVisibility(View.VISIBLE);
            } else {
                userBinding.mUserFrameImageView.setVisibility(View.GONE);
            }

            Glide.with(CCApplication.getInstance())
                    .load(matchUser.getAvatar())
                    .apply(avatarOptions)
                    .into(userBinding.mStageProfile);

            Glide.with(CCApplication.getInstance())
                    .load(matchUser.getAvatar())
                    .apply(avatarOptions)
                    .into(binding.firstImage);

            userBinding.mStageTitle.setText(matchUser.getAvailableName() + ",");
            userBinding.mStageTitle.requestLayout();
            userBinding.mStageAge.setText(!matchUser.getVipNoAge() ? " " + matchUser.getAge() : " ");
            userBinding.mStagePic.setBackgroundResource(matchUser.getGenderIconSelected());
            userBinding.mStageDistance.setText(matchUser.getCountryCityName(currentUser, matchUser.getCountryName(), matchUser.getRegionName(),
                    matchUser.getCityName()));
            userBinding.mStageCountryFlag.setBackgroundResource(matchUser.getCountryFlag());
        }
        // The event tip and the room's protection tip are the first entries in the freshly cleared
        // chat list.
        AccountInfoHelper.getInstance().showEventTip(messagesAdapter);
        showMessage(oldUser.getRoomProtectTip(), false, false);
        // In PC-call mode the fee tip is posted, and the top-up prompt (label7) shows only when
        // the user's money is below the fee, discounted when a coupon is held. The top height is
        // reported after layout through post, because the measured height is 0 until then.
        if (isPcCallMode()) {
            showCallTimeTip();
            boolean enough = CallCouponHelper.getInstance().hasCoupon()
                    ? (currentUser.getMoney() >= CallCouponHelper.getInstance().applyDiscount(matchUser.getPrivateCallFee()))
                    : (currentUser.getMoney() >= matchUser.getPrivateCallFee());
            binding.label7.setVisibility(enough ? View.GONE : View.VISIBLE);
            binding.topLayout.post(() -> onTopHeightMeasured());
        }
        // The match can be likeable, blocked for a number of minutes, or blocked by the user's
        // friend-request setting; either block makes the button inactive.
        isLikeCountingDown = oldMatch.getLikeCountDownMinute() > 0L;
        final boolean disableLikeDueToRestriction = matchUser.getDisableFriendRequest();
        final boolean cannotLike = isLikeCountingDown || disableLikeDueToRestriction;

        // Determine like button state.
        binding.likeAnimView.setVisibility(View.GONE);
        // An existing mutual like hides the like area completely.
        if (LikeStatus.isMultiLike(currentLikeStatus)) {
            binding.likeArea.setVisibility(View.GONE);
        } else {
            binding.likeArea.setVisibility(View.VISIBLE);
            binding.effectAnimation5.setActivated(!cannotLike);

            if (!cannotLike) {
                applyLikeStatus(currentLikeStatus);
            } else {
                // An inactive button shows the default image at half opacity; the activated flag
                // stays false, which the click handler checks.
                binding.effectAnimation5.setImageResource(2131232519);
                binding.effectAnimation5.setAlpha(0.5f);

                if (isLikeCountingDown) {
                    // Fires after the given minutes, for example 2 × 60000 = 120000 ms. It ends
                    // the countdown, dismisses the cleared overlay and, unless friend requests are
                    // disabled, applies whatever status is in likeStatus by then, including an
                    // isLiked stored by handleLikeCheck.
                    likeCountDownRunnable = new Runnable() {
                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                        @Override
                        public void run() {
                            NBSRunnableInstrumentation.preRunMethod(this);
                            isLikeCountingDown = false;
                            dismissMatch();
                            if (!disableLikeDueToRestriction) {
                                applyLikeStatus(likeStatus);
                            }
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }
                    };
                    handler.postDelayed(likeCountDownRunnable, oldMatch.getLikeCountDownMinute() * 60000L);
                }
            }
        }

        // An inactive button reports why: the friend-request restriction is checked before the
        // countdown. An active button sends a like unless the match is already mutual.
        binding.likeArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (!binding.effectAnimation5.isActivated()) {
                    if (disableLikeDueToRestriction) {
                        showLikeTip(2132017240);
                        listener.onLikeFailed("failed");
                    } else if (isLikeCountingDown) {
                        showLikeTip(2132017244);
                        listener.onLikeFailed("failed_limit");
                    }
                } else if (!LikeStatus.isMultiLike(likeStatus)) {
                    handleLikeRequest();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Speech views and the emoji panel start fresh each match. The stage and its tips slide in
        // over 300 ms after restoreAnimatedViews clears old offsets.
        resetSpeechViews();
        emojiView.attach();

        setTopMargin(defaultTopMargin);
        binding.tipLayout2.setVisibility(View.VISIBLE);
        restoreAnimatedViews();
        DiscoverAnimationHelper.getInstance().slideInViews(
                300L,
                -DensityUtil.dimenToPx(2131166219),
                binding.mStageView
        );
        DiscoverAnimationHelper.getInstance().slideInViews(
                300L,
                0,
                binding.tipLayout,
                binding.bottomControlLayout,
                binding.videoEpisodeTimerView,
                binding.tipLayout2
        );

        // Started last, so auto-hide timing begins only after the entry animations have been
        // queued.
        SlideClearConditionHelper.getInstance().start(slideClearListener);
    }

    /**
     * Forwards the helper's cleared and restored states to the slide handling.
     */
    private SlideClearConditionHelper.Listener slideClearListener = new SlideClearConditionHelper.Listener() {
        @Override
        public void onStateChanged(boolean cleared) {
            onSlideStateChanged(cleared);
        }
    };

    /**
     * updateSpeechConfig runs first to set the visibilities. In speech mode with a config, the
     * voice card fades out while the mic controls fade in, and the caption controls are included
     * only when TP is enabled. Without TP both caption bubbles are hidden whatever the config
     * says.
     */
    public void applySpeechConfig(SpeechTextConfig speechTextConfig, boolean speechMode, boolean isEnabledTP) {
        if (binding == null) return;
        updateSpeechConfig(speechTextConfig, speechMode);

        if (speechMode && speechTextConfig != null) {
            DiscoverAnimationHelper.getInstance().fadeViews(0.0F, binding.voiceCard);

            if (isEnabledTP) {
                DiscoverAnimationHelper.getInstance().fadeInViews(
                        binding.label6,
                        binding.tipLayout4,
                        binding.dividerView,
                        binding.effectAnimation4
                );
            } else {
                DiscoverAnimationHelper.getInstance().fadeInViews(
                        binding.label6,
                        binding.effectAnimation4
                );
            }
        }
        if (!isEnabledTP) {
            binding.layoutInputMineMessage.messageLayout.setVisibility(View.GONE);
            binding.layoutInputOtherMessage.messageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only in TP moment mode: shows the fee line with gem icons at 12 dp and hides the like tip.
     * showLikeTip also keeps the like tip hidden while this line is showing.
     */
    public void showCallFeeTip() {
        if (binding == null) return;
        if (isTpMomentMode()) {
            binding.voiceCardText.setVisibility(View.VISIBLE);
            final int fee = getPrivateCallFee();
            binding.label3.setText(ResourceUtil.getFormatString(2132019095, fee));
            SpannableUtil.applyGemIcons(binding.label3, DensityUtil.dpToPx(12.0F), DensityUtil.dpToPx(12.0F));
            binding.likeTip.setVisibility(View.GONE);
        } else {
            binding.voiceCardText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the limit bar with the current fee and hides the top-up prompt and the like area.
     * Re-posting the hide task restarts its 3 s delay on each call, and the episode timer starts
     * here.
     */
    public void showCallLimitBar() {
        binding.topLayout.setVisibility(View.VISIBLE);
        final int fee = getPrivateCallFee();
        binding.limitText.setText(ResourceUtil.getFormatString(2132019095, fee));
        SpannableUtil.applyDefaultGemIcons(binding.limitText);
        binding.label7.setVisibility(View.GONE);
        binding.likeArea.setVisibility(View.GONE);
        handler.removeCallbacks(hideLimitBarRunnable);
        handler.postDelayed(hideLimitBarRunnable, 3000L);
        binding.videoEpisodeTimerView.start();
        binding.videoEpisodeTimerView.setVisibility(View.VISIBLE);
    }

    /**
     * Cancels the pending auto-hide so the overlay does not change while the skip is handled.
     */
    public void requestSkip() {
        if (listener == null || DoubleClickUtil.isDoubleClick()) return;
        SlideClearConditionHelper.getInstance().cancelPendingHide();
        listener.onSkipMatch();
    }

    /**
     * Slides the voice card in and dims the mic controls to 0.3 before telling the listener.
     */
    public void startVoiceInput() {
        if (listener == null || binding == null) return;

        DiscoverAnimationHelper.getInstance().slideInAndFadeViews(0L, 0, binding.voiceCard);
        DiscoverAnimationHelper.getInstance().fadeViews(0.3f, binding.dividerView, binding.tipLayout4, binding.effectAnimation4);
        listener.onVoiceInputStarted();
    }

    /**
     * The avatar comes from the local user when is_send_to_me is true and from the matched user
     * otherwise; the gift's icon goes in the message's image slot.
     */
    public void sendGiftMessage(Gift gift, boolean is_send_to_me) {
        if (isViewHidden()) return;
        if (is_send_to_me && matchUser == null) return;

        String name = is_send_to_me ? currentUser.getMiniAvatar() : matchUser.getMiniAvatar();
        MessageBean message = new MessageBean(name, ResourceUtil.getString(2132019214),
                null, gift.getIcon());
        messagesAdapter.addMessageAndScroll(message, binding.videoEpisodeRecyclerView, false);
    }

    /**
     * Enabling builds the animated foreground and starts it when creation succeeded. Disabling
     * stops the running drawable only if the foreground is one, then clears it. Skipped after
     * destroy has cleared rootView.
     */
    public void setForegroundGlow(boolean enable) {
        if (rootView == null) return;
        if (enable) {
            AnimatedVectorDrawableCompat shakeDrawable = AnimatedVectorDrawableCompat.create(
                    rootView.getContext(), 2131232503);
            rootView.setForeground(shakeDrawable);
            if (shakeDrawable != null) {
                shakeDrawable.start();
            }
        } else {
            if (rootView.getForeground() instanceof AnimatedVectorDrawableCompat) {
                ((AnimatedVectorDrawableCompat) rootView.getForeground()).stop();
            }
            rootView.setForeground(null);
        }
    }

    /**
     * The event is logged to both analytics sinks before the local user's message is added.
     */
    public void sendTextMessage(String text) {
        if (isViewHidden()) return;

        AnalyticsUtil.getInstance().logEventWithParam("MATCH_TEXT_MSG_SENT", "room_type", "video");
        DwhAnalyticUtil.getInstance().logEventWith1Param("MATCH_TEXT_MSG_SENT", "room_type", "video");
        MessageBean message = new MessageBean(currentUser.getMiniAvatar(), text, null);
        messagesAdapter.addMessageAndScroll(message, binding.videoEpisodeRecyclerView, false);
    }

    /**
     * Adds an entry whose avatar slot holds a drawable resource id as a string, with empty text
     * and type 2.
     */
    public void showEmptyMessage() {
        MessageBean message = new MessageBean(String.valueOf(2131231764), "", 2);
        messagesAdapter.addMessageAndScroll(message, binding.videoEpisodeRecyclerView, false);
    }

    /**
     * Clears and hides the banner, records that the match-room banner was closed through
     * BannerUtils, and logs the close with the source of the page showing at the time, as tracked
     * by bannerPosition.
     */
    public void closeBanner() {
        binding.bannerFlipper.removeAllViews();
        binding.bannerFlipper.setVisibility(View.GONE);
        binding.mStageClose.setVisibility(View.GONE);
        BannerUtils.getCloseableOptBean().setMatchroom(false);
        StatisticUtils.create("HT_OPERATION_CLICK")
                .addParam("click", "close")
                .addParam("event_name", bannerResponse.getList().get(bannerPosition).getSource())
                .addParam("source", bannerResponse.getLocation()).track();
    }

    /**
     * Shows the matched user's message with the translated text plus the original. Dropped before
     * any match is set or while hidden.
     */
    public void showTextMessage(String text, String originalText) {
        if (matchUser == null || isViewHidden()) return;
        MessageBean message = new MessageBean(matchUser.getMiniAvatar(), text, originalText);
        messagesAdapter.addMessageAndScroll(message, binding.videoEpisodeRecyclerView, true);
    }

    /**
     * Nothing happens once the match is mutual, and a repeated like only shows a tip. A first like
     * sets mutualLiked. If the other side's check already arrived, this completes the mutual
     * match. Otherwise the button is marked liked and the request goes to the listener. In both
     * cases the auto-hide is rescheduled.
     */
    public void handleLikeRequest() {
        if (matchUser == null || LikeStatus.multiLike == likeStatus)
            return;
        SlideClearConditionHelper.getInstance().scheduleDefaultHide();
        if (LikeStatus.liked == likeStatus) {
            showLikeTip(2132017241);
            return;
        }
        mutualLiked = true;
        if (matchRequested) {
            showMutualMatched(true);
            listener.onMutualLike();
        } else {
            onLikedByMe();
            listener.onLikeRequested();
            hideLikeTip();
        }
    }

    /**
     * Restores the full controls with the same parameters as the restored slide state, then resets
     * the slide-clear helper.
     */
    private void dismissMatch() {
        onSlideProgress(-1.0F, false, true, 0.0F, true);
        SlideClearConditionHelper.getInstance().reset();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks to the screen owner; this view only reports user intent and leaves network and
     * navigation to the implementation.
     */
    public interface Listener {

        void onExitRequested();

        void onInputClosed();

        void onEmojiSent(EmojiSticker sticker);

        void onMatchDetailRequested(OldMatch oldMatch);

        void onSkipMatch();

        void onBannerClick(BannerResponse.ListBean listBean);

        void onSpeechStart();

        void onCallPressed();

        void onVoiceInputPrompted();

        void onLikeFailed(String buttonClicked);

        void onStoreTipRequested(StoreTip storeTip, String source, int assets, int privateCallFee, String sourceTip);

        void onSpeechStop();

        void onVoiceInputStarted();

        void onLikeRequested();

        void onGiftRequested();

        void onMutualLike();

        void onPrivateCallRequested();

        void onTopHeightChanged(int addition);

        void onUserProfileRequested(OldMatchUser oldMatchUser);
    }

    /**
     * The avatar slot carries a drawable id as a string. Messages from the local user always get
     * the first id. Other messages get the first id too, unless currentUser is null or banned, in
     * which case they get the second.
     */
    public void showMessage(String text, boolean isFromMe, boolean isAnnouncement) {
        int iconResId;
        if (isFromMe) {
            iconResId = 2131231764;
        } else {
            iconResId = (currentUser != null && !currentUser.isBanStatus()) ? 2131231764 : 2131231765;
        }
        MessageBean message = new MessageBean(String.valueOf(iconResId), text, null);
        message.setAnnouncement(isAnnouncement);
        messagesAdapter.addMessageAndScroll(message, binding.videoEpisodeRecyclerView, false);
    }

    public void showRoomTip() {
        if (isViewHidden()) return;
        showMessage(ResourceUtil.getString(2132019426), false, false);
    }

    /**
     * Toggles the sticker panel; its enabled callback then updates the emoji button.
     */
    private void showEmojiPanel() {
        if(isViewHidden())return;
        emojiView.toggleEnabled();
    }

    /**
     * Own stickers go straight to the chat list. The other user's stickers go through the animated
     * display first and are added to the list once fetched. An incoming sticker during an offline
     * match is neither displayed nor listed.
     */
    public void showEmojiMessage(EmojiSticker sticker, boolean isFromMe, boolean offlineMatch) {
        if (!isViewHidden() && currentUser != null && matchUser != null) {
            String iconUrl = isFromMe ? currentUser.getMiniAvatar() : matchUser.getMiniAvatar();
            MessageBean message = new MessageBean(iconUrl, sticker);

            if (isFromMe) {
                messagesAdapter.addMessageAndScroll(message, binding.videoEpisodeRecyclerView, true);
            }
            if (!isFromMe && !offlineMatch) {
                emojiDisplayView.enqueueSticker(sticker, false, new BaseGetObjectCallback<EmojiSticker>() {
                    @Override
                    public void onFetched(EmojiSticker object) {
                        String iconUrl = matchUser.getMiniAvatar();
                        MessageBean message = new MessageBean(iconUrl, object);
                        messagesAdapter.addMessageAndScroll(message, binding.videoEpisodeRecyclerView, true);
                    }

                    @Override
                    public void onError(String reason) {

                    }
                });
            }
        }
    }

    /**
     * 停止特效清除动画
     */
    public void stopClearAnimation() {
        // Cancels only a running animation. If showClearAnimation registered its listener, the
        // cancel callback then hides the view.
        if (binding != null && binding.effectAnimation.isAnimating()) {
            binding.effectAnimation.cancelAnimation();
        }
    }

    public void requestClose() {
        // A double tap is ignored before anything else. The pending auto-hide is cancelled only
        // when a listener is there to receive the close.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (listener != null) {
            SlideClearConditionHelper.getInstance().cancelPendingHide();
            listener.onInputClosed();
        }
    }

    /**
     * Unlike the other request methods, this one has no double-click guard.
     */
    public void requestExit() {
        if (listener != null) {
            listener.onExitRequested();
        }
    }

    /**
     * Guarded against double taps; the pending auto-hide is cancelled before the listener is told.
     */
    public void requestGift() {
        if (listener != null && !DoubleClickUtil.isDoubleClick()) {
            SlideClearConditionHelper.getInstance().cancelPendingHide();
            listener.onGiftRequested();
        }
    }

    /**
     * Passes the user's money and the effective fee with a fixed store tip and source; currentUser
     * and matchUser must be set.
     */
    public void requestStoreTip() {
        final int fee = getPrivateCallFee();
        if (listener != null) {
            listener.onStoreTipRequested(StoreTip.no_gem_private_call,
                    AppConstant.EnterSource.match_time_limit_bar.toString(),
                    currentUser.getMoney(),
                    fee, "");
        }
    }

    /**
     * Guarded against double taps; the pending auto-hide is cancelled before the listener is told.
     */
    public void requestPrivateCall() {
        if (listener != null && !DoubleClickUtil.isDoubleClick()) {
            SlideClearConditionHelper.getInstance().cancelPendingHide();
            listener.onPrivateCallRequested();
        }
    }

    /**
     * Guarded against double taps; the pending auto-hide is cancelled before the listener is told.
     */
    public void requestCall() {
        if (listener != null && !DoubleClickUtil.isDoubleClick()) {
            SlideClearConditionHelper.getInstance().cancelPendingHide();
            listener.onCallPressed();
        }
    }

    /**
     * Available with time left: shows the voice card, dims the mic label and starts speech.
     * Available without time: reports a stop. Unavailable: shows a toast. Its text defaults to one
     * chosen by the matched user's gender, is replaced when the languages are the same, and
     * otherwise is replaced when the language is unsupported.
     */
    public void handleSpeechClick() {
        if (!DoubleClickUtil.isDoubleClick() && speechConfig != null && listener != null) {
            if (speechConfig.isAvailable()) {
                if (speechConfig.hasTime()) {
                    DiscoverAnimationHelper.getInstance().slideInAndFadeViews(0L, 0, binding.voiceCard);
                    DiscoverAnimationHelper.getInstance().fadeViews(0.3f, binding.label6, binding.effectAnimation4);
                    listener.onSpeechStart();
                } else {
                    listener.onSpeechStop();
                }
            } else {
                int resId = matchUser != null && matchUser.isFemale() ? 2132019379 : 2132019380;
                if (speechConfig.isSameLanguage()) {
                    resId = 2132019378;
                } else if (speechConfig.isNotSupportLanguage()) {
                    resId = 2132019377;
                }
                ToastUtils.showShortToast(resId);
            }
        }
    }

    /**
     * The bar shows only in PC-call mode with a non-negative time. The same value updates the
     * recharge label and the call store title, which creates the store view if needed.
     */
    public void updateCountdown(int time) {
        if (binding == null) return;
        if (!isPcCallMode()) {
            binding.topLayout.setVisibility(View.GONE);
            return;
        }
        if (time < 0) {
            binding.topLayout.setVisibility(View.GONE);
        } else {
            binding.topLayout.setVisibility(View.VISIBLE);
            binding.limitText.setText(ResourceUtil.getFormatString(2132019094, time));
            setLimitText(String.valueOf(time));
        }
    }

    /**
     * Suppressed in PC-call mode or while hidden. The mutual-match tip hides the heart icon. When
     * the fee line is up, the tip text is still set but the tip stays hidden. Alignment under the
     * like button waits for layout, and the tip auto-hides after 3 s.
     */
    private void showLikeTip(@StringRes int resId) {
        if (isPcCallMode() || isViewHidden()) {
            return;
        }
        logger.debug("showLikeTip:" + ResourceUtil.getString(resId));
        boolean multiLike = (2132017243 == resId);
        binding.likeIcon.setVisibility(multiLike ? View.GONE : View.VISIBLE);
        binding.likeText.setText(resId);
        if (binding.voiceCardText.getVisibility() == View.VISIBLE) {
            binding.likeTip.setVisibility(View.GONE);
        } else {
            binding.likeTip.setVisibility(View.VISIBLE);
        }
        binding.likeTip.post(this::showLikeTipView);
        handler.removeCallbacks(hideLikeTipRunnable);
        handler.postDelayed(hideLikeTipRunnable, 3000L);
    }

    private void showLikeTipView() {
        ViewExtsKt.alignHorizontally(binding.likeArea, binding.likeTip);
    }

    /**
     * A null status is stored as empty. The button image follows the status, and isLiked also
     * plays the entry animation on the heart. The button always ends fully opaque and activated,
     * so a button dimmed by a countdown becomes clickable again once a status is synced.
     */
    private void syncLikeState(LikeStatus status) {
        if (binding == null) return;
        if (status == null) {
            status = LikeStatus.empty;
        }
        logger.debug("syncLikeStates: new = {} ,old = {}", status, likeStatus);
        likeStatus = status;
        binding.likeAnimView.setVisibility(View.GONE);
        switch (likeStatus) {
            case empty:
                binding.effectAnimation5.setImageResource(2131232519);
                break;
            case isLiked: {
                binding.effectAnimation5.setImageResource(2131232519);
                binding.likeAnimView.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(binding.likeAnimView.getContext(), 2130772033);
                binding.likeAnimView.startAnimation(animation);
                break;
            }
            case liked:
                binding.effectAnimation5.setImageResource(2131232520);
                break;
            case multiLike:
                binding.effectAnimation5.setImageResource(2131232521);
                break;
            default:
                break;
        }
        binding.effectAnimation5.setAlpha(1.0f);
        binding.effectAnimation5.setActivated(true);
    }

    /**
     * Also sets the call store title, which creates that view on first use.
     */
    public void setLimitText(String minutes) {
        binding.label5.setText(minutes);
        getCallStoreView().setTitle(minutes);
    }

    /**
     * The gap is the effective fee minus the user's money. For example, a fee of 100 discounted to
     * 80 with 50 in the account gives 30; the gap is negative when the user already has enough.
     */
    private void showRechargeDialog() {
        int askMoney;
        int hasMoney;
        if (CallCouponHelper.getInstance().hasCoupon()) {
            askMoney = CallCouponHelper.getInstance().applyDiscount(matchUser.getPrivateCallFee());
            hasMoney = currentUser.getMoney();
        } else {
            askMoney = matchUser.getPrivateCallFee();
            hasMoney = currentUser.getMoney();
        }
        int moneyGap = askMoney - hasMoney;
        getCallStoreView().load(currentUser.getMoney(), moneyGap, AppConstant.EnterSource.match_time_limit_bar);
    }

    /**
     * After a successful top-up the store is reloaded with fresh amounts; after a failure it is
     * hidden.
     */
    public void refreshCallStore(boolean isSuccess) {
        if (isSuccess) {
            showRechargeDialog();
        } else {
            getCallStoreView().hide();
        }
    }

    /**
     * Reports the measured bar height plus 76 dp. It must run after layout, which is why
     * showNewMatch posts it.
     */
    private void onTopHeightMeasured() {
        if (listener != null) {
            int height = binding.topLayout.getMeasuredHeight();
            listener.onTopHeightChanged(height + DensityUtil.dpToPx(76.0F));
        }
    }

    /**
     * Keeps the response for closeBanner's logging. Each page loads its image URL, page changes
     * update bannerPosition, and clicks go to the listener and are logged with the page source.
     * The close button shows only if BannerUtils allows it for this location.
     */
    public void setBanner(BannerResponse response) {
        this.bannerResponse = response;
        binding.bannerFlipper.setAdapter(new BannerImageAdapter<BannerResponse.ListBean>(response.getList()) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerResponse.ListBean data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(data.getBanner_url())
                        .into(holder.imageView);
            }
        }).addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                bannerPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        }).setIndicator(new CircleIndicator(binding.bannerFlipper.getContext()))
                .setOnBannerListener(new OnBannerListener<BannerResponse.ListBean>() {
                    @Override
                    public void OnBannerClick(BannerResponse.ListBean data, int position) {
                        listener.onBannerClick(data);
                        StatisticUtils.create("HT_OPERATION_CLICK")
                                .addParam("click", "enter")
                                .addParam("event_name", data.getSource())
                                .addParam("source", response.getLocation()).track();
                    }
                });
        binding.mStageClose.setVisibility(BannerUtils.showBannerClose(response.getLocation()) ? View.VISIBLE : View.GONE);
        binding.bannerFlipper.setVisibility(View.VISIBLE);
    }

    /**
     * Partial results update the caption bubble with the dotted text and show the translation row
     * only when a translation exists. A final result, while VideoInputVoiceHelper reports
     * isOpenAvailable, hides the bubble, animating only if it was visible, and adds the
     * translation to the chat as type 1. A final result while that check fails is treated like a
     * partial one.
     */
    public void onStreamMineMessage(OldUser user, Item item) {
        logger.debug("agora onStreamMineMessage:{}, final:{}", item.toString(), item.isFinal());
        if (binding == null || user == null) {
            return;
        }
        if (item.isFinal() && VideoInputVoiceHelper.INSTANCE.isOpenAvailable()) {
            if (binding.layoutInputMineMessage.messageLayout.getVisibility() == View.VISIBLE) {
                DiscoverAnimationHelper.getInstance().hideInputVoiceMine(binding.layoutInputMineMessage.messageLayout);
            } else {
                binding.layoutInputMineMessage.messageLayout.setVisibility(View.GONE);
                binding.layoutInputMineMessage.divider.setVisibility(View.GONE);
                binding.layoutInputMineMessage.translatedText.setVisibility(View.GONE);
            }
            MessageBean message = new MessageBean(user.getMiniAvatar(), item.getTranslation(), 1);
            messagesAdapter.addMessageAndScroll(message, binding.videoEpisodeRecyclerView, false);
        } else {
            if (!TextUtils.isEmpty(item.getText())) {
                binding.layoutInputMineMessage.originalText.setText(item.getTextWithDots());
            }
            if (!TextUtils.isEmpty(item.getTranslation())) {
                binding.layoutInputMineMessage.divider.setVisibility(View.VISIBLE);
                binding.layoutInputMineMessage.translatedText.setText(item.getTranslationWithDots());
                binding.layoutInputMineMessage.translatedText.setVisibility(View.VISIBLE);
            } else {
                binding.layoutInputMineMessage.divider.setVisibility(View.GONE);
                binding.layoutInputMineMessage.translatedText.setVisibility(View.GONE);
            }
            if (binding.layoutInputMineMessage.messageLayout.getVisibility() != View.VISIBLE) {
                DiscoverAnimationHelper.getInstance().showInputVoiceMine(binding.layoutInputMineMessage.messageLayout);
            } else {
                binding.layoutInputMineMessage.messageLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same caption flow as the user's own stream, except that a final result only hides the bubble
     * and nothing is added to the chat list.
     */
    public void onStreamOtherMessage(Item item) {
        logger.debug("agora onStreamOtherMessage:{}, final:{}", item.toString(), item.isFinal());
        if (binding == null) {
            return;
        }
        if (item.isFinal() && VideoInputVoiceHelper.INSTANCE.isOpenAvailable()) {
            if (binding.layoutInputOtherMessage.messageLayout.getVisibility() == View.VISIBLE) {
                DiscoverAnimationHelper.getInstance().hideInputVoiceOther(binding.layoutInputOtherMessage.messageLayout);
            } else {
                binding.layoutInputOtherMessage.messageLayout.setVisibility(View.GONE);
                binding.layoutInputOtherMessage.divider.setVisibility(View.GONE);
                binding.layoutInputOtherMessage.translatedText.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(item.getText())) {
                binding.layoutInputOtherMessage.originalText.setText(item.getTextWithDots());
            }
            if (!TextUtils.isEmpty(item.getTranslation())) {
                binding.layoutInputOtherMessage.divider.setVisibility(View.VISIBLE);
                binding.layoutInputOtherMessage.translatedText.setText(item.getTranslationWithDots());
                binding.layoutInputOtherMessage.translatedText.setVisibility(View.VISIBLE);
            } else {
                binding.layoutInputOtherMessage.divider.setVisibility(View.GONE);
                binding.layoutInputOtherMessage.translatedText.setVisibility(View.GONE);
            }
            if (binding.layoutInputOtherMessage.messageLayout.getVisibility() != View.VISIBLE) {
                DiscoverAnimationHelper.getInstance().showInputVoiceOther(binding.layoutInputOtherMessage.messageLayout);
            } else {
                binding.layoutInputOtherMessage.messageLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Adds the message body as a type-1 entry with the matched user's avatar.
     */
    public void showMatchMessage(final OldMatchMessage matchMessage) {
        if (matchUser == null || binding == null) {
            return;
        }
        MessageBean matchMessageBean = new MessageBean(matchUser.getMiniAvatar(), matchMessage.getBody(), 1);
        messagesAdapter.addMessageAndScroll(matchMessageBean, binding.videoEpisodeRecyclerView, false);
    }

    /**
     * The only place currentMatch is set. matchUser is the first user of the match room, as in
     * showNewMatch.
     */
    public void setData(OldUser currentUser, OldMatch match, AppConfigInformation configInformation) {
        this.currentUser = currentUser;
        this.matchUser = match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();
        this.currentMatch = match;
        this.appConfig = configInformation;
    }

    /**
     * Replaces any earlier listener with one that hides the effect view when its animation ends or
     * is cancelled, then makes the view visible.
     */
    public void showClearAnimation() {
        if (binding == null) return;
        if (clearAnimatorListener != null) {
            binding.effectAnimation.removeAnimatorListener(clearAnimatorListener);
        }
        clearAnimatorListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (binding == null) return;
                binding.effectAnimation.setVisibility(View.GONE);
            }

            public void onAnimationCancel(Animator animation) {
                if (binding == null) return;
                binding.effectAnimation.setVisibility(View.GONE);
            }
        };
        binding.effectAnimation.addAnimatorListener(clearAnimatorListener);
        binding.effectAnimation.setVisibility(View.VISIBLE);
    }

    /**
     * Skipped while hidden.
     */
    public void showGiftEffect(Gift gift, LifecycleOwner owner) {
        if(isViewHidden())return;
        binding.giftDisplayView.showGift(gift, owner);
    }

    /**
     * Runs once per match. During a like countdown with no status yet, isLiked is stored and
     * nothing is shown; the countdown runnable applies it later. In every other case the result is
     * shown right away.
     */
    public void handleLikeCheck() {
        if (matchUser == null || matchRequested) return;
        matchRequested = true;

        if (isLikeCountingDown) {
            LikeStatus currentStatus = likeStatus;
            // Kept until the like countdown ends; its runnable applies the status.
            if (currentStatus == null || LikeStatus.isEmpty(currentStatus)) {
                likeStatus = LikeStatus.isLiked;
                return;
            }
        }

        showLikeResult();
    }

    /**
     * True after destroy, before binding, or whenever the root is not VISIBLE; most update methods
     * use it as an early exit.
     */
    public boolean isViewHidden() {
        return binding == null || rootView == null || rootView.getVisibility() != View.VISIBLE;
    }

    /**
     * Users with the isMonkeyId flag never open a profile.
     */
    public void requestUserProfile() {
        if (listener == null || matchUser == null || matchUser.isMonkeyId()) {
            return;
        }
        listener.onUserProfileRequested(matchUser);
    }

    /**
     * Hides every overlay and timer view, collapses the root, clears queued tasks and messages,
     * and returns the like state to empty. The slide-clear helper is released and the countdown
     * cancelled last. matchRequested and mutualLiked are left as they are until the next
     * showNewMatch clears them.
     */
    public void reset() {
        emojiView.release();
        emojiDisplayView.hide();
        exitClearView.hide();
        binding.exitIcon.setVisibility(View.GONE);
        binding.topLayout.setVisibility(View.GONE);
        binding.label5.setVisibility(View.GONE);
        binding.videoEpisodeTimerView.stop();
        binding.videoEpisodeTimerView.setVisibility(View.GONE);
        binding.voiceCardText.setVisibility(View.GONE);
        binding.tipLayout2.setVisibility(View.GONE);
        getCallStoreView().hide();
        setContentMargin(0);
        setTopMargin(defaultTopMargin);
        binding.likeTip.setVisibility(View.GONE);
        binding.giftDisplayView.setVisibility(View.GONE);
        setForegroundGlow(false);
        userBinding.getRoot().setVisibility(View.GONE);
        rootView.setVisibility(View.GONE);
        binding.newStageTitleButton.setVisibility(View.VISIBLE);
        handler.removeCallbacksAndMessages(null);
        messagesAdapter.clearMessages();
        resetSpeechViews();
        isLikeCountingDown = false;
        likeStatus = LikeStatus.empty;
        binding.effectAnimation5.setAlpha(1.0f);
        restoreAnimatedViews();
        SlideClearConditionHelper.getInstance().release();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Clearing rootView after reset makes isViewHidden true from then on, so the guarded update
     * methods become no-ops.
     */
    @Override
    public void destroy() {
        reset();
        rootView = null;
    }
}
