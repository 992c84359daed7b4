/*
 * Inflates the fixed match-leave layout and binds it. It holds no data and needs no setup call
 * before display, and its lifecycle overrides only wrap the base calls in instrumentation.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.databinding.FragDiscoverMatchLeaveBinding;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class MatchLeaveFragment extends AbstractDiscoverSubFragment {
    private FragDiscoverMatchLeaveBinding binding;

    /**
     * Nothing is released on hide, since the fragment keeps no state beyond its binding.
     */
    @Override
    public void onSubHidden() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.frag_discover_match_leave, container, false);
        binding = FragDiscoverMatchLeaveBinding.bind(rootView);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return rootView;
    }

    @Override
    public void onResume() {
        // The instrumentation begin and end calls bracket super, so the monitoring session times
        // only the resume step.
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }
}
