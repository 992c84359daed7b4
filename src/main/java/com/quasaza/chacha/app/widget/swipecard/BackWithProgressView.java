package com.quasaza.chacha.app.widget.swipecard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.app.helper.CountDownSession;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.text.SimpleDateFormat;

import org.slf4j.Logger;

public class BackWithProgressView extends FrameLayout {
    @BindView(2131362091) 
    DonutProgress mDpTimeProgress;
    @BindView(2131362249) 
    ImageView mIvBackCard;
    @BindView(2131362250)
    ImageView mIvBackCardU;
    @BindView(2131363325) 
    TextView mTvCountDown;

    long lastBackTime;
    Logger logger;
    private CountDownSession countDownSession;
    private Callback mCallback;
    SimpleDateFormat timeFormat;

    /**
     * Without a callback, going back is never allowed.
     */
    final boolean isBackAllowed() {
        if (mCallback != null) {
            return mCallback.canBack();
        }
        return false;
    }

    final void updateBackState(long lestBackTime, boolean isBackEnable) {
        // Cancels any running countdown so two sessions never tick at once.
        countDownSession.cancel();
        // The back card stays locked for ten minutes after the last use
        boolean startCountDown = System.currentTimeMillis() - lestBackTime < 600000L;
        // A lestBackTime of 0 is always outside the window, so the plain card shows.
        mIvBackCard.setVisibility(startCountDown ? View.INVISIBLE : View.VISIBLE);
        mIvBackCardU.setVisibility(startCountDown ? View.VISIBLE : View.INVISIBLE);
        mTvCountDown.setVisibility(startCountDown ? View.VISIBLE : View.INVISIBLE);
        if (startCountDown) {
            mDpTimeProgress.setVisibility(View.VISIBLE);
            countDownSession.setStartTime(lestBackTime);
            countDownSession.start();
        } else {
            mDpTimeProgress.setVisibility(View.INVISIBLE);
        }
        // The enabled state is applied even while the card is hidden during the countdown.
        mIvBackCard.setEnabled(isBackEnable);
    }

    @OnClick
    public void onBackCardClicked() {
        // Order: report the click, record the time, restart the lock with it, then save it under
        // LAST_BACK_CARD_TIME so the lock outlives this view.
        if (mCallback != null) {
            logger.warn("onBackCardClicked");
            mCallback.onBackClicked();
            lastBackTime = System.currentTimeMillis();
            updateBackState(lastBackTime, isBackAllowed());
            SharedPrefUtils.getInstance().putLong("LAST_BACK_CARD_TIME", lastBackTime);
        } else {
            logger.warn("mCallback is null");
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    protected BackWithProgressView() {
        super(null);
    }
    
    public interface Callback {
        boolean canBack();
        void onBackClicked();
    }
}
