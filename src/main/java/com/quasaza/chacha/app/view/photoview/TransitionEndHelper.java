package com.quasaza.chacha.app.view.photoview;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Closing transition of the photo viewer: the photo shrinks back to the thumbnail's place on
 * screen (sourceRect, screen coordinates) and the container fades out; then onEnd runs. Without a
 * place to return to, the container only fades. animating is true while it runs.
 */
public final class TransitionEndHelper {

    public static final TransitionEndHelper INSTANCE = new TransitionEndHelper();

    private boolean animating;

    private TransitionEndHelper() {
    }

    public boolean getAnimating() {
        return animating;
    }

    public void end(Fragment owner, Rect sourceRect, View container, View target, Function0<Unit> onEnd) {
        if (!owner.isAdded()) {
            onEnd.invoke();
            return;
        }
        animating = true;
        long duration = Config.INSTANCE.getTransitionDuration();
        Runnable finish = () -> {
            animating = false;
            onEnd.invoke();
        };
        if (sourceRect == null || sourceRect.isEmpty() || target.getWidth() == 0 || target.getHeight() == 0) {
            container.animate().alpha(0f).setDuration(duration).withEndAction(finish).start();
            return;
        }
        int[] location = new int[2];
        container.getLocationOnScreen(location);
        target.setPivotX(0f);
        target.setPivotY(0f);
        target.animate()
                .scaleX(sourceRect.width() / (float) target.getWidth())
                .scaleY(sourceRect.height() / (float) target.getHeight())
                .translationX(sourceRect.left - location[0])
                .translationY(sourceRect.top - location[1])
                .setDuration(duration)
                .withEndAction(finish)
                .start();
        container.animate().alpha(0f).setDuration(duration).start();
    }
}
