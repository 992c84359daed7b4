/*
 * Owns the text-match screen's sub-fragment list and its single loading fragment, and fans
 * lifecycle calls out to the list. pauseSubFragments hides each sub-fragment, resumeSubFragments
 * asks each one to update its display, and release frees each one before dropping the presenter
 * and main view. The loading fragment is made lazily and kept outside the list, so these loops do
 * not reach it.
 */
package com.quasaza.chacha.app.mvp.textmatch.helper;

import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;
import com.quasaza.chacha.app.mvp.textmatch.fragment.AbstractTextMatchSubFragment;
import com.quasaza.chacha.app.mvp.textmatch.fragment.TextMatchLoadingFragment;

import java.util.ArrayList;
import java.util.List;

public class TextMatchFragmentHelper {

    private List<AbstractTextMatchSubFragment> subFragments = new ArrayList<>();

    private TextMatchLoadingFragment loadingFragment;

    private TextMatchContract.MainView mainView;
    private TextMatchContract.Presenter presenter;

    public TextMatchFragmentHelper(TextMatchContract.Presenter presenter, TextMatchContract.MainView mainView) {
        this.presenter = presenter;
        this.mainView = mainView;
    }

    public void release() {
        for (AbstractTextMatchSubFragment abstractTextMatchSubFragment : subFragments) {
            abstractTextMatchSubFragment.release();
        }
        // Because these are cleared after the loop, a loading fragment first made after release
        // gets a null main view.
        presenter = null;
        mainView = null;
    }

    public TextMatchLoadingFragment getLoadingFragment() {
        if (loadingFragment == null) {
            loadingFragment = new TextMatchLoadingFragment();
            loadingFragment.setMainView(mainView);
        }
        return loadingFragment;
    }

    public void pauseSubFragments() {
        for (AbstractTextMatchSubFragment abstractTextMatchSubFragment : subFragments) {
            abstractTextMatchSubFragment.hideFragment();
        }
    }

    public void resumeSubFragments() {
        for (AbstractTextMatchSubFragment abstractTextMatchSubFragment : subFragments) {
            abstractTextMatchSubFragment.updateDisplay();
        }
    }
}
