/*
 * Shows one title built from the discover_match_enter_background string and the available name of
 * the first match user in the given match's room. setOldMatch must be called before the view is
 * created, because onCreateView reads the match right away. The lifecycle overrides only wrap the
 * base calls in instrumentation.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.databinding.FragDiscoverMatchEnterBackgroundBinding;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class MatchEnterBackgroundFragment extends AbstractDiscoverSubFragment {
    private FragDiscoverMatchEnterBackgroundBinding binding;
    private OldMatch oldMatch;

    @Override
    public void onSubHidden() {
    }

    public void setOldMatch(OldMatch oldMatch) {
        this.oldMatch = oldMatch;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View rootView = inflater.inflate(R.layout.frag_discover_match_enter_background, container, false);
        binding = FragDiscoverMatchEnterBackgroundBinding.bind(rootView);
        // Walks from oldMatch through its room to the first user wrapper without null checks, so
        // all three must be present. The text is fixed here and does not follow later setOldMatch
        // calls.
        binding.discoverEnterTitle.setText(ResourceUtil.getFormattedString(R.string.discover_match_enter_background, oldMatch.getMatchRoom().getFirstMatchUserWrapper().getAvailableName()));
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return rootView;
    }

    @Override
    public void onResume() {
        // The instrumentation begin and end calls bracket super, so the monitoring session covers
        // just this lifecycle step.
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
