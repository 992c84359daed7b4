/*
 * Base for sub pages placed in the frag_text_match_sub_content container through the main view's
 * child fragment manager. showFragment and hideFragment record the wanted state in attached, but
 * they only commit a transaction when the main view has no saved state, so updateDisplay can
 * replay that state later. setMainView must be called before any of them.
 */
package com.quasaza.chacha.app.mvp.textmatch.fragment;

import androidx.fragment.app.FragmentTransaction;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.common.BaseFragment;
import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;

public class AbstractTextMatchSubFragment extends BaseFragment {
    protected TextMatchContract.MainView mainView;
    protected boolean attached;

    public void release() {

    }

    public void setMainView(TextMatchContract.MainView mainView) {
        this.mainView = mainView;
    }

    public void hideFragment() {
        // When state is already saved the removal is skipped, but attached still becomes false, so
        // a later updateDisplay removes the page.
        if (!mainView.hasSavedState() && isAdded()) {
            FragmentTransaction transaction = mainView.getChildFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
        attached = false;
    }

    /**
     * Reapplies the last requested state, for use once hasSavedState() has changed.
     */
    public void updateDisplay() {
        if (attached) {
            showFragment();
        } else {
            hideFragment();
        }
    }

    public void showFragment() {
        if (!mainView.hasSavedState() && !isAdded()) {
            FragmentTransaction transaction = mainView.getChildFragmentManager().beginTransaction();
            // replace removes whatever fragments are already in the container, so only one sub
            // page sits there at a time.
            transaction.replace(R.id.frag_text_match_sub_content, this);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
        attached = true;
    }
}
