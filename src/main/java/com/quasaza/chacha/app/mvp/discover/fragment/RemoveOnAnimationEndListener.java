/*
 * Animator end listener that removes fragment and then passes accept to the fragment's listener,
 * if any; whoever creates it must set both fields first.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RemoveOnAnimationEndListener extends AnimatorListenerAdapter {
    boolean accept;
    MatchReceivedFragment fragment;

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.removeFragment();
        AbsMatchReceivedFragment.Listener listener = fragment.listener;
        if (listener != null) {
            listener.onVisibilityChanged(accept);
        }
    }
}
