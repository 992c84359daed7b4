/*
 * Forwards the received-match fragment's decisions to the presenter. A like accepts the match, a
 * pass goes to setMatchAccepted with the fresh flag first, a report becomes a state change with
 * the match_decline position, and a visibility change sets the presenter's mute flag.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.fragment.AbsMatchReceivedFragment;

public class MatchReceivedFragmentListener implements AbsMatchReceivedFragment.Listener {
    private DiscoverContract.Presenter presenter;
    private DiscoverContract.MainView mainView;

    public MatchReceivedFragmentListener(DiscoverContract.Presenter presenter, DiscoverContract.MainView mainView) {
        this.presenter = presenter;
        this.mainView = mainView;
    }

    @Override
    public void onMatchLiked(OldMatch match, boolean fresh) {
        presenter.acceptMatch(match, fresh);
    }

    @Override
    public void onMatchPassed(OldMatch match, boolean fresh) {
        presenter.setMatchAccepted(fresh, match);
    }

    @Override
    public void onMatchReported(OldMatch match, boolean fromQuickMatch) {
        // Only the quick-match flag and a fixed position reach the presenter; the match object is
        // not passed, and the reason is empty.
        presenter.onStateChanged(fromQuickMatch, "match_decline", "");
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // A visible fragment passes true, so visibility and mute move together.
        presenter.setMuted(visible);
    }
}
