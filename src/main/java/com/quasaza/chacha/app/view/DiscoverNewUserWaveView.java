/*
 * Hosts the two bound wave views used as the discover page's new-user meeting hint, plus their
 * animator sets, start runnables and the shared handler. Separate listener and runnable classes in
 * this package read these package-private fields to start the waves, queue the next run and reset
 * each wave afterwards.
 */
package com.quasaza.chacha.app.view;

import android.animation.AnimatorSet;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.DensityUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 发现页新人见面功能引导提示
 */
public class DiscoverNewUserWaveView extends RelativeLayout {
    private static final Logger logger = LoggerFactory.getLogger(DiscoverNewUserWaveView.class);
    Runnable waveRunnableOne;
    Runnable waveRunnableTwo;
    @BindView(R.id.wave_btn_one)
    View waveBtnOne;
    @BindView(R.id.wave_btn_two)
    View waveBtnTwo;
    AnimatorSet waveAnimatorOne;
    AnimatorSet waveAnimatorTwo;
    Handler handler;

    // Resets a wave view to its initial, collapsed state
    final void styleWaveView(View view) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.TRANSPARENT);
        // A 10dp white stroke over a transparent fill draws the wave as a ring with nothing
        // painted inside it.
        drawable.setStroke(DensityUtil.dpToPx(10.0f), Color.WHITE);
        view.setBackground(drawable);
        view.setAlpha(0.6f);
        ViewGroup.LayoutParams mLayoutParams = view.getLayoutParams();
        // A zero size makes the size animation grow the ring from nothing. getLayoutParams must
        // already be non-null, so the view has to be laid out in a parent before this runs.
        mLayoutParams.width = 0;
        mLayoutParams.height = 0;
        view.setLayoutParams(mLayoutParams);
    }

    protected DiscoverNewUserWaveView() {
        super(null);
    }
}
