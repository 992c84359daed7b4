package com.quasaza.chacha.app.widget.appbar;

import com.google.android.material.appbar.AppBarLayout;

/**
 * onOffsetChanged is final, so subclasses react only through onStateChanged, which also receives
 * the raw verticalOffset.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State state = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        onStateChanged(appBarLayout, State.EXPANDED, verticalOffset);
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset);

}
