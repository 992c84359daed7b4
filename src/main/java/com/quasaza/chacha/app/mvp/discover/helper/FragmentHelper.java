/*
 * Lazily creates and caches the discover screen's sub-fragments, and wires each one to the
 * presenter and main view given at construction. Most getters also register their fragment in
 * fragmentList. release, resumeFragments and pauseFragments then apply one call to every
 * registered fragment, in registration order. The two match-received getters replace their cached
 * fragment when its runtime class is not the exact expected class. release clears the presenter
 * and main view, so fragments should be obtained before it runs.
 */
package com.quasaza.chacha.app.mvp.discover.helper;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.fragment.AbsMatchReceivedFragment;
import com.quasaza.chacha.app.mvp.discover.fragment.AbstractDiscoverSubFragment;
import com.quasaza.chacha.app.mvp.discover.fragment.MatchBlurFragment;
import com.quasaza.chacha.app.mvp.discover.fragment.MatchEnterBackgroundFragment;
import com.quasaza.chacha.app.mvp.discover.fragment.MatchLeaveFragment;
import com.quasaza.chacha.app.mvp.discover.fragment.MatchLoadingFragment;
import com.quasaza.chacha.app.mvp.discover.fragment.MatchReceivedFragment;
import com.quasaza.chacha.app.mvp.discover.fragment.PublicRoomMatchReceivedFragment;
import com.quasaza.chacha.app.mvp.discover.listener.MatchBlurFragmentListener;
import com.quasaza.chacha.app.mvp.discover.listener.MatchReceivedFragmentListener;
import com.quasaza.chacha.app.mvp.discover.listener.MathLoadingFragmentListener;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FragmentHelper {

    private static final Logger logger = LoggerFactory.getLogger(FragmentHelper.class);
    private DiscoverContract.Presenter presenter;

    private DiscoverContract.MainView mainView;

    private MatchLoadingFragment matchLoadingFragment;

    private MatchLeaveFragment matchLeaveFragment;

    private AbsMatchReceivedFragment matchReceivedFragment;

    private AbsMatchReceivedFragment publicRoomMatchReceivedFragment;

    private MatchBlurFragment matchBlurFragment;

    private MatchEnterBackgroundFragment matchEnterBackgroundFragment;

    /**
     * Fragments reached by the bulk methods below; the loading fragment is never added. This is a
     * plain ArrayList, so a getter that adds to it while one of those loops is running would throw
     * ConcurrentModificationException.
     */
    private List<AbstractDiscoverSubFragment> fragmentList = new ArrayList<>();

    /**
     * Only the presenter and main view are kept.
     */
    public FragmentHelper(DiscoverContract.Presenter presenter, DiscoverContract.MainView mainView, DiscoverContract.WrapperView wrapperView) {
        this.presenter = presenter;
        this.mainView = mainView;
    }

    /**
     * Notifies each registered fragment through onSubHidden before dropping the references. The
     * cached fragments and the list are kept. A fragment created by a getter afterwards gets a
     * null main view, and any listener is built with a null presenter.
     */
    public void release() {
        for (AbstractDiscoverSubFragment fragment : fragmentList) {
            fragment.onSubHidden();
        }
        presenter = null;
        mainView = null;
    }

    public MatchBlurFragment getMatchBlurFragment() {
        if (matchBlurFragment == null) {
            matchBlurFragment = new MatchBlurFragment();
            matchBlurFragment.setMainView(mainView);
            matchBlurFragment.setListener(new MatchBlurFragmentListener(presenter));
            fragmentList.add(matchBlurFragment);
        }
        return matchBlurFragment;
    }

    public MatchEnterBackgroundFragment getMatchEnterBackgroundFragment() {
        if(matchEnterBackgroundFragment == null) {
            matchEnterBackgroundFragment = new MatchEnterBackgroundFragment();
            matchEnterBackgroundFragment.setMainView(mainView);
            fragmentList.add(matchEnterBackgroundFragment);
        }
        return matchEnterBackgroundFragment;
    }

    public MatchLeaveFragment getMatchLeaveFragment() {
        if(matchLeaveFragment == null) {
            matchLeaveFragment = new MatchLeaveFragment();
            matchLeaveFragment.setMainView(mainView);
            fragmentList.add(matchLeaveFragment);
        }
        return matchLeaveFragment;
    }

    /**
     * Not added to fragmentList, so release, resumeFragments and pauseFragments skip it.
     */
    public MatchLoadingFragment getMatchLoadingFragment() {
        if(matchLoadingFragment == null) {
            matchLoadingFragment = new MatchLoadingFragment();
            matchLoadingFragment.setMainView(mainView);
            matchLoadingFragment.setListener(new MathLoadingFragmentListener(presenter));
        }
        return matchLoadingFragment;
    }

    public AbsMatchReceivedFragment getMatchReceivedFragment() {
        // Uses exact class equality, so an instance of any subclass is also replaced. The old
        // instance is removed from fragmentList first, so the list never holds both.
        if (matchReceivedFragment == null || !matchReceivedFragment.getClass().equals(MatchReceivedFragment.class)) {
            if (matchReceivedFragment != null) {
                fragmentList.remove(matchReceivedFragment);
            }
            matchReceivedFragment = new MatchReceivedFragment();
            matchReceivedFragment.setMainView(mainView);
            matchReceivedFragment.setListener(new MatchReceivedFragmentListener(presenter, mainView));
            fragmentList.add(matchReceivedFragment);
        }
        return matchReceivedFragment;
    }

    public AbsMatchReceivedFragment getPublicRoomMatchReceivedFragment() {
        // Follows the same replacement rule, keyed on PublicRoomMatchReceivedFragment, with the
        // same listener type as the regular match-received fragment.
        if (publicRoomMatchReceivedFragment == null || !publicRoomMatchReceivedFragment.getClass().equals(PublicRoomMatchReceivedFragment.class)) {
            if (publicRoomMatchReceivedFragment != null) {
                fragmentList.remove(publicRoomMatchReceivedFragment);
            }
            publicRoomMatchReceivedFragment = new PublicRoomMatchReceivedFragment();
            publicRoomMatchReceivedFragment.setMainView(mainView);
            publicRoomMatchReceivedFragment.setListener(new MatchReceivedFragmentListener(presenter, mainView));
            fragmentList.add(publicRoomMatchReceivedFragment);
        }
        return publicRoomMatchReceivedFragment;
    }

    /**
     * Calls removeFragment on each registered fragment. pauseFragments is its counterpart and uses
     * switchFragment instead.
     */
    public void resumeFragments() {
        for (AbstractDiscoverSubFragment fragment : fragmentList) {
            fragment.removeFragment();
        }
    }

    public void pauseFragments() {
        for (AbstractDiscoverSubFragment fragment : fragmentList) {
            fragment.switchFragment();
        }
    }
}
