/*
 * Shows a full-screen guide overlay inflated from frag_dashboard_guide. Its root view swallows
 * each touch that no child has taken, so only the overlay's own clickable children respond. A
 * cancel tap is passed to the DiscoverFragment given through setDiscoverFragment, so that fragment
 * must be set before the cancel button can be tapped, or the call fails on null.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;

public class DashboardGuideFragment extends BaseDashboardFragment implements View.OnTouchListener {

    private DiscoverFragment discoverFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dashboard_guide, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener(this);
    }

    // Consume all touches so they don't reach the views beneath the guide.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * The binding class attaches this handler to the view with id iv_cancels_dashboard_guide; it
     * reaches the DiscoverFragment through the getter.
     */
    @OnClick
    public void onCancelClick() {
        getDiscoverFragment().isRequestOneTipShown();
    }

    public void setDiscoverFragment(DiscoverFragment discoverFragment) {
        this.discoverFragment = discoverFragment;
    }

    public DiscoverFragment getDiscoverFragment() {
        return discoverFragment;
    }
}
