package com.quasaza.chacha.app.mvp.voiceanswer.listener;

import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.listener.IMCommandMessageReceiveListener;
import com.quasaza.chacha.app.mvp.voiceanswer.VoiceAnswerContract;

/**
 * Only the start and end of a match reach the presenter. Every other match command, including text
 * commands, is ignored.
 */
public class ImVoiceAnswerChannelEventListener implements IMCommandMessageReceiveListener.IMMatchMessageReceiveCallback {
    private VoiceAnswerContract.Presenter presenter;

    public ImVoiceAnswerChannelEventListener(VoiceAnswerContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMatchStarted(OldMatchMessage matchMessage) {
        // A start and an end go to different presenter methods, so swapping them changes
        // behaviour. The presenter is called directly, not wrapped in a Runnable like the engine
        // events.
        presenter.sendMatchMessage(matchMessage);
    }

    @Override
    public void onMatchEnded(OldMatchMessage matchMessage) {
        presenter.handleMatchMessage(matchMessage);
    }

    @Override
    public void onMatchRequest(OldMatchMessage matchMessage) {

    }

    @Override
    public void onMatchAccept(OldMatchMessage matchMessage) {

    }

    @Override
    public void onMatchResult(OldMatchMessage matchMessage, boolean userMatched) {

    }

    @Override
    public void onMatchSkip(OldMatchMessage matchMessage) {

    }

    @Override
    public void onMatchCancel(OldMatchMessage matchMessage) {

    }

    @Override
    public void onMatchTimeout(OldMatchMessage matchMessage) {

    }

    @Override
    public void onMatchLike(OldMatchMessage matchMessage) {

    }

    @Override
    public void onTextCommand(String s) {

    }

    @Override
    public void onMatchReport(OldMatchMessage matchMessage) {

    }

    @Override
    public void onMatchGift(OldMatchMessage matchMessage) {

    }

    @Override
    public void onMatchReconnect(OldMatchMessage matchMessage) {

    }

    @Override
    public void onMatchPause(OldMatchMessage matchMessage) {

    }

    @Override
    public void onMatchResume(OldMatchMessage matchMessage) {

    }

    @Override
    public void onMatchLeave(OldMatchMessage matchMessage) {

    }

    @Override
    public void onMatchAddFriend(OldMatchMessage matchMessage) {

    }

    @Override
    public void onMatchBlocked(OldMatchMessage matchMessage) {

    }

    @Override
    public void onMatchUnmatched(OldMatchMessage matchMessage) {

    }
}
