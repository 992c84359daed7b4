package com.quasaza.chacha.app.view.photoview;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opening transition of the photo viewer: the photo grows from the thumbnail's place on screen
 * (sourceRect, screen coordinates) to fill its parent. animating is true while it runs.
 */
public final class TransitionStartHelper {

    public static final TransitionStartHelper INSTANCE = new TransitionStartHelper();

    private boolean animating;

    private TransitionStartHelper() {
    }

    public boolean getAnimating() {
        return animating;
    }

    public void start(Fragment owner, Rect sourceRect, View target, Function0<Unit> onEnd) {
        if (sourceRect == null || sourceRect.isEmpty()) {
            onEnd.invoke();
            return;
        }
        animating = true;
        // Sizes are known only after layout.
        target.post(() -> {
            if (!owner.isAdded() || target.getWidth() == 0 || target.getHeight() == 0) {
                animating = false;
                onEnd.invoke();
                return;
            }
            int[] location = new int[2];
            target.getLocationOnScreen(location);
            target.setPivotX(0f);
            target.setPivotY(0f);
            target.setScaleX(sourceRect.width() / (float) target.getWidth());
            target.setScaleY(sourceRect.height() / (float) target.getHeight());
            target.setTranslationX(sourceRect.left - location[0]);
            target.setTranslationY(sourceRect.top - location[1]);
            target.animate()
                    .scaleX(1f).scaleY(1f).translationX(0f).translationY(0f)
                    .setDuration(Config.INSTANCE.getTransitionDuration())
                    .withEndAction(() -> {
                        animating = false;
                        onEnd.invoke();
                    })
                    .start();
        });
    }
}
