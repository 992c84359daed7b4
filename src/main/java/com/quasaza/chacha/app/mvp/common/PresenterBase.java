package com.quasaza.chacha.app.mvp.common;

import android.app.Activity;

/**
 * Base for presenters whose view is a ViewBase. Asynchronous callbacks call isViewAttached or
 * isViewActive before touching the view, so results arriving after the screen closed are dropped.
 */
public abstract class PresenterBase {

    /**
     * Lifecycle the host forwards through its contract's BasePresenter calls: once destroyed, the
     * view counts as detached.
     */
    private boolean started;
    private boolean destroyed;

    public abstract ViewBase getView();

    public void onCreate() {
        destroyed = false;
    }

    public void onStart() {
        started = true;
    }

    public void onStop() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        destroyed = true;
    }

    protected boolean isStarted() {
        return started && !destroyed;
    }

    /**
     * True while there is a view, this presenter is not destroyed and the view's host activity is
     * neither finishing nor destroyed.
     */
    public boolean isViewAttached() {
        ViewBase view = getView();
        if (view == null || destroyed) {
            return false;
        }
        Activity activity = view.getHostActivity();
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
