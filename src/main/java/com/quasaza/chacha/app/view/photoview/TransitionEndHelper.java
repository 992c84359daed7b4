package com.quasaza.chacha.app.view.photoview;

import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Closing transition of the photo viewer: the shown view shrinks back onto the thumbnail's
 * on-screen rectangle (or fades out when that is unknown) and then onEnd runs. getAnimating is
 * true while it runs.
 */
public final class TransitionEndHelper {
    public static final TransitionEndHelper INSTANCE = new TransitionEndHelper();

    private boolean animating;

    private TransitionEndHelper() {
    }

    public boolean getAnimating() {
        return animating;
    }

    public void end(final LifecycleOwner owner, final Rect endRect, final View container, final View target, final Function0<Unit> onEnd) {
        animating = true;
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        int width = Math.max(1, target.getWidth());
        int height = Math.max(1, target.getHeight());
        target.setPivotX(0f);
        target.setPivotY(0f);
        android.view.ViewPropertyAnimator animator = target.animate()
                .setDuration(Config.INSTANCE.getDurationTransition())
                .setInterpolator(new AccelerateInterpolator());
        if (endRect == null || endRect.isEmpty()) {
            animator.alpha(0f);
        } else {
            animator.scaleX(endRect.width() / (float) width)
                    .scaleY(endRect.height() / (float) height)
                    .translationX(endRect.left - location[0] + target.getTranslationX())
                    .translationY(endRect.top - location[1] + target.getTranslationY());
        }
        if (container != null) {
            container.animate().alpha(0f).setDuration(Config.INSTANCE.getDurationTransition()).start();
        }
        animator.withEndAction(() -> {
            animating = false;
            if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                onEnd.invoke();
            }
        }).start();
    }
}
