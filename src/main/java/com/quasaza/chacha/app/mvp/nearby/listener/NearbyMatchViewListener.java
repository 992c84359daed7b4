/*
 * Maps match-view gestures onto the nearby screen. Avatar, send-message and report clicks go to
 * the view as showMatchUser, resetMatchState and finishCall. A sent reaction string goes to the
 * presenter's blockUser, and the two reaction-show callbacks do nothing.
 */
package com.quasaza.chacha.app.mvp.nearby.listener;

import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.mvp.nearby.view.NearbyMatchView;

public class NearbyMatchViewListener implements NearbyMatchView.Listener {

    private NearbyContract.Presenter presenter;
    private NearbyContract.View view;

    public NearbyMatchViewListener(NearbyContract.Presenter presenter,
                                   NearbyContract.View view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onMatchUserAvatarClick(OldMatchUser user) {
        view.showMatchUser(user);
    }

    @Override
    public void onSendMessageClick() {
        view.resetMatchState();
    }

    @Override
    public void onReportUserClick() {
        view.finishCall();
    }

    /**
     * Showing the reaction tip or the reaction content triggers no action.
     */
    @Override
    public void onReactionTipShow() {
    }

    @Override
    public void onReactionContentShow() {
    }

    @Override
    public void onReactionSend(String reaction) {
        presenter.blockUser(reaction);
    }
}
