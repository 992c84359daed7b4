/*
 * Forwards each NewMatchUserView callback to the discover presenter, except onShowMainView, which
 * goes to the main view. Like and super-like tell the presenter false, where
 * VoiceMatchUserViewListener passes true for the same actions.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.data.OtherUserWrapper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.view.NewMatchUserView;

public class NewMatchUserViewListener implements NewMatchUserView.Listener {

    private DiscoverContract.Presenter presenter;
    private DiscoverContract.MainView mainView;

    public NewMatchUserViewListener(DiscoverContract.Presenter presenter, DiscoverContract.MainView mainView) {
        this.presenter = presenter;
        this.mainView = mainView;
    }

    @Override
    public void onTalkClicked() {
        presenter.onMatchUserTalkClicked();
    }

    @Override
    public void onNext() {
        presenter.onMatchUserNext();
    }

    @Override
    public void onLikeUser(OtherUserWrapper likedUser) {
        // The likedUser argument is not forwarded; the presenter receives only false.
        presenter.likeMatchUser(false);
    }

    @Override
    public void onSuperLikeUser(OtherUserWrapper superLikedUser) {
        // As with onLikeUser, the superLikedUser argument is dropped and only false is passed.
        presenter.superLikeMatchUser(false);
    }

    @Override
    public void onShowMainView() {
        mainView.showMainView();
    }

    @Override
    public void onClose() {
        presenter.onMatchUserClosed();
    }
}
