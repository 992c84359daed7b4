/*
 * Base for discover content panes. It holds a back-reference to the owning DiscoverOnePFragment,
 * set by that owner, and offers empty onContentShown and onContentHidden hooks for subclasses to
 * override.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import com.quasaza.chacha.app.mvp.common.BaseFragment;

public class AbstractDiscoverContentFragment extends BaseFragment {
    protected DiscoverOnePFragment discoverPFragment;

    public DiscoverOnePFragment getDiscoverPFragment() {
        return discoverPFragment;
    }

    public void onContentShown() {
    }

    public void onContentHidden() {
    }

    public void setDiscoverPFragment(DiscoverOnePFragment discoverPFragment) {
        this.discoverPFragment = discoverPFragment;
    }
}
