/*
 * Sub-fragment that puts itself into the fl_root container through the bound main view's child
 * fragment manager, and records in shown whether it should be there. bindMainView must come before
 * showContent, attachContent, removeFromContainer or updateVisibility, since all of them read
 * mainView. updateVisibility replays the recorded state through showContent or
 * removeFromContainer.
 */
package com.quasaza.chacha.app.mvp.voice.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.common.BaseFragment;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AbstractVoiceSubFragment extends BaseFragment {

    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractVoiceSubFragment.class);

    /**
     * Set by showContent and attachContent and cleared by removeFromContainer even when no
     * transaction runs, so it records what was asked for rather than what the container holds.
     */
    protected boolean shown;

    protected VoiceContract.MainView mainView;

    public void showContent() {
        if (!mainView.isAttached() && !isAdded()) {
            // replace drops any other fragment in fl_root, unlike the add in attachContent;
            // commitAllowingStateLoss lets the commit go through after the host has saved its
            // state.
            FragmentTransaction transaction = mainView.getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_root, this);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }

        shown = true;
    }

    public void onVisibilityChanged() {

    }

    public void bindMainView(@NonNull VoiceContract.MainView mainView) {
        this.mainView = mainView;
    }

    public void removeFromContainer() {
        if (!mainView.isAttached() && isAdded()) {
            FragmentTransaction transaction = mainView.getChildFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }

        shown = false;
    }

    public void attachContent() {
        if (!mainView.isAttached() && !isAdded()) {
            FragmentTransaction transaction = mainView.getChildFragmentManager().beginTransaction();
            transaction.add(R.id.fl_root, this);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }

        shown = true;
    }

    public void updateVisibility() {
        if (shown) {
            showContent();
        } else {
            removeFromContainer();
        }
    }
}
