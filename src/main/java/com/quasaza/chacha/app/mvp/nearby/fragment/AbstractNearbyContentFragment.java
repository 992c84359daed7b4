/*
 * Stores a NearbyFragment reference through a getter and setter, and gives empty onSelected and
 * onUnselected hooks for subclasses to override.
 */
package com.quasaza.chacha.app.mvp.nearby.fragment;

import com.quasaza.chacha.app.mvp.common.BaseFragment;

public class AbstractNearbyContentFragment extends BaseFragment {
    protected NearbyFragment nearbyFragment;

    public NearbyFragment getNearbyFragment() {
        return nearbyFragment;
    }

    public void setNearbyFragment(NearbyFragment nearbyFragment) {
        this.nearbyFragment = nearbyFragment;
    }

    public void onSelected() { }

    public void onUnselected() { }
}
