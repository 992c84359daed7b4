/*
 * A card that, while clickable, shrinks when pressed and springs back on release or cancel with an
 * overshoot. On a change of selected state it starts an animated vector foreground and lifts the
 * elevation to 1dp, or stops and clears the foreground and drops the elevation to 0. Touch events
 * still pass to CardView afterward, so click handling stays unchanged.
 */
package com.quasaza.chacha.app.widget.productchoose;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.quasaza.chacha.app.util.DensityUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TouchFeedbackView extends CardView {
    private Logger logger = LoggerFactory.getLogger(getClass());
    private ObjectAnimator zoomAnimator;
    /**
     * Last applied selection; it stops repeated dispatches with the same value from restarting the
     * foreground animation.
     */
    private boolean selectedState;

    public TouchFeedbackView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(21)
    private void updateForeground(boolean select) {
        if (select) {
            // A new drawable is created and started on each select.
            setForeground(AnimatedVectorDrawableCompat.create(getContext(), 2131232753));
            ((AnimatedVectorDrawableCompat) getForeground()).start();
        } else {
            // The current foreground is stopped only when it is an animated vector, then cleared.
            if (getForeground() instanceof AnimatedVectorDrawableCompat) {
                ((AnimatedVectorDrawableCompat) getForeground()).stop();
            }
            setForeground(null);
        }
    }

    private void handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                zoomTo(0.9f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                zoomTo(1);
                break;
        }

    }

    private void zoomTo(float scale) {
        logger.debug("zoomTo: {}", scale);
        // Cancels any running zoom so two animators never drive the scale at once.
        if (zoomAnimator != null && zoomAnimator.isRunning()) {
            zoomAnimator.cancel();
        }
        // Each zoom runs through 0.9 before reaching the target, so release dips to 0.9 and then
        // overshoots back to 1 over 300 ms.
        zoomAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(SCALE_X, getScaleX(), 0.9f, scale),
                PropertyValuesHolder.ofFloat(SCALE_Y, getScaleX(), 0.9f, scale));
        zoomAnimator.setDuration(300);
        zoomAnimator.setInterpolator(new OvershootInterpolator());
        zoomAnimator.start();
    }

    @Override
    public void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
        if (selected != selectedState) {
            updateForeground(selected);
            setCardElevation(DensityUtil.dpToPx(selected ? 1.0f : 0.0f));
            selectedState = selected;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only clickable cards animate; the event goes to super either way, so clicks still fire.
        if (isClickable()) {
            handleTouch(event);
        }
        return super.onTouchEvent(event);
    }

}
