package com.quasaza.chacha.app.util.anim;

import android.animation.Animator;

/**
 * Helpers for view animations. Listener hooks let callers act once a hide animation has finished.
 */
public class AnimatorUtils {

    public interface Listener {
        /**
         * Called after the view has been hidden and its transform reset.
         */
        void onAnimationEnd(Animator animator);
    }
}
