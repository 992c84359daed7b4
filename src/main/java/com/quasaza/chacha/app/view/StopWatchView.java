/*
 * A text view that shows the time elapsed since start(), refreshed by a Runnable that re-posts
 * itself on a Handler every 1000 ms until stop(). Each tick sets the formatted text. It also
 * passes that text, with the raw difference in TimeUtil.currentTime units, to an optional
 * listener.
 */
package com.quasaza.chacha.app.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quasaza.chacha.app.util.TimeUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StopWatchView extends AppCompatTextView {
    private static final Logger logger = LoggerFactory.getLogger(StopWatchView.class);

    private UpdateListener updateListener;

    private Handler handler;
    private Runnable tickRunnable;
    private long startTime;

    public StopWatchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupTicker();
    }

    private void setupTicker() {
        // The no-argument Handler binds to the looper of the thread that builds the view, so ticks
        // run on that thread.
        handler = new Handler();
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                tick();
            }
        };
    }

    private void notifyUpdate(String timeText, long second) {
        setText(timeText);

        if (updateListener != null) {
            updateListener.onTimeUpdated(timeText, second);
        }
    }

    private void tick() {
        if (handler == null) {
            return;
        }

        // Dropping any pending tick first keeps a single chain, so calling start() again restarts
        // the count instead of adding a second ticker.
        handler.removeCallbacks(tickRunnable);

        long nowMill = TimeUtil.currentTime() - startTime;
        handler.postDelayed(tickRunnable, 1000);
        notifyUpdate(TimeUtil.formatDuration(TimeUtil.currentTime() - startTime), nowMill);
    }

    /**
     * Before start() is called startTime is 0, so this returns the raw current time.
     */
    public long getStartSecond(){
        return TimeUtil.currentTime() - startTime;
    }

    public void start() {
        startTime = TimeUtil.currentTime();
        tick();
    }

    /**
     * Only cancels the next tick; the text keeps its last value.
     */
    public void stop() {
        if (handler == null) {
            return;
        }

        handler.removeCallbacks(tickRunnable);
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public interface UpdateListener {
        void onTimeUpdated(String timeTest, long second);
    }
}
