/*
 * Bridges a finished view animation to VoiceLoadingFragment: when the animation ends, it calls the
 * fragment's removeFromContainer, unless the fragment's main content view is no longer bound.
 */
package com.quasaza.chacha.app.mvp.voice.fragment;

import android.view.animation.Animation;

class RemoveOnAnimationEndListener implements Animation.AnimationListener {

    /**
     * Must be assigned before the animation ends, because onAnimationEnd reads it without a null
     * check.
     */
    VoiceLoadingFragment fragment;

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        VoiceLoadingFragment fragment = this.fragment;
        // A null mMainContent means the fragment's views were unbound, so there is nothing left to
        // remove.
        if (fragment.mMainContent == null) {
            return;
        }
        fragment.removeFromContainer();
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
