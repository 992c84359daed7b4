/*
 * Full-screen, undimmed dialog that shows free-coins reward ad progress, a cooldown state and an
 * optional auto-play countdown. The caller supplies state through setData, setPresenter and
 * setListener before the view is created. updateView does nothing until the user, config and
 * reward-ad data are all present. updateView runs on view creation, on a
 * FreeCoinsCompleteTimeUpEvent, on helper state changes and after a refused watch attempt. It
 * redraws the score, image, progress marker and status text, then either subscribes to cooldown
 * ticks or starts a countdown that auto-plays the ad. The presenter is paused while the dialog's
 * view exists. onDestroyView releases the presenter pause, the time listener, the EventBus
 * registration and the timer.
 */
package com.quasaza.chacha.app.modules.ads.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.AdMaxConfig;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.event.FreeCoinsCompleteTimeUpEvent;
import com.quasaza.chacha.app.helper.AdMaxConfigHelper;
import com.quasaza.chacha.app.helper.InterstitialADHelper;
import com.quasaza.chacha.app.helper.RewardAdHelper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogRewardAdMainBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class RewardAdMainDialog extends BaseDialog {
    private DiscoverContract.Presenter presenter;
    private Listener listener;
    private DialogRewardAdMainBinding binding;
    private OldUser user;
    private AppConfigInformation configInfo;
    /**
     * At most one timer is live. updateView cancels the old one before making a new one, and
     * tryShowRewardAd and onDestroyView cancel and clear it.
     */
    private CountDownTimer countDownTimer;
    private boolean freeCoinsEnabled;
    private boolean rewardAdReady;
    private boolean rewardPending;
    private boolean countdownEnabled;
    /**
     * Completed count from the previous updateView, set at its end. It starts at 0, so a first
     * draw with progress animates the marker from the left edge.
     */
    private int lastCompletedCount;
    private int completedCount;
    private int totalCount;
    /**
     * Refreshed in each updateView from the helper's play time. A value above 0 means cooldown:
     * the button is disabled and events report ad_pop_status "cd".
     */
    private long cooldownRemaining;
    private String source;
    private boolean interstitialEnabled = false;
    /**
     * During cooldown, onTick writes the helper's formatted remaining time onto the button, and
     * onStateChanged redraws the whole view. Added in updateView and removed in onDestroyView.
     */
    private AdMaxConfigHelper.FreeCoinsTimeListener freeCoinsTimeListener = new AdMaxConfigHelper.FreeCoinsTimeListener() {
        @Override
        public void onTick(String formatTime) {
            if (binding != null) {
                binding.button.setText(formatTime);
            }
        }

        @Override
        public void onStateChanged(boolean ads2Enabled, boolean multipleCoolDown) {
            updateView();
        }
    };

    public interface Listener {
        void onRewardAdShown(String adId, String source);

        void onRedeem();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_reward_ad_main;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freeCoinsCompleteTimeUp(FreeCoinsCompleteTimeUpEvent event) {
        updateView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called in onCreate, before onCreateDialog builds the window.
        setFullScreen();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // A dim amount of 0 leaves the screen behind the dialog undarkened.
            dialog.getWindow().setDimAmount(0);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = DialogRewardAdMainBinding.bind(super.onCreateView(inflater, container, savedInstanceState));
        RelativeLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // Balances the presenter.pause call in onViewCreated.
            presenter.resume();
        }

        AdMaxConfigHelper.getInstance().removeFreeCoinsTimeListener(freeCoinsTimeListener);

        super.onDestroyView();

        // Registration depends on the check in onViewCreated, so the unregister is guarded the
        // same way.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (presenter != null) {
            presenter.pause();
        }

        // Bottom padding equal to the navigation bar height keeps full-screen content clear of it.
        binding.getRoot().setPadding(0, 0, 0, getNavBarHeight());

        int layoutWidth = WindowUtil.getScreenWidth() - DensityUtil.dimenToPx(R.dimen.main_exit_dialog_margin_horizontal) * 2;
        // Keeps a 327:180 width-to-height ratio. For example, a width of 654 px gives a height of
        // 654 * 180 / 327 = 360 px.
        int layoutHeight = layoutWidth * 180 / 327;
        MarginUtil.setSize(binding.firstRelativeLayout, layoutWidth, layoutHeight);

        binding.imageView.setOnClickListener(this::onCloseClick);
        binding.firstTextView.setOnClickListener(this::onRedeemClick);
        binding.button.setOnClickListener(this::onWatchClick);

        updateView();
        // Computed after updateView so the freshly read cooldown decides "cd" or "watch". If
        // updateView returned early, the fields keep their previous values.
        String status = cooldownRemaining > 0 ? "cd" : "watch";
        String schedule = completedCount + "/" + totalCount;
        StatisticUtils.create("AD_ALERT_SHOW")
                .addParam("ad_source", source)
                .addParam("ad_type", "int_rv_freecoins")
                .addParam("ad_pop_status", status)
                .addParam("ad_pop_schedule", schedule)
                .track();

        setCanceledOnTouchOutside(true);
    }

    private void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onCloseRequested();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onRedeemClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onRedeemRequested();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onWatchClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onWatchRequested();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void updateView() {
        AdMaxConfig.FreeCoinsRewardAd rewardAd = AdMaxConfigHelper.getInstance().getFreeCoinsRewardAd();
        FragmentActivity activity = getActivity();
        // Any missing piece stops the redraw. setData must therefore run before the view is
        // created, or nothing is drawn and the counts stay at their last values.
        if (binding == null || user == null || configInfo == null || rewardAd == null || ActivityUtil.isActivityUnavailable(activity)) {
            return;
        }

        int score = AdMaxConfigHelper.getInstance().getFreeCoinsRewardScore();
        binding.thirdTextView.setText(String.valueOf(score));
        if (configInfo.isTPMode()) {
            Glide.with(activity)
                    .load(rewardAd.getTpImageUrl())
                    .into(binding.shapeableImageView);
        } else {
            if (user.isFemale()) {
                Glide.with(activity)
                        .load(R.drawable.img_ad_female_3x)
                        .into(binding.shapeableImageView);
            } else {
                Glide.with(activity)
                        .load(R.drawable.img_ad_male_3x)
                        .into(binding.shapeableImageView);
            }
        }

        completedCount = rewardAd.getCompleteCurrentCount();
        totalCount = rewardAd.getCompleteTotalCount();
        int lineWidth = WindowUtil.getScreenWidth() - DensityUtil.dimenToPx(R.dimen.main_exit_dialog_margin_horizontal) * 2
                - DensityUtil.dimenToPx(R.dimen.main_free_coins_progress_start_end) * 2
                - DensityUtil.dimenToPx(R.dimen.main_free_coins_progress_end_width);
        // The marker's left margin is proportional to progress, using integer division. For
        // example, with lineWidth 600 and 2 of 5 done, the margin is 2 * 600 / 5 = 240.
        int margin = completedCount * lineWidth / totalCount;

        String schedule = "(" + completedCount  + "/" + totalCount + ")";
        binding.fourthTextView.setText(schedule);

        cooldownRemaining = AdMaxConfigHelper.getInstance().getFreeCoinsRewardPlayTime();
        // freeCoinsEnabled picks the promotion text colour and messages. Otherwise the cooldown
        // colour is used, and the marker is placed without animation.
        if (freeCoinsEnabled) {
            binding.secondTextView.setTextColor(ResourceUtil.getColor(R.color.main_exit_promotion_text));
            if (rewardAdReady) {
                if (rewardPending) {
                    binding.secondTextView.setText(ResourceUtil.getFormattedString(R.string.red_tip_7, score));
                } else {
                    binding.secondTextView.setText(R.string.red_tip_21);
                }
                // Animates only when progress grew since the last draw. Otherwise the marker jumps
                // straight to its position.
                if (completedCount > lastCompletedCount) {
                    // Animate the progress marker from the previous position to the new one
                    int lastMargin = lastCompletedCount * lineWidth / totalCount;
                    // Integer rounding can give equal offsets for different counts, in which case
                    // the marker is set directly.
                    if (margin > lastMargin) {
                        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
                        valueAnimator.setDuration(300);
                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                if (binding == null) {
                                    return;
                                }
                                float fraction = (float) animation.getAnimatedValue();
                                // Linear interpolation between the old and new offsets. For
                                // example, lastMargin 120, margin 240 and fraction 0.5 give 180.
                                int move = (int) (lastMargin + (margin - lastMargin) * fraction);
                                MarginUtil.setLeftMargin(binding.view, move);
                            }
                        });
                        valueAnimator.start();
                    } else {
                        MarginUtil.setLeftMargin(binding.view, margin);
                    }
                } else {
                    MarginUtil.setLeftMargin(binding.view, margin);
                }
            } else {
                binding.secondTextView.setText(R.string.red_tip_20);
                MarginUtil.setLeftMargin(binding.view, margin);
            }
        } else {
            binding.secondTextView.setTextColor(ResourceUtil.getColor(R.color.main_exit_promotion_text_ad_cooldown));
            if (cooldownRemaining > 0) {
                binding.secondTextView.setText(R.string.red_tip_10);
            } else if (user.isFemale()) {
                binding.secondTextView.setText(R.string.red_tip_30);
            } else {
                binding.secondTextView.setText(R.string.red_tip_29);
            }
            MarginUtil.setLeftMargin(binding.view, margin);
        }

        // During cooldown the button is not clickable and its text comes from
        // freeCoinsTimeListener ticks. The listener is added on every cooldown redraw.
        if (cooldownRemaining > 0) {
            binding.lottieAnimationView.setVisibility(View.GONE);
            binding.button.setClickable(false);
            AdMaxConfigHelper.getInstance().addFreeCoinsTimeListener(freeCoinsTimeListener, false);
        } else {
            binding.button.setClickable(true);
            binding.button.setText(R.string.red_tip_19);
            binding.lottieAnimationView.setVisibility(View.VISIBLE);

            // A free-coins ad that is not ready only changes the button label and starts no
            // countdown.
            if (freeCoinsEnabled && !rewardAdReady) {
                binding.button.setText(R.string.red_tip_9);
            } else {
                // The countdown starts only when the caller enabled it and the configured seconds
                // are above 0. Any running timer is cancelled first so two never overlap.
                if (countdownEnabled && AdMaxConfigHelper.getInstance().getRvAutoplayCountDown() > 0) {
                    // Auto-play the reward ad once the countdown ends
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    countDownTimer = new CountDownTimer(1000L * AdMaxConfigHelper.getInstance().getRvAutoplayCountDown(), 1000L) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (binding != null) {
                                // Rounds up so the label never shows 0 while time remains. For
                                // example, 2500 ms shows 3 and 999 ms shows 1.
                                int second = (int) Math.ceil(millisUntilFinished / 1000.0);
                                binding.button.setText(ResourceUtil.getFormattedString(R.string.red_tip_37, second));
                            }
                        }

                        @Override
                        public void onFinish() {
                            // The auto path is logged as "auto_enter" instead of "show_ad".
                            tryShowRewardAd(true);
                        }
                    };
                    countDownTimer.start();
                }
            }
        }

        lastCompletedCount = completedCount;
    }

    public void onCloseRequested() {
        // Dismisses before logging, then asks for an interstitial without the skip flag. That
        // request only goes out when countdownEnabled is true.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        dismiss();
        trackAlertClick("close");

        showInterstitialAd(false);
    }

    public void onWatchRequested() {
        // Manual watch taps skip the countdown but go through the same checks as auto-play.
        tryShowRewardAd(false);
    }

    public void onRedeemRequested() {
        // Dismisses before notifying the Listener, then logs "enter_redeem" and requests an
        // interstitial the same way as closing.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        dismiss();

        if (listener != null) {
            listener.onRedeem();
        }

        trackAlertClick("enter_redeem");

        showInterstitialAd(false);
    }

    /**
     * Status and schedule come from the last updateView, so clicks report the state the user saw.
     */
    private void trackAlertClick(String action) {
        String status = cooldownRemaining > 0 ? "cd" : "watch";
        String schedule = completedCount + "/" + totalCount;
        StatisticUtils.create("AD_ALERT_CLICK")
                .addParam("ad_source", source)
                .addParam("ad_pop_status", status)
                .addParam("ad_pop_schedule", schedule)
                .addParam("ad_type", "int_rv_freecoins")
                .addParam("ad_alert_action", action)
                .track();
    }

    /**
     * Every interstitial request from this dialog goes through here and is dropped when
     * countdownEnabled is false. The skip flag and interstitialEnabled are passed on unchanged.
     */
    private void showInterstitialAd(boolean skip) {
        if (!countdownEnabled) {
            return;
        }
        InterstitialADHelper.getInstance().callShowAdApi(2, interstitialEnabled, skip);
    }

    private void tryShowRewardAd(boolean auto) {
        // Dropped on a double click or when no ad config is loaded yet. getAdMaxConfig is called
        // again on the next line, so that line relies on this null check.
        if (DoubleClickUtil.isDoubleClick() || AdMaxConfigHelper.getInstance().getAdMaxConfig() == null) {
            return;
        }

        // Readiness is checked against the config's reward ad id. If it is not ready, a toast is
        // shown and any countdown keeps running.
        if (!RewardAdHelper.getInstance().isAdReady(AdMaxConfigHelper.getInstance().getAdMaxConfig().getRewardAdId())) {
            ToastUtils.showToast(R.string.red_tip_8);
            return;
        }

        // Cancelling here stops a manual watch from being followed by a later auto-play.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (AdMaxConfigHelper.getInstance().isFreeCoinsRewardAdEnabled()) {
            // If the helper still allows the free-coins ad, the dialog closes, the click is
            // logged, an interstitial is requested with skip true, and the Listener receives the
            // free-coins ad id and source.
            dismiss();
            if (auto) {
                trackAlertClick("auto_enter");
            } else {
                trackAlertClick("show_ad");
            }

            showInterstitialAd(true);

            if (listener != null) {
                listener.onRewardAdShown(AdMaxConfigHelper.getInstance().getFreeCoinsRewardAdId(), source);
            }
        } else {
            // If the helper has turned the free-coins ad off, both flags are cleared and the view
            // redrawn. The dialog switches to the cooldown texts, no countdown restarts, and later
            // interstitial requests from this dialog are dropped.
            trackAlertClick("show_ad_cd");
            ToastUtils.showToast(R.string.red_tip_3);
            freeCoinsEnabled = false;
            countdownEnabled = false;
            updateView();
        }
    }

    public void setPresenter(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the values and does not redraw. Call it before the dialog's view is created so
     * updateView has the user and config it needs.
     */
    public void setData(OldUser user, AppConfigInformation configInfo, boolean freeCoinsEnabled, boolean rewardAdReady, boolean rewardPending, boolean countdownEnabled, String source, boolean interstitialEnabled) {
        this.user = user;
        this.configInfo = configInfo;
        this.freeCoinsEnabled = freeCoinsEnabled;
        this.rewardAdReady = rewardAdReady;
        this.rewardPending = rewardPending;
        this.countdownEnabled = countdownEnabled;
        this.source = source;
        this.interstitialEnabled = interstitialEnabled;
    }
}
