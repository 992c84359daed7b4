/*
 * Builds in-room command messages and posts them to peers through the API. Every send ends in
 * sendMatchMessage, which wraps an OldMatchMessage carrying the current user's uid and the current
 * time in a content envelope and posts it with the current token. Match-based senders pass through
 * sendMatchMessageInternal, which takes the recipient and room from the match. Conversation-based
 * senders pass through sendConversationMessage, which targets the conversation's user. The aliases
 * lower down only choose a type and an optional parameter. Sends are fire-and-forget: the response
 * and any failure are discarded.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.data.OldUser;

import com.quasaza.chacha.app.data.AppConfigInformation;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.request.SendCommandMessageRequest;
import com.quasaza.chacha.app.data.response.CheckSensitiveTextResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.Item;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.TimeUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchMessageWrapperHelper {
    private static final Logger logger = LoggerFactory.getLogger(MatchMessageWrapperHelper.class);

    /**
     * The body may be null or empty and is stored as given. A parameter, when present, is
     * serialized to a JSON string inside the message rather than nested as an object. The id is a
     * fresh base64 UUID on each call, so two identical sends are still two distinct messages.
     */
    public static void sendMatchMessage(@Nullable final String body, final int parameterType, final OldMatchMessage.BaseParameter parameter, final String channelName, final List<Long> targetUnionUids) {
        Map<String, Object> content = new HashMap<>();

        OldMatchMessage oldMatchMessage = new OldMatchMessage();
        oldMatchMessage.setUid(CurrentUserHelper.getInstance().getCurrentUid());
        oldMatchMessage.setTime(TimeUtil.currentTime());
        oldMatchMessage.setType(parameterType);
        oldMatchMessage.setBody(body);
        if (parameter != null) {
            oldMatchMessage.setParameter(GsonConverter.toJson(parameter));
        }
        // The keys data, type and id form the envelope. Its type is always the fixed string
        // VideoRoomMessage, while the numeric message type sits inside data.
        content.put("data", oldMatchMessage);
        content.put("type", "VideoRoomMessage");
        content.put("id", StringUtil.generateUuidBase64());

        SendCommandMessageRequest request = new SendCommandMessageRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setContent(content);
        // Only type 1001 gets scene 8; every other type leaves the scene unset.
        if (1001 == parameterType) {
            request.setScene(8);
        }
        // A null or empty channel name leaves the room id unset. For example, the conversation
        // prompt passes "" and so goes without a room.
        if (!TextUtils.isEmpty(channelName)) {
            request.setRoomId(channelName);
        }
        request.setTargetUnionUids(targetUnionUids);
        Call<HttpResponse<CheckSensitiveTextResponse>> call = ApiEndpointClient.getApiService().sendCommandMessage(request);
        // Both callbacks are empty, so callers get no signal of success or failure and nothing is
        // retried.
        call.enqueue(new Callback<HttpResponse<CheckSensitiveTextResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<CheckSensitiveTextResponse>> call, Response<HttpResponse<CheckSensitiveTextResponse>> response) {
            }

            @Override
            public void onFailure(Call<HttpResponse<CheckSensitiveTextResponse>> call, Throwable t) {
            }
        });
    }

    /**
     * Sends to the single user of the wrapped conversation. A null anywhere in the wrapper,
     * conversation or user chain makes this a silent no-op. The text is not the body, which is
     * always empty; it becomes the room id. For example, sendConversationInviteMessage(w,
     * "room42") sends type 1013 with room room42 and an empty body.
     */
    public static void sendConversationMessage(int parameterType, CombinedConversationWrapper combinedConversationWrapper, String text) {
        if (combinedConversationWrapper == null || combinedConversationWrapper.getConversation() == null || combinedConversationWrapper.getConversation().getUser() == null) {
            return;
        }
        sendMatchMessage("", parameterType, null, text, Collections.singletonList(combinedConversationWrapper.getConversation().getUser().getUnionId()));
    }

    public static void sendConversationPromptMessage(CombinedConversationWrapper combinedConversationWrapper) {
        sendConversationMessage(30, combinedConversationWrapper, "");
    }

    public static void sendConversationInviteMessage(CombinedConversationWrapper combinedConversationWrapper, String text) {
        sendConversationMessage(1013, combinedConversationWrapper, text);
    }

    public static void sendConversationCancelMessage(CombinedConversationWrapper combinedConversationWrapper, String text) {
        sendConversationMessage(1014, combinedConversationWrapper, text);
    }

    /**
     * [type:1010]
     */
    public static void sendMatchStartNotice(final OldMatch match) {
        sendMatchMessageInternal(match, "", 1010, null);
    }

    /**
     * [type:1008]
     */
    public static void sendMatchStatusNotice(final OldMatch match) {
        sendMatchMessageInternal(match, "", 1008, null);
    }

    /**
     * [type:1009]
     */
    public static void sendMatchReminderNotice(final OldMatch match) {
        sendMatchMessageInternal(match, "", 1009, null);
    }

    /**
     * [type:1001 parameter:{type:2}]
     */
    public static void sendEmojiStickerMessage(final OldMatch match, final EmojiSticker emojiSticker) {
        // With no emoji list, the sticker's own id is sent. Otherwise the id of the list entry at
        // getSelectIndex is sent, so that index has to lie inside the list.
        OldMatchMessage.Parameter parameter = new OldMatchMessage.Parameter();
        if (emojiSticker.getMEmojiList() == null) {
            parameter.setEmojiId(emojiSticker.getId());
        } else {
            parameter.setEmojiId(emojiSticker.getMEmojiList().get(emojiSticker.getSelectIndex()).getId());
        }
        parameter.setEmojiType(2);
        // The body is the symbol, falling back to the current title when the symbol is null or
        // empty.
        sendMatchMessageInternal(match, TextUtils.isEmpty(emojiSticker.getSymbol()) ? emojiSticker.getCurrentTitle() : emojiSticker.getSymbol(),
                1001, parameter);
    }

    /**
     * [type:1056,parameter:{transcribe:xxx}, body: translation]
     */
    public static void sendSensitiveSpeechText(final OldMatch match, final Item item, BaseGetObjectCallback<Boolean> callback) {
        // The translation is checked first, with 7 and 1056 handed to the checker. A message is
        // sent only from onFetched. On error nothing is sent and the error goes straight to the
        // caller.
        SensitiveTextHelper.checkTextWithMessageType(item.getTranslation(), 7, 1056, new BaseGetObjectCallback<CheckSensitiveTextResponse>() {
            @Override
            public void onFetched(CheckSensitiveTextResponse checkSensitiveTextResponse) {
                String body = item.getTranslation();
                OldMatchMessage.SpeechTextParameter parameter = new OldMatchMessage.SpeechTextParameter();
                parameter.setTranscribe(item.getText());
                // A non-empty replacement from the check becomes the body in place of the
                // translation. The transcribed text still goes unchanged in the parameter.
                body = !TextUtils.isEmpty(checkSensitiveTextResponse.getReplace()) ? checkSensitiveTextResponse.getReplace() : body;
                sendMatchMessageInternal(match, body, 1056, parameter);
                // true only means the send was started, since sendMatchMessage ignores its
                // response.
                callback.onFetched(true);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * [type:1001,body:xxx]
     */
    public static void sendMatchTextMessage(final OldMatch match, final String text) {
        sendMatchMessageInternal(match, text, 1001, null);
    }

    /**
     * [type:1013]
     */
    public static void sendMatchInviteNotice(final OldMatch match) {
        sendMatchMessageInternal(match, "", 1013, null);
    }

    /**
     * [type:1014]
     */
    public static void sendMatchCancelNotice(final OldMatch match) {
        sendMatchMessageInternal(match, "", 1014, null);
    }

    /**
     * [type:1022]
     */
    public static void sendMatchHintNotice(final OldMatch match) {
        sendMatchMessageInternal(match, "", 1022, null);
    }

    /**
     * [type:1020]
     */
    public static void sendMatchEndNotice(final OldMatch match) {
        sendMatchMessageInternal(match, "", 1020, null);
    }

    /**
     * [type:1021]
     */
    public static void sendGemTypeMessage(final OldMatch match, String gemType) {
        OldMatchMessage.Parameter parameter = new OldMatchMessage.Parameter();
        parameter.setGemType(gemType);
        sendMatchMessageInternal(match, "", 1021, parameter);
    }

    /**
     * [type:1019]
     */
    public static void sendMatchAlertNotice(final OldMatch match) {
        sendMatchMessageInternal(match, "", 1019, null);
    }

    // ------------------------------------------------------------------------------------------
    // The sends under the names callers use. The type is the one the receiving side
    // (IMCommandMessageReceiveListener) handles for that event: 30 accepted (conversation), 1001
    // text, 1008 face detected, 1009 left the room, 1010 match accepted, 1013 went to the
    // background, 1014 came back, 1019 like request, 1020 like matched, 1021 paid gems, 1022
    // reported, 1028 profile changed.

    public static void sendMessage(@Nullable String body, int parameterType, OldMatchMessage.Parameter parameter,
                                   String channelName, List<Long> targetUnionUids) {
        // Passes everything through unchanged; an OldMatchMessage.Parameter is accepted where the
        // core send takes any BaseParameter.
        sendMatchMessage(body, parameterType, parameter, channelName, targetUnionUids);
    }

    public static void sendTextMessage(OldMatch match, String text) {
        sendMatchTextMessage(match, text);
    }

    /**
     * The user argument is the sender, always the current user; the flag is not sent.
     */
    public static void sendTextMessage(OldMatch match, OldUser user, String text, boolean fromSpeech) {
        sendMatchTextMessage(match, text);
    }

    public static void sendEmojiMessage(OldMatch match, EmojiSticker emojiSticker) {
        sendEmojiStickerMessage(match, emojiSticker);
    }

    public static void sendSpendGemMessage(OldMatch match, OldUser user, String gemType) {
        sendGemTypeMessage(match, gemType);
    }

    public static void sendAcceptMessage(OldMatch match, OldUser user) {
        // Sends the same message as sendMatchStartNotice; the recipient comes from the match, not
        // from the user argument.
        sendMatchMessageInternal(match, "", 1010, null);
    }

    public static void sendAcceptMessage(AppConfigInformation config, OldMatch match, OldUser user) {
        sendMatchMessageInternal(match, "", 1010, null);
    }

    /**
     * A call answered in a conversation: the match id travels as the room.
     */
    public static void sendAcceptMessage(CombinedConversationWrapper wrapper, OldUser user, String matchId) {
        // Type 30, as in sendConversationPromptMessage, but with the match id as room. An empty
        // match id makes the two identical.
        sendConversationMessage(30, wrapper, matchId);
    }

    public static void sendBackgroundMessage(AppConfigInformation config, OldMatch match, OldUser user) {
        sendMatchMessageInternal(match, "", 1013, null);
    }

    public static void sendLeaveMessage(AppConfigInformation config, OldMatch match, OldUser user) {
        // Leaving and skipping send the identical message, type 1009 with an empty body.
        sendMatchMessageInternal(match, "", 1009, null);
    }

    public static void sendSkipMessage(OldMatch match, OldUser user) {
        sendMatchMessageInternal(match, "", 1009, null);
    }

    public static void sendUserUpdatedMessage(AppConfigInformation config, OldMatch match, OldUser user) {
        sendMatchMessageInternal(match, "", 1028, null);
    }

    /**
     * A reaction sent to the partner: its event name goes as reaction_event, under the type the
     * nearby receiving side reads reactions from (1033, local camera data).
     */
    public static void sendReactionMessage(AppConfigInformation config, OldMatch match, OldUser user, String reactionEvent) {
        OldMatchMessage.Parameter parameter = new OldMatchMessage.Parameter();
        parameter.setReactionEvent(reactionEvent);
        sendMatchMessageInternal(match, "", 1033, parameter);
    }

    public static void sendMultiFaceDetected(OldMatch match) {
        sendMatchMessageInternal(match, "", 1008, null);
    }

    public static void sendReportMessage(OldMatch match) {
        sendMatchMessageInternal(match, "", 1022, null);
    }

    /**
     * Like, room like, add friend and friend request all send the identical type 1019 message with
     * an empty body.
     */
    public static void sendLikeMessage(OldMatch match, OldUser user) {
        sendMatchMessageInternal(match, "", 1019, null);
    }

    public static void sendRoomLikeMessage(OldMatch match, OldUser user) {
        sendMatchMessageInternal(match, "", 1019, null);
    }

    public static void sendAddFriendMessage(OldMatch match, OldUser user) {
        sendMatchMessageInternal(match, "", 1019, null);
    }

    public static void sendFriendRequest(OldMatch match) {
        sendMatchMessageInternal(match, "", 1019, null);
    }

    public static void sendFriendAccept(OldMatch match) {
        // Shares type 1020 with sendChatMessage; only sendChatMessage carries a body, the
        // conversation id.
        sendMatchMessageInternal(match, "", 1020, null);
    }

    /**
     * The like matched and a conversation was made: its id is the body.
     */
    public static void sendChatMessage(AppConfigInformation config, OldMatch match, OldUser user, String conversationId) {
        sendMatchMessageInternal(match, conversationId, 1020, null);
    }

    /**
     * A private call: the callee joined the channel.
     */
    public static void notifyChannelJoined(CombinedConversationWrapper wrapper) {
        sendConversationPromptMessage(wrapper);
    }

    /**
     * notifyPaused and onRoomStop both send 1013, and notifyResumed and onRoomStart both send
     * 1014, each with the given id as room.
     */
    public static void notifyPaused(CombinedConversationWrapper wrapper, String roomId) {
        sendConversationInviteMessage(wrapper, roomId);
    }

    public static void notifyResumed(CombinedConversationWrapper wrapper, String roomId) {
        sendConversationCancelMessage(wrapper, roomId);
    }

    public static void onRoomStop(CombinedConversationWrapper wrapper, String channelName) {
        sendConversationInviteMessage(wrapper, channelName);
    }

    public static void onRoomStart(CombinedConversationWrapper wrapper, String channelName) {
        sendConversationCancelMessage(wrapper, channelName);
    }

    /**
     * A null match sends nothing. Otherwise only the first match user of the match room receives
     * the message, and the match's channel name becomes the room id.
     */
    private static void sendMatchMessageInternal(final OldMatch match, @Nullable final String body, final int type,
                                                 final OldMatchMessage.BaseParameter parameter) {
        if (match == null) {
            return;
        }
        sendMatchMessage(body, type, parameter, match.getChannelName(), Collections.singletonList(match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getUnionId()));
    }
}
