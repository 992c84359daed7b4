/*
 * Shows an interstitial ad that a shared helper has already loaded, sometimes after an on-screen
 * countdown whose length comes from the ad config. onCreate checks the intent extras, the config
 * and the ad's readiness, and closes the screen at once if any of these fails. Otherwise it
 * registers for InterstitialAdEndEvent and then either starts the countdown or shows the ad
 * straight away. The screen closes when that event arrives, and onDestroy unregisters, cancels any
 * timer and drops the ad reference.
 */
package com.quasaza.chacha.app.modules.ads;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.anythink.interstitial.api.ATInterstitial;
import com.quasaza.chacha.app.data.AdMaxConfig;
import com.quasaza.chacha.app.event.InterstitialAdEndEvent;
import com.quasaza.chacha.app.helper.AdMaxConfigHelper;
import com.quasaza.chacha.app.helper.InterstitialADHelper;
import com.quasaza.chacha.app.helper.RewardAdHelper;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.databinding.ActivityMaxInterstitialAdBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The ad, config and binding fields are filled in onCreate; the timer exists only when the config
 * gives a positive break time.
 */
@NBSInstrumented
public class MaxInterstitialAdActivity extends BaseTwoPInviteActivity {
    private CountDownTimer countdownTimer;
    private ATInterstitial interstitialAd;
    private AdMaxConfig adConfig;
    private ActivityMaxInterstitialAdBinding binding;

    /**
     * A positive break time shows the countdown layout and runs a timer that shows the ad when it
     * finishes; zero or a negative value shows the ad immediately. For example, 3 seconds gives a
     * 3000 ms timer that ticks every 1000 ms.
     */
    private void showAdWithCountdown() {
        int timeInSeconds = adConfig.getInterstitialADBreadTime();
        if (timeInSeconds > 0) {
            binding.countdownLayout.setVisibility(View.VISIBLE);
            countdownTimer = new CountDownTimer(timeInSeconds * 1000, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (binding != null) {
                        // Rounding up keeps the label at the whole second still running: 2400 ms
                        // left displays 3, and 600 ms left displays 1 rather than 0.
                        int remainingSeconds = (int) Math.ceil(millisUntilFinished / 1000.0);
                        binding.countdownText.setText(ResourceUtil.getFormattedString(2132018919, remainingSeconds));
                    }
                }

                @Override
                public void onFinish() {
                    // onDestroy nulls the ad field, so a late finish after teardown shows nothing.
                    if (interstitialAd == null) return;
                    interstitialAd.show(MaxInterstitialAdActivity.this);
                    if (binding != null) {
                        binding.countdownLayout.setVisibility(View.GONE);
                    }
                }
            };

            countdownTimer.start();

            // Only the countdown path records this break event, tagged with the scene extra, which
            // is null if the caller did not supply it.
            StatisticUtils.create("AD_BREAK_SHOW")
                    .addParam("ad_source", getIntent().getStringExtra("SHOW_SCENE"))
                    .addParam("ad_type", "int")
                    .track();
        } else {
            interstitialAd.show(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        NBSGestureInstrument.dispatchTouchEvent(e);
        return super.dispatchTouchEvent(e);
    }

    /**
     * Runs on the main thread because it calls finish(). It is only received between registration
     * in onCreate and unregistration in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdEnd(InterstitialAdEndEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityMaxInterstitialAdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Each early exit still calls the end-of-create instrumentation hook before returning, so
        // begin and end stay paired.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        adConfig = AdMaxConfigHelper.getInstance().getAdMaxConfig();
        interstitialAd = InterstitialADHelper.getInstance().getInterstitialAd();
        // An ad that exists but is not ready is treated the same as a missing one, and the screen
        // closes without showing anything.
        if (interstitialAd == null || adConfig == null || !interstitialAd.isAdReady()) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // Checking first avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showAdWithCountdown();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reward ad is re-initialised on every destroy, even when the screen closed early
        // without showing anything.
        RewardAdHelper.getInstance().initRewardAd();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cancelling stops onFinish from firing and showing the ad after the screen is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (interstitialAd != null) {
            interstitialAd = null;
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
