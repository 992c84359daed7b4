package com.quasaza.chacha.app.widget.floatwindow;

/**
 * State changes of the float window's view.
 */
public interface ViewStateListener {

    void onPositionUpdate(int x, int y);

    void onShow();

    void onHide();

    /** The view left the screen because the top activity is one the window is filtered from. */
    void onDismiss();

    void onMoveAnimStart();

    void onMoveAnimEnd();

    /** The app went to the background with the window shown and desktop display off. */
    void onBackToDesktop();
}
