package com.quasaza.chacha.app.mvp.nearby.common;

/**
 * Told by the nearby report dialogs when their view is created (onAttach) and destroyed
 * (onDetach); each onAttach is paired with one onDetach.
 */
public interface NearbyViewLifecycle {
    void onAttach();

    void onDetach();
}
