/*
 * Turns each callback from the match user test view into a single call on either the presenter or
 * the main view, with no logic or state of its own. Presenter calls cover filters, text and
 * stickers, calls and the speaker, config loading and matching. Main view calls cover layout
 * height, input and speech UI, banners, store dialogs, exit and match details. Profile requests
 * are ignored.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.view.MatchUserTestView;
import com.quasaza.chacha.app.mvp.store.StoreTip;

import common.modules.banner2.data.BannerResponse;

public class MatchUserTestViewListener implements MatchUserTestView.Listener {
    private DiscoverContract.Presenter presenter;
    private DiscoverContract.MainView mainView;

    public MatchUserTestViewListener(DiscoverContract.Presenter presenter, DiscoverContract.MainView mainView) {
        this.presenter = presenter;
        this.mainView = mainView;
    }

    @Override
    public void onMutualLike() {
        presenter.resetFilters();
    }

    @Override
    public void onTopHeightChanged(int height) {
        mainView.setTopHeight(height);
    }

    @Override
    public void onLikeFailed(String message) {
        // The failure message is sent through the presenter as a text.
        presenter.sendText(message);
    }

    @Override
    public void onEmojiSent(EmojiSticker emojiSticker) {
        presenter.sendSticker(emojiSticker);
    }

    @Override
    public void onCallPressed() {
        presenter.startMatching();
    }

    @Override
    public void onUserProfileRequested(OldMatchUser targetProfile) {

    }

    @Override
    public void onVoiceInputStarted() {
        presenter.stopCall();
    }

    @Override
    public void onSkipMatch() {
        presenter.endCall();
    }

    @Override
    public void onGiftRequested() {
        // Uses the rvc key with a null filter item.
        presenter.applyFilter("rvc", null);
    }

    @Override
    public void onInputClosed() {
        mainView.hideInputView();
    }

    @Override
    public void onSpeechStart() {
        // Speech start always passes true; speech stop goes to the main view instead of the
        // presenter.
        presenter.setSpeakerOn(true);
    }

    @Override
    public void onPrivateCallRequested() {
        presenter.loadFilters();
    }

    @Override
    public void onSpeechStop() {
        mainView.stopSpeech();
    }

    @Override
    public void onBannerClick(BannerResponse.ListBean listBean) {
        mainView.showBanner(listBean);
    }

    @Override
    public void onVoiceInputPrompted() {
        mainView.showVoiceInputPrompt();
    }

    @Override
    public void onStoreTipRequested(StoreTip tip, String source, int extraDiamonds, int promotionId, String returnTip) {
        // All five store parameters are passed through unchanged.
        mainView.showStoreDialog(tip, source, extraDiamonds, promotionId, returnTip);
    }

    @Override
    public void onExitRequested() {
        mainView.exitMatch();
    }

    @Override
    public void onLikeRequested() {
        presenter.loadConfig();
    }

    @Override
    public void onMatchDetailRequested(OldMatch match) {
        // Combines the match with the presenter's current user and online option, both read at
        // click time.
        mainView.showMatchDetail(match, presenter.getCurrentUser(), presenter.getOnlineOption());
    }
}
