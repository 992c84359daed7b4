/*
 * Animates a three-dot loading indicator: a runnable posted on a Handler advances the dot state
 * every 500 ms and reposts itself. The loop starts when the window becomes visible and stops when
 * it becomes invisible or gone. Only the second and third dots change visibility, and the first is
 * never touched. The style setters restyle the dots independently of the animation.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.databinding.ViewDiscoverPointLoadingBinding;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverPointLoadingView extends LinearLayout {

    private static final Logger logger = LoggerFactory.getLogger(DiscoverPointLoadingView.class);
    private final ViewDiscoverPointLoadingBinding binding;

    private Handler handler;
    /**
     * Delay between dot steps, used for the first post and for every repost.
     */
    private int dotIntervalMillis = 500;
    private Runnable dotRunnable;
    /**
     * Current step, 0 to 2; it is not reset on stop, so a restart continues the cycle from where
     * it paused.
     */
    private int dotIndex = 0;

    public DiscoverPointLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.view_discover_point_loading, this, true);
        binding = ViewDiscoverPointLoadingBinding.bind(v);

        handler = new Handler();
        dotRunnable = new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                advanceDot();
                // Reposting from inside run keeps the loop alive until removeCallbacks cancels it.
                handler.postDelayed(this, dotIntervalMillis);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        };
    }

    // Cycles the second and third points through three visibility states.
    private void advanceDot() {
        // Starting from 0, successive steps go 1 (both hidden), 2 (second shown only), 0 (both
        // shown), then repeat, so the first visible change hides both dots.
        dotIndex = (dotIndex + 1) % 3;
        switch (dotIndex) {
            case 0:
                binding.secondPoint.setVisibility(View.VISIBLE);
                binding.thirdPoint.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.secondPoint.setVisibility(View.INVISIBLE);
                binding.thirdPoint.setVisibility(View.INVISIBLE);
                break;
            case 2:
                binding.secondPoint.setVisibility(View.VISIBLE);
                binding.thirdPoint.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void startAnimation() {
        logger.debug("startAnimation");
        // Removing first leaves at most one pending post, so repeated visibility events never run
        // two loops at once.
        handler.removeCallbacks(dotRunnable);
        handler.postDelayed(dotRunnable, dotIntervalMillis);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any visibility other than VISIBLE, whether INVISIBLE or GONE, stops the loop.
        if (visibility == View.VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    private void stopAnimation() {
        if (handler != null) {
            logger.debug("stopAnimation");
            handler.removeCallbacks(dotRunnable);
        }
    }

    public void setPointColors(int g1ColorRes, int g2ColorRes, int g3ColorRes) {

        // Each resource id is resolved through ResourceUtil.getDrawable and set as the matching
        // dot's background.
        binding.firstPoint.setBackground(ResourceUtil.getDrawable(g1ColorRes));
        binding.secondPoint.setBackground(ResourceUtil.getDrawable(g2ColorRes));
        binding.thirdPoint.setBackground(ResourceUtil.getDrawable(g3ColorRes));
    }

    /**
     * Sizes the first, second and third dot, each as a square of the given side in pixels.
     */
    public void setPointSize(int firstSize, int secondSize, int thirdSize) {
        setSquareSize(binding.firstPoint, firstSize);
        setSquareSize(binding.secondPoint, secondSize);
        setSquareSize(binding.thirdPoint, thirdSize);
    }

    private static void setSquareSize(View point, int size) {
        // Edits the dot's existing layout params in place, so the dot must already have params;
        // setLayoutParams then requests a new layout.
        ViewGroup.LayoutParams params = point.getLayoutParams();
        params.width = size;
        params.height = size;
        point.setLayoutParams(params);
    }

    public void setSamePointStyle(int colorRes) {
        setPointColors(colorRes, colorRes, colorRes);
    }
}
