/*
 * Defines the contract for a match-received panel. The host calls the abstract show and hide
 * methods to render a received, blurred or accepted match, or to toggle visibility. The panel
 * reports the user's choices back through the Listener stored by setListener. Placement in the
 * host layout comes from the inherited sub-fragment transactions.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;

public abstract class AbsMatchReceivedFragment extends AbstractDiscoverSubFragment {
    /**
     * Null until setListener is called, so subclasses must check it before reporting.
     */
    protected Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public abstract void showMatchReceived(OldMatch match, OldUser currentUser, boolean hideVideoCall, OnlineOption onlineOption);

    public abstract void showMatchBlur(OldMatch match);

    public abstract void showMatchAccepted(OldMatch match);

    public abstract void setMatchVisible(boolean isVisible);

    public abstract void hideMatchReceived();

    /**
     * Each action callback carries the match it concerns and a manual flag that is passed through
     * to the receiver.
     */
    public interface Listener {
        void onMatchLiked(OldMatch match, boolean manual);

        void onMatchPassed(OldMatch match, boolean manual);

        void onMatchReported(OldMatch match, boolean manual);

        void onVisibilityChanged(boolean isVisible);
    }
}
