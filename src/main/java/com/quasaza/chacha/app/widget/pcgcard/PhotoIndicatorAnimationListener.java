/*
 * An animator listener whose end callback does nothing.
 */
package com.quasaza.chacha.app.widget.pcgcard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PhotoIndicatorAnimationListener extends AnimatorListenerAdapter {
    @Override
    public void onAnimationEnd(Animator animation) {

    }
}
