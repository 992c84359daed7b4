package com.quasaza.chacha.app.view.photoview;

import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opening transition of the photo viewer: the target view grows from the on-screen rectangle of
 * the thumbnail that was tapped to its own full bounds. getAnimating is true while it runs.
 */
public final class TransitionStartHelper {
    public static final TransitionStartHelper INSTANCE = new TransitionStartHelper();

    private boolean animating;

    private TransitionStartHelper() {
    }

    public boolean getAnimating() {
        return animating;
    }

    /**
     * An empty startRect (no thumbnail position known) shows the view at once. onEnd runs after
     * the animation unless the owner has been destroyed meanwhile.
     */
    public void start(final LifecycleOwner owner, final Rect startRect, final View target, final Function0<Unit> onEnd) {
        if (startRect == null || startRect.isEmpty()) {
            onEnd.invoke();
            return;
        }
        animating = true;
        target.setAlpha(0f);
        target.post(() -> {
            int[] location = new int[2];
            target.getLocationOnScreen(location);
            int width = Math.max(1, target.getWidth());
            int height = Math.max(1, target.getHeight());
            target.setPivotX(0f);
            target.setPivotY(0f);
            target.setScaleX(startRect.width() / (float) width);
            target.setScaleY(startRect.height() / (float) height);
            target.setTranslationX(startRect.left - location[0]);
            target.setTranslationY(startRect.top - location[1]);
            target.setAlpha(1f);
            target.animate()
                    .scaleX(1f).scaleY(1f)
                    .translationX(0f).translationY(0f)
                    .setDuration(Config.INSTANCE.getDurationTransition())
                    .setInterpolator(new DecelerateInterpolator())
                    .withEndAction(() -> {
                        animating = false;
                        if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                            onEnd.invoke();
                        }
                    })
                    .start();
        });
    }
}
