/*
 * Offers the user a private call with a matched user. showGuide pauses the presenter and fills in
 * a blurred avatar, the user's name and the call fee. When a call coupon exists it strikes through
 * the fee and shows a discounted one, then starts an auto-skip countdown whose length comes from
 * remote config. Accepting hands the user and entry source to the Listener. Refusing records a
 * daily refusal count in shared preferences, and countdown expiry hides the guide and tracks an
 * automatic cancel. Every exit goes through hideGuide: its soft flag suppresses onDismiss and its
 * cancelTimer flag decides whether the countdown keeps running. Only dismissGuide, reached through
 * cancelGuide and destroy, resumes the presenter.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper;
import com.quasaza.chacha.app.modules.carddiscover.present.DiscoverSwipePresent;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.imageloader.glide.BlurTransformation;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.databinding.StubDiscoverPcGuideBinding;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

@NBSInstrumented
public class PcGuideView implements BaseDiscoverView {
    /**
     * True from showGuide until any hideGuide call; exposed through isGuideShowing.
     */
    private boolean guideShowing;

    private View rootView;
    private final StubDiscoverPcGuideBinding binding;

    private Listener listener;
    private CountDownTimer countDownTimer;

    private DiscoverContract.Presenter presenter;

    /**
     * Set by showGuide. acceptGuide needs it, together with enterSource and a Listener, to do
     * anything.
     */
    private OldMatchUser matchUser;
    private AppConstant.EnterSource enterSource;

    public PcGuideView(View root) {
        rootView = root;
        binding = StubDiscoverPcGuideBinding.bind(rootView);

        binding.acceptButton.setOnClickListener(this::onAcceptClick);
        binding.refuseButton.setOnClickListener(this::onRefuseClick);
    }

    private void onAcceptClick(View view) {
        acceptGuide();
    }

    private void onRefuseClick(View view) {
        refuseGuide();
    }

    /**
     * Tracks PC_GUIDE_CLICK with the given result, plus the entry source tag when one is set.
     */
    private void trackClick(String result) {
        HashMap<String, String> params = new HashMap<>();
        if (enterSource != null) {
            params.put("source", enterSource.getTag());
        }
        params.put("result", result);
        StatisticUtils.create("PC_GUIDE_CLICK")
                .addParams(params)
                .track();
    }

    @Override
    public void destroy() {
        dismissGuide();
    }

    public void cancelGuide() {
        dismissGuide();
    }

    /**
     * Resumes the presenter, undoing showGuide's onPause, even when no guide is showing. The hide
     * is not soft, so the Listener hears onDismiss and the timer stops.
     */
    public void dismissGuide() {
        if (presenter != null) {
            presenter.onResume();
        }

        hideGuide(false, true);
    }

    /**
     * soft true hides without notifying the Listener. With cancelTimer false the countdown keeps
     * running, and its onFinish later calls hideGuide again and tracks auto_cancel.
     */
    public void hideGuide(boolean soft, boolean cancelTimer) {
        guideShowing = false;
        rootView.setVisibility(View.GONE);
        if (cancelTimer && countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (!soft && listener != null) {
            listener.onDismiss();
        }
    }

    public boolean isGuideShowing() {
        return guideShowing;
    }

    public void acceptGuide() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        // Until a user, an entry source and a Listener are all set, acceptance does nothing, not
        // even hide.
        if (listener != null && matchUser != null && enterSource != null) {
            boolean fromUnlockSingleApi = listener.onAccept(matchUser, enterSource);
            // If onAccept returns true, the guide hides silently and the countdown stops. If it
            // returns false, onDismiss fires now, the countdown keeps running, and its finish
            // fires onDismiss again and tracks auto_cancel.
            hideGuide(fromUnlockSingleApi, fromUnlockSingleApi);
        }
    }

    public void refuseGuide() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        hideGuide(false, true);
        trackClick("cancel");

        // Refusals are counted per user, under the PC_GUIDE_REFUSE and PC_GUIDE_LOAD_DAY keys each
        // suffixed with the uid.
        long uid = CurrentUserHelper.getInstance().getCurrentUid();
        int refuseTimes = SharedPrefUtils.getInstance().getIntWithDefault("PC_GUIDE_REFUSE" + uid, 0);
        String lastShowDay = SharedPrefUtils.getInstance().getStringWithDefault("PC_GUIDE_LOAD_DAY" + uid, "");
        // A refusal on the same day increments the stored count. Otherwise the current date and
        // time are saved and the count resets to 0. So the first refusal of a new day is stored as
        // 0 and a second that day as 1.
        if (DiscoverSwipePresent.isToday(lastShowDay)) {
            refuseTimes += 1;
        } else {
            // The stored string holds the date and a 12-hour clock time.
            String newLoadDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date());
            SharedPrefUtils.getInstance().putString("PC_GUIDE_LOAD_DAY" + uid, newLoadDate);
            refuseTimes = 0;
        }
        SharedPrefUtils.getInstance().putInt("PC_GUIDE_REFUSE" + uid, refuseTimes);
    }

    public void setEnterSource(AppConstant.EnterSource source) {
        enterSource = source;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPresenter(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The presenter stays paused while the guide is up. user must be non-null because its fields
     * are read straight away.
     */
    public void showGuide(OldMatchUser user) {
        if (presenter != null) {
            presenter.onPause();
        }

        guideShowing = true;

        matchUser = user;

        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .centerCrop()
                .transform(new BlurTransformation(10));

        // Loaded through the application context, center-cropped, passed through
        // BlurTransformation(10), with no animation.
        Glide.with(CCApplication.getInstance()).load(matchUser.getAvatar())
                .apply(options)
                .into(binding.avatarImage);
        binding.tipText.setText(ResourceUtil.getFormattedString(R.string.pc_tip, matchUser.getAvailableName()));
        binding.callFeeText.setText(ResourceUtil.getFormattedString(R.string.go_pc_btn, matchUser.getPrivateCallFee()));

        // With a coupon, the full fee is struck through and dimmed and the discounted fee is
        // shown. Without one, all of these are reset, because the same views are reused on every
        // call.
        if (CallCouponHelper.getInstance().hasCoupon()) {
            binding.callFeeText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.callFeeText.setAlpha(0.8F);
            binding.callFeeText.setBackground(null);
            int applyDiscount = CallCouponHelper.getInstance().applyDiscount(matchUser.getPrivateCallFee());
            binding.discountFeeText.setText(ResourceUtil.getFormattedString(R.string.go_pc_btn, applyDiscount));
            binding.discountFeeText.setVisibility(View.VISIBLE);
        } else {
            // setFlags(0) clears anti-aliasing as well as the strike-through.
            binding.callFeeText.getPaint().setFlags(0);
            binding.callFeeText.setAlpha(1.0F);
            binding.callFeeText.setBackgroundResource(R.drawable.bg_pc_btn);
            binding.discountFeeText.setVisibility(View.GONE);
        }

        // Cancelling the previous countdown means showing again restarts the timer instead of
        // running two.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(FirebaseRemoteConfigHelper.getInstance().getPcGuideAutoSkipTime(), DateUtils.SECOND_IN_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (rootView == null) {
                    return;
                }
                // Shows whole seconds left, truncated, so 4900 ms displays 4.
                int progress = Math.max(0, (int) (millisUntilFinished / 1000));
                binding.countdownText.setText(ResourceUtil.getFormattedString(R.string.financial_tips, progress));
            }

            @Override
            public void onFinish() {
                // Expiry hides non-softly, so the Listener hears onDismiss, but the presenter
                // stays paused.
                hideGuide(false, true);
                trackClick("auto_cancel");
            }
        };

        countDownTimer.start();

        rootView.setVisibility(View.VISIBLE);

        // The show event is tracked only when an entry source was set beforehand.
        if (enterSource != null) {
            StatisticUtils.create("PC_GUIDE_SHOW")
                    .addParam("source", enterSource.getTag())
                    .track();
        }
    }

    public interface Listener {
        void onDismiss();

        boolean onAccept(OldMatchUser matchUser, AppConstant.EnterSource enterSource);
    }
}
