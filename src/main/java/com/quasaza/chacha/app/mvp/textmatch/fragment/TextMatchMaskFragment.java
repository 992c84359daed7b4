/*
 * Inflates the frag_text_match_mask layout as this fragment's view, and brackets view creation,
 * start and resume with NBSFragmentSession begin and end calls so that each lifecycle step is
 * timed around the superclass work.
 */
package com.quasaza.chacha.app.mvp.textmatch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TextMatchMaskFragment extends AbstractTextMatchContentFragment {

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // Passing false leaves the inflated view unattached, because the fragment manager adds the
        // returned view to the container itself and attaching it here would add it twice.
        View view = inflater.inflate(R.layout.frag_text_match_mask, container, false);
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
