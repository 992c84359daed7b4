/*
 * Animation listener that dismisses the fragment when its animation ends. If the fragment has a
 * listener, it then passes the dismissed flag to onFinished.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class NearbyMatchReceivedFragment$2 extends AnimatorListenerAdapter {
    boolean dismissed;
    NearbyMatchReceivedFragment fragment;

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationEnd(Animator animation) {
        fragment.dismiss();
        if (fragment.listener != null) {
            fragment.listener.onFinished(dismissed);
        }
    }
}
