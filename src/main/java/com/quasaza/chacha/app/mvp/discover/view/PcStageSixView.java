/*
 * Drives the stage screen shown during a match: the remote user's header, a scrolling message
 * list, emoji panels, speech-text and voice-input caption widgets, a private-call store and a
 * banner, with user actions forwarded to one Listener. bindStage fills the views from a
 * RelationUser and an OldUser, makes the root visible and starts the auto-hide helper; resetStage,
 * also run by destroy, hides everything again and clears queued handler work. Many view updates
 * return early through isHidden, so they do nothing while the root is not visible. Slide drags and
 * the auto-hide helper both feed applySlideProgress, which fades the header views and shows or
 * hides the exit-clear overlay. The speech, voice, gift, chat and emoji notify methods drop double
 * taps and cancel the pending auto-hide before calling the listener.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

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
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.SpeechTextConfig;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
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

import common.modules.banner2.data.BannerResponse;
import common.modules.banner2.util.BannerUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class PcStageSixView implements BaseDiscoverView {
    private static final Logger LOG = LoggerFactory.getLogger(MatchUserTestView.class);
    /**
     * Bottom margin used while the stage is not expanded: the sum of five dimension resources,
     * each converted with dimenToPx. bindStage, resetStage and collapsed transitions restore this
     * value.
     */
    private final int baseBottomMargin = DensityUtil.dimenToPx(2131166209)
            + DensityUtil.dimenToPx(2131165918)
            + DensityUtil.dimenToPx(2131166260)
            + DensityUtil.dimenToPx(2131166210)
            + DensityUtil.dimenToPx(2131166211);
    /**
     * Bottom margin for the expanded layout when isSingleRoom is false; it has the same terms as
     * singleCallMargin plus one extra copy of the middle dimension.
     */
    private final int doubleCallMargin = DensityUtil.dimenToPx(2131165918) + DensityUtil.dimenToPx(2131166260) * 2 + DensityUtil.dimenToPx(2131166211);
    /**
     * Bottom margin that animateStageTransition applies when expanded in a single room.
     */
    private final int singleCallMargin = DensityUtil.dimenToPx(2131165918) + DensityUtil.dimenToPx(2131166260) + DensityUtil.dimenToPx(2131166211);
    /**
     * Remote user stored by bindStage; appendConversationMessage, appendUserMessage and
     * sendEmojiMessage return early while it is null.
     */
    private RelationUser relationUser;
    /**
     * Local user stored by bindStage; it supplies the balance for the fee calculations and the
     * avatar for the local user's own messages.
     */
    private OldUser oldUser;
    /**
     * Last non-null config passed to bindSpeechConfig; handleSpeechTextRequest ignores taps while
     * it is null.
     */
    private SpeechTextConfig speechConfig;
    /**
     * Created lazily by getCallStoreView, because its ViewStub can be inflated only once; read it
     * only through that getter.
     */
    private PcCallStoreView callStoreView;
    private View rootView;
    private final ViewStageSixBinding binding;
    private final ViewStageSixUserBinding userBinding;
    /**
     * Shared by both avatar loads in bindStage: center-crop, no transition animation, and a
     * placeholder drawable while loading.
     */
    private RequestOptions requestOptions = new RequestOptions()
            .centerCrop()
            .dontAnimate()
            .placeholder(2131231857);
    /**
     * Every message-adding method in this class funnels into this adapter's addMessageAndScroll.
     */
    private MessagesAdapter messagesAdapter; //聊天控件
    /**
     * Row callbacks from the message list: a retry is forwarded as onBannerDismissed, and the
     * action button takes the same path as the speech-text button.
     */
    private MessagesAdapter.Listener messageListener = new MessagesAdapter.Listener() {
        @Override
        public void onRetry() {
            if (listener != null) {
                listener.onBannerDismissed();
            }
        }

        @Override
        public void onAction() {
            handleSpeechTextRequest();
        }
    };

    /**
     * The three panels are built in the constructor from inflated stubs and stay final;
     * emojiDisplayView is assigned before emojiView, so it is already set when the emoji panel's
     * callbacks run.
     */
    private final RoomEmojiView emojiView;
    private final RoomEmojiDisplayView emojiDisplayView;
    private final StageSixExitClearView exitClearView;
    /**
     * Created in the constructor, so it posts to the constructing thread's looper; bindStage and
     * resetStage drop everything queued on it.
     */
    private Handler handler;

    /**
     * Forwards user drags on mStageLayout with isCallBack false, so a drag never writes
     * setSlidingRight back into the layout that reported it.
     */
    private SlideWrapperView.SlideListener slideListener = new SlideWrapperView.SlideListener() {
        @Override
        public void onSlide(float slideOffset, boolean result, boolean isClick, float progress) {
            applySlideProgress(slideOffset, result, isClick, progress, false);
        }
    };
    /**
     * Package-private so BannerClickListener can reach it; assigned through setListener.
     */
    Listener listener;
    /**
     * Passed to SlideClearConditionHelper.start in bindStage; the visibility the helper reports is
     * turned into a programmatic slide by onStageOverlayChanged.
     */
    private SlideClearConditionHelper.Listener slideClearListener =
            visible -> onStageOverlayChanged(visible);

    /**
     * Binds the layout, inflates three ViewStubs and wires clicks and the message list. A ViewStub
     * inflates only once, so a second instance built on the same root would fail at these inflate
     * calls.
     */
    @SuppressLint("ClickableViewAccessibility")
    public PcStageSixView(View rootView) {
        this.rootView = rootView;

        handler = new Handler();
        binding = ViewStageSixBinding.bind(rootView);
        // The remote-user header is a separate binding over the included layout's root, so header
        // views are reached through userBinding.
        userBinding = ViewStageSixUserBinding.bind(binding.otherUserInfo.getRoot());
        // The exit tap on this overlay collapses the stage back to its unslid state.
        exitClearView = new StageSixExitClearView(binding.stubA.inflate(), new StageSixExitClearView.Listener() {
            @Override
            public void onExit() {
                collapseStage();
            }
        });
        emojiDisplayView = new RoomEmojiDisplayView(binding.stubC.inflate(), false);

        // Drag progress from the stage layout reaches applySlideProgress through slideListener.
        binding.mStageLayout.bindSlideListener(slideListener);

        // Vertical, non-reversed list; new rows slide in from the left through
        // SlideInLeftAnimator.
        binding.videoEpisodeRecyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.VERTICAL, false));
        messagesAdapter = new MessagesAdapter();
        messagesAdapter.setListener(messageListener);
        binding.videoEpisodeRecyclerView.setAdapter(messagesAdapter);
        binding.videoEpisodeRecyclerView.setItemAnimator(new SlideInLeftAnimator());
        // The handlers are named for what they call, not for the view ids: newStageName requests
        // emoji, backIcon requests voice, bottomIcon requests gifts, and so on.
        binding.newStageName.setOnClickListener(PcStageSixView.this::onEmojiButtonClick);
        binding.backIcon.setOnClickListener(PcStageSixView.this::onVoiceButtonClick);
        binding.bottomIcon.setOnClickListener(PcStageSixView.this::onGiftButtonClick);
        binding.newStageMute.setOnClickListener(PcStageSixView.this::onChatButtonClick);
        binding.roomMidRightLayout.setOnClickListener(PcStageSixView.this::onSpeechButtonClick);
        binding.leftIcon.setOnClickListener(PcStageSixView.this::onBannerCloseClick);
        binding.label6.setOnClickListener(PcStageSixView.this::onPrivateCallTipClick);
        binding.label5.setOnClickListener(PcStageSixView.this::onCallStoreButtonClick);
        binding.effectAnimation2.setOnClickListener(PcStageSixView.this::onVoiceInputClick);
        binding.newStageCameraSwitch.setOnClickListener(PcStageSixView.this::onSpeechTextClick);
        binding.coverImage.setOnClickListener(PcStageSixView.this::onReplyButtonClick);
        binding.newStageGift.setOnClickListener(PcStageSixView.this::onMessageBoxClick);
        // A finger on the message list cancels the pending auto-hide, and lifting or cancelling
        // the touch reschedules it; returning false leaves scrolling to the RecyclerView.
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
        emojiView = new RoomEmojiView(binding.stubB.inflate(), false, new RoomEmojiView.Listener() {
            @Override
            public void onStickerClicked(EmojiSticker sticker) {
                // Single stickers (those without mEmojiList) are reported at once; package
                // stickers are reported only after the display view fetches them in onFetched
                // below.
                if (listener != null && sticker != null && sticker.getMEmojiList() == null) {
                    listener.onStickerSelected(sticker);
                }
                if (emojiDisplayView != null) {
                    // The tapped sticker is always queued for the large display, whatever its
                    // type.
                    emojiDisplayView.enqueueSticker(sticker, true, new BaseGetObjectCallback<EmojiSticker>() {
                        @Override
                        public void onFetched(EmojiSticker packageSticker) {
                            if (listener != null && packageSticker != null && packageSticker.getMEmojiList() != null) {
                                listener.onStickerSelected(packageSticker);
                            }
                        }

                        @Override
                        public void onError(String errMsg) {

                        }
                    });
                }
            }

            @Override
            public void onEnabledChanged(boolean enabled) {
                // The emoji panel can change state while the stage is hidden; the button is then
                // left alone.
                if (isHidden()) {
                    return;
                }
                // The message-box button is hidden while the emoji panel is enabled and shown
                // again when it is disabled.
                binding.newStageGift.setVisibility(enabled ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onVisibilityChanged(boolean reversed) {
                if (emojiDisplayView != null) {
                    emojiDisplayView.setReversed(reversed);
                }
            }
        });
    }

    /**
     * Computes the shortfall between the call fee, discounted if a coupon is held, and the
     * balance. For example, a fee of 100 and a balance of 30 give 70; a balance above the fee
     * gives a negative value, which is passed on as is. bindStage must have set both users.
     */
    private void showPrivateCallStore() {
        int giftFee = 0;
        if (CallCouponHelper.getInstance().hasCoupon()) {
            giftFee = CallCouponHelper.getInstance().applyDiscount(relationUser.getPrivateCallFee()) - oldUser.getMoney();
        } else {
            giftFee = relationUser.getPrivateCallFee() - oldUser.getMoney();
        }
        getCallStoreView().load(oldUser.getMoney(), giftFee, AppConstant.EnterSource.direct_call);
    }

    /**
     * Passes the margin as the second argument of setMarginsRelative on tipLayout4, next to a
     * fixed dimension. It is skipped while hidden, so callers must run it while the root is
     * visible.
     */
    private void applyBottomMargin(int margin1) {
        if (isHidden()) {
            return;
        }
        MarginUtil.setMarginsRelative(binding.tipLayout4, 0, margin1, DensityUtil.dimenToPx(2131165918), 0);
    }

    /**
     * True only when the remote user is flagged and the stored config is non-null and in TP mode;
     * relationUser must already be set.
     */
    private boolean isPcGirlTpMode() {
        return relationUser.getIsPcGirl() && configInformation != null && configInformation.isTPMode();
    }

    /**
     * Each click handler below brackets a single call with the instrumentation enter/exit pair, so
     * the monitoring agent sees the start and end of that tap.
     */
    private void onEmojiButtonClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        notifyEmojiRequested();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onVoiceButtonClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        notifyVoiceRequested();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onReplyButtonClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        notifyRoomChatOpened();
        NBSActionInstrumentation.onClickEventExit();
    }


    private void onMessageBoxClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        showRoomEmojiPanel();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * A visible overlay maps to offset 0 with result true, which makes applySlideProgress show the
     * exit-clear view and fade the header views to 0. Hiding maps to offset -1, which brings the
     * headers back to full alpha, and then rearms the default auto-hide.
     */
    private void onStageOverlayChanged(boolean overlayVisible) {
        if (overlayVisible) {
            applySlideProgress(0.0f, true, true, -1.0f, true);
        } else {
            applySlideProgress(-1.0f, false, true, 0.0f, true);
            SlideClearConditionHelper.getInstance().scheduleDefaultHide();
        }
    }

    private void onGiftButtonClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        notifyGiftRequested();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Source of the entry list and location that closeBanner reads.
     */
    private BannerResponse bannerResponse;
    /**
     * Index last reported by BannerPageChangeListener, starting at 0; closeBanner uses it to pick
     * the entry being closed.
     */
    int currentPage;

    private void onChatButtonClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        notifyChatRequested();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSpeechButtonClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        notifySpeechRequested();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onBannerCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        closeBanner();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onPrivateCallTipClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        notifyPrivateCallStore();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCallStoreButtonClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        showPrivateCallStore();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onVoiceInputClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        handleVoiceInput();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSpeechTextClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        handleSpeechTextRequest();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Toggling the panel triggers its onEnabledChanged callback, which flips the message-box
     * button.
     */
    private void showRoomEmojiPanel() {
        if (isHidden()) {
            return;
        }
        emojiView.toggleEnabled();
    }

    /**
     * Same slide as the hide branch of onStageOverlayChanged, but it ends with hideSilently
     * instead of scheduling a new auto-hide.
     */
    private void collapseStage() {
        applySlideProgress(-1.0f, false, true, 0.0f, true);
        SlideClearConditionHelper.getInstance().hideSilently();
    }

    private void resetDiscoverAnimations() {
        if (binding == null) {
            return;
        }
        // Returns the header, side and timer views to the helper's reset positions so later
        // slide-ins start from a known place.
        DiscoverAnimationHelper.getInstance().resetViews(binding.centerLayout, binding.tipLayout4, binding.videoEpisodeTimerView, binding.leftLayout, binding.newStageTitle, binding.newStageTitleButton, binding.backIcon);
    }

    /**
     * Puts the speech-text and caption widgets back to hidden, full alpha and no translation, so
     * later fade-ins in bindSpeechConfig and updateSpeechConfigAnimated start from a known state.
     */
    private void resetStageViews() {
        if (binding == null) {
            return;
        }

        // Cancels first, which lets a running indicator's cancel listener hide effectAnimation
        // before the explicit GONE below.
        stopIndicatorAnimation();

        binding.tipLayout.setVisibility(View.GONE);
        binding.preloadingProgressBar.setVisibility(View.GONE);
        binding.effectAnimation3.setVisibility(View.GONE);
        binding.effectAnimation2.setVisibility(View.GONE);
        binding.bottomControlLayout.setVisibility(View.GONE);

        binding.tipLayout2.setAlpha(1.0f);
        binding.effectAnimation3.setAlpha(1.0f);
        binding.effectAnimation2.setAlpha(1.0f);
        binding.bottomControlLayout.setAlpha(1.0f);
        binding.preloadingProgressBar.setAlpha(1.0f);

        binding.layoutInputMineMessage.rootLayout.setAlpha(1.0f);
        binding.layoutInputMineMessage.rootLayout.setTranslationY(0.0f);
        binding.layoutInputMineMessage.rootLayout.setVisibility(View.GONE);
        binding.layoutInputOtherMessage.rootLayout.setAlpha(1.0f);
        binding.layoutInputOtherMessage.rootLayout.setTranslationY(0.0f);
        binding.layoutInputOtherMessage.rootLayout.setVisibility(View.GONE);

        binding.effectAnimation.setVisibility(View.GONE);
    }

    private AppConfigInformation configInformation;

    /**
     * Maps a slide offset to header state. The absolute offset sets both alpha and a vertical
     * shift of (abs - 1) times one dimension: offset -1 gives alpha 1 and shift 0, and offset 0
     * gives alpha 0 and a shift of minus one full dimension, so the headers fade and rise as the
     * stage slides open.
     */
    private void applySlideProgress(float slideOffset, boolean result, boolean isClick, float progress, boolean isCallBack) {
        if (isHidden()) {
            return;
        }
        float absOffset = Math.abs(slideOffset);
        int targetExitAlpha = 0;
        float trans = (absOffset - 1) * DensityUtil.dimenToPx(2131166219);
        float headerAlpha = absOffset;
        // A click-driven change that starts from a different progress is animated by the helper
        // between the two values; drags, or a click with no change, apply the values directly.
        if (isClick && slideOffset != progress) {
            DiscoverAnimationHelper.getInstance().fadeAndSlideViews(progress, slideOffset, binding.backIcon, binding.otherUserInfo.getRoot());
            DiscoverAnimationHelper.getInstance().fadeViewsBetween(progress, slideOffset, binding.leftLayout, binding.newStageTitleButton, binding.newStageTitle);
        } else {
            binding.backIcon.setAlpha(headerAlpha);
            binding.backIcon.setTranslationY(trans);
            binding.newStageTitleButton.setAlpha(headerAlpha);
            binding.newStageTitle.setAlpha(headerAlpha);
            binding.leftLayout.setAlpha(headerAlpha);
            binding.otherUserInfo.getRoot().setAlpha(headerAlpha);
        }
        // The exit-clear overlay and rightIcon appear only when a finished slide (result true)
        // lands on offset exactly 0; any other combination hides both.
        if (result && slideOffset == 0) {
            targetExitAlpha = 1;
        }
        if (targetExitAlpha != 0) {
            exitClearView.show();
        } else {
            exitClearView.hide();
        }
        binding.rightIcon.setVisibility(targetExitAlpha == 0 ? View.GONE : View.VISIBLE);
        if (targetExitAlpha != 0) {
            DiscoverAnimationHelper.getInstance().slideInViews(0,0,binding.rightIcon);
        }
        // Only programmatic calls write the result back to the layout; drag callbacks pass false.
        if (isCallBack) {
            binding.mStageLayout.setSlidingRight(result);
        }
    }

    /**
     * When show is true and the caption is VISIBLE, it becomes INVISIBLE so it keeps its space. In
     * every other case an INVISIBLE caption is made VISIBLE again if isOpenAndTime holds. A GONE
     * caption is never changed here.
     */
    public void setInputVoiceVisible(boolean show) {
        if (binding != null) {
            if (show && binding.layoutInputMineMessage.rootLayout.getVisibility() == View.VISIBLE) {
                binding.layoutInputMineMessage.rootLayout.setVisibility(View.INVISIBLE);
            } else {
                if (binding.layoutInputMineMessage.rootLayout.getVisibility() == View.INVISIBLE && VideoInputVoiceHelper.INSTANCE.isOpenAndTime()) {
                    binding.layoutInputMineMessage.rootLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Showing installs a fresh animated vector drawable as the root's foreground and starts it; if
     * create returns null, the foreground is simply cleared. Hiding stops the drawable first, when
     * it is still that type, and then clears the foreground.
     */
    public void setLoadingIndicator(boolean visible) {
        if (rootView == null) {
            return;
        }
        if (visible) {
            AnimatedVectorDrawableCompat avd = AnimatedVectorDrawableCompat.create(rootView.getContext(), 2131232503);
            rootView.setForeground(avd);
            if (avd != null) {
                avd.start();
            }
        } else {
            if (rootView.getForeground() instanceof AnimatedVectorDrawableCompat) {
                ((AnimatedVectorDrawableCompat) rootView.getForeground()).stop();
            }
            rootView.setForeground(null);
        }
    }

    /**
     * With shouldPopup the shortfall is recomputed and the store is shown; otherwise the store and
     * label5 are hidden together, although the store's close callback shows label5 again.
     */
    public void refreshPrivateCallStore(boolean shouldPopup) {
        if (isHidden()) {
            return;
        }
        if (shouldPopup) {
            showPrivateCallStore();
        } else {
            getCallStoreView().hide();
            binding.label5.setVisibility(View.GONE);
        }
    }

    /**
     * The mine caption is hidden unless the config is available, open and has time. A null config
     * also hides tipLayout and leaves speechConfig unchanged. Otherwise the config's state picks
     * the icon, colour, duration text and which controls are visible.
     */
    public void bindSpeechConfig(SpeechTextConfig speechTextConfig, boolean showLoadingIndicator) {
        if (binding == null) {
            return;
        }
        if (speechTextConfig == null || !(speechTextConfig.isAvailable() && speechTextConfig.isOpen() && speechTextConfig.hasTime())) {
            binding.layoutInputMineMessage.rootLayout.setVisibility(View.GONE);
            binding.layoutInputMineMessage.rootLayout.setVisibility(View.GONE);
        }
        if (speechTextConfig == null) {
            binding.tipLayout.setVisibility(View.GONE);
            return;
        }
        speechConfig = speechTextConfig;
        // When showLoadingIndicator is false the progress bar is hidden; when true its visibility
        // is kept. Its alpha is reset to 1 either way.
        if (!showLoadingIndicator) {
            binding.preloadingProgressBar.setVisibility(View.GONE);
        }
        binding.preloadingProgressBar.setAlpha(1.0f);

        // An unavailable config dims tipLayout2 to 0.3 and hides the control bar and mic widgets,
        // leaving only the camera switch.
        if (speechConfig.isAvailable()) {
            binding.tipLayout2.setAlpha(1.0f);
            if (speechConfig.hasTime()) {
                if (speechTextConfig.isOpen()) {
                    binding.newStageEmoji.setImageResource(2131232044);
                    binding.label2.setTextColor(ResourceUtil.getColor(2131100888));
                } else {
                    binding.newStageEmoji.setImageResource(2131232043);
                    binding.label2.setTextColor(ResourceUtil.getColor(2131099977));
                }
                // The remaining duration is formatted into label2 only when time is left; with no
                // time the control bar is hidden instead.
                binding.label2.setText(ResourceUtil.getFormattedString(2132019036, speechConfig.getAvailableDuration()));
                binding.bottomControlLayout.setVisibility(View.VISIBLE);
            } else {
                binding.bottomControlLayout.setVisibility(View.GONE);
            }

            // hasTimeAndOpen chooses between the mic widgets and newStageCameraSwitch, so in each
            // branch exactly one of the two is visible, which is what the debug line below
            // records.
            if (speechTextConfig.hasTimeAndOpen()) {
                binding.effectAnimation2.setVisibility(View.VISIBLE);
                binding.effectAnimation3.setVisibility(View.VISIBLE);
                binding.newStageCameraSwitch.setVisibility(View.GONE);
            } else {
                binding.effectAnimation2.setVisibility(View.GONE);
                binding.effectAnimation3.setVisibility(View.GONE);
                binding.newStageCameraSwitch.setVisibility(View.VISIBLE);
            }

        } else {
            binding.tipLayout2.setAlpha(0.3f);
            binding.newStageCameraSwitch.setVisibility(View.VISIBLE);
            binding.bottomControlLayout.setVisibility(View.GONE);
            binding.effectAnimation2.setVisibility(View.GONE);
            binding.effectAnimation3.setVisibility(View.GONE);
        }
        LOG.debug("speechTextConfig default:{}, mic:{}", binding.newStageCameraSwitch.getVisibility() == View.VISIBLE, binding.effectAnimation2.getVisibility() == View.VISIBLE);
        // tipLayout is shown for any non-null config, even an unavailable one.
        binding.tipLayout.setVisibility(View.VISIBLE);
    }

    //关闭banner
    public void closeBanner() {
        binding.bannerFlipper.removeAllViews();
        binding.bannerFlipper.setVisibility(View.GONE);
        binding.leftIcon.setVisibility(View.GONE);
        BannerUtils.getCloseableOptBean().setMatchroom(false);
        StatisticUtils.create("HT_OPERATION_CLICK")
                .addParam("click", "close")
                .addParam("event_name", bannerResponse.getList().get(currentPage).getSource())
                .addParam("source", bannerResponse.getLocation())
                .track();
    }

    //停止指示器动画
    public void stopIndicatorAnimation() {
        // Cancelling fires the cancel listener added in showIndicatorAnimation, which hides the
        // view.
        if (binding != null && binding.effectAnimation.isAnimating()) {
            binding.effectAnimation.cancelAnimation();
        }
    }


    /**
     * handleVoiceInput calls this when the voice prompt was closed too recently: it slides the
     * progress bar in and dims the mic widgets and control bar to 0.3 before telling the listener.
     */
    public void fadeOutSpeechHint() {
        if (listener == null || binding == null) {
            return;
        }
        DiscoverAnimationHelper.getInstance().slideInAndFadeViews(0,0,binding.preloadingProgressBar);
        DiscoverAnimationHelper.getInstance().fadeViews(0.3f, binding.effectAnimation2, binding.effectAnimation3, binding.bottomControlLayout);
        listener.onSpeechHintShown();
    }

    public void updateSpeechConfigAnimated(SpeechTextConfig speechTextConfig, boolean autoClose, boolean isLongPress) {
        if (binding == null) {
            return;
        }

        // autoClose doubles as showLoadingIndicator, so the progress bar keeps its visibility only
        // when autoClose is true, before being faded to 0 below.
        bindSpeechConfig(speechTextConfig, autoClose);
        if (autoClose && speechTextConfig != null) {
            DiscoverAnimationHelper.getInstance().fadeViews(0f, binding.preloadingProgressBar);
            if (isLongPress) {
                // A long press fades in the mic widgets as well as the tip and control bar; a
                // plain tap fades in only the tip and control bar.
                DiscoverAnimationHelper.getInstance().fadeInViews(binding.tipLayout2, binding.effectAnimation3, binding.effectAnimation2,binding.bottomControlLayout);
            } else {
                DiscoverAnimationHelper.getInstance().fadeInViews(binding.tipLayout2, binding.bottomControlLayout);
            }
        }
        // Without a long press both caption overlays are hidden, whatever the config says.
        if (!isLongPress) {
            binding.layoutInputMineMessage.rootLayout.setVisibility(View.GONE);
            binding.layoutInputOtherMessage.rootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the store stub on the first call and caches the result; later calls reuse it, since
     * the stub cannot inflate twice. The store is built with the application's current activity.
     */
    public PcCallStoreView getCallStoreView() {
        if (callStoreView == null) {
            ViewStub stub = rootView.findViewById(R.id.call_store_view);
            View stubView = stub.inflate();
            callStoreView = new PcCallStoreView(stubView, CCApplication.getInstance().getCurrentActivity());
            callStoreView.setListener(new PcCallStoreView.Listener() {
                @Override
                public void onCloseRequested() {
                    // Closing the store shows label5 again so the store can be reopened from it.
                    binding.label5.setVisibility(View.VISIBLE);
                    callStoreView.hide();
                }
            });
        }
        return callStoreView;
    }

    /**
     * Returns the stage to its state before bindStage. The margin updates run before rootView is
     * set GONE, because applyBottomMargin does nothing while isHidden is true. Calling
     * getCallStoreView here inflates the store if it was never shown.
     */
    public void resetStage() {
        emojiView.release();
        emojiDisplayView.hide();
        exitClearView.hide();
        binding.coverImage.setVisibility(View.GONE);
        binding.topLayout.setVisibility(View.GONE);
        binding.label5.setVisibility(View.GONE);
        binding.videoEpisodeTimerView.stop();
        binding.videoEpisodeTimerView.setVisibility(View.GONE);
        binding.infoLayout.setVisibility(View.GONE);
        binding.tipLayout4.setVisibility(View.GONE);
        getCallStoreView().hide();

        // Top margin 0 also passes 0 to the exit-clear overlay's margins.
        setMessageTopMargin(0);
        applyBottomMargin(baseBottomMargin);

        binding.bottomContainer.setVisibility(View.GONE);
        binding.giftDisplayView.setVisibility(View.GONE);
        setLoadingIndicator(false);

        userBinding.getRoot().setVisibility(View.GONE);
        rootView.setVisibility(View.GONE);
        binding.newStageTitleButton.setVisibility(View.VISIBLE);
        // Drops every callback queued on the handler so none fires after the reset.
        handler.removeCallbacksAndMessages(null);

        resetStageViews();
        binding.effectAnimation5.setAlpha(1f);

        resetDiscoverAnimations();
        // Resets the auto-hide helper that bindStage started.
        SlideClearConditionHelper.getInstance().reset();

    }

    /**
     * Slides the remote-user header out or back in, using the same negative offset that
     * applySlideProgress reaches at offset 0; the slide back also fades it in.
     */
    public void animateBannerSlide(boolean shouldHide) {
        if (isHidden()) {
            return;
        }
        if (shouldHide) {
            DiscoverAnimationHelper.getInstance().slideOutViews(0, -DensityUtil.dimenToPx(2131166219), binding.otherUserInfo.getRoot());
        } else {
            DiscoverAnimationHelper.getInstance().slideInAndFadeViews(0, -DensityUtil.dimenToPx(2131166219), binding.otherUserInfo.getRoot());
        }
    }

    public boolean isHidden() {
        // destroy nulls rootView, so every method guarded by isHidden does nothing after it.
        return binding == null || rootView == null || rootView.getVisibility() != View.VISIBLE;
    }


    public void scrollToLatestMessage() {
        if (binding == null) {
            return;
        }
        messagesAdapter.refreshStatusView(binding.videoEpisodeRecyclerView);
    }

    public void notifySpeechRequested() {
        // Taps inside the double-click window are dropped; a valid tap cancels the pending
        // auto-hide so the controls stay up while the listener acts.
        if (listener != null && !DoubleClickUtil.isDoubleClick()) {
            SlideClearConditionHelper.getInstance().cancelPendingHide();
            listener.onSpeechRequested();
        }
    }

    /**
     * Checks the stored time voice input was last closed. Once TimeUtil says it has expired the
     * listener is asked for voice input; otherwise the speech hint just fades out locally.
     */
    public void handleVoiceInput() {
        if (DoubleClickUtil.isDoubleClick() || listener == null) {
            return;
        }

        long lastTime = SharedPrefUtils.getInstance().getLong("LAST_CLOSE_INPUT_VOICE_TIME");
        if (TimeUtil.isExpired(lastTime)) {
            listener.onVoiceInputRequested();
        } else {
            fadeOutSpeechHint();
        }
    }

    /**
     * Unlike the other notify methods, this one neither filters double taps nor touches the
     * auto-hide helper.
     */
    public void notifyRoomChatOpened() {
        if (listener != null) {
            listener.onRoomChatOpened();
        }
    }

    public void notifyGiftRequested() {
        if (listener != null && !DoubleClickUtil.isDoubleClick()) {
            SlideClearConditionHelper.getInstance().cancelPendingHide();
            listener.onGiftRequested();
        }
    }


    /**
     * Resets first, while rootView is still set, because resetStage uses it; nulling it afterwards
     * makes isHidden true.
     */
    @Override
    public void destroy() {
        resetStage();
        rootView = null;
    }


    public void showGiftMessage(Gift gift, boolean isMine) {
        if (isHidden()) {
            return;
        }
        // The local user's own gifts are added only once relationUser is set; gifts from the other
        // side are added without that check.
        if (!isMine || relationUser != null) {
            String avatar = isMine ? oldUser.getMiniAvatar() : relationUser.getMiniAvatar();
            MessageBean message = new MessageBean(avatar, ResourceUtil.getString(2132019214), null, gift.getIcon());
            messagesAdapter.addMessageAndScroll(message, binding.videoEpisodeRecyclerView, false);
        }
    }

    public void showWelcomeMessage() {
        String welcomeMessage = "";
        // A drawable resource id goes in the avatar slot as a decimal string, the same convention
        // appendSystemMessage uses.
        messagesAdapter.addMessageAndScroll(new MessageBean(String.valueOf(2131231764), welcomeMessage, 2), binding.videoEpisodeRecyclerView, false);
    }

    /**
     * An available config with time left dims the tip and control bar, shows progress and asks the
     * listener; one without time calls onBannerDismissed. An unavailable config shows a toast
     * instead.
     */
    public void handleSpeechTextRequest() {
        if (DoubleClickUtil.isDoubleClick() || speechConfig == null || listener == null) {
            return;
        }
        if (speechConfig.isAvailable()) {
            if (speechConfig.hasTime()) {
                DiscoverAnimationHelper.getInstance().slideInAndFadeViews(0,0,binding.preloadingProgressBar);
                DiscoverAnimationHelper.getInstance().fadeViews(0.3f, binding.tipLayout2, binding.bottomControlLayout);
                listener.onSpeechTextRequested();
            } else {
                listener.onBannerDismissed();
            }
        } else {
            // The toast text is chosen by priority: same-language beats unsupported-language,
            // which beats the gender-based default. For example, a female remote user with
            // isSameLanguage true gets the same-language text.
            int textRes;
            if (relationUser != null && relationUser.isFemale()) {
                textRes = 2132019379;
            } else {
                textRes = 2132019380;
            }
            if (speechConfig.isSameLanguage()) {
                textRes = 2132019378;
            } else if (speechConfig.isNotSupportLanguage()) {
                textRes = 2132019377;
            }
            ToastUtils.showToast(textRes);
        }
    }

    /**
     * Adds the remote user's chat body with the remote avatar; it checks bindings and relationUser
     * but not visibility.
     */
    public void appendConversationMessage(OldConversationMessage oldConversationMessage) {
        if (relationUser == null || binding == null) {
            return;
        }

        MessageBean message = new MessageBean(relationUser.getMiniAvatar(), oldConversationMessage.getBody(), 1);
        messagesAdapter.addMessageAndScroll(message, binding.videoEpisodeRecyclerView, false);
    }

    public void appendUserMessage(String text, String source) {
        // Dropped while hidden or before bindStage; the row uses the remote avatar and the given
        // source.
        if (relationUser == null || isHidden()) {
            return;
        }
        MessageBean message = new MessageBean(relationUser.getMiniAvatar(), text, source);
        messagesAdapter.addMessageAndScroll(message, binding.videoEpisodeRecyclerView, true);
    }

    public void notifyVoiceRequested() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (listener != null) {
            SlideClearConditionHelper.getInstance().cancelPendingHide();
            listener.onVoiceRequested();
        }
    }

    public void notifyEmojiRequested() {
        if (listener != null && !DoubleClickUtil.isDoubleClick()) {
            SlideClearConditionHelper.getInstance().cancelPendingHide();
            listener.onEmojiRequested();
        }
    }

    public void sendTextMessage(String text) {
        if (isHidden()) {
            return;
        }
        // Logs the sent-text event with room_type video to both analytics sinks before adding the
        // local row; oldUser must be bound.
        AnalyticsUtil.getInstance().logEventWithParam("MATCH_TEXT_MSG_SENT", "room_type", "video");
        DwhAnalyticUtil.getInstance().logEventWith1Param("MATCH_TEXT_MSG_SENT", "room_type", "video");
        MessageBean message = new MessageBean(oldUser.getMiniAvatar(), text, null);
        messagesAdapter.addMessageAndScroll(message, binding.videoEpisodeRecyclerView, false);
    }

    /**
     * The parameter shadows the field, so the avatar of the committed row comes from the argument,
     * not from the user stored by bindStage.
     */
    public void updateMineStream(OldUser oldUser, Item item) {
        LOG.debug("agora onStreamMineMessage:{}, final:{}", item.toString(), item.isFinal());
        if (binding == null) return;
        if (oldUser == null) return;
        // A final item while voice input is open closes the live caption, animated only if it was
        // visible, and commits the translation as a permanent row. A final item while
        // isOpenAvailable is false falls to the partial branch and keeps the caption showing.
        if (item.isFinal()&& VideoInputVoiceHelper.INSTANCE.isOpenAvailable()) {
            if(binding.layoutInputMineMessage.rootLayout.getVisibility() == View.VISIBLE){
                DiscoverAnimationHelper.getInstance().hideInputVoiceMine(binding.layoutInputMineMessage.rootLayout);
            }else{
                binding.layoutInputMineMessage.rootLayout.setVisibility(View.GONE);
                binding.layoutInputMineMessage.translationLayout.setVisibility(View.GONE);
                binding.layoutInputMineMessage.translationText.setVisibility(View.GONE);
            }
            MessageBean message = new MessageBean(oldUser.getMiniAvatar(), item.getTranslation(), 1);
            messagesAdapter.addMessageAndScroll(message, binding.videoEpisodeRecyclerView, false);
        } else {
            // Empty text leaves the previous text in place instead of clearing it; an empty
            // translation hides the translation block.
            if (!TextUtils.isEmpty(item.getText())) {
                binding.layoutInputMineMessage.messageText.setText(item.getTextWithDots());
            }
            if (!TextUtils.isEmpty(item.getTranslation())) {
                binding.layoutInputMineMessage.translationLayout.setVisibility(View.VISIBLE);
                binding.layoutInputMineMessage.translationText.setText(item.getTranslationWithDots());
                binding.layoutInputMineMessage.translationText.setVisibility(View.VISIBLE);
            }else{
                binding.layoutInputMineMessage.translationLayout.setVisibility(View.GONE);
                binding.layoutInputMineMessage.translationText.setVisibility(View.GONE);
            }
            // The caption is animated in only when it is not already visible; otherwise it is set
            // VISIBLE directly.
            if(binding.layoutInputMineMessage.rootLayout.getVisibility()!=View.VISIBLE ){
                DiscoverAnimationHelper.getInstance().showInputVoiceMine(binding.layoutInputMineMessage.rootLayout);
            }else{
                binding.layoutInputMineMessage.rootLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same flow as updateMineStream for the remote caption, except that a final item adds no row
     * to the list.
     */
    public void updateOtherStream(Item item) {
        LOG.debug("agora onStreamOtherMessage:{}, final:{}", item.toString(), item.isFinal());
        if (binding == null) {
            return;
        }
        if (item.isFinal()&& VideoInputVoiceHelper.INSTANCE.isOpenAvailable()) {
            if(binding.layoutInputOtherMessage.rootLayout.getVisibility() == View.VISIBLE){
                DiscoverAnimationHelper.getInstance().hideInputVoiceOther(binding.layoutInputOtherMessage.rootLayout);
            }else{
                binding.layoutInputOtherMessage.rootLayout.setVisibility(View.GONE);
                binding.layoutInputOtherMessage.translationLayout.setVisibility(View.GONE);
                binding.layoutInputOtherMessage.translationText.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(item.getText())) {
                binding.layoutInputOtherMessage.messageText.setText(item.getTextWithDots());
            }
            if (!TextUtils.isEmpty(item.getTranslation())) {
                binding.layoutInputOtherMessage.translationLayout.setVisibility(View.VISIBLE);
                binding.layoutInputOtherMessage.translationText.setText(item.getTranslationWithDots());
                binding.layoutInputOtherMessage.translationText.setVisibility(View.VISIBLE);
            }else{
                binding.layoutInputOtherMessage.translationLayout.setVisibility(View.GONE);
                binding.layoutInputOtherMessage.translationText.setVisibility(View.GONE);
            }
            if(binding.layoutInputOtherMessage.rootLayout.getVisibility()!=View.VISIBLE ){
                DiscoverAnimationHelper.getInstance().showInputVoiceOther(binding.layoutInputOtherMessage.rootLayout);
            }else{
                binding.layoutInputOtherMessage.rootLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void notifyChatRequested() {
        if (listener != null && !DoubleClickUtil.isDoubleClick()) {
            SlideClearConditionHelper.getInstance().cancelPendingHide();
            listener.onChatRequested();
        }
    }

    /**
     * Unlike showPrivateCallStore, this passes the full fee, discounted when a coupon is held, not
     * the shortfall, along with the balance. For example, a balance of 30 and a discounted fee of
     * 80 send 30 and 80. The fee is computed before the listener check, so relationUser must be
     * set even with no listener.
     */
    public void notifyPrivateCallStore() {
        int giftFee = 0;
        if (CallCouponHelper.getInstance().hasCoupon()) {
            giftFee = CallCouponHelper.getInstance().applyDiscount(relationUser.getPrivateCallFee());
        } else {
            giftFee = relationUser.getPrivateCallFee();
        }
        if (listener != null) {
            listener.onPrivateCallStoreRequested(StoreTip.no_gem_private_call, AppConstant.EnterSource.match_time_limit_bar.toString(), oldUser.getMoney(), giftFee, "");
        }
    }

    /**
     * Keeps label5 and the store title in step; the first call inflates the store.
     */
    public void setPrivateCallLabel(String text) {
        binding.label5.setText(text);
        getCallStoreView().setTitle(text);
    }

    public void playGiftAnimation(Gift gift, LifecycleOwner owner) {
        if (isHidden()) {
            return;
        }
        //显示礼物动画 view
        binding.giftDisplayView.showGift(gift, owner);
    }

    /**
     * The local user's own stickers go to the list at once. A remote sticker not from the socket
     * is first queued for the large display and reaches the list only when onFetched delivers it.
     * Remote stickers from the socket are not added here.
     */
    public void sendEmojiMessage(EmojiSticker emojiSticker, boolean isMine, boolean fromSocket) {
        if (isHidden() || oldUser == null || relationUser == null) {
            return;
        }
        String avatar = isMine ? oldUser.getMiniAvatar() : relationUser.getMiniAvatar();
        MessageBean message = new MessageBean(avatar, emojiSticker);
        if (isMine) {
            messagesAdapter.addMessageAndScroll(message, binding.videoEpisodeRecyclerView, true);
        }
        if (!isMine && !fromSocket) {
            emojiDisplayView.enqueueSticker(emojiSticker, false, new BaseGetObjectCallback<EmojiSticker>() {
                @Override
                public void onFetched(EmojiSticker sticker) {
                    // The stored relationUser is read again at fetch time.
                    String avatar = relationUser.getMiniAvatar();
                    MessageBean message2 = new MessageBean(avatar, sticker);
                    messagesAdapter.addMessageAndScroll(message2, binding.videoEpisodeRecyclerView, true);
                }

                @Override
                public void onError(String errMsg) {

                }
            });
        }
    }

    public void setMessageTopMargin(int topMargin) {
        //设置消息界面顶部边距
        MarginUtil.setMargins(binding.tipLayout3, 0, topMargin, 0, 0);
        // The exit-clear overlay is given the same top offset as the message area.
        exitClearView.showWithMargins(topMargin, 0, true);
    }

    /**
     * The alternate system avatar is used only when shouldShowInBlack is false and the local user
     * is missing or banned. For example, a banned user with shouldShowInBlack true still gets the
     * default avatar.
     */
    public void appendSystemMessage(String message, boolean shouldShowInBlack, boolean isUrgent) {
        int avatarRes = 2131231764;
        if (!shouldShowInBlack && (oldUser == null || oldUser.isBanStatus())) {
            avatarRes = 2131231765;
        }
        MessageBean msg = new MessageBean(String.valueOf(avatarRes), message, null);
        // The urgency flag is set on the row before it is handed to the adapter.
        msg.setUrgent(isUrgent);
        messagesAdapter.addMessageAndScroll(msg, binding.videoEpisodeRecyclerView, false);
    }

    /**
     * While a report dialog is over the stage the pending auto-hide is cancelled; once it closes
     * the default hide is scheduled again.
     */
    public void setReportDialogShowing(boolean showing) {
        if (showing) {
            SlideClearConditionHelper.getInstance().cancelPendingHide();
        } else {
            SlideClearConditionHelper.getInstance().scheduleDefaultHide();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void showNotice() {
        if (isHidden()) {
            return;
        }
        // Posts a fixed notice as a system row with the default avatar and no urgency.
        appendSystemMessage(ResourceUtil.getString(2132019426), false, false);
    }

    /**
     * For room chat, the fading list's bottom margin becomes bottomOffset plus one dimension minus
     * another, and the title and emoji panel are hidden. Otherwise the margin goes back to 0 and
     * the emoji panel re-evaluates its state. The cast needs a LinearLayout parent.
     */
    public void setInputBottomOffset(boolean isForRoomChat, int bottomOffset) {
        if (binding == null) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.mFadingEdgeLayout.getLayoutParams();
        params.bottomMargin = isForRoomChat ? bottomOffset + DensityUtil.dimenToPx(2131165384) - DensityUtil.dimenToPx(2131165921) : 0;
        binding.mFadingEdgeLayout.setLayoutParams(params);
        binding.newStageTitle.setVisibility(isForRoomChat ? View.GONE : View.VISIBLE);
        if (isForRoomChat) {
            emojiView.hide();
        } else {
            emojiView.refreshEnabled();
        }
    }

    public void showIndicatorAnimation() {
        if (binding == null) {
            return;
        }
        // Removes earlier listeners so repeated calls do not stack them; the view is hidden when
        // the animation ends or is cancelled, for example by stopIndicatorAnimation.
        binding.effectAnimation.removeAllAnimatorListeners();
        binding.effectAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (binding == null) return;
                binding.effectAnimation.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (binding == null) return;
                binding.effectAnimation.setVisibility(View.GONE);
            }
        });
        binding.effectAnimation.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the stage for a new match. A null relationUser leaves everything untouched;
     * information and oldUser must be non-null. The root is made visible before applyBottomMargin
     * runs, since that method does nothing while hidden.
     */
    public void bindStage(RelationUser relationUser, OldUser oldUser, AppConfigInformation information, int margin) {
        if (relationUser == null) {
            return;
        }
        configInformation = information;
        //移除所有消息
        handler.removeCallbacksAndMessages(null);

        emojiDisplayView.hide();
        // Clears any slide state and all rows left over from the previous match before the new
        // user is shown.
        binding.mStageLayout.resetSliding();
        messagesAdapter.clearMessages();
        binding.rightIcon.setVisibility(View.GONE);
        exitClearView.hide();
        binding.coverImage.setVisibility(View.GONE);
        // The timer is shown and restarted for each bind; resetStage stops it.
        binding.videoEpisodeTimerView.setVisibility(View.VISIBLE);
        binding.videoEpisodeTimerView.start();
        binding.newStageTitle.setVisibility(View.VISIBLE);
        binding.overlayFrame.setVisibility(View.GONE);
        binding.coverImage.setVisibility(View.VISIBLE);
        userBinding.getRoot().setVisibility(View.VISIBLE);
        binding.layoutInputOtherMessage.rootLayout.setPaddingRelative(0, DensityUtil.dpToPx(66.0F), 0, 0);

        binding.bottomIcon.setVisibility(View.VISIBLE);
        //后置摄像头开关
        binding.newStageMute.setVisibility(information.isSupportRearCamera() ? View.VISIBLE : View.GONE);
        //FU面具功能
        binding.roomMidRightLayout.setVisibility(information.isEnableFUFilter() ? View.VISIBLE : View.GONE);
        binding.backIcon.setVisibility(View.VISIBLE);

        setLoadingIndicator(false);
        // The users are stored only after the early views are reset, and before the header, fee
        // and message methods below read them.
        this.oldUser = oldUser;
        this.relationUser = relationUser;

        setMessageTopMargin(margin);
        setInputBottomOffset(false, 0);

        rootView.setVisibility(View.VISIBLE);
        // Plays an entrance animation on the root as soon as it becomes visible.
        Animation animation = AnimationUtils.loadAnimation(rootView.getContext(), 2130772033);
        rootView.startAnimation(animation);

        // The frame overlay is shown only when the decorator has a non-empty frame URL; otherwise
        // it is hidden.
        if (relationUser.getUserAvatarDecorator() != null && !TextUtils.isEmpty(relationUser.getUserAvatarDecorator().getFrameUrl())) {
            ImageUtils.getInstance().loadImage(userBinding.mUserFrameImageView, relationUser.getUserAvatarDecorator().getFrameUrl());
            userBinding.mUserFrameImageView.setVisibility(View.VISIBLE);
        } else {
            userBinding.mUserFrameImageView.setVisibility(View.GONE);
        }

        // The same avatar is loaded into both the header profile image and the large stage image,
        // using the application context.
        Glide.with(CCApplication.getInstance())
                .load(relationUser.getAvatar())
                .apply(requestOptions)
                .into(userBinding.mStageProfile);

        Glide.with(CCApplication.getInstance())
                .load(relationUser.getAvatar())
                .apply(requestOptions)
                .into(binding.mStageView);

        userBinding.mStageTitle.setText(relationUser.getAvailableName() + ",");
        userBinding.mStageTitle.requestLayout();
        //显示年龄,如不展示传空格显示
        userBinding.mStageAge.setText(!relationUser.getVipNoAge() ? (" " + relationUser.getAge()) : " ");
        userBinding.mStagePic.setBackgroundResource(relationUser.getGenderIconSelected());
        // The location text is built relative to the local user from the remote user's country,
        // region and city names.
        userBinding.mStageDistance.setText(relationUser.getCountryCityName(oldUser, relationUser.getCountryName(), relationUser.getRegionName(), relationUser.getCityName()));
        userBinding.mStageCountryFlag.setBackgroundResource(relationUser.getCountryFlag());

        AccountInfoHelper.getInstance().showEventTip(messagesAdapter);
        // In the flagged TP mode, label6 appears when the balance is below the call fee,
        // discounted if a coupon is held; for example, a balance of 30 against a fee of 100 shows
        // it. Outside this mode label6 keeps its earlier visibility.
        if (isPcGirlTpMode()) {
            boolean showLabel6 = false;
            if (CallCouponHelper.getInstance().hasCoupon()) {
                showLabel6 = oldUser.getMoney() < CallCouponHelper.getInstance().applyDiscount(relationUser.getPrivateCallFee());
            } else {
                showLabel6 = oldUser.getMoney() < relationUser.getPrivateCallFee();
            }
            binding.label6.setVisibility(showLabel6 ? View.VISIBLE : View.GONE);
        }

        resetStageViews();
        emojiView.attach();
        applyBottomMargin(baseBottomMargin);
        binding.tipLayout4.setVisibility(View.VISIBLE);
        resetDiscoverAnimations();
        // The entrance slides run after resetDiscoverAnimations so they start from reset
        // positions; the center layout enters from the same negative offset used elsewhere, and
        // the side views enter with no offset.
        DiscoverAnimationHelper.getInstance().slideInViews(300L, -DensityUtil.dimenToPx(2131166219), binding.centerLayout);
        DiscoverAnimationHelper.getInstance().slideInViews(300,0,binding.leftLayout, binding.newStageTitle, binding.videoEpisodeTimerView, binding.tipLayout4);
        // Starts the auto-hide helper, whose visibility changes come back through
        // slideClearListener.
        SlideClearConditionHelper.getInstance().start(slideClearListener);
    }

    /**
     * Expanded slides the header, timer, title and left panel out; collapsed brings them back with
     * a fade. Margins change only when shouldAdjustMargins is set: expanded picks singleCallMargin
     * or doubleCallMargin by isSingleRoom, and collapsed restores baseBottomMargin.
     */
    public void animateStageTransition(boolean expanded, boolean shouldAdjustMargins, boolean isSingleRoom) {
        if (isHidden()) {
            return;
        }
        // bottomContainer is hidden in both directions.
        binding.bottomContainer.setVisibility(View.GONE);
        if (expanded) {
            DiscoverAnimationHelper.getInstance().slideOutViews(0, -DensityUtil.dimenToPx(2131166219), binding.centerLayout, binding.videoEpisodeTimerView);
            DiscoverAnimationHelper.getInstance().slideOutViews(0,0,binding.newStageTitleButton, binding.newStageTitle, binding.leftLayout);
        } else {
            DiscoverAnimationHelper.getInstance().slideInAndFadeViews(0, -DensityUtil.dimenToPx(2131166219), binding.centerLayout, binding.videoEpisodeTimerView);
            DiscoverAnimationHelper.getInstance().slideInAndFadeViews(0,0,binding.newStageTitleButton, binding.newStageTitle, binding.leftLayout);
        }
        if (shouldAdjustMargins) {
            if (expanded) {
                if (isSingleRoom) {
                    applyBottomMargin(singleCallMargin);
                } else {
                    applyBottomMargin(doubleCallMargin);
                }
            } else {
                applyBottomMargin(baseBottomMargin);
            }
        }
    }

    /**
     * Receives every action the stage forwards. onBannerDismissed is also raised by a message-row
     * retry and by a speech-text tap when no time is left.
     */
    public interface Listener {
        void onStickerSelected(EmojiSticker sticker);

        void onChatRequested();

        void onSpeechHintShown();

        void onGiftRequested();

        void onSpeechRequested();

        void onVoiceRequested();

        void onSpeechTextRequested();

        void onEmojiRequested();

        void onBannerDismissed();

        void onBannerSelected(BannerResponse.ListBean listBean);

        void onVoiceInputRequested();

        /**
         * From notifyPrivateCallStore, balance is the local user's money and minFee is the
         * private-call fee, discounted when a coupon is held.
         */
        void onPrivateCallStoreRequested(StoreTip tip, String entrySource, int balance, int minFee, String id);

        void onRoomChatOpened();

    }
}
