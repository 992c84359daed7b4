/*
 * Click listener that ends the card guide on cardSwipeView: it re-evaluates guide mode, re-enables
 * swiping and hides the guide container.
 */
package com.quasaza.chacha.app.mvp.nearby.swipe;

import android.view.View;

import com.bytedance.applog.tracker.Tracker;

class GuideHideListener implements View.OnClickListener {
    CardSwipeView cardSwipeView;

    @Override
    public void onClick(View view) {
        Tracker.f(view);
        cardSwipeView.setupGuideMode();
        cardSwipeView.setSwipeAble(true);
        cardSwipeView.mGuideContainer.setVisibility(View.GONE);
    }
}
