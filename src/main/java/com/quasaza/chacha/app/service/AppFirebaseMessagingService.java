package com.quasaza.chacha.app.service;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.SpeechTextConfig;
import com.quasaza.chacha.app.helper.VideoAnswerHelper;
import com.quasaza.chacha.app.modules.push.PushUnifyHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Receives the app's push messages (the MESSAGING_EVENT of Firebase Cloud Messaging) and a new
 * push token. Messages are shown or dispatched by PushUnifyHelper; the call events they carry reach
 * the screens registered here, in the order of VideoAnswerHelper.
 */
public class AppFirebaseMessagingService extends FirebaseMessagingService {
    private static final Logger logger = LoggerFactory.getLogger(AppFirebaseMessagingService.class);

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        logger.debug("onMessageReceived from {}", remoteMessage.getFrom());
        PushUnifyHelper.INSTANCE.dispatchPushMessageMap(remoteMessage.getData(), this);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        logger.debug("onNewToken");
        PushUnifyHelper.INSTANCE.sendPushTokenToServer(token);
    }

    /**
     * A screen that can take a call event registers while it is shown. The first listener that
     * returns true consumes the event; if none does, the default handling of VideoAnswerHelper runs.
     */
    public static void addVideoCallEventListener(VideoCallEventListener listener) {
        VideoAnswerHelper.getInstance().addEventListener(listener);
    }

    public static void removeVideoCallEventListener(VideoCallEventListener listener) {
        VideoAnswerHelper.getInstance().removeEventListener(listener);
    }

    public static void addVideoCallListener(VideoCallEventListener listener) {
        addVideoCallEventListener(listener);
    }

    public static void removeVideoCallListener(VideoCallEventListener listener) {
        removeVideoCallEventListener(listener);
    }

    /**
     * Each method returns true when it handled the event, which stops the dispatch; a listener
     * declines (false) the events it does not override.
     */
    public interface VideoCallEventListener {
        /**
         * A matched user calls in (behalf-anchor push).
         */
        default boolean onIncomingCall(OldMatchUser user) {
            return false;
        }

        /**
         * A private video call starts: caller uid, conversation id, channel key and name.
         */
        default boolean onCallStart(long uid, String convId, String channelKey, String channelName, SpeechTextConfig speechTextConfig) {
            return false;
        }

        /**
         * The call of this user ended (or the user came online, for a PC-online push).
         */
        default boolean onCallEnd(long uid) {
            return false;
        }

        /**
         * A call push for this user with four text fields (conversation or match id, names or
         * titles, type), as the call and voice screens read them.
         */
        default boolean onCallReceived(long uid, String first, String second, String third, String fourth) {
            return false;
        }

        /**
         * The call of this user was taken, with three text fields as the screens read them.
         */
        default boolean onCallAccepted(long uid, String first, String second, String third) {
            return false;
        }
    }
}
