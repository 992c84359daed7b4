/*
 * Shows a vertical list for choosing a language, backed by an adapter that the caller supplies
 * through setAdapter. onCreateView inflates and binds the layout and keeps the Unbinder for
 * onDestroyView. onViewCreated then attaches a LinearLayoutManager and the stored adapter, so
 * setAdapter has to run before the view is created for the list to show anything. The generated
 * binding wires the back button to onBack.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quasaza.chacha.R;

/**
 * Language chooser for Discover
 */

public class LanguageChooseFragment extends BaseDashboardFragment {
    @BindView(R.id.recycleview_choose_language)
    RecyclerView mRecycleView;

    private RecyclerView.Adapter adapter;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_discover_languages_selector,  container,false);
        unbinder = ButterKnife.bind(this,view);
        return view;

    }

    @Override
    public void onViewCreated(View view,Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        mRecycleView.setLayoutManager(new LinearLayoutManager(j()));
        mRecycleView.setAdapter(adapter);
    }

    @Override
    public void releaseResources() {
        // Nothing to release.
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a second onDestroyView does not call unbind again, which would
            // throw.
            unbinder = null;
        }
    }

    @OnClick
    public void onBack(View view) {
        // Turns the button off on the first tap, so further taps do nothing.
        view.setClickable(false);
        m().b();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }
}
