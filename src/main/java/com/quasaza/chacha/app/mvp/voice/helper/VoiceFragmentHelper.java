/*
 * Lazily creates the voice screen's sub-fragments and binds each to the main view when it is
 * created. Only getMatchLeaveFragment adds to the fragments list, which pauseAll, resumeAll and
 * release iterate. The failed and loading fragments are therefore never removed, updated or
 * notified by those methods. release notifies the listed fragments, then drops this helper's
 * presenter and main view references.
 */
package com.quasaza.chacha.app.mvp.voice.helper;

import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.mvp.voice.fragment.AbstractVoiceSubFragment;
import com.quasaza.chacha.app.mvp.voice.fragment.VoiceLoadingFragment;
import com.quasaza.chacha.app.mvp.voice.fragment.VoiceMatchFailedFragment;
import com.quasaza.chacha.app.mvp.voice.fragment.VoiceMatchLeaveFragment;
import com.quasaza.chacha.app.mvp.voice.listener.VoiceLoadingFragmentListener;

import java.util.ArrayList;
import java.util.List;

public class VoiceFragmentHelper {
    private VoiceContract.Presenter presenter;
    private VoiceContract.MainView mainView;

    private VoiceMatchFailedFragment matchFailedFragment;
    private VoiceMatchLeaveFragment matchLeaveFragment;
    private VoiceLoadingFragment loadingFragment;

    /**
     * Holds only the leave fragment once it has been requested. The list stays empty until
     * getMatchLeaveFragment is first called.
     */
    private List<AbstractVoiceSubFragment> fragments = new ArrayList<>();

    public VoiceFragmentHelper(VoiceContract.Presenter presenter, VoiceContract.MainView mainView) {
        this.presenter = presenter;
        this.mainView = mainView;
    }

    public void release() {
        for (AbstractVoiceSubFragment fragment : fragments) {
            // Notifies fragments before the references are cleared below, while the fragments
            // still have their own bound main view.
            fragment.onVisibilityChanged();
        }
        presenter = null;
        mainView = null;
    }

    public VoiceMatchFailedFragment getMatchFailedFragment() {
        if (matchFailedFragment == null) {
            matchFailedFragment = new VoiceMatchFailedFragment();
            matchFailedFragment.bindMainView(mainView);
        }

        return matchFailedFragment;
    }

    public VoiceMatchLeaveFragment getMatchLeaveFragment() {
        if (matchLeaveFragment == null) {
            matchLeaveFragment = new VoiceMatchLeaveFragment();
            matchLeaveFragment.bindMainView(mainView);
            fragments.add(matchLeaveFragment);
        }

        return matchLeaveFragment;
    }

    public VoiceLoadingFragment getLoadingFragment() {
        if (loadingFragment == null) {
            loadingFragment = new VoiceLoadingFragment();
            loadingFragment.bindMainView(mainView);
            // The listener takes the presenter at creation time, so setting this helper's field to
            // null in release does not reach it.
            loadingFragment.setListener(new VoiceLoadingFragmentListener(presenter));
        }

        return loadingFragment;
    }

    public void pauseAll() {
        for (AbstractVoiceSubFragment fragment : fragments) {
            // pauseAll detaches each listed fragment and resumeAll calls updateVisibility on the
            // same list in the same order, so both act on exactly the same fragments.
            fragment.removeFromContainer();
        }
    }

    public void resumeAll() {
        for (AbstractVoiceSubFragment fragment : fragments) {
            fragment.updateVisibility();
        }
    }
}
