/*
 * A TextView that fades in when given text and fades out again after a countdown. setText arms a
 * 3000 ms budget. updateAutoHide then starts the fade-in and a java.util.Timer that subtracts 1000
 * ms each second and calls updateAutoHide again, until the budget reaches zero and the fade-out
 * runs. Animations are posted through a Handler because the ticks run on the Timer's background
 * thread. The animation listeners set VISIBLE when the fade-in starts and GONE when the fade-out
 * ends.
 */
package com.quasaza.chacha.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.quasaza.chacha.R;

import java.util.Timer;
import java.util.TimerTask;

public class AutoHidenTextView extends TextView {


    private static final String TAG=AutoHidenTextView.class.getSimpleName();

    private Animation showAnimation;

    private Animation hideAnimation;

    private Timer timer;

    private Context context;

    /**
     * Created in init, so it posts to the looper of the thread that constructed the view.
     */
    private Handler handler;

    //剩余显示时间
    private int remainingTime;

    public AutoHidenTextView(Context context) {
        super(context);
        init(context);
    }

    public AutoHidenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoHidenTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        handler=new Handler();

        showAnimation = AnimationUtils.loadAnimation(this.context,R.anim.alpha_in);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if(getVisibility()!=VISIBLE){
                    setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        hideAnimation = AnimationUtils.loadAnimation(this.context,R.anim.alpha_out);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (getVisibility() != GONE) {
                    setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void updateAutoHide() {

        // Example: after setText the budget is 3000; ticks at 1 s, 2 s and 3 s leave 2000, 1000
        // and 0, and the third tick posts the fade-out and cancels the timer.
        if (remainingTime <= 0) {
            if (getVisibility() == VISIBLE) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        startAnimation(hideAnimation);
                    }
                });

                if (null != timer) {
                    timer.cancel();
                    timer = null;
                }
            }
        } else if (getVisibility() != VISIBLE) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    startAnimation(showAnimation);
                }
            });
            // Cancelling any earlier timer keeps a single countdown; two live timers would each
            // subtract 1000 ms per second.
            if (null != timer) {
                timer.cancel();
                timer = null;
            }

            this.timer = new Timer();
            this.timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (AutoHidenTextView.this) {
                        remainingTime -= 1000;
                    }
                    updateAutoHide();
                }
            }, 1000, 1000);
        }
    }

    /**
     * Sets the remaining display time in ms directly; for example, 0 on a visible view starts the
     * fade-out at once.
     */
    public void setSurpulsTime(int time) {
        this.remainingTime = time;
        updateAutoHide();
    }

    /**
     * Only String arguments reach this overload; setText(CharSequence) calls go straight to
     * TextView and leave the countdown untouched. Called on a visible view, it only resets the
     * budget to 3000 ms, which extends the display.
     */
    public void setText(String text) {
        super.setText(text);
        synchronized (this) {
            this.remainingTime=3000;
        }
        if (getVisibility() != VISIBLE) {
            updateAutoHide();
        }
    }
}
