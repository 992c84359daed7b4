/*
 * Animator listener whose onAnimationEnd does nothing, so animations using it get no end
 * behaviour.
 */
package com.quasaza.chacha.app.mvp.videocall;

import android.animation.Animator;

import com.quasaza.chacha.app.util.anim.AnimatorUtils;

class PcCallStoreViewAnimatorListener implements AnimatorUtils.Listener {
    @Override
    public void onAnimationEnd(Animator animation) {
    }
}
