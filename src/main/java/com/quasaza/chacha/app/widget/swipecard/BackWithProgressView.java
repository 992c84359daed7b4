/*
 * Shows a back-card button that locks for ten minutes after each use, with a ring and mm:ss text
 * counting down the lock. A click calls the callback and records the time in memory and in shared
 * preferences. It then calls updateBackState, which uses the elapsed time to pick the images to
 * show and starts the CountDownSession. Ticks and the finish come back through
 * BackLockCountDownCallback, which calls updateBackState again at the end. Whether the card is
 * clickable comes separately from Callback.canGoBack.
 */
package com.quasaza.chacha.app.widget.swipecard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.helper.CountDownSession;
import com.quasaza.chacha.app.util.SharedPrefUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BackWithProgressView extends FrameLayout {
    @BindView(2131362091) 
    DonutProgress mDpTimeProgress;
    @BindView(2131362249) 
    ImageView mIvBackCard;
    @BindView(2131362250)
    ImageView mIvBackCardU;
    @BindView(2131363325) 
    TextView mTvCountDown;

    /**
     * Epoch milliseconds of the last use. It is loaded from preferences in the constructor and
     * read by the countdown callback.
     */
    long lastBackTime;
    Logger logger;
    private CountDownSession countDownSession;
    private Callback mCallback;
    SimpleDateFormat timeFormat;

    /**
     * With no callback, going back is not allowed, so the card ends up disabled.
     */
    final boolean isBackAllowed() {
        if (mCallback != null) {
            return mCallback.canGoBack();
        }
        return false;
    }

    final void updateBackState(long lestBackTime, boolean isBackEnable) {
        // The session is stopped before the state is recomputed, since the locked branch below
        // starts it again.
        countDownSession.cancel();
        // The back card stays locked for ten minutes after the last use
        boolean startCountDown = System.currentTimeMillis() - lestBackTime < 600000L;
        // Example: a use 4 minutes ago gives 240000 < 600000, so the locked image, the text and
        // the ring show and the session starts. After 10 minutes the plain card shows instead.
        mIvBackCard.setVisibility(startCountDown ? View.INVISIBLE : View.VISIBLE);
        mIvBackCardU.setVisibility(startCountDown ? View.VISIBLE : View.INVISIBLE);
        mTvCountDown.setVisibility(startCountDown ? View.VISIBLE : View.INVISIBLE);
        if (startCountDown) {
            mDpTimeProgress.setVisibility(View.VISIBLE);
            // The session is given the last-use time, not the current time, so it counts from that
            // use.
            countDownSession.setStartTime(lestBackTime);
            countDownSession.start();
        } else {
            mDpTimeProgress.setVisibility(View.INVISIBLE);
        }
        // The enabled state follows isBackEnable alone, apart from the lock. While locked, the
        // card itself is invisible.
        mIvBackCard.setEnabled(isBackEnable);
    }

    @OnClick
    public void onBackCardClicked() {
        if (mCallback != null) {
            logger.warn("onBackCardClicked");
            mCallback.onBackClicked();
            // The callback runs before the time is recorded. The time is kept in memory and in
            // LAST_BACK_CARD_TIME, so a new view starts locked as well.
            lastBackTime = System.currentTimeMillis();
            updateBackState(lastBackTime, isBackAllowed());
            SharedPrefUtils.getInstance().putLong("LAST_BACK_CARD_TIME", lastBackTime);
        } else {
            // Without a callback the click only logs; nothing is locked or saved.
            logger.warn("mCallback is null");
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    protected BackWithProgressView() {
        super(null);
    }

    public BackWithProgressView(Context context) {
        this(context, null);
    }

    /**
     * The lock runs ten minutes and ticks every second; the last use is read back from
     * LAST_BACK_CARD_TIME, so the lock outlives the view.
     */
    public BackWithProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        logger = LoggerFactory.getLogger(BackWithProgressView.class);
        timeFormat = new SimpleDateFormat("mm:ss", Locale.US);
        // UTC keeps the zone offset at zero, so a millisecond duration formats as plain minutes
        // and seconds.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        LayoutInflater.from(context).inflate(R.layout.view_back_with_progress, this, true);
        ButterKnife.bind(this);
        BackLockCountDownCallback tickCallback = new BackLockCountDownCallback();
        tickCallback.view = this;
        countDownSession = new CountDownSession(600000L, 1000, tickCallback);
        lastBackTime = SharedPrefUtils.getInstance().getLong("LAST_BACK_CARD_TIME");
    }

    /**
     * Shows the card as the last use and the callback allow: locked with its countdown, or free.
     */
    public void startProgress() {
        updateBackState(lastBackTime, isBackAllowed());
    }

    /**
     * Re-reads whether going back is allowed, e.g. after a new swipe, and restarts the countdown.
     */
    public void restartProgress() {
        updateBackState(lastBackTime, isBackAllowed());
    }

    /**
     * Only stops the countdown; visibility stays as last set until startProgress or
     * restartProgress recomputes it.
     */
    public void stopProgress() {
        countDownSession.cancel();
    }
    
    /**
     * Supplied by the host: canGoBack decides whether the card is enabled, and onBackClicked
     * performs the back action.
     */
    public interface Callback {
        boolean canGoBack();
        void onBackClicked();
    }
}
