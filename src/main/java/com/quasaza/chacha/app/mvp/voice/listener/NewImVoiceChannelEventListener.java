/*
 * Receives match-channel callbacks from the IM command listener and hands each one to the voice
 * presenter. Most callbacks pass their OldMatchMessage straight to a single presenter method, and
 * several have empty bodies, so those events are dropped. onMatchMessage is the only callback that
 * parses anything. It decodes a JSON envelope, then decodes the envelope's data string as an
 * OldMatch. It converts each listed user into an OldMatchUser, wraps the users in a MatchRoom and
 * posts the match to the presenter on the UI thread.
 */
package com.quasaza.chacha.app.mvp.voice.listener;

import android.text.TextUtils;

import com.quasaza.chacha.app.data.IMMatchMessageData;
import com.quasaza.chacha.app.data.MatchRoom;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.response.GetOldOtherUserV2Response;
import com.quasaza.chacha.app.listener.IMCommandMessageReceiveListener;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.ThreadExecutor;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewImVoiceChannelEventListener implements IMCommandMessageReceiveListener.IMMatchMessageReceiveCallback {
    private static final Logger logger = LoggerFactory.getLogger(NewImVoiceChannelEventListener.class);

    /**
     * Set only by the constructor and not checked for null anywhere in this class, so every
     * forwarding callback requires a non-null presenter.
     */
    private VoiceContract.Presenter presenter;

    public NewImVoiceChannelEventListener(VoiceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Forwarding callbacks like this one call the presenter on whatever thread delivers the event;
     * only onMatchMessage switches to the UI thread itself.
     */
    @Override
    public void onLeaveRoom(OldMatchMessage oldMatchMessage) {
        presenter.onMessageReceived(oldMatchMessage);
    }

    /**
     * isCrossMatch is not passed on, so the presenter sees only the message.
     */
    @Override
    public void onMatchAcceptedResult(OldMatchMessage oldMatchMessage, boolean isCrossMatch) {
        presenter.onMatchEnded(oldMatchMessage);
    }

    @Override
    public void onEnterBackground(OldMatchMessage oldMatchMessage) {
        presenter.onCustomMessage(oldMatchMessage);
    }

    @Override
    public void onEnterForeground(OldMatchMessage oldMatchMessage) {
        presenter.onRebuyMessage(oldMatchMessage);
    }

    @Override
    public void onGiftReceived(OldMatchMessage oldMatchMessage) {
        presenter.onMatchFound(oldMatchMessage);
    }

    @Override
    public void onMatchAccepted(OldMatchMessage oldMatchMessage) {
        presenter.onSmileMessage(oldMatchMessage);
    }

    @Override
    public void onTextMessage(OldMatchMessage oldMatchMessage) {
        presenter.onVideoMessage(oldMatchMessage);
    }

    @Override
    public void onMatchMessage(String messageContent) {
        // This first decode sits outside the try block, so any exception it throws is not caught
        // here.
        IMMatchMessageData messageData = GsonConverter.fromJson(messageContent, IMMatchMessageData.class);
        // The envelope's data field is itself a JSON string; a null envelope or an empty data
        // string skips the update without logging anything.
        if (messageData != null && !TextUtils.isEmpty(messageData.getData())) {
            try {
                OldMatch match = GsonConverter.fromJson(messageData.getData(), OldMatch.class);
                // A match with no user list is dropped here, so the loop below never iterates a
                // null list.
                if (match == null || match.getMatchUserResponseList() == null) {
                    return;
                }
                // Matches whose isTextMatchMode is true never reach the presenter.
                if (match.isTextMatchMode()) {
                    return;
                }
                List<OldMatchUser> matchUserList = new ArrayList<>();
                // Each server user response becomes an OldMatchUser in list order; an empty list
                // produces a room with no users.
                for (GetOldOtherUserV2Response matchUserResponse : match.getMatchUserResponseList()) {
                    matchUserList.add(matchUserResponse.toOldMatchUser());
                }
                MatchRoom matchRoom = new MatchRoom(matchUserList, null);
                // The room is attached before the post, so the presenter receives a match whose
                // room is already set.
                match.setMatchRoom(matchRoom);
                // onMatchUpdated runs later on the UI thread, after this method has returned.
                ThreadExecutor.runOnUiThread(() -> presenter.onMatchUpdated(match));
            } catch (Exception e) {
                // An exception in the second decode or in the user conversion is logged as a
                // warning and the update is dropped; the placeholder receives the exception text,
                // not the message content.
                logger.warn("can not convert {} to OldMatch", e.toString());
            }
        }
    }

    @Override
    public void onLikeMatched(OldMatchMessage oldMatchMessage) {
        presenter.onGiftMessage(oldMatchMessage);
    }

    /**
     * This callback and the ones below it have empty bodies, so these events are accepted from the
     * interface and go no further.
     */
    @Override
    public void onFaceDetected(OldMatchMessage oldMatchMessage) {

    }

    @Override
    public void onPayGem(OldMatchMessage oldMatchMessage) {

    }

    @Override
    public void onUserReported(OldMatchMessage oldMatchMessage) {

    }

    @Override
    public void onUserInfoChanged(OldMatchMessage oldMatchMessage) {
    }

    @Override
    public void onAdkGift(OldMatchMessage oldMatchMessage) {
    }

    @Override
    public void onChatTextReceived(OldMatchMessage oldMatchMessage) {
    }

    @Override
    public void onLocalCameraDataResult(OldMatchMessage oldMatchMessage) {
    }

    @Override
    public void onLikeRequest(OldMatchMessage oldMatchMessage) {
    }
}
