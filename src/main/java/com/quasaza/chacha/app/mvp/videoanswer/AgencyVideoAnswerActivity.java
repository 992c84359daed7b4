/*
 * Shows an incoming video-call answer screen for a match passed as JSON in the "MATCH_DATA" extra,
 * and lets the user accept, reject, or let a countdown expire. onCreate parses the match and fills
 * in the fee and status views. onStart fetches the current user, starts the avatar animation, and
 * starts a countdown that finishes the screen with an "auto_reject" event when it runs out.
 * Accepting needs both users loaded. It cancels the countdown and finishes the screen one second
 * later through the shared handler. onDestroy removes that pending finish and cancels the timer.
 */
package com.quasaza.chacha.app.mvp.videoanswer;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.helper.VideoAnswerHelper;
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.match.MatchView;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.swipecard.loading.RadarView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class AgencyVideoAnswerActivity extends BaseTwoPInviteActivity {
    /**
     * Parsed from the intent in onCreate; when it is null the activity finishes before any view is
     * bound to match data.
     */
    private OldMatchUser matchUser;
    /**
     * Set only by the onStart user fetch, so onAccept ignores taps until that fetch has returned.
     */
    private OldUser currentUser;
    /**
     * Recreated on each onStart fetch, and cancelled on accept, cancel and destroy so that
     * onFinish cannot fire an auto-reject later.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created only after a successful parse and set to null in onDestroy, so a later onAccept
     * schedules no delayed finish.
     */
    private Handler handler;

    @BindView(R.id.text_fee)
    TextView feeTextView;
    @BindView(R.id.text_fee_discount)
    TextView feeDiscountTextView;
    @BindView(R.id.match_avatar)
    MatchView mMatchAvatar;
    @BindView(R.id.match_radar)
    RadarView mMatchRadar;
    @BindView(R.id.pcgirl_accept_animation_layout)
    FrameLayout mPcGirlAcceptAnimationLayout;
    @BindView(R.id.pcgirl_accept_animation_text)
    TextView mPcGirlAcceptAnimationText;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.agency_video_answer_toast)
    View mToast;

    /**
     * Posted with a one-second delay after a successful accept, so the "connecting" state and
     * toast stay visible briefly before the screen closes.
     */
    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            finishIfNotDoubleClick();
        }
    };

    /**
     * Returns without finishing when DoubleClickUtil reports a double click or the activity is no
     * longer valid.
     */
    private void finishIfNotDoubleClick() {
        if (DoubleClickUtil.isDoubleClick() || ActivityUtil.isActivityInvalid(AgencyVideoAnswerActivity.this)) {
            return;
        }
        finish();
    }

    private void bindMatchDetails() {
        // Places the avatar about 40% down the height left after the 52 dp and 56 dp bars, then
        // raises it by 56 dp; e.g. at 2000 px tall and 3 px per dp, (2000-156-168)*0.4-168 = 502
        // px.
        int topMargin = (int) ((WindowUtil.getScreenHeight() - DensityUtil.dpToPx(52.0f) - DensityUtil.dpToPx(56.0f)) * 0.4 - DensityUtil.dpToPx(56.0f));
        MarginUtil.setMargins(mMatchAvatar, 0, topMargin, 0, 0);
        mMatchRadar.setPaintColor(RadarView.DEFAULT_PAINT_COLOR);
        mMatchRadar.setVisibility(View.VISIBLE);
        feeTextView.setText(ResourceUtil.formatString(R.string.common_diamond, matchUser.getPrivateCallFee()));
        //折扣显示
        if (CallCouponHelper.getInstance().hasCoupon()) {
            feeTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            feeTextView.setTextColor(ResourceUtil.getColor(R.color.color_text_hint));
            feeDiscountTextView.setText(ResourceUtil.formatString(R.string.common_diamond, CallCouponHelper.getInstance().applyDiscount(
                    matchUser.getPrivateCallFee())));
            feeDiscountTextView.setVisibility(View.VISIBLE);
        } else {
            // Resetting the flags to 0 also drops anti-aliasing, which the coupon branch sets
            // explicitly.
            feeTextView.getPaint().setFlags(0);
            feeTextView.setTextColor(ResourceUtil.getColor(R.color.color_text_primary));
            feeDiscountTextView.setVisibility(View.GONE);
        }
        status.setText(ResourceUtil.formatString(R.string.activity_agency_video_answer_status, matchUser.getFirstName()));
    }

    @OnClick(R.id.pcgirl_accept_animation_layout)
    public void onAccept() {
        // Taps before the onStart user fetch returns, or after a failed parse, do nothing.
        if (DoubleClickUtil.isDoubleClick() || currentUser == null || matchUser == null) {
            return;
        }
        // The balance is compared against the coupon-discounted fee, the same amount shown in the
        // discount view. If it is short, the store opens while the countdown keeps running.
        if (currentUser.getMoney() < CallCouponHelper.getInstance().applyDiscount(matchUser.getPrivateCallFee())) {
            ActivityUtil.openStore(this, AppConstant.EnterSource.push_accept,
                    StoreTip.common, true);
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            status.setText(ResourceUtil.getString(R.string.text_connecting));
            mMatchAvatar.stopAnimation();
            mPcGirlAcceptAnimationLayout.setVisibility(View.GONE);
            if (handler != null) {
                handler.removeCallbacks(finishRunnable);
                handler.postDelayed(finishRunnable, 1000);
            }
            mToast.setVisibility(View.VISIBLE);
            StatisticUtils.event("VIDEO_CHAT_RECEIVED_CLICK")
                    .addParam("from", "push_accept")
                    .addParam("talent_uid", String.valueOf(matchUser.getUid()))
                    .addParam("result", "accept")
                    .send();
        }
        // Reported as talent action 4, like the behalf-anchor call scene of the video call screen.
        VideoAnswerHelper.getInstance().sendTalentAction(matchUser.getUid(), 4);
    }

    @OnClick(R.id.button_cancel)
    public void onCancel() {
        if (DoubleClickUtil.isDoubleClick() || ActivityUtil.isActivityInvalid(this)) {
            return;
        }
        // The timer is cancelled before finishing so its onFinish cannot also log an auto_reject.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        finish();
        StatisticUtils.event("VIDEO_CHAT_RECEIVED_CLICK")
                .addParam("from", "push_accept")
                .addParam("talent_uid", String.valueOf(matchUser.getUid()))
                .addParam("result", "reject")
                .send();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency_video_answer);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // Throws if the intent carries no extras bundle, because extras is dereferenced without a
        // check.
        String jsonData = extras.getString("MATCH_DATA");
        matchUser = GsonConverter.fromJson(jsonData, OldMatchUser.class);
        if (matchUser == null) {
            finish();
        } else {
            bindMatchDetails();
            // The handler is created only for a valid match, so a screen that finishes early never
            // posts the delayed finish.
            handler = new Handler();
            StatisticUtils.event("VIDEO_CHAT_RECEIVED")
                    .addParam("from", "push_accept")
                    .addParam("talent_uid", String.valueOf(matchUser.getUid()))
                    .send();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(finishRunnable);
        }
        handler = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        // The callback may arrive after the views are unbound, which the null check on
        // mMatchAvatar guards against. Each onStart restarts the countdown from its full length.
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                if (mMatchAvatar == null) {
                    return;
                }
                currentUser = user;
                mMatchAvatar.setAvatars(user.getMiniAvatar(),
                        matchUser.getMiniAvatar());
                mMatchAvatar.showMatched();
                mMatchAvatar.startAnimation();
                mPcGirlAcceptAnimationLayout.setVisibility(View.VISIBLE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // The length in milliseconds comes from remote config and ticks once per second.
                countDownTimer = new CountDownTimer(FirebaseRemoteConfigHelper.getInstance().getAgencyAnswerCountdown(), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (mPcGirlAcceptAnimationText == null) {
                            return;
                        }
                        // Shows whole seconds rounded down; 4999 ms remaining shows 4.
                        int show = Math.max(0, (int) (millisUntilFinished / 1000));
                        mPcGirlAcceptAnimationText.setText(
                                ResourceUtil.formatString(R.string.text_time_auto_accept, show));
                    }

                    @Override
                    public void onFinish() {
                        // A null text view means the bindings are gone, so nothing is finished or
                        // logged.
                        if (mPcGirlAcceptAnimationText == null) {
                            return;
                        }
                        finish();
                        StatisticUtils.event("VIDEO_CHAT_RECEIVED_CLICK")
                                .addParam("from", "push_accept")
                                .addParam("talent_uid", String.valueOf(matchUser.getUid()))
                                .addParam("result", "auto_reject")
                                .send();
                    }
                };
                countDownTimer.start();
            }
        });
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Reports every conversation as not ignored.
     */
    public boolean isConversationIgnored(CombinedConversationWrapper conversation) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
