/*
 * Content pane that inflates the mask layout and gives its container a fixed drawable background.
 * The NBSFragmentSession begin and end calls bracket onCreateView, onStart and onResume for the
 * instrumentation agent. Any new work in those methods belongs between the two calls.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.databinding.FragDiscoverMaskBinding;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class DiscoverMaskFragment extends AbstractDiscoverContentFragment {

    /**
     * Set in onCreateView, so it is null before the view exists.
     */
    private FragDiscoverMaskBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(R.layout.frag_discover_mask, container, false);
        binding = FragDiscoverMaskBinding.bind(view);

        // The same drawable is used on every creation; nothing here varies it.
        int res = R.drawable.discover_photo_male;

        binding.container.setBackgroundResource(res);

        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onResume() {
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
