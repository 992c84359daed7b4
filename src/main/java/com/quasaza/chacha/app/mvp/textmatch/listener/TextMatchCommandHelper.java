/*
 * onMatchMessage is the only path with effects. It does nothing when either ban flag is set in
 * shared preferences. Otherwise it parses the message envelope, parses the envelope's data into an
 * OldMatch, and keeps only text-mode matches that have a user list. It then builds a MatchRoom
 * from the converted users and offers the match to each registered callback in order until one
 * consumes it. If none does, the match goes to a single shared dialog, shown only over a
 * BaseTwoPInviteActivity once the current user has been fetched.
 */
package com.quasaza.chacha.app.mvp.textmatch.listener;

import android.app.Activity;
import android.text.TextUtils;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.IMMatchMessageData;
import com.quasaza.chacha.app.data.MatchRoom;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.GetOldOtherUserV2Response;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.listener.IMCommandMessageReceiveListener;
import com.quasaza.chacha.app.mvp.chatmessage.ChatMessageActivity;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.textmatch.dialog.ReceivedTextMatchDialog;
import com.quasaza.chacha.app.mvp.videoanswer.VideoAnswerActivity;
import com.quasaza.chacha.app.mvp.videocall.VideoCallActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Process-wide singleton that turns IM match messages into OldMatch objects and offers them to
 * registered callbacks. Only onMatchMessage acts; the other message callbacks do nothing.
 */
public class TextMatchCommandHelper implements IMCommandMessageReceiveListener.IMMatchMessageReceiveCallback {
    private static final Logger logger = LoggerFactory.getLogger(TextMatchCommandHelper.class);

    /**
     * The copy-on-write list lets dispatch iterate over a snapshot, so adding or removing
     * callbacks during dispatch cannot break the loop. Duplicates are not rejected: a callback
     * added twice is offered the match twice unless it consumes it the first time.
     */
    private CopyOnWriteArrayList<TextMatchCommandDispatchCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * A single dialog instance is reused for every received match; showReceivedDialog dismisses it
     * before filling it with a new match.
     */
    private ReceivedTextMatchDialog receivedDialog = new ReceivedTextMatchDialog();

    /**
     * The holder class is initialised on the first call, so the instance is created lazily, and
     * the JVM's class initialisation makes that creation happen only once.
     */
    public static TextMatchCommandHelper getInstance() {
        return LazyHolder.instance;
    }

    @Override
    public void onEnterBackground(OldMatchMessage message) {
    }

    @Override
    public void onEnterForeground(OldMatchMessage message) {
    }

    @Override
    public void onFaceDetected(OldMatchMessage message) {
    }

    @Override
    public void onGiftReceived(OldMatchMessage message) {
    }

    @Override
    public void onLikeRequest(OldMatchMessage message) {
    }

    @Override
    public void onLikeMatched(OldMatchMessage message) {
    }

    @Override
    public void onPayGem(OldMatchMessage message) {
    }

    @Override
    public void onUserReported(OldMatchMessage message) {
    }

    @Override
    public void onLeaveRoom(OldMatchMessage message) {
    }

    @Override
    public void onUserInfoChanged(OldMatchMessage message) {
    }

    @Override
    public void onMatchAccepted(OldMatchMessage message) {
    }

    @Override
    public void onAdkGift(OldMatchMessage message) {
    }

    @Override
    public void onTextMessage(OldMatchMessage message) {
    }

    @Override
    public void onChatTextReceived(OldMatchMessage message) {
    }

    @Override
    public void onLocalCameraDataResult(OldMatchMessage message) {
    }

    @Override
    public void onMatchAcceptedResult(OldMatchMessage message, boolean isCrossMatch) {
    }

