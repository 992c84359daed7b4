package com.quasaza.chacha.app.mvp.common;

import android.app.Activity;

/**
 * View side of the PresenterBase contracts. The host activity lets the presenter check whether
 * the view is still alive and start screens or sign-in flows from it.
 */
public interface ViewBase<T> {
    /**
     * The activity that hosts this view, or null once it is gone.
     */
    Activity getHostActivity();
}
