/*
 * When the slide-in animation ends, including after a cancel, it moves the white border from the
 * own avatar to the matched avatar.
 */
package com.quasaza.chacha.app.mvp.match;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;

class MatchViewAnimatorListener extends AnimatorListenerAdapter {
    MatchView outerView;
    @Override
    public void onAnimationEnd(Animator animation) {
        outerView.highlightAvatarView.setBorderWidth(outerView.borderWidth);
        outerView.highlightAvatarView.setBorderColor(Color.WHITE);
        outerView.avatarView.setBorderWidth(0);
    }
}
