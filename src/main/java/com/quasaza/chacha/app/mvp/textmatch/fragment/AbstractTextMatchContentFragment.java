/*
 * Base for content pages inside the text match tab: it keeps a reference to the hosting
 * TextMatchFragment and has empty onPageShown and onPageHidden hooks that subclasses override.
 */
package com.quasaza.chacha.app.mvp.textmatch.fragment;

import com.quasaza.chacha.app.mvp.common.BaseFragment;

public class AbstractTextMatchContentFragment extends BaseFragment {
    private TextMatchFragment textMatchFragment;

    public TextMatchFragment getTextMatchFragment() {
        return textMatchFragment;
    }

    public void onPageShown() {
    }

    public void onPageHidden() {
    }

    public void setTextMatchFragment(TextMatchFragment textMatchFragment) {
        this.textMatchFragment = textMatchFragment;
    }
}
