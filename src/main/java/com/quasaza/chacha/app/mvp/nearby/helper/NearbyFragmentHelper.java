/*
 * Creates the nearby screen's sub-fragments lazily, one instance each. Each fragment gets the
 * shared nearby view and is recorded in a list when it is created.
 */
package com.quasaza.chacha.app.mvp.nearby.helper;

import com.quasaza.chacha.app.mvp.match.MatchConnectCardNearbyFragment;
import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.mvp.nearby.fragment.AbstractNearbySubFragment;
import com.quasaza.chacha.app.mvp.nearby.fragment.NearbyEnterBackgroundFragment;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NearbyFragmentHelper {

    private static final Logger LOGGER = LoggerFactory.getLogger(NearbyFragmentHelper.class);

    private NearbyContract.Presenter presenter;
    private NearbyContract.View view;

    private MatchConnectCardNearbyFragment matchCardFragment;
    private NearbyEnterBackgroundFragment enterBackgroundFragment;

    /**
     * Gains one entry per fragment type, on that type's first request.
     */
    private List<AbstractNearbySubFragment> fragments = new ArrayList<>();

    public NearbyFragmentHelper(NearbyContract.Presenter presenter, NearbyContract.View view, NearbyContract.WrapperView wrapperView) {
        this.presenter = presenter;
        this.view = view;
    }

    public MatchConnectCardNearbyFragment getMatchCardFragment() {
        // Created and given the view only on the first call. Later calls return the same instance,
        // so the list holds no duplicates.
        if (matchCardFragment == null) {
            matchCardFragment = new MatchConnectCardNearbyFragment();
            matchCardFragment.setNearbyView(view);
            fragments.add(matchCardFragment);
        }
        return matchCardFragment;
    }

    public NearbyEnterBackgroundFragment getEnterBackgroundFragment() {
        if (enterBackgroundFragment == null) {
            // Same pattern: one instance, added to the list once.
            enterBackgroundFragment = new NearbyEnterBackgroundFragment();
            enterBackgroundFragment.setNearbyView(view);
            fragments.add(enterBackgroundFragment);
        }
        return enterBackgroundFragment;
    }

}
