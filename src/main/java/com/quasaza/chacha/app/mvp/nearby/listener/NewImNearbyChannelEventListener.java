/*
 * Receives match commands from the IM channel and hands them to the nearby presenter. Most
 * callbacks either pass the message straight to one presenter method or ignore it. onMatchMessage
 * instead parses a two-layer JSON payload, builds a MatchRoom from the listed users and passes the
 * enriched OldMatch to selectMatch. The presenter is the only state held.
 */
package com.quasaza.chacha.app.mvp.nearby.listener;

import android.text.TextUtils;

import com.quasaza.chacha.app.data.IMMatchMessageData;
import com.quasaza.chacha.app.data.MatchRoom;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.response.GetOldOtherUserV2Response;
import com.quasaza.chacha.app.listener.IMCommandMessageReceiveListener;
import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.util.GsonConverter;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewImNearbyChannelEventListener implements IMCommandMessageReceiveListener.IMMatchMessageReceiveCallback {
    private static final Logger logger = LoggerFactory.getLogger(NewImNearbyChannelEventListener.class);
    private NearbyContract.Presenter presenter;

    public NewImNearbyChannelEventListener(NearbyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMatchAccepted(OldMatchMessage message) {
        presenter.onMessageReceived(message);
    }

    @Override
    public void onUserInfoChanged(OldMatchMessage message) {
        presenter.deleteLocalMessage(message);
    }

    @Override
    public void onTextMessage(OldMatchMessage message) {
        presenter.saveMessage(message);
    }

    @Override
    public void onLocalCameraDataResult(OldMatchMessage message) {
        presenter.markRead(message);
    }

    /**
     * Like requests and the other empty callbacks below are received and ignored.
     */
    @Override
    public void onLikeRequest(OldMatchMessage message) {

    }

    /**
     * isFailed is never read, so success and failure both go to sendMatchMessage.
     */
    @Override
    public void onMatchAcceptedResult(OldMatchMessage message, boolean isFailed) {
        presenter.sendMatchMessage(message);
    }

    @Override
    public void onUserReported(OldMatchMessage message) {
        presenter.queueMessage(message);
    }

    @Override
    public void onPayGem(OldMatchMessage message) {

    }

    @Override
    public void onLikeMatched(OldMatchMessage message) {

    }

    @Override
    public void onChatTextReceived(OldMatchMessage message) {

    }

    /**
     * Leaving the room retries the message here, while onUserInfoChanged deletes it locally.
     */
    @Override
    public void onLeaveRoom(OldMatchMessage message) {
        presenter.retryMessage(message);
    }

    @Override
    public void onGiftReceived(OldMatchMessage message) {

    }

    @Override
    public void onEnterForeground(OldMatchMessage message) {

    }

    @Override
    public void onAdkGift(OldMatchMessage message) {

    }

    @Override
    public void onFaceDetected(OldMatchMessage message) {

    }

    @Override
    public void onEnterBackground(OldMatchMessage message) {

    }

    public void onBlackScreen(OldMatchMessage message) {

    }

    public void onMatchSkipped(OldMatchMessage message) {

    }

    public void onMatchTimeout(OldMatchMessage message) {

    }

    @Override
    public void onMatchMessage(String matchInfo) {
        // The payload is an envelope whose data field holds a second JSON string. A null envelope
        // or empty data returns before the match itself is parsed.
        IMMatchMessageData matchMessageData = GsonConverter.fromJson(matchInfo, IMMatchMessageData.class);
        if (matchMessageData == null || TextUtils.isEmpty(matchMessageData.getData())) {
            return;
        }

        // Any exception in the inner parse, the user conversion or the room setup is logged and
        // dropped, and selectMatch is not called.
        try {
            OldMatch oldMatch = GsonConverter.fromJson(matchMessageData.getData(), OldMatch.class);
            // A match without a user list is skipped silently, while an empty list still yields a
            // room with no users.
            if (oldMatch != null && oldMatch.getMatchUserResponseList() != null) {
                List<OldMatchUser> matchUserList = new ArrayList<>();
                for (GetOldOtherUserV2Response otherUserV2Response : oldMatch.getMatchUserResponseList()) {
                    matchUserList.add(otherUserV2Response.toOldMatchUser());
                }
                // The room gets the converted users and null as its second argument, copies the
                // mode and picking flag from the match, and is then attached to that match, so
                // selectMatch receives one object carrying both.
                MatchRoom room = new MatchRoom(matchUserList, null);
                room.setMatchMode(oldMatch.getMatchMode());
                room.setIsPicking(oldMatch.isPicking());
                oldMatch.setMatchRoom(room);
                presenter.selectMatch(oldMatch);
            }
        } catch (Exception e) {
            logger.warn("can not convert {} to OldMatch", e.toString());
        }
    }
}
