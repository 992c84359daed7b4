/*
 * Shows a warning panel with a text countdown of a punishment's remaining time and tells the
 * presenter when the countdown ends. showCountdown sets the description from the level and picks a
 * time format from the starting remainder. It then replaces any running timer with a one-second
 * CountDownTimer whose ticks rewrite mCount. hide and detaching from the window both cancel that
 * timer.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PunishWarnView extends FrameLayout{

    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.tv_des)
    TextView mDes;

    @BindView(R.id.tv_count)
    TextView mCount;

    private CountDownTimer countDownTimer;
    /**
     * Shared between showCountdown, which replaces it, and each onTick, which formats with it.
     */
    SimpleDateFormat timeFormat;
    private DiscoverContract.Presenter presenter;

    private Logger logger = LoggerFactory.getLogger(getClass());

    public PunishWarnView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        bindViews();
    }

    private void bindViews() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.view_punish_warn,this,true));
    }

    public void hide() {
        setVisibility(GONE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    public void showCountdown(String level, long remain, DiscoverContract.Presenter presenter) {
        logger.debug("show:level: {};remain: {}", level, remain);
        this.presenter = presenter;
        // When remain is zero or less the view stays hidden, yet the timer below still starts and
        // finishes at once, which calls the presenter.
        setVisibility(remain > 0 ? VISIBLE : GONE);
        // Only the level "others" sets the description. Any other level is logged as an error and
        // leaves whatever text an earlier call set.
        switch (level) {
            case "others":
                mDes.setText(2131952616);
                break;
            default:
                logger.error("error level :{}", level);
                break;
        }

        // One hour is 3,600,000 ms. The format is chosen only once: a countdown starting at
        // 3,725,000 ms shows 01:02:05 and keeps the hour field after it drops below an hour, while
        // one starting at 90,500 ms shows 01:30.
        if(remain >= 1000 * 60 * 60 ) {
            timeFormat = new SimpleDateFormat("HH:mm:ss");
        } else {
            timeFormat = new SimpleDateFormat("mm:ss");
        }
        // Formatting in GMT keeps the remaining milliseconds, read as a time since the epoch, from
        // being shifted by the device's zone offset.
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Cancelling the previous timer first keeps a single timer updating mCount and reporting
        // to the presenter.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(remain, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mCount.setText(timeFormat.format(millisUntilFinished));

            }

            @Override
            public void onFinish() {
                if (PunishWarnView.this.presenter != null) {
                    PunishWarnView.this.presenter.onPunishCountdownFinish();
                }
                setVisibility(GONE);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelled without telling the presenter, so a view removed before the end never reports
        // a finish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
