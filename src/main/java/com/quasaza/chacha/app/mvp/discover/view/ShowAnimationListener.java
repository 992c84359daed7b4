/*
 * Animation listener that, when the show fade ends, restarts the owner's three-second auto-hide.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.animation.Animation;

// Schedules the delayed hide once the show animation has finished.
class ShowAnimationListener implements Animation.AnimationListener {
    MatchCreditsChangeView owner;

    ShowAnimationListener() {
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // handler is null when init never ran. Removing first keeps only one pending hide when
        // shows overlap.
        if (this.owner.handler != null) {
            this.owner.handler.removeCallbacks(this.owner.hideRunnable);
            this.owner.handler.postDelayed(this.owner.hideRunnable, 3000);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
