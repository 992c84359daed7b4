/*
 * Animation listener that hides its TextMatchLoadingFragment when an animation ends, and skips
 * this once the fragment's binding has been cleared.
 */
package com.quasaza.chacha.app.mvp.textmatch.fragment;

import android.view.animation.Animation;

class HideOnAnimationEndListener implements Animation.AnimationListener {
    TextMatchLoadingFragment fragment;

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // onDestroyView sets the binding to null, so an end callback that arrives after that does
        // nothing.
        if (fragment.binding == null) {
            return;
        }
        fragment.hideFragment();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
