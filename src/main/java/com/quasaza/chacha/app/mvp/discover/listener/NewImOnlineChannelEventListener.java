/*
 * Adapts IM match callbacks to DiscoverContract.Presenter. Most callbacks wrap one presenter call
 * in ThreadExecutor.runOnUiThread and pass the OldMatchMessage through unchanged. onMatchMessage
 * instead decodes a JSON envelope into an OldMatch and builds its MatchRoom before handing it on.
 * The presenter given at construction is the only state, and all callbacks share it; the
 * pass-through callbacks do no filtering of their own.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import android.text.TextUtils;

import com.quasaza.chacha.app.data.IMMatchMessageData;
import com.quasaza.chacha.app.data.MatchRoom;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.response.GetOldOtherUserV2Response;
import com.quasaza.chacha.app.listener.IMCommandMessageReceiveListener;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Forwards IM match callbacks to the discover presenter, one presenter call per event, on the main thread (the
 * commands arrive on a pool thread, and the presenter works with the views and its handler). The local
 * camera result, match accepted and pay gem callbacks have empty bodies, so those events have no
 * effect here.
 */
public class NewImOnlineChannelEventListener implements IMCommandMessageReceiveListener.IMMatchMessageReceiveCallback {
    private static final Logger logger = LoggerFactory.getLogger(NewImOnlineChannelEventListener.class);
    /**
     * Set once by the constructor but read inside each lambda, so it is dereferenced when the
     * lambda runs, not when the callback arrives.
     */
    private DiscoverContract.Presenter presenter;

    public NewImOnlineChannelEventListener(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLikeMatched(OldMatchMessage message) {
        // The message object is captured by reference, so if it is changed before the lambda runs,
        // the presenter sees the later state.
        ThreadExecutor.runOnUiThread(() -> presenter.sendMatchMessage(message));
    }

    @Override
    public void onTextMessage(OldMatchMessage message) {
        ThreadExecutor.runOnUiThread(() -> presenter.sendMessage(message));
    }

    @Override
    public void onFaceDetected(OldMatchMessage message) {
        ThreadExecutor.runOnUiThread(() -> presenter.handleMessage(message));
    }

    @Override
    public void onMatchAcceptedResult(OldMatchMessage message, boolean accepted) {
        ThreadExecutor.runOnUiThread(() -> presenter.handleReply(message, accepted));
    }

    @Override
    public void onLocalCameraDataResult(OldMatchMessage message) {

    }

    @Override
    public void onChatTextReceived(OldMatchMessage message) {
        ThreadExecutor.runOnUiThread(() -> presenter.handleIncomingMessage(message));
    }

    @Override
    public void onLikeRequest(OldMatchMessage message) {
        ThreadExecutor.runOnUiThread(() -> presenter.handleRetry(message));
    }

    @Override
    public void onMatchMessage(String jsonMessage) {
        // Decoding takes two steps: the outer envelope carries the match as a JSON string in
        // getData(), plus analytics that go along to trackMatch.
        IMMatchMessageData messageData = GsonConverter.fromJson(jsonMessage, IMMatchMessageData.class);
        // A null envelope or a null or empty data string ends the call with no presenter call and
        // nothing logged.
        if (messageData != null && !TextUtils.isEmpty(messageData.getData())) {
            // Only the inner decode and the user conversion sit in the try. Any exception there,
            // for example from toOldMatchUser, is sent to Crashlytics and logged, and the match
            // goes no further.
            try {
                OldMatch oldMatch = GsonConverter.fromJson(messageData.getData(), OldMatch.class);
                // A null user list also drops the match without logging. An empty list still goes
                // on and yields a room with no users.
                if (oldMatch != null && oldMatch.getMatchUserResponseList() != null) {
                    // Conversion keeps the server's order: a list [A, B] becomes [A', B'], so the
                    // first entry stays first in the MatchRoom.
                    List<OldMatchUser> oldMatchUsers = new ArrayList<>();
                    for (GetOldOtherUserV2Response oldOtherUserV2Response : oldMatch.getMatchUserResponseList()) {
                        oldMatchUsers.add(oldOtherUserV2Response.toOldMatchUser());
                    }
                    // The room is built here, not by the parser, from the converted users with
                    // null as the second argument; trackMatch gets the OldMatch with this room
                    // already set.
                    oldMatch.setMatchRoom(new MatchRoom(oldMatchUsers, null));
                    // Only this presenter call is handed to the UI thread; the debug logs below
                    // run on the calling thread.
                    ThreadExecutor.runOnUiThread(() -> presenter.trackMatch(oldMatch, messageData.getAnalyticsResponse()));
                    logger.debug("oldMatch.getMatchUserResponseList():" + oldMatch.toString());
                    logger.debug("oldMatch.getMatchUserResponseList():" + messageData.getData());
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                // The warning logs the exception text, not the JSON payload.
                logger.warn("can not convert {} to OldMatch", e.toString());
            }
        }
    }

    @Override
    public void onGiftReceived(OldMatchMessage message) {
        ThreadExecutor.runOnUiThread(() -> presenter.markRead(message));
    }

    @Override
    public void onMatchAccepted(OldMatchMessage message) {

    }

    @Override
    public void onLeaveRoom(OldMatchMessage message) {
        ThreadExecutor.runOnUiThread(() -> presenter.handleFailed(message));
    }

    @Override
    public void onPayGem(OldMatchMessage message) {

    }

    @Override
    public void onUserReported(OldMatchMessage message) {
        ThreadExecutor.runOnUiThread(() -> presenter.retryMessage(message));
    }

    @Override
    public void onAdkGift(OldMatchMessage message) {
        ThreadExecutor.runOnUiThread(() -> presenter.handleNotice(message));
    }

    @Override
    public void onEnterBackground(OldMatchMessage message) {
        ThreadExecutor.runOnUiThread(() -> presenter.handleRetry2(message));
    }

    @Override
    public void onUserInfoChanged(OldMatchMessage message) {
        ThreadExecutor.runOnUiThread(() -> presenter.handleSent(message));
    }

    @Override
    public void onEnterForeground(OldMatchMessage message) {
        ThreadExecutor.runOnUiThread(() -> presenter.handleDelivered(message));
    }

}
