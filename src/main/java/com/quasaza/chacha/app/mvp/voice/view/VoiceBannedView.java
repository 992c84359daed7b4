/*
 * Panel that shows the user's ban state. showBanInfo picks content by banned type. Type 1 shows a
 * fixed message and hides both unlock options. Type 2 shows the unlock button, adds the prime
 * unlock for non-VIP users and shows a duration. Any other type leaves the views unchanged. A type
 * 2 ban under an hour runs a CountDownTimer that refreshes the remaining minutes each second and
 * reports remaining seconds, then finish, to the Listener. show posts a task that reports the root
 * height, and destroy cancels the timer before dropping the root view.
 */
package com.quasaza.chacha.app.mvp.voice.view;

import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;

public class VoiceBannedView implements BaseVoiceView {
    private View rootView;

    private CountDownTimer countDownTimer;

    @BindView(2131363838)
    TextView mBannedDes;
    @BindView(2131363496)
    TextView mBannedPrimeUnlock;
    @BindView(2131362596)
    View mBannedUnlock;

    private Listener listener;

    public interface Listener {
        void onBanFinish();

        void onBanCountDown(long duration);

        void onUnlock();

        void onPrimeUnlock();

        void onHeightMeasured(int height);
    }

    public VoiceBannedView(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
        // Sets the prime-unlock text, then passes the label to SpannableUtil.replaceTextWithIcon
        // with the "[prime]" token and an icon size of 41 by 16 dp.
        mBannedPrimeUnlock.setText(ResourceUtil.getString(2131951846));
        SpannableUtil.replaceTextWithIcon(mBannedPrimeUnlock, "[prime]", 2131231576, DensityUtil.dpToPx(41.0F), DensityUtil.dpToPx(16.0F));
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    public void showBanInfo(AppConfigInformation appConfig, OldUser user) {
        int bannedType = user.getBannedType();
        if (bannedType != 1) {
            // type 2 is a temporary ban that can be unlocked
            if (bannedType != 2) {
                // Any type other than 1 or 2 returns here and leaves the text and visibility as
                // they were.
                return;
            }
            mBannedUnlock.setVisibility(View.VISIBLE);
            mBannedPrimeUnlock.setVisibility(user.getIsVip() ? View.GONE : View.VISIBLE);
            // Without a config, the unlock views are shown, but the description keeps its old text
            // and no timer starts.
            if (appConfig != null) {
                long tempBanSecond = appConfig.getTempBanSecond();
                // Bans shorter than 3600 seconds get a live minute countdown; longer ones show the
                // configured duration text instead.
                if (tempBanSecond < 60 * 60) {
                    // Minutes round up: 90 seconds gives ceil(1.5) = 2, and 59 seconds gives 1.
                    String time = ResourceUtil.getFormattedString(2131951772, (long) Math.ceil(tempBanSecond / 60D));

                    String allDes = ResourceUtil.getString(2131951835) + time;
                    SpannableString sb = new SpannableString(allDes);
                    // The span starts at allDes.length() - time.length(), so only the appended
                    // time is bold and the prefix stays plain.
                    sb.setSpan(new StyleSpan(Typeface.BOLD), allDes.length() - time.length(), allDes.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mBannedDes.setText(sb);


                    // Cancels any earlier timer so repeated showBanInfo calls do not leave two
                    // timers writing to the same label.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // Counts the whole ban in milliseconds with one-second ticks; for example, 300
                    // seconds gives 300000 ms and about 300 ticks.
                    countDownTimer = new CountDownTimer(tempBanSecond * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // unbind sets mBannedDes to null, so a tick that arrives after
                            // unbinding returns without touching the view.
                            if (mBannedDes == null) {
                                return;
                            }
                            String time = ResourceUtil.getFormattedString(2131951772, (long) Math.ceil((millisUntilFinished / 1000D) / 60D));
                            String allDes = ResourceUtil.getString(2131951835) + time;
                            SpannableString sb = new SpannableString(allDes);
                            sb.setSpan(new StyleSpan(Typeface.BOLD), allDes.length() - time.length(), allDes.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mBannedDes.setText(sb);

                            if (listener != null) {
                                // Seconds round up, so 59500 ms left is reported as 60.
                                listener.onBanCountDown((long) Math.ceil((millisUntilFinished / 1000D)));
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (listener != null) {
                                listener.onBanFinish();
                            }
                        }
                    }.start();
                } else {
                    // Longer bans show getTempBanDuration, a space and a unit string, and only
                    // that whole part is bolded.
                    String duration = appConfig.getTempBanDuration() + " " + ResourceUtil.getString(2131952379);
                    String allDes = ResourceUtil.getString(2131951835) + duration;
                    SpannableString sb = new SpannableString(allDes);
                    sb.setSpan(new StyleSpan(Typeface.BOLD), allDes.length() - duration.length(), allDes.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mBannedDes.setText(sb);
                }
            }
        } else {
            // Type 1 hides both unlock options and shows a fixed message without any countdown.
            mBannedPrimeUnlock.setVisibility(View.GONE);
            mBannedUnlock.setVisibility(View.GONE);
            mBannedDes.setText(ResourceUtil.getString(2131951865));
        }
    }

    @Override
    public void destroy() {
        // Cancelling stops further onTick and onFinish callbacks from reaching the listener after
        // teardown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        hide();
        rootView = null;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
        // post defers reading getHeight to a later main-thread message. The null check covers
        // destroy having cleared rootView before that message runs.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                if (rootView != null && listener != null) {
                    int height = rootView.getHeight();
                    listener.onHeightMeasured(height);
                }
            }
        });
    }

    @OnClick
    public void onBannedPrimeUnlockClick() {
        // setListener must have been called before this panel can receive clicks, because listener
        // is used here without a check.
        listener.onPrimeUnlock();
    }

    @OnClick
    public void onBannedUnlockClick() {
        listener.onUnlock();
    }
}
