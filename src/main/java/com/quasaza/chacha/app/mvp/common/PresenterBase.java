package com.quasaza.chacha.app.mvp.common;

import android.app.Activity;

/**
 * Base for presenters whose view is a ViewBase. Asynchronous callbacks call isViewAttached or
 * isViewActive before touching the view, so results arriving after the screen closed are dropped.
 */
public abstract class PresenterBase {

    public abstract ViewBase getView();

    /**
     * True while there is a view and its host activity is neither finishing nor destroyed.
     */
    public boolean isViewAttached() {
        ViewBase view = getView();
        if (view == null) {
            return false;
        }
        Activity activity = view.getActivity2();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Same check as isViewAttached; subclasses narrow it for views that can be hidden while their
     * activity lives (fragments).
     */
    public boolean isViewActive() {
        return isViewAttached();
    }
}
