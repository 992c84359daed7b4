/*
 * Runs a two-step guide overlay for the discover screen. A tap on step one hides it, shows step
 * two and clears the DiscoverFragment's first-guide flag; a tap on step two asks that fragment to
 * disable invite-all. The root view swallows touches that no child has taken, so nothing beneath
 * responds while the guide is up. setDiscoverFragment must be called before the view is created,
 * because onCreateView already marks the first guide as showing on that fragment.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;

public class DiscoverGuideFragment extends BaseDashboardFragment implements View.OnTouchListener {

    private DiscoverFragment discoverFragment;
    @BindView(R.id.tv_ok_discover_main_guide)
    TextView mTextViewOk;
    @BindView(R.id.rl_discover_main_guide1)
    RelativeLayout mRLGuide1;
    @BindView(R.id.rl_discover_main_guide2)
    RelativeLayout mRLGuide2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_discover_main_guide, container, false);
        ButterKnife.bind(this, view);
        // The flag is set as soon as the view is inflated, and a null discoverFragment here
        // throws, so the host has to set it first.
        discoverFragment.setFirstGuideShowing(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Consume all touches so they don't reach the views beneath the guide.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @OnClick
    public void onGuide1Click() {
        // Step two replaces step one inside the same overlay; the flag goes false at this point,
        // not when the overlay is closed.
        mRLGuide1.setVisibility(View.GONE);
        mRLGuide2.setVisibility(View.VISIBLE);
        discoverFragment.setFirstGuideShowing(false);
    }

    @OnClick
    public void onGuide2Click() {
        // Goes through the getter, so it relies on the same DiscoverFragment that was set before
        // the view was created.
        getDiscoverFragment().disableInviteAll();
    }

    public void setDiscoverFragment(DiscoverFragment discoverFragment) {
        this.discoverFragment = discoverFragment;
    }

    public DiscoverFragment getDiscoverFragment() {
        return discoverFragment;
    }
}