    @Override
    public void onMatchMessage(String content) {
        // Either ban flag drops every match message before any parsing is done.
        if (SharedPrefUtils.getInstance().getBoolean("DEVICE_BAN", false)) {
            return;
        }
        if (SharedPrefUtils.getInstance().getBoolean("AGE_BAN", false)) {
            return;
        }
        IMMatchMessageData matchMessageData = GsonConverter.fromJson(content, IMMatchMessageData.class);
        // An envelope that fails to parse or has empty data is ignored without logging.
        if (matchMessageData != null && !TextUtils.isEmpty(matchMessageData.getData())) {
            try {
                OldMatch match = GsonConverter.fromJson(matchMessageData.getData(), OldMatch.class);
                // Matches without a user list, or not in text-match mode, are dropped before any
                // callback sees them.
                if (match == null || match.getMatchUserResponseList() == null || !match.isTextMatchMode()) {
                    return;
                }
                List<OldMatchUser> matchUserList = new ArrayList<>();
                // Each user response is converted into an OldMatchUser. A null element would throw
                // here, and the catch below would swallow it.
                for (GetOldOtherUserV2Response userV2Response : match.getMatchUserResponseList()) {
                    matchUserList.add(userV2Response.toOldMatchUser());
                }
                // The room gets the converted users and a null second argument before the match is
                // handed on.
                match.setMatchRoom(new MatchRoom(matchUserList, null));

                // a callback that returns true consumes the match
                if (!callbacks.isEmpty()) {
                    for (TextMatchCommandDispatchCallback callback : callbacks) {
                        if (callback != null) {
                            if (callback.onMatchReceived(match)) {
                                return;
                            }
                        }
                    }
                }
                // Reached when no callback returned true, including when none are registered.
                showReceivedDialog(match);
            } catch (Exception e) {
                logger.debug("receiveMatchMessage:{}", e);
            }
        }
    }

    private static class LazyHolder {
        private static final TextMatchCommandHelper instance = new TextMatchCommandHelper();
    }

    /**
     * A null callback is ignored, so the list never holds nulls added through this method.
     */
    public void addCallback(TextMatchCommandDispatchCallback callback) {
        if (callback == null) {
            return;
        }
        callbacks.add(callback);
    }

    /**
     * remove drops only the first matching entry; a callback added twice remains registered once.
     */
    public void removeCallback(TextMatchCommandDispatchCallback callback) {
        if (callback == null) {
            return;
        }
        callbacks.remove(callback);
    }

    /**
     * Implementations return true to consume the match. That stops dispatch to later callbacks and
     * suppresses the received dialog.
     */
    public interface TextMatchCommandDispatchCallback {
        boolean onMatchReceived(OldMatch match);
    }

    private void showReceivedDialog(OldMatch match) {
        Activity currentActivity = CCApplication.getInstance().getCurrentActivity();
        // No dialog is shown when the current activity is finished or is a video call, video
        // answer or chat message screen.
        if (ActivityUtil.isActivityFinished(currentActivity) || currentActivity instanceof VideoCallActivity
                || currentActivity instanceof VideoAnswerActivity
                || currentActivity instanceof ChatMessageActivity) {
            return;
        }
        // Only a BaseTwoPInviteActivity can host the dialog; any other activity gets nothing.
        if (currentActivity instanceof BaseTwoPInviteActivity) {
            // Without a current user the match is dropped, and onNeedLogin and onError below also
            // drop it silently.
            if (!CurrentUserHelper.getInstance().hasCurrentUser()) {
                return;
            }
            CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser() {
                @Override
                public void onNeedLogin() {

                }

                @Override
                public void onError() {

                }

                @Override
                public void onFetched(OldUser currentUser) {
                    // The activity is checked again in case it finished before onFetched ran.
                    if (ActivityUtil.isActivityFinished(currentActivity)) {
                        return;
                    }

                    BaseTwoPInviteActivity activity = (BaseTwoPInviteActivity) currentActivity;
                    // An open dialog is dismissed first, so the newest match replaces the one on
                    // screen rather than stacking on it.
                    if (receivedDialog.isShowing()) {
                        receivedDialog.dismiss();
                    }
                    receivedDialog.setMatchAndUser(match, currentUser);
                    receivedDialog.showDialog(activity.getSupportFragmentManager());
                }
            });
        }
    }
}
