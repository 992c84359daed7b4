package com.quasaza.chacha.app.mvp.discover.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.common.BaseFragment;

/**
 * Page 3 of the three-page help pager in DashboardHelpActivity: a fixed picture and text.
 */
public class DashboardHelpThirdFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_dashboard_help_third, container, false);
    }
}
