/*
 * Click handler that passes the tapped view to Tracker, then hides the owner at once with no
 * animation.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;

import com.bytedance.applog.tracker.Tracker;

class HideClickListener implements View.OnClickListener {
    MatchCreditsChangeView owner;

    HideClickListener() {
    }

    public void onClick(View view) {
        Tracker.g(view);
        this.owner.hide();
    }
}
