package com.quasaza.chacha.app.util.anim;

import android.animation.Animator;
import android.view.View;

/**
 * Helpers for view animations. Listener hooks let callers act once a hide animation has finished.
 */
public class AnimatorUtils {

    /**
     * Shows the view by growing it from half size while it fades in; it becomes visible as the
     * animation starts.
     */
    public static void popUp(View view, long duration) {
        PopUpStartListener listener = new PopUpStartListener();
        listener.view = view;
        view.setScaleX(0.5f);
        view.setScaleY(0.5f);
        view.setAlpha(0f);
        view.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(duration).setListener(listener).start();
    }

    public interface Listener {
        /**
         * Called after the view has been hidden and its transform reset.
         */
        void onAnimationEnd(Animator animator);
    }
}
