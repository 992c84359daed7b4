/*
 * Keeps chat messages for the signed-in user. It builds outgoing messages, passes them through a
 * sensitive-text check, saves them through the message repository and hands some of them to the IM
 * layer. It also saves incoming IM messages and then tells the listeners of that session. The
 * helper object is itself the worker thread: a public method called from another thread posts an
 * ACTION_ code with its arguments to ConversationMessageHandler, which calls the same method again
 * on the worker. There, several methods block between safePrepare and safeWait until a callback
 * calls safeNotify, then report on the UI thread; initialize supplies the user and exit dismantles
 * the singleton.
 */
package com.quasaza.chacha.app.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.data.IMPrivateMessageExtra;
import com.quasaza.chacha.app.data.MessagePhoto;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.parameter.InputVoiceConversationMessageParameter;
import com.quasaza.chacha.app.data.parameter.MediaMessageParameter;
import com.quasaza.chacha.app.data.parameter.TextChatMessageParameter;
import com.quasaza.chacha.app.data.parameter.VideoChatFinishMessageParameter;
import com.quasaza.chacha.app.data.request.NewMessageSendRequest;
import com.quasaza.chacha.app.data.request.SendEmojiTickerRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.CheckSensitiveTextResponse;
import com.quasaza.chacha.app.data.response.CustomConversationMessageResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.local.OldConversationMessageLocalDataSource;
import com.quasaza.chacha.app.data.source.repo.OldConversationMessageRepository;
import com.quasaza.chacha.app.event.ConversationMessageEvent;
import com.quasaza.chacha.app.listener.ConversationMessageEventListener;
import com.quasaza.chacha.app.listener.IMPrivateMessageReceiveListener;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.quasaza.chacha.app.util.TimeUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 在工作线程上对聊天消息进行存储、读取和发送
 */
public class ConversationMessageHelper extends AbstractThreadHelper {
    final static Logger logger = LoggerFactory.getLogger(ConversationMessageHelper.class);
    /**
     * Each ACTION_ value is a Message.what code that ConversationMessageHandler.handleMessage maps
     * back to exactly one method of this class. The switch only needs the values to be distinct
     * from one another; the gaps between the numbers play no part in the shown code, so a new
     * action just needs an unused number and a matching case.
     */
    private static final int ACTION_SET_CONVERSATION_MESSAGE = 4;
    private static final int ACTION_REMOVE_CONVERSATION_MESSAGES = 7;
    private static final int ACTION_ADD_CONVERSATION_MESSAGE_CALLBACK = 9;
    private static final int ACTION_DEL_CONVERSATION_MESSAGE_CALLBACK = 16;
    private static final int ACTION_GET_CONVERSATION_MESSAGE_TOTAL_UNREAD_COUNT = 18;
    private static final int ACTION_READ_CONVERSATION_MESSAGE_WITH_CONVERSATION = 19;
    private static final int ACTION_EXIT = 20;
    private static final int ACTION_GET_UNMUTE_CONVERSATION_MESSAGE_TOTAL_UNREAD_COUNT = 21;
    private static final int ACTION_SET_CONVERSATION_MESSAGE_LIST = 22;
    private static final int ACTION_READ_MULTIMEDIA_CONVERSATION_MESSAGE = 23;
    /**
     * Assigned only after the handler is attached in getInstance, and reset to null by exit on the
     * worker thread. After that, the next getInstance call builds and starts a new helper with a
     * new repository and a new listener registration.
     */
    private static volatile ConversationMessageHelper INSTANCE;
    /**
     * Handler bound to the worker thread's looper; every cross-thread call goes through it. After
     * exit it is released, and handleMessage then returns early for any message it still receives
     * instead of calling back into this helper.
     */
    private ConversationMessageHandler mHandler;

    private static final Object lock = new Object();

    private OldConversationMessageRepository mOldConversationMessageRepository;
    /**
     * Batch size for the IM conversation lookup in newTotalConversationMessagesUnreadCount. Up to
     * 100 conversation IDs go into one getConversationList call; a longer list is split into
     * ceil(size / 100) requests, so 100 IDs need one request and 250 IDs need three.
     */
    private final int onceCount = 100;

    /**
     * User that every repository call is scoped to. It is null until initialize and again after
     * exit. While it is null, the loader methods return an empty list or call onError, and
     * ensureInitializeReadyLock keeps waiting for it.
     */
    OldUser mCurrentUser;
    /**
     * Maps a session string to its event listeners. Add and delete never change a stored list in
     * place: they copy it, edit the copy and put the copy back. A list already taken from the map
     * for a loop in receive, onRead or addUnlockConvMessage therefore does not change while the
     * loop runs.
     */
    volatile Map<String, List<ConversationMessageEventListener.ConversationMessageEventCallback>> mConversationMessageCallbacks = new ConcurrentHashMap<>();
    /**
     * Message types that count as readable, taken from the app configuration the first time a
     * message is saved on the worker. While it is null or empty, each save fetches the
     * configuration again, so a failed fetch is retried on the next save rather than remembered.
     */
    private List<Integer> mReadableMsgTypes = new ArrayList<>();

    /**
     * Double-checked locking on lock: the volatile INSTANCE is read without the lock, and only a
     * caller that still sees null inside the block builds the helper. The thread is started before
     * the handler is made because the handler is built from getLooper(). INSTANCE is assigned
     * last, so no caller receives a helper whose mHandler is still null.
     */
    public static ConversationMessageHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (lock) {
                if (INSTANCE == null) {
                    ConversationMessageHelper conversationMessageHelper = new ConversationMessageHelper();
                    conversationMessageHelper.start();
                    // bind the handler to the worker thread's looper
                    conversationMessageHelper.mHandler = new ConversationMessageHandler(conversationMessageHelper
                            .getLooper(), conversationMessageHelper);
                    INSTANCE = conversationMessageHelper;
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Registers mIMPrivateConversationMessageCallback with the shared private receive listener and
     * adds that listener to TxImHelper, so incoming private messages reach receive and onRead. The
     * worker-thread branch of exit removes both, using the same objects.
     */
    private ConversationMessageHelper() {
        mOldConversationMessageRepository = new OldConversationMessageRepository(new OldConversationMessageLocalDataSource());
        IMManageHelper.getInstance().getPrivateReceiveListener().addCallback(mIMPrivateConversationMessageCallback);
        TxImHelper.getInstance().addPrivateListener(IMManageHelper.getInstance().getPrivateReceiveListener());
    }

    /**
     * Runs the receive listener's dispatchMessage on a converted message, with false as the last
     * argument. The conversation-list loaders call it on each conversation's last message before
     * setting that message as the wrapper's latest message. Nothing happens when the message, the
     * wrapper or the listener is null.
     */
    final void configureMessageBody(OldConversationMessage oldConversationMessage, CombinedConversationWrapper wrapper) {
        if (oldConversationMessage != null && wrapper != null) {
            if (IMManageHelper.getInstance().getPrivateReceiveListener() != null) {
//                配置消息
                IMManageHelper.getInstance().getPrivateReceiveListener().dispatchMessage(oldConversationMessage, wrapper, false);
            }
        }
    }

    /**
     * Builds a type 1 text message to show at once in the chat view. The body is the text, read
     * and send status are both 1, sender and current user come from CurrentUserHelper, and the
     * session comes from the wrapper when it is non-null. Nothing is saved or sent here.
     */
    public static OldConversationMessage constructTextMessageForView(@Nullable CombinedConversationWrapper wrapper, @NonNull String messageText, String key) {
        OldConversationMessage oldConversationMessage = constructTextMessageWithoutKey(wrapper, messageText);
        // A caller-supplied key is kept, and StringUtil.generateUuidBase64() is used only when it is null or empty.
        oldConversationMessage.setKey(TextUtils.isEmpty(key) ? StringUtil.generateUuidBase64() : key);
        oldConversationMessage.setSendStatus(1);
        return oldConversationMessage;
    }


    /**
     * Same as the plain text message, then sets the parameter to the JSON of a
     * TextChatMessageParameter that holds only emojiId. The body stays the given text.
     */
    public static OldConversationMessage constructEmojiTextMessageForView(@Nullable CombinedConversationWrapper wrapper, @NonNull String messageText, int emojiId, String key) {
        OldConversationMessage oldConversationMessage = constructTextMessageForView(wrapper, messageText, key);
        TextChatMessageParameter textChatMessageParameter = new TextChatMessageParameter();
        textChatMessageParameter.setEmojiId(emojiId);
        oldConversationMessage.setParameter(GsonConverter.toJson(textChatMessageParameter));
        return oldConversationMessage;
    }


    /**
     * Builds a type 153 message with an empty body. Its parameter is a JSON array with one
     * MediaMessageParameter holding the local file's absolute path as fullUrl plus the photo's
     * width and height. sendMediaMessageConversationMessage later replaces this parameter with one
     * that carries the returned URL.
     */
    public static OldConversationMessage constructMediaPhotoMessageForView(@NonNull CombinedConversationWrapper wrapper, @NonNull MessagePhoto messagePhoto, String key) {
        OldConversationMessage oldConversationMessage = constructMessageForView(wrapper, key, 153);
        List<MediaMessageParameter> mediaMessageParameters = new ArrayList<>();
        MediaMessageParameter mediaMessageParameter = new MediaMessageParameter();
        mediaMessageParameter.setFullUrl(messagePhoto.getFile().getAbsolutePath());
        mediaMessageParameter.setWidth(messagePhoto.getWidth());
        mediaMessageParameter.setHeight(messagePhoto.getHeight());
        mediaMessageParameters.add(mediaMessageParameter);
        oldConversationMessage.setParameter(GsonConverter.toJson(mediaMessageParameters));
        return oldConversationMessage;
    }

    /**
     * Shared by the view builders that carry no body text. It sets an empty body, the given type,
     * send status 1, and either the caller's key or a fresh one when the key is null or empty.
     */
    private static OldConversationMessage constructMessageForView(@Nullable CombinedConversationWrapper wrapper, String key, int msgType) {
        OldConversationMessage oldConversationMessage = constructMessageWithoutKey(wrapper, "", msgType);
        oldConversationMessage.setKey(TextUtils.isEmpty(key) ? StringUtil.generateUuidBase64() : key);
        oldConversationMessage.setSendStatus(1);
        return oldConversationMessage;
    }


    /**
     * Base for the locally built messages. It sets read status 1, a creation time from
     * System.currentTimeMillis(), the CurrentUserHelper uid as both sender and current user, send
     * pass false and readable true. With a null wrapper the session is left unset.
     */
    private static OldConversationMessage constructMessageWithoutKey(@Nullable CombinedConversationWrapper wrapper, String body, int msgType) {
        OldConversationMessage oldConversationMessage = new OldConversationMessage();
        oldConversationMessage.setBody(body);
        oldConversationMessage.setReadStatus(1);
        oldConversationMessage.setCreateAt(System.currentTimeMillis());
        oldConversationMessage.setMsgType(msgType);
        if (wrapper != null)
            oldConversationMessage.setSession(wrapper.getNewConversationSession());
        oldConversationMessage.setSenderUid(CurrentUserHelper.getInstance().getCurrentUid());
        oldConversationMessage.setCurrentUserId(CurrentUserHelper.getInstance().getCurrentUid());
        oldConversationMessage.setSendPass(false);
        oldConversationMessage.setIsReadableMessage(true);
        return oldConversationMessage;
    }


    /**
     * Type 1 is the text type that the view builders and sendFakeTextConversationMessage use for
     * plain text.
     */
    private static OldConversationMessage constructTextMessageWithoutKey(@Nullable CombinedConversationWrapper wrapper, @NonNull String messageText) {
        return constructMessageWithoutKey(wrapper, messageText, 1);
    }

    /**
     * Makes a type 1 text message with a fresh key and with the wrapper's session and sender. It
     * may send the message, then unhides the conversation and saves the message. Unlike
     * constructMessageWithoutKey, it sets neither the current user id nor the readable flag. The
     * IM send is issued before the save, and the save runs through setConversationMessage, so off
     * the worker thread it is queued and callback fires later on the UI thread.
     */
    public static void sendFakeTextConversationMessage(@NonNull CombinedConversationWrapper conversationWrapper,
                                                       @NonNull String text,
                                                       boolean sendToServer,
                                                       final BaseSetObjectCallback<OldConversationMessage> callback) {
        OldConversationMessage oldConversationMessage = new OldConversationMessage();
        oldConversationMessage.setBody(text);
        oldConversationMessage.setReadStatus(1);
        oldConversationMessage.setCreateAt(System.currentTimeMillis());
        oldConversationMessage.setMsgType(1);
        oldConversationMessage.setSenderUid(conversationWrapper.getCurrentUserId());
        oldConversationMessage.setKey(StringUtil.generateUuidBase64());
        oldConversationMessage.setSession(conversationWrapper.getNewConversationSession());
        oldConversationMessage.setSendPass(false);
        // The message is saved locally and the conversation is unhidden whatever sendToServer is.
        // The flag only gates the IMManageHelper.getInstance().sendMessage(...) call.
        if (sendToServer) {
            IMManageHelper.getInstance().sendMessage(conversationWrapper, oldConversationMessage);
        }
//        取消隐藏会话
        ConversationHelper.getInstance().unHideConversation(conversationWrapper);
        ConversationMessageHelper.getInstance().setConversationMessage(oldConversationMessage, callback);
    }

    /**
     * The type depends on the partner: 10002 when the conversation user's isMonkeyId() is true,
     * otherwise 1. Both getConversation() and getUser() must be non-null here, or the call fails
     * before anything is built.
     */
    public static void sendTextConversationMessage(@NonNull CombinedConversationWrapper conversationWrapper, @NonNull String text, int emojiId, BaseSetObjectCallback<OldConversationMessage> callback) {
        sendConversationMessage(conversationWrapper
                , text
                , conversationWrapper.getConversation().getUser().isMonkeyId() ? 10002 : 1
                , callback);
    }

    /**
     * The video call entries differ only by type: 8 for no answer, 7 for rejected and 6 for
     * finished. Only the finished entry also carries the duration, as
     * VideoChatFinishMessageParameter JSON in its parameter.
     */
    public static void sendVideoChatNoAnswerConversationMessage(@NonNull CombinedConversationWrapper conversationWrapper, @NonNull String message, BaseSetObjectCallback<OldConversationMessage> callback) {
        sendConversationMessage(conversationWrapper, message, 8, callback);
    }

    public static void sendVideoChatRejectedConversationMessage(@NonNull CombinedConversationWrapper conversationWrapper, @NonNull String message, BaseSetObjectCallback<OldConversationMessage> callback) {
        sendConversationMessage(conversationWrapper, message, 7, callback);
    }


    public static void sendVideoChatFinishedConversationMessage(@NonNull CombinedConversationWrapper conversationWrapper, @NonNull String message, long duration, BaseSetObjectCallback<OldConversationMessage> callback) {
        VideoChatFinishMessageParameter videoChatFinishMessageParameter = new VideoChatFinishMessageParameter();
        videoChatFinishMessageParameter.setDuration(duration);
        sendConversationMessage(conversationWrapper, message, 6, GsonConverter.toJson(videoChatFinishMessageParameter), callback);
    }

    /**
     * The voice call's chat entries: finished (with its duration), rejected, unanswered and
     * cancelled, among the voice message types isVoiceMessage lists.
     */
    public static void sendVoiceCallEndedMessage(@NonNull CombinedConversationWrapper conversationWrapper, @NonNull String message, long duration, BaseSetObjectCallback<OldConversationMessage> callback) {
        VideoChatFinishMessageParameter finishMessageParameter = new VideoChatFinishMessageParameter();
        finishMessageParameter.setDuration(duration);
        sendConversationMessage(conversationWrapper, message, 52, GsonConverter.toJson(finishMessageParameter), callback);
    }

    /**
     * Types 53, 54 and 1023 carry no parameter. Only the ended type 52 passes a duration, in the
     * same VideoChatFinishMessageParameter JSON that the finished video entry uses.
     */
    public static void sendVoiceCallRejectedMessage(@NonNull CombinedConversationWrapper conversationWrapper, @NonNull String message, BaseSetObjectCallback<OldConversationMessage> callback) {
        sendConversationMessage(conversationWrapper, message, 53, callback);
    }

    public static void sendVoiceCallNoAnswerMessage(@NonNull CombinedConversationWrapper conversationWrapper, @NonNull String message, BaseSetObjectCallback<OldConversationMessage> callback) {
        sendConversationMessage(conversationWrapper, message, 54, callback);
    }

    public static void sendVoiceCallCancelledMessage(@NonNull CombinedConversationWrapper conversationWrapper, @NonNull String message, BaseSetObjectCallback<OldConversationMessage> callback) {
        sendConversationMessage(conversationWrapper, message, 1023, callback);
    }

    /**
     * Convenience overload that sends with a null parameter. The copy made in the five-argument
     * form then carries no parameter.
     */
    public static void sendConversationMessage(@NonNull CombinedConversationWrapper conversationWrapper, String body, int type, BaseSetObjectCallback<OldConversationMessage> callback) {
        sendConversationMessage(conversationWrapper, body, type, null, callback);
    }

    /**
     * Keeps the body as given and adds the text as InputVoiceConversationMessageParameter JSON in
     * the parameter. The caller chooses the type.
     */
    public static void sendInputVoiceConversationMessage(@NonNull CombinedConversationWrapper conversationWrapper, String body, String text, int type, BaseSetObjectCallback<OldConversationMessage> callback) {
        InputVoiceConversationMessageParameter inputVoiceConversationMessageParameter = new InputVoiceConversationMessageParameter();
        inputVoiceConversationMessageParameter.setText(text);
        sendConversationMessage(conversationWrapper, body, type, GsonConverter.toJson(inputVoiceConversationMessageParameter), callback);
    }

    /**
     * Builds a template with the body, the type, read status 0 and the wrapper's current user as
     * sender. It then sends a copy, made with the copy constructor, that also carries the
     * parameter and the timestamp. The instance sendConversationMessage runs the sensitive check,
     * the local save and the IM hand-off.
     */
    public static void sendConversationMessage(@NonNull CombinedConversationWrapper conversationWrapper, String body, int type, String parameter, BaseSetObjectCallback<OldConversationMessage> callback) {
        OldConversationMessage oldConversationMessage = new OldConversationMessage();
        oldConversationMessage.setBody(body);
        oldConversationMessage.setMsgType(type);
        oldConversationMessage.setReadStatus(0);
        oldConversationMessage.setSenderUid(conversationWrapper.getCurrentUserId());
        // Creation time comes from TimeUtil.getCurrentTime(), not System.currentTimeMillis() as in the view
        // constructors.
        long timeStamp = TimeUtil.getCurrentTime();
        // When the wrapper has no new conversation wrapper, this method returns without sending or
        // saving anything, and callback is never invoked.
        if (conversationWrapper.hasNewConversationWrapper()) {
            OldConversationMessage newConversationMessage = new OldConversationMessage(oldConversationMessage);
            newConversationMessage.setParameter(parameter);
            newConversationMessage.setCreateAt(timeStamp);
            // Session and key are cleared on the copy. The instance sendConversationMessage sets
            // the session from convId, and it takes a msgId from StringUtil.generateUuidBase64() when the key is
            // empty.
            newConversationMessage.setSession(null);
            newConversationMessage.setKey(null);
            ConversationMessageHelper.getInstance().sendConversationMessage(conversationWrapper, newConversationMessage, callback);
        }
    }

    /**
     * Sets the user that every repository call uses and returns this, so it can be chained after
     * getInstance(). The worker's ensureInitializeReadyLock polls for this value, which makes
     * initialize the step that lets the worker go on.
     */
    public synchronized ConversationMessageHelper initialize(@NonNull OldUser currentUser) {
        mCurrentUser = currentUser;
        return this;
    }

    @Override
    protected void ensureInitializeReadyLock() {
        while (isRunning() && mCurrentUser == null) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            logger.debug("wait for currentUser in " + getClass().getSimpleName());
        }
        // exit once the thread is no longer running
        if (!isRunning()) {
            exit();
        }
    }

    /**
     * Teardown in two steps. Called off the worker, it stops the thread and posts ACTION_EXIT, so
     * messages already queued are handled first and the rest happens on the worker. Called on the
     * worker, which is how ACTION_EXIT arrives, it quits the looper, releases the handler, clears
     * the user, undoes the constructor's registrations and clears INSTANCE so that getInstance
     * starts afresh.
     */
    public final synchronized void exit() {
        stopThread();
        if (Thread.currentThread() != this) {
            /* use in arbitraryThread */
            logger.debug("exit() = worker thread asynchronously");
            mHandler.sendEmptyMessage(ACTION_EXIT);
        } else {
            /* use in thread: ConversationMessageHelper */
            ConversationMessageHelper.logger.debug("exit() > start");
            getLooper().quit();
            // After release, handleMessage logs and returns for any message it still receives
            // instead of calling into this helper.
            mHandler.release();
            mCurrentUser = null;
            // This passes the same callback object that the constructor handed to
            // IMManageHelper.getInstance().getPrivateReceiveListener().addCallback(...), so the two calls stay paired.
            IMManageHelper.getInstance().getPrivateReceiveListener().removeCallback(mIMPrivateConversationMessageCallback);
            TxImHelper.getInstance().removePrivateListener(IMManageHelper.getInstance().getPrivateReceiveListener());
            INSTANCE = null;
            ConversationMessageHelper.logger.debug("exit() > end");
        }
    }

    /**
     * These two read straight from the repository on the caller's thread, without going through
     * the handler, and pass mCurrentUser as it is at the moment of the call.
     */
    public void getConversationMessage(String key, BaseGetObjectCallback<OldConversationMessage> callback) {
        mOldConversationMessageRepository.getConversationMessage(mCurrentUser, key, callback);
    }

    public void getConversationMessageByLimit(int limit, String session, BaseDataSource.GetDataSourceCallback<List<OldConversationMessage>> callback) {
        mOldConversationMessageRepository.getLatestConversationMessageListByLimit(mCurrentUser, limit, session, callback);
    }

    /**
     * Off the worker, posts the callback alone as msg.obj, not wrapped in an Object[]. On the
     * worker it blocks until the repository answers, then calls callback on the UI thread with the
     * count, or with 0 when no data is available.
     */
    public void getConversationMessageTotalUnreadCount(BaseGetObjectCallback<Integer> callback) {
        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = ACTION_GET_CONVERSATION_MESSAGE_TOTAL_UNREAD_COUNT;
            message.obj = callback;
            mHandler.sendMessage(message);
        } else {
            // One-element holder that the anonymous callback can add to. After safeWait, an empty
            // list is read as "no data" and reported as 0.
            final List<Integer> result = new ArrayList<>();
            // safePrepare comes before the repository query, as in every blocking section of this
            // class, and each callback branch calls safeNotify once.
            safePrepare();
            mOldConversationMessageRepository.getUnReadConversationMessageTotalNum(mCurrentUser, new BaseDataSource.GetDataSourceCallback<Integer>() {
                @Override
                public void onLoaded(@NonNull Integer integer) {
                    result.add(integer);
                    safeNotify();
                }

                @Override
                public void onDataNotAvailable() {
                    logger.warn("onDataNotAvailable");
                    safeNotify();
                }
            });
            safeWait();
            // The UI hop happens only after safeWait, so the worker stays blocked for the whole
            // query and later queued actions wait behind it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (result.isEmpty()) {
                        callback.onFetched(0);
                    } else {
                        callback.onFetched(result.get(0));
                    }
                }
            });
        }
    }

    /**
     * Sums the unread counts of unmuted conversations over the given sessions. It queries the
     * repository once per session, each time with a one-element list.
     */
    public void getUnMuteConversationMessageTotalUnreadCount(List<String> sessions, BaseGetObjectCallback<Integer> callback) {
        // When ListUtil.isEmpty(sessions) is true the method returns at once and the callback is never
        // called.
        if (ListUtil.isEmpty(sessions)) {
            return;
        }
        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = ACTION_GET_UNMUTE_CONVERSATION_MESSAGE_TOTAL_UNREAD_COUNT;
            message.obj = new Object[]{sessions, callback};
            mHandler.sendMessage(message);
        } else {
            final List<Integer> result = new ArrayList<>();
            safePrepare();
            // Every query is started before safeWait. The wake-up comes from the callback whose
            // session sits at the last index, found with indexOf: for [a, b, c], only the callback
            // for c calls safeNotify.
            for (int i = 0; i < sessions.size(); i++) {
                String session = sessions.get(i);
                mOldConversationMessageRepository.getUnMuteConversationMessageTotalUnreadCount(mCurrentUser, Collections.singletonList(session), new BaseDataSource.GetDataSourceCallback<Integer>() {
                    @Override
                    public void onLoaded(@NonNull Integer integer) {
                        result.add(integer);
                        if (sessions.indexOf(session) == sessions.size() - 1)
                            safeNotify();
                    }

                    @Override
                    public void onDataNotAvailable() {
                        logger.warn("onDataNotAvailable");
                        if (sessions.indexOf(session) == sessions.size() - 1)
                            safeNotify();
                    }
                });
            }
            safeWait();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Null entries are skipped in the sum. Results 2, null and 3 give 5, and no
                    // results at all give 0.
                    if (result.isEmpty()) {
                        callback.onFetched(0);
                    } else {
                        int value = 0;
                        for (Integer integer : result) {
                            if (integer != null) {
                                value += integer;
                            }
                        }
                        callback.onFetched(value);
                    }
                }
            });
        }
    }

    /**
     * Runs on the given executor and answers on the UI thread. It returns an empty list when there
     * is no current user or no data, and otherwise the loaded page. Both sessions and the partner
     * uid are passed to loadLocalMessage; the partner uid is empty when the conversation or its
     * user is missing.
     */
    public void getLocalMessageList(Executor executor, @NonNull CombinedConversationWrapper wrapper, OldConversationMessage startConversationMessage, int count, BaseGetObjectCallback<List<OldConversationMessage>> callback) {
        executor.execute(() -> {

            String session = wrapper.getNewConversationSession();
            String oldSession = wrapper.getOldConversationSession();
            final List<OldConversationMessage> oldConversationMessageList = new ArrayList<>();
            // Checked inside the executor task, so a user cleared between the call and the run of
            // the task also yields an empty list.
            if (mCurrentUser == null) {
                runOnUiThread(() -> callback.onFetched(oldConversationMessageList));
                return;
            }

            String partnerUid = "";
            if (wrapper.getConversation() != null && wrapper.getConversation().getUser() != null) {
                partnerUid = wrapper.getConversation().getUser().getMbxUid();
            }

            mOldConversationMessageRepository.loadLocalMessage(mCurrentUser, session, oldSession, partnerUid, startConversationMessage, count, wrapper, new BaseDataSource.GetDataSourceCallback<List<OldConversationMessage>>() {
                @Override
                public void onLoaded(@NonNull List<OldConversationMessage> conversationMessageList) {
                    oldConversationMessageList.addAll(conversationMessageList);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFetched(oldConversationMessageList);
                        }
                    });
                }

                @Override
                public void onDataNotAvailable() {
                    logger.warn("onDataNotAvailable");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFetched(oldConversationMessageList);
                        }
                    });
                }
            });
        });

    }

    /**
     * Same flow as getLocalMessageList, but through getConversationMessageList, whose argument
     * order puts count before partnerUid. startConversationMessage and count are handed on
     * unchanged for the repository to page from.
     */
    public void newGetConversationMessageList(Executor executor, @NonNull CombinedConversationWrapper wrapper, OldConversationMessage startConversationMessage, int count, BaseGetObjectCallback<List<OldConversationMessage>> callback) {
        executor.execute(() -> {
            String session = wrapper.getNewConversationSession();
            String oldSession = wrapper.getOldConversationSession();
            final List<OldConversationMessage> oldConversationMessageList = new ArrayList<>();
            if (mCurrentUser == null) {
                runOnUiThread(() -> callback.onFetched(oldConversationMessageList));
                return;
            }

            String partnerUid = "";
            if (wrapper.getConversation() != null && wrapper.getConversation().getUser() != null) {
                partnerUid = wrapper.getConversation().getUser().getMbxUid();
            }

            mOldConversationMessageRepository.getConversationMessageList(mCurrentUser, session, oldSession, startConversationMessage, count, partnerUid, wrapper, new BaseDataSource.GetDataSourceCallback<List<OldConversationMessage>>() {
                @Override
                public void onLoaded(@NonNull List<OldConversationMessage> conversationMessageList) {
                    oldConversationMessageList.addAll(conversationMessageList);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFetched(oldConversationMessageList);
                        }
                    });
                }

                @Override
                public void onDataNotAvailable() {
                    logger.warn("onDataNotAvailable");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFetched(oldConversationMessageList);
                        }
                    });
                }
            });
        });
    }

    /**
     * 获取用户所有聊天的第一条消息
     */
    public void newGetLatestConversationMessageList(Executor executor, BaseGetObjectCallback<List<OldConversationMessage>> callback) {
        if (mCurrentUser == null) {
            // Here the missing-user error goes through executor, while
            // newTotalConversationMessagesUnreadCount reports the same error on the UI thread.
            executor.execute(() -> callback.onError("null == mCurrentUser"));
            return;
        }

        final List<OldConversationMessage> oldConversationMessageList = new ArrayList<>();
        mOldConversationMessageRepository.getLatestConversationMessageList(mCurrentUser, new BaseDataSource.GetDataSourceCallback<List<OldConversationMessage>>() {
            @Override
            public void onLoaded(@NonNull List<OldConversationMessage> conversationMessageList) {
                oldConversationMessageList.addAll(conversationMessageList);
                executor.execute(() -> callback.onFetched(oldConversationMessageList));
            }

            @Override
            public void onDataNotAvailable() {
                logger.warn("onDataNotAvailable");
                executor.execute(() -> callback.onFetched(new ArrayList<>()));
            }
        });
    }


    /**
     * Fills each wrapper's unread count from a map of session to count: the count under the old
     * session plus the count under the new session. A missing or empty session adds 0, so old 3
     * and new 2 give 5, and neither in the map gives 0. The wrappers are changed in place, and the
     * same list is returned.
     */
    public void newGetConversationMessagesUnreadCount(Executor executor, @NonNull List<CombinedConversationWrapper> combinedConversationWrappers, BaseGetObjectCallback<List<CombinedConversationWrapper>> callback) {
        if (mCurrentUser == null) {
            executor.execute(() -> callback.onError("null == mCurrentUser"));
            return;
        }

        final Map<String, Integer> stringIntegerMap = new HashMap<>();
        mOldConversationMessageRepository.getUnreadConversationMessagesNum(mCurrentUser, new BaseDataSource.GetDataSourceCallback<Map<String, Integer>>() {
            @Override
            public void onLoaded(@NonNull Map<String, Integer> stringIntegerMapParam) {
                stringIntegerMap.putAll(stringIntegerMapParam);

                // The summing runs on executor after the map has been copied, so the wrappers are
                // changed on that thread and callback is called there too.
                executor.execute(() -> {
                    for (CombinedConversationWrapper combinedConversationWrapper :
                            combinedConversationWrappers) {
                        String oldSession = combinedConversationWrapper.getOldConversationSession();
                        String newSession = combinedConversationWrapper.getNewConversationSession();
                        int c = 0;
                        if (!TextUtils.isEmpty(oldSession)) {
                            Integer count = stringIntegerMap.get(oldSession);
                            if (count != null) {
                                c = count;
                            }
                        }

                        if (!TextUtils.isEmpty(newSession)) {
                            Integer count = stringIntegerMap.get(newSession);
                            if (count != null) {
                                c += count;
                            }
                        }
                        combinedConversationWrapper.setUnreadCount(c);
                    }
                    callback.onFetched(combinedConversationWrappers);
                });
            }

            @Override
            public void onDataNotAvailable() {
                logger.warn("onDataNotAvailable");
                callback.onFetched(combinedConversationWrappers);
            }
        });
    }


    /**
     * Reads the latest message and unread count of each wrapper from the IM SDK's conversation
     * list, using "c2c_" + mbxUid as the conversation ID. Only wrappers with an mbxUid go into the
     * request and into the result from ListUtil.toList(wrapperList). Up to onceCount IDs use one
     * request on executor; a longer list is split into batches whose callbacks share a counter.
     */
    public synchronized void newTotalConversationMessagesUnreadCount(Executor executor, @NonNull List<CombinedConversationWrapper> combinedConversationWrappers, BaseGetObjectCallback<List<CombinedConversationWrapper>> callback) {
        if (mCurrentUser == null) {
            ThreadExecutor.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onError("null == mCurrentUser");
                }
            });
            return;
        }

        // conversationIDs keeps the request order, and wrapperList maps each ID back to its
        // wrapper for the callbacks.
        List<String> conversationIDs = new ArrayList<>();
        HashMap<String, CombinedConversationWrapper> wrapperList = new HashMap<>();

        for (CombinedConversationWrapper wrapper : combinedConversationWrappers) {
            if (!TextUtils.isEmpty(wrapper.getMbxUid())) {
                // If two wrappers share an mbxUid, the ID appears twice in conversationIDs, while
                // wrapperList keeps only the later wrapper.
                String session = "c2c_" + wrapper.getMbxUid();
                conversationIDs.add(session);
                wrapperList.put(session, wrapper);
            }
        }

        logger.debug("newTotalConversationMessagesUnreadCount :{}", wrapperList.size());
        // If no wrapper has an mbxUid, onError is called directly on the calling thread, not
        // through ThreadExecutor.runOnUiThread.
        if (conversationIDs.isEmpty()) {
            callback.onError("list no data");
            return;
        }

        if (conversationIDs.size() > onceCount) {
            // Trace for 250 IDs: 250 / 100.0 = 2.5, and ceil gives 3 batches, taken from indices 0
            // to 100, 100 to 200 and 200 to 250. The last batch's end is the list size, so a short
            // final batch is still requested in full.
            int countIndex = (int) Math.ceil(conversationIDs.size() / (double) onceCount);
            // A one-element array lets the anonymous callbacks count finished batches. The final
            // callback fires only when every batch has reached onSuccess or onError, that is when
            // the count equals countIndex.
            int[] index = {0};
            for (int i = 0; i < countIndex; i++) {
//                    判断是否越界
                List<String> sessions = conversationIDs.subList(i * onceCount, i == countIndex - 1 ? conversationIDs.size() : (i + 1) * onceCount);
                // The batch requests are issued from the calling thread rather than through
                // executor. Each result updates only the wrappers whose conversation ID it
                // returns.
                V2TIMManager.getConversationManager().getConversationList(sessions, new V2TIMValueCallback<List<V2TIMConversation>>() {
                    @Override
                    public void onSuccess(List<V2TIMConversation> v2TIMConversationList) {
                        // Counted before the loop, so even an empty result list moves the batch
                        // count forward.
                        index[0]++;
                        // A conversation is applied only when it has a last message with a msgID
                        // and both the converted message and its wrapper exist. Otherwise that
                        // wrapper keeps its earlier latest message and count.
                        for (V2TIMConversation conversation : v2TIMConversationList) {
                            V2TIMMessage lastMessage = conversation.getLastMessage();
                            if (null != lastMessage && lastMessage.getMsgID() != null) {
                                OldConversationMessage oldConversationMessage = IMManageHelper.getInstance().convertToOldMessage(lastMessage);
                                CombinedConversationWrapper combinedConversationWrapper = wrapperList.get(conversation.getConversationID());
                                if (oldConversationMessage != null && combinedConversationWrapper != null) {
                                    configureMessageBody(oldConversationMessage, combinedConversationWrapper);
                                    combinedConversationWrapper.setLatestMessage(oldConversationMessage);
                                    combinedConversationWrapper.setUnreadCount(conversation.getUnreadCount());
                                }
                            }
                        }

                        if (index[0] == countIndex) {
                            ThreadExecutor.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFetched(ListUtil.toList(wrapperList));
                                }
                            });
                        }

                    }

                    @Override
                    public void onError(int code, String desc) {
                        // A failed batch counts as finished, and its wrappers keep their earlier
                        // values.
                        index[0]++;
                        if (index[0] == countIndex) {
                            ThreadExecutor.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFetched(ListUtil.toList(wrapperList));
                                }
                            });
                        }
                    }
                });
            }
        } else {
            // At most onceCount IDs: one request through getTxConversationList with isNotify true,
            // so callback fires once that request answers.
            getTxConversationList(conversationIDs, executor, true, wrapperList, callback);
        }
    }

    /**
     * Runs one conversation-list request on executor and updates the matching wrappers in place.
     * With isNotify true, success and failure both deliver ListUtil.toList(wrapperList) on the UI
     * thread, so a failure still returns the wrappers with their earlier values. With isNotify
     * false, the wrappers are only updated and no callback runs.
     */
    private synchronized void getTxConversationList(List<String> conversationIDs, Executor executor,
                                                    boolean isNotify, HashMap<String, CombinedConversationWrapper> wrapperList,
                                                    BaseGetObjectCallback<List<CombinedConversationWrapper>> callback) {
        executor.execute(() -> {
            V2TIMManager.getConversationManager().getConversationList(conversationIDs, new V2TIMValueCallback<List<V2TIMConversation>>() {
                @Override
                public void onSuccess(List<V2TIMConversation> v2TIMConversationList) {
                    for (V2TIMConversation conversation : v2TIMConversationList) {
                        V2TIMMessage lastMessage = conversation.getLastMessage();
                        if (null != lastMessage && lastMessage.getMsgID() != null) {
                            OldConversationMessage oldConversationMessage = IMManageHelper.getInstance().convertToOldMessage(lastMessage);
                            CombinedConversationWrapper combinedConversationWrapper = wrapperList.get(conversation.getConversationID());
                            if (oldConversationMessage != null && combinedConversationWrapper != null) {
                                configureMessageBody(oldConversationMessage, combinedConversationWrapper);
                                combinedConversationWrapper.setLatestMessage(oldConversationMessage);
                                combinedConversationWrapper.setUnreadCount(conversation.getUnreadCount());
                            }
                        }
                    }

                    if (isNotify) {
                        ThreadExecutor.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFetched(ListUtil.toList(wrapperList));
                            }
                        });
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    logger.debug("newTotalConversationMessagesUnreadCount TIM onError:{}", desc);
                    if (isNotify) {
                        ThreadExecutor.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFetched(ListUtil.toList(wrapperList));
                            }
                        });
                    }
                }
            });
        });
    }

    /**
     * Posts a sticker send to the API with the user's token, the conversation's convId and
     * emojiMsgId. For a sticker with an emoji list, the ID comes from the entry at
     * getSelectIndex(); otherwise it comes from the sticker itself. roomId is sent only when
     * non-empty. A null wrapper returns without a callback.
     */
    public void sendEmoji(EmojiSticker sticker, CombinedConversationWrapper combinedConversationWrapper, String emojiMsgId, String roomId, BaseGetObjectCallback<Boolean> callback) {
        if (combinedConversationWrapper == null)
            return;
        SendEmojiTickerRequest sendEmojiTickerRequest = new SendEmojiTickerRequest();
        // mCurrentUser must be set here, since the token is read from it directly.
        sendEmojiTickerRequest.setToken(mCurrentUser.getToken());
        if (sticker.getMEmojiList() == null)
            sendEmojiTickerRequest.setEmojiId(sticker.getId());
        else
            sendEmojiTickerRequest.setEmojiId(sticker.getMEmojiList().get(sticker.getSelectIndex()).getId());
        sendEmojiTickerRequest.setConvId(combinedConversationWrapper.getConversation().getConvId());
        sendEmojiTickerRequest.setEmojiMsgId(emojiMsgId);
        if (!TextUtils.isEmpty(roomId))
            sendEmojiTickerRequest.setRoomId(roomId);
        // Success means HttpRequestUtil.isSuccessful(response). Any other response and a network
        // failure both report "api failed", so the caller cannot tell them apart.
        ApiEndpointClient.getApiService().sendEmoji(sendEmojiTickerRequest).enqueue(new retrofit2.Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                callback.onError("api failed");
            }

            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (HttpRequestUtil.isSuccessful(response)) {
                    callback.onFetched(true);
                } else {
                    callback.onError("api failed");
                }
            }
        });
    }

    /**
     * Marks the message read (status 1) and saves it through setConversationMessage; off the
     * worker, the call is first queued with its three arguments. The caller's callback is reached
     * through the save callback, which runs on the UI thread and receives the saved message. The
     * wrapper must be non-null once the save finishes.
     */
    public void readConversationMessage(CombinedConversationWrapper combinedConversationWrapper, @NonNull OldConversationMessage oldConversationMessage, BaseSetObjectCallback<OldConversationMessage> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("readConversationMessage({}, {}) - worker thread asynchronously", oldConversationMessage, callback);
            Message message = new Message();
            message.what = ACTION_READ_CONVERSATION_MESSAGE_WITH_CONVERSATION;
            message.obj = new Object[]{combinedConversationWrapper, oldConversationMessage, callback};
            mHandler.sendMessage(message);
            return;
        }

        // The read status is set on the passed object itself, so the caller's message already
        // shows status 1 before the save finishes.
        oldConversationMessage.setReadStatus(1);
        setConversationMessage(oldConversationMessage, new BaseSetObjectCallback<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage rtnConversationMessage) {
                String session = rtnConversationMessage.getSession();
                if (combinedConversationWrapper.hasNewConversationWrapper()) {
                    rtnConversationMessage.setSession(combinedConversationWrapper.getNewConversationSession());
                }
                if (combinedConversationWrapper.hasOldConversationWrapper()) {
                    rtnConversationMessage.setSession(combinedConversationWrapper.getOldConversationSession());
                }
                rtnConversationMessage.setSession(session);
                callback.onFinished(rtnConversationMessage);
            }

            @Override
            public void onError(String errorText) {
                callback.onError(errorText);
            }
        });
    }

    /**
     * Saves the message as it is, without touching its read status, and passes the save result on.
     * Like the other writes, it first moves to the worker thread.
     */
    public void readMultimediaConversationMessage(@NonNull OldConversationMessage conversationMessage, BaseSetObjectCallback<OldConversationMessage> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("readMultimediaConversationMessage({}, {}) - worker thread asynchronously", conversationMessage, callback);
            Message message = new Message();
            message.what = ACTION_READ_MULTIMEDIA_CONVERSATION_MESSAGE;
            message.obj = new Object[]{conversationMessage, callback};
            mHandler.sendMessage(message);
            return;
        }
        setConversationMessage(conversationMessage, new BaseSetObjectCallback<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage rtnConversationMessage) {
                callback.onFinished(rtnConversationMessage);
            }

            @Override
            public void onError(String errorText) {
                callback.onError(errorText);
            }
        });
    }

    /**
     * Deletes the messages of both the new and the old session in one repository call and blocks
     * the worker until it answers. The callback runs on the UI thread: onFinished with the
     * repository's Boolean, or onError when the wrapper is null or the repository failed.
     */
    public void removeConversationMessages(@Nullable CombinedConversationWrapper combinedConversationWrapper, BaseSetObjectCallback<Boolean> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("cleanConversationMessages :{} - worker thread asynchronously", combinedConversationWrapper);
            Message message = new Message();
            message.what = ACTION_REMOVE_CONVERSATION_MESSAGES;
            message.obj = new Object[]{combinedConversationWrapper, callback};
            mHandler.sendMessage(message);
        } else {
            if (combinedConversationWrapper == null) {
                runOnUiThread(() -> callback.onError("failed to remove conversation"));
                return;
            }
            String oldSession = combinedConversationWrapper.getOldConversationSession();
            String newSession = combinedConversationWrapper.getNewConversationSession();

            final List<Boolean> booleans = new ArrayList<>();
            safePrepare();
            mOldConversationMessageRepository.removeConversationMessages(mCurrentUser, newSession, oldSession, new BaseDataSource.SetDataSourceCallback<Boolean>() {
                @Override
                public void onUpdated(@NonNull Boolean aBoolean) {
                    logger.debug("remove message {}", aBoolean);
                    booleans.add(aBoolean);
                    safeNotify();
                }

                @Override
                public void onError() {
                    logger.warn("remove message {}");
                    safeNotify();
                }
            });

            safeWait();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // onUpdated always adds its value, so an empty list here means the
                    // repository's onError ran.
                    if (booleans.isEmpty()) {
                        callback.onError("failed to remove conversation");
                    } else {
                        callback.onFinished(booleans.get(0));
                    }
                }
            });
        }
    }

    /**
     * Batch form of setConversationMessage, used for incoming messages. It marks each message
     * readable by the configured types, forces 10002 and 10003 to readable, and saves the list.
     * Unlike the single save, it does not force type -101 to readable and posts no
     * ConversationMessageEvent.
     */
    public void setConversationMessageList(List<OldConversationMessage> conversationMessages, BaseSetObjectCallback<List<OldConversationMessage>> callback) {
        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = ACTION_SET_CONVERSATION_MESSAGE_LIST;
            message.obj = new Object[]{conversationMessages, callback};
            mHandler.sendMessage(message);
        } else {
            // The first save on the worker fetches the app configuration and blocks until it
            // answers. If the fetch fails, the list is empty, so every message except the forced
            // types is marked unreadable, and the next save fetches again.
            if (mReadableMsgTypes == null || mReadableMsgTypes.isEmpty()) {
                final List<AppConfigInformation> appConfigInformations = new ArrayList<>();
                safePrepare();
                AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
                    @Override
                    public void onFetched(AppConfigInformation appConfigInformation) {
                        appConfigInformations.add(appConfigInformation);
                        safeNotify();
                    }

                    @Override
                    public void onError(String message) {
                        safeNotify();
                    }
                });

                safeWait();

                // Reset to a new empty list before the config is read, so a failed fetch leaves an
                // empty list, not null, for contains() below.
                mReadableMsgTypes = new ArrayList<>();
                if (!appConfigInformations.isEmpty()) {
                    mReadableMsgTypes = appConfigInformations.get(0).getReadableMessageTypes();
                }
            }
            if (!ListUtil.isEmpty(conversationMessages)) {
                for (OldConversationMessage oldConversationMessage : conversationMessages) {
                    // Readability is worked out again on each save and overwrites whatever flag
                    // the message carried before.
                    oldConversationMessage.setIsReadableMessage(mReadableMsgTypes.contains(oldConversationMessage.getMsgType()));
//                        这些消息类型始终可读
                    if (oldConversationMessage.getMsgType() == 10002 || oldConversationMessage.getMsgType() == 10003) {
                        oldConversationMessage.setIsReadableMessage(true);
                    }
                }
            }
            // The callbacks go through ThreadExecutor.runOnUiThread, and an empty or null saved list is
            // reported as an error.
            mOldConversationMessageRepository.setMessageList(mCurrentUser, conversationMessages, new BaseDataSource.SetDataSourceCallback<List<OldConversationMessage>>() {
                @Override
                public void onUpdated(@NonNull List<OldConversationMessage> data) {
                    ThreadExecutor.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ListUtil.isEmpty(data)) {
                                callback.onError("mOldConversationMessageRepository to call mOldConversationMessageRepository.setMessageList()");
                            } else {
                                callback.onFinished(data);
                            }
                        }
                    });
                }

                @Override
                public void onError() {
                    ThreadExecutor.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError("mOldConversationMessageRepository to call mOldConversationMessageRepository.setMessageList()");
                        }
                    });
                }
            });
        }
    }

    /**
     * Saves one message on the worker. It sets the readable flag from the configured types, with
     * 10002, 10003 and -101 set readable regardless of the configuration, then stores the message.
     * On success, the UI thread gets callback.onFinished and then a throttled
     * ConversationMessageEvent for the saved message. On failure it logs and calls onError.
     */
    public void setConversationMessage(OldConversationMessage conversationMessage, BaseSetObjectCallback<OldConversationMessage> callback) {
        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = ACTION_SET_CONVERSATION_MESSAGE;
            message.obj = new Object[]{conversationMessage, callback};
            mHandler.sendMessage(message);
        } else {
            if (mReadableMsgTypes == null || mReadableMsgTypes.isEmpty()) {
                final List<AppConfigInformation> appConfigInformations = new ArrayList<>();
                safePrepare();
                AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
                    @Override
                    public void onFetched(AppConfigInformation appConfigInformation) {
                        appConfigInformations.add(appConfigInformation);
                        safeNotify();
                    }

                    @Override
                    public void onError(String message) {
                        safeNotify();
                    }
                });

                safeWait();

                mReadableMsgTypes = new ArrayList<>();
                if (!appConfigInformations.isEmpty()) {
                    mReadableMsgTypes = appConfigInformations.get(0).getReadableMessageTypes();
                }
            }
            conversationMessage.setIsReadableMessage(mReadableMsgTypes.contains(conversationMessage.getMsgType()));
//                        这些消息类型始终可读
            if (conversationMessage.getMsgType() == 10002 || conversationMessage.getMsgType() == 10003 || conversationMessage.getMsgType() == -101) {
                conversationMessage.setIsReadableMessage(true);
            }
            // The callback and the event both use newConversationMessage, the object the
            // repository hands back, not the one passed in.
            mOldConversationMessageRepository.set(mCurrentUser, conversationMessage, new BaseDataSource.SetDataSourceCallback<OldConversationMessage>() {
                @Override
                public void onUpdated(@NonNull OldConversationMessage newConversationMessage) {
                    final List<OldConversationMessage> conversationMessageArrayList = new ArrayList<>();
                    conversationMessageArrayList.add(newConversationMessage);
                    ThreadExecutor.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (conversationMessageArrayList.isEmpty()) {
                                callback.onError("mOldConversationMessageRepository to call mOldConversationMessageRepository.set()");
                            } else {
                                OldConversationMessage rtnOldConversationMessage = conversationMessageArrayList.get(0);
                                callback.onFinished(rtnOldConversationMessage);
                                // Posted after callback.onFinished on the same UI-thread run, so
                                // the caller's own handling comes before event subscribers see the
                                // message.
                                ConversationMessageEvent conversationMessageEvent = new ConversationMessageEvent();
                                conversationMessageEvent.setMessage(rtnOldConversationMessage);
                                conversationMessageEvent.postThrottled();
                            }
                        }
                    });
                }

                @Override
                public void onError() {
                    logger.warn("save message {} to database failed", conversationMessage);
                    ThreadExecutor.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError("mOldConversationMessageRepository to call mOldConversationMessageRepository.set()");
                        }
                    });
                }
            });
        }
    }

    /**
     * Sends a built message. It makes a NewMessageSendRequest with the user token, body and target
     * uid, fills an IMPrivateMessageExtra, sets the message's session, convId and sender, then
     * runs the sensitive-text check. Both outcomes unhide the conversation and save the message;
     * only a passing check can also hand it to the IM layer.
     */
    public void sendConversationMessage(@NonNull CombinedConversationWrapper combinedConversationWrapper, @NonNull OldConversationMessage conversationMessage, BaseSetObjectCallback<OldConversationMessage> callback) {
        NewMessageSendRequest request = new NewMessageSendRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setText(conversationMessage.getBody());
        request.setTarget_uid(combinedConversationWrapper.getConversation().getConversationUserId() + "");
        String msgId = conversationMessage.getKey();
        if (TextUtils.isEmpty(msgId)) {
            msgId = StringUtil.generateUuidBase64();
            conversationMessage.setKey(msgId);
        }

        // An empty key on the message gets a value from StringUtil.generateUuidBase64(). That value is used in
        // the request extra and is written back to the message.
        request.setMessage_unread(1);
        // isMonkeyId partners get target type 2 and an extra without the global flag or the
        // parameter. Other partners get target type 1 and an extra that also carries the message
        // parameter.
        if (combinedConversationWrapper.getConversation().getUser().isMonkeyId()) {
            request.setTarget_type(2);
            IMPrivateMessageExtra extra = new IMPrivateMessageExtra();
            extra.setConvId(combinedConversationWrapper.getConversation().getConvId());
            extra.setMsgType(conversationMessage.getMsgType());
            extra.setId(msgId);
            extra.setUid(CurrentUserHelper.getInstance().getCurrentUid());
            request.setExtra(extra);
        } else {
            request.setTarget_type(1);
            IMPrivateMessageExtra extra = new IMPrivateMessageExtra();
            extra.setConvId(combinedConversationWrapper.getConversation().getConvId());
            extra.setMsgType(conversationMessage.getMsgType());
            extra.setUid(CurrentUserHelper.getInstance().getCurrentUid());
            extra.setGlobal(combinedConversationWrapper.getConversation().getUser().isMonkeyId());
            extra.setId(msgId);
            extra.setParameter(conversationMessage.getParameter());
            request.setExtra(extra);
        }

        // The session uses the same "/conversations/impl/" + convId form that receive and onRead
        // use to find listeners. Read status 0 is set here even for messages that were built with
        // 1.
        conversationMessage.setReadStatus(0);
        conversationMessage.setSession("/conversations/impl/" + combinedConversationWrapper.getConversation().getConvId());
        conversationMessage.setConvId(combinedConversationWrapper.getConversation().getConvId());
        conversationMessage.setSenderUid(CurrentUserHelper.getInstance().getCurrentUid());
//        文本先进行敏感词检测
        SensitiveTextHelper.sendMessageWithCheck(request, new BaseGetObjectCallback<CheckSensitiveTextResponse>() {
            @Override
            public void onFetched(CheckSensitiveTextResponse checkSensitiveTextResponse) {
                Log.e("TxImMessage", "发送消息接口调用成功：" + conversationMessage);
                // Types 1030 and 1029 have their body replaced from string resources, chosen by
                // whether the relation user isFemale(). getRelationUser() must be non-null for
                // these two types.
                if (conversationMessage.getMsgType() == 1030) {
                    if (combinedConversationWrapper.getRelationUser().isFemale()) {
                        conversationMessage.setBody(ResourceUtil.getString(2132019749));
                    } else {
                        conversationMessage.setBody(ResourceUtil.getString(2132019750));
                    }
                } else if (conversationMessage.getMsgType() == 1029) {
                    if (combinedConversationWrapper.getRelationUser().isFemale()) {
                        conversationMessage.setBody(ResourceUtil.getString(2132019709));
                    } else {
                        conversationMessage.setBody(ResourceUtil.getString(2132019710));
                    }
                }
                // For an input-voice message, a non-empty replacement text from the check becomes
                // the body before the save.
                if (!TextUtils.isEmpty(checkSensitiveTextResponse.getReplace()) && conversationMessage.isInputVoiceMessage()) {
                    conversationMessage.setBody(checkSensitiveTextResponse.getReplace());
                }
                // This path saves send status 0 with the check's pass flag, while the error path
                // below saves status 2 with pass false.
                conversationMessage.setSendPass(checkSensitiveTextResponse.isPass());
                conversationMessage.setSendStatus(0);
//                进行敏感词检测,有敏感词则不进行发送
                ConversationHelper.getInstance().unHideConversation(combinedConversationWrapper);
                // The save comes before the IM hand-off. setConversationMessage queues itself when
                // this callback is not on the worker, so the save can finish after
                // sendMessageWithExtras has been called.
                setConversationMessage(conversationMessage, callback);
                // Only messages that passed the check and are not media, not type 1 and not
                // input-voice go to IMManageHelper.getInstance().sendMessageWithExtras(...). Those three kinds are only saved
                // locally at this point.
                if (checkSensitiveTextResponse.isPass() && !conversationMessage.isMediaMessage() && conversationMessage.getMsgType() != 1 && !conversationMessage.isInputVoiceMessage()) {
                    // The extra sent with the IM message is the same object built for the request,
                    // so its id is the message key set above.
                    IMManageHelper.getInstance().sendMessageWithExtras(combinedConversationWrapper, conversationMessage, GsonConverter.toJson(request.getExtra()));
                }
            }

            @Override
            public void onError(String message) {
                // When the check call itself fails, the message is still saved and the
                // conversation unhidden, but nothing goes to the IM layer.
                conversationMessage.setSendPass(false);
                conversationMessage.setSendStatus(2);
                ConversationHelper.getInstance().unHideConversation(combinedConversationWrapper);
                setConversationMessage(conversationMessage, callback);
            }
        });
    }

    /**
     * Finishes a photo message. It replaces the parameter with a one-entry JSON array holding the
     * uploaded returnFullUrl and the photo's size, then sends the message like any other. A null
     * photo returns without a callback.
     */
    public void sendMediaMessageConversationMessage(CombinedConversationWrapper combinedConversationWrapper, OldConversationMessage sendMessage, MessagePhoto
            messagePhoto, String returnFullUrl, BaseSetObjectCallback<OldConversationMessage> callback) {
        if (messagePhoto == null)
            return;
        List<MediaMessageParameter> mediaMessageParameter = new ArrayList<>();
        MediaMessageParameter messageParameter = new MediaMessageParameter();
        messageParameter.setWidth(messagePhoto.getWidth());
        messageParameter.setHeight(messagePhoto.getHeight());
        messageParameter.setFullUrl(returnFullUrl);
        mediaMessageParameter.add(messageParameter);
        sendMessage.setParameter(GsonConverter.toJson(mediaMessageParameter));
        sendConversationMessage(combinedConversationWrapper, sendMessage, callback);
    }

    // The listener registration under the names callers use.
    public void addConversationListener(@Nullable CombinedConversationWrapper wrapper, @NonNull ConversationMessageEventListener.ConversationMessageEventCallback callback) {
        addConversationMessageCallback(wrapper, callback);
    }

    public void addListener(@Nullable CombinedConversationWrapper wrapper, @NonNull ConversationMessageEventListener.ConversationMessageEventCallback callback) {
        addConversationMessageCallback(wrapper, callback);
    }

    public void addMessageListener(@Nullable CombinedConversationWrapper wrapper, @NonNull ConversationMessageEventListener.ConversationMessageEventCallback callback) {
        addConversationMessageCallback(wrapper, callback);
    }

    public void registerListener(@Nullable CombinedConversationWrapper wrapper, @NonNull ConversationMessageEventListener.ConversationMessageEventCallback callback) {
        addConversationMessageCallback(wrapper, callback);
    }

    /**
     * Removal aliases; each one forwards to delConversationMessageCallback.
     */
    public void removeConversationListener(@NonNull CombinedConversationWrapper wrapper, @NonNull ConversationMessageEventListener.ConversationMessageEventCallback callback) {
        delConversationMessageCallback(wrapper, callback);
    }

    public void removeListener(@NonNull CombinedConversationWrapper wrapper, @NonNull ConversationMessageEventListener.ConversationMessageEventCallback callback) {
        delConversationMessageCallback(wrapper, callback);
    }

    public void removeMessageListener(@NonNull CombinedConversationWrapper wrapper, @NonNull ConversationMessageEventListener.ConversationMessageEventCallback callback) {
        delConversationMessageCallback(wrapper, callback);
    }

    public void unregisterListener(@NonNull CombinedConversationWrapper wrapper, @NonNull ConversationMessageEventListener.ConversationMessageEventCallback callback) {
        delConversationMessageCallback(wrapper, callback);
    }

    /**
     * Registers a listener under each non-empty session of the wrapper, old and new, so messages
     * stored under either session reach it. On the worker, the session's list is copied, the
     * callback is appended and the copy is put back. Registering the same callback twice stores it
     * twice, and it is then called twice per event. A null wrapper is ignored at once.
     */
    public void addConversationMessageCallback(@Nullable CombinedConversationWrapper combinedConversationWrapper, @NonNull ConversationMessageEventListener.ConversationMessageEventCallback conversationMessageEventCallback) {
        if (combinedConversationWrapper == null)
            return;
        if (Thread.currentThread() != this) {
            logger.debug("addConversationMessageCallback({}, {}) - worker thread asynchronously", combinedConversationWrapper, conversationMessageEventCallback);
            Message message = new Message();
            message.what = ACTION_ADD_CONVERSATION_MESSAGE_CALLBACK;
            message.obj = new Object[]{combinedConversationWrapper, conversationMessageEventCallback};
            mHandler.sendMessage(message);
        } else {
            String oldSession = combinedConversationWrapper.getOldConversationSession();
            String newSession = combinedConversationWrapper.getNewConversationSession();
            // When the old and new sessions are the same string, the loop visits that session
            // twice, so the callback is added to it twice.
            for (String session : new ArrayList<>(Arrays.asList(oldSession, newSession))) {
                if (!TextUtils.isEmpty(session)) {
                    List<ConversationMessageEventListener.ConversationMessageEventCallback> eventCallbacks = mConversationMessageCallbacks.get(session);
                    List<ConversationMessageEventListener.ConversationMessageEventCallback> callbacks = new ArrayList<>();
                    if (eventCallbacks != null) {
                        callbacks.addAll(eventCallbacks);
                    }
                    if (conversationMessageEventCallback != null) {
                        callbacks.add(conversationMessageEventCallback);
                    }
                    mConversationMessageCallbacks.put(session, callbacks);
                }
            }
        }
    }

    /**
     * Removes the callback from each non-empty session of the wrapper by copying the list and
     * removing one occurrence, the first. A callback added twice therefore needs two removals, and
     * sessions that do not list it are left alone.
     */
    public void delConversationMessageCallback(@NonNull CombinedConversationWrapper combinedConversationWrapper, @NonNull ConversationMessageEventListener.ConversationMessageEventCallback conversationMessageEventCallback) {
        if (combinedConversationWrapper == null)
            return;
        if (Thread.currentThread() != this) {
            logger.debug("delConversationMessageCallback({}, {}) - worker thread asynchronously", combinedConversationWrapper, conversationMessageEventCallback);
            Message message = new Message();
            message.what = ACTION_DEL_CONVERSATION_MESSAGE_CALLBACK;
            message.obj = new Object[]{combinedConversationWrapper, conversationMessageEventCallback};
            mHandler.sendMessage(message);
        } else {
            String oldSession = combinedConversationWrapper.getOldConversationSession();
            String newSession = combinedConversationWrapper.getNewConversationSession();
            for (String session : new ArrayList<>(Arrays.asList(oldSession, newSession))) {
                if (!TextUtils.isEmpty(session)) {
                    List<ConversationMessageEventListener.ConversationMessageEventCallback> eventCallbacks = mConversationMessageCallbacks.get(session);
                    if (eventCallbacks != null && eventCallbacks.contains(conversationMessageEventCallback)) {
                        List<ConversationMessageEventListener.ConversationMessageEventCallback> callbacks = new ArrayList<>();
                        callbacks.addAll(eventCallbacks);
                        callbacks.remove(conversationMessageEventCallback);
                        mConversationMessageCallbacks.put(session, callbacks);
                    }
                }
            }
        }
    }

    /**
     * Adds a local type -101 message with the given text, a fresh key, send status 1 and the
     * conversation's convId, without sending it. Once it is saved, the listeners under the saved
     * message's session get onMessageTranslated; a save error is ignored.
     */
    public void addUnlockConvMessage(CombinedConversationWrapper combinedConversationWrapper, String text) {
        OldConversationMessage oldConversationMessage = constructMessageWithoutKey(combinedConversationWrapper, text, -101);
        oldConversationMessage.setKey(StringUtil.generateUuidBase64());
        oldConversationMessage.setSendStatus(1);
        oldConversationMessage.setConvId(combinedConversationWrapper.getConversation().getConvId());
//            解锁消息直接存储到本地
        setConversationMessage(oldConversationMessage, new BaseSetObjectCallback<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage rtnConversationMessage) {
                List<ConversationMessageEventListener.ConversationMessageEventCallback> conversationMessageEventCallbacks = mConversationMessageCallbacks.get(rtnConversationMessage.getSession());
                if (conversationMessageEventCallbacks == null) {
                    return;
                }
                for (ConversationMessageEventListener.ConversationMessageEventCallback conversationMessageEventCallback : conversationMessageEventCallbacks) {
                    conversationMessageEventCallback.onMessageTranslated(rtnConversationMessage, combinedConversationWrapper);
                }
            }

            @Override
            public void onError(String errorText) {

            }
        });
    }

    /**
     * The private IM listener hands every message over by type with its conversation. Each one is
     * stored and its conversation's listeners are told; a read report (type 163) only tells them
     * the conversation was read.
     */
    private IMPrivateMessageReceiveListener.IMPrivateConversationMessageCallback
            mIMPrivateConversationMessageCallback = new IMPrivateMessageReceiveListener.IMPrivateConversationMessageCallback() {
        // Stores one incoming message and notifies listeners. A message with an empty convId is
        // dropped before anything else happens.
        private void receive(OldConversationMessage message, CombinedConversationWrapper wrapper) {
            if (TextUtils.isEmpty(message.getConvId()))
                return;
            // A message from the conversation's other user carries that user's name before it is
            // saved.
            if (wrapper != null && wrapper.getRelationUser() != null && message.getSenderUid() == wrapper.getRelationUser().getUid()) {
                logger.debug("user from:{}", wrapper.getRelationUser().getAvailableName());
                message.setUserName(wrapper.getRelationUser().getAvailableName());
            }
            // Listeners are looked up by this convId-based session, not by the wrapper's own
            // sessions.
            String session = "/conversations/impl/" + message.getConvId();
            List<OldConversationMessage> oldConversationMessageList = new ArrayList<>();
            oldConversationMessageList.add(message);

            // isMatchAudio messages are also flagged as VoIP before the save, so the stored copy
            // carries the flag.
            if (message.isVoipMessage() || message.isMatchAudio()) {
                message.setIsVoipMessage(true);
            }
            // Saved through the list path, so the readable flag follows
            // setConversationMessageList's rules and no ConversationMessageEvent is posted.
            // Listener calls happen on the UI thread after the save.
            setConversationMessageList(oldConversationMessageList, new BaseSetObjectCallback<List<OldConversationMessage>>() {
                @Override
                public void onFinished(List<OldConversationMessage> rtnConversationMessage) {
                    if (rtnConversationMessage == null || rtnConversationMessage.isEmpty()) {
                        return;
                    }
                    OldConversationMessage rtnOldConversationMessage = rtnConversationMessage.get(0);
                    List<ConversationMessageEventListener.ConversationMessageEventCallback> conversationMessageEventCallbacks =
                            mConversationMessageCallbacks.get(session);
                    // Notification-display messages reach listeners as received messages, and all
                    // others as updates. Either way, only the first saved message is passed on.
                    if (message.isNotificationDisplayMessage()) {
                        if (conversationMessageEventCallbacks != null) {
                            for (ConversationMessageEventListener.ConversationMessageEventCallback conversationMessageEventCallback :
                                    conversationMessageEventCallbacks) {
                                conversationMessageEventCallback.onMessageReceived(rtnOldConversationMessage, wrapper);
                            }
                        }
                    } else {
                        if (conversationMessageEventCallbacks != null) {
                            for (ConversationMessageEventListener.ConversationMessageEventCallback conversationMessageEventCallback :
                                    conversationMessageEventCallbacks) {
                                conversationMessageEventCallback.onMessageUpdated(rtnOldConversationMessage, wrapper);
                            }
                        }
                    }
                }

                @Override
                public void onError(String errorText) {

                }
            });
        }

        // Only notifies: the read report is not stored, and listeners get the incoming message
        // object itself.
        @Override
        public void onRead(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean isRealTimeMessage) {
            String session = "/conversations/impl/" + message.getConvId();
            List<ConversationMessageEventListener.ConversationMessageEventCallback> conversationMessageEventCallbacks =
                    mConversationMessageCallbacks.get(session);
            if (conversationMessageEventCallbacks != null) {
                for (ConversationMessageEventListener.ConversationMessageEventCallback conversationMessageEventCallback :
                        conversationMessageEventCallbacks) {
                    conversationMessageEventCallback.onMessageRead(message, wrapper);
                }
            }
        }

        // Each message-type callback from here on forwards to receive, so every kind is stored and
        // announced the same way; onRead is the only exception.
        @Override
        public void onNormalMessage(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean isRealTimeMessage) {
            receive(message, wrapper);
        }

        @Override
        public void onVoice(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean isRealTimeMessage) {
            receive(message, wrapper);
        }

        @Override
        public void onVideo(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean isRealTimeMessage) {
            receive(message, wrapper);
        }

        @Override
        public void onImage(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean isRealTimeMessage) {
            receive(message, wrapper);
        }

        @Override
        public void onSticker(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean isRealTimeMessage) {
            receive(message, wrapper);
        }

        @Override
        public void onRecall(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean isRealTimeMessage) {
            receive(message, wrapper);
        }

        @Override
        public void onUnknown(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean isRealTimeMessage) {
            receive(message, wrapper);
        }

        @Override
        public void onBroadcast(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean isRealTimeMessage) {
            receive(message, wrapper);
        }

        @Override
        public void onSystem(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean isRealTimeMessage) {
            receive(message, wrapper);
        }

        @Override
        public void onPhoto(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean isRealTimeMessage) {
            receive(message, wrapper);
        }

        @Override
        public void onLocation(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean isRealTimeMessage) {
            receive(message, wrapper);
        }

        @Override
        public void onCallRequest(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean isRealTimeMessage) {
            receive(message, wrapper);
        }

        @Override
        public void onOrderCreated(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean isRealTimeMessage) {
            receive(message, wrapper);
        }

        @Override
        public void onOrderCancelled(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean isRealTimeMessage) {
            receive(message, wrapper);
        }

        @Override
        public void onOrderUpdated(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean isRealTimeMessage) {
            receive(message, wrapper);
        }

        @Override
        public void onTyping(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean isRealTimeMessage) {
            receive(message, wrapper);
        }

        @Override
        public void onDelete(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean isRealTimeMessage) {
            receive(message, wrapper);
        }

        @Override
        public void onStatus(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean isRealTimeMessage) {
            receive(message, wrapper);
        }

        @Override
        public void onGreeting(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean isRealTimeMessage) {
            receive(message, wrapper);
        }

        @Override
        public void onGreetingAck(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean isRealTimeMessage) {
            receive(message, wrapper);
        }

        @Override
        public void onPinned(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean isRealTimeMessage) {
            receive(message, wrapper);
        }

        @Override
        public void onUpdate(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean isRealTimeMessage) {
            receive(message, wrapper);
        }

        @Override
        public void onUserEvent(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean isRealTimeMessage) {
            receive(message, wrapper);
        }

        @Override
        public void onLiveStatus(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean isRealTimeMessage) {
            receive(message, wrapper);
        }

        @Override
        public void onReaction(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean isRealTimeMessage) {
            receive(message, wrapper);
        }

        @Override
        public void onGiftSent(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean isRealTimeMessage) {
            receive(message, wrapper);
        }

        @Override
        public void onRoomEvent(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean isRealTimeMessage) {
            receive(message, wrapper);
        }
    };

    /**
     * Static nested handler that holds the helper in a field instead of an implicit outer
     * reference, so release can cut the link when the helper exits.
     */
    @NBSInstrumented
    private static class ConversationMessageHandler extends Handler {
        private ConversationMessageHelper mMessageHelper;

        public ConversationMessageHandler(Looper looper, ConversationMessageHelper mMessageHelper) {
            super(looper);
            this.mMessageHelper = mMessageHelper;
        }

        /**
         * Unpacks msg.obj in the layout the posting method built and calls that method again, now
         * on the worker, where its Thread.currentThread() check takes the direct branch. The order
         * of each Object[] must match the sender; ACTION_SET_CONVERSATION_MESSAGE, for example,
         * expects {message, callback}.
         */
        @Override
        public void handleMessage(Message msg) {
            if (null == mMessageHelper) {
                ConversationMessageHelper.logger.debug("handler is already released" + msg.what);
                return;
            }
            Object[] objects;
            switch (msg.what) {
                case ACTION_SET_CONVERSATION_MESSAGE:
                    objects = (Object[]) msg.obj;
                    mMessageHelper.setConversationMessage((OldConversationMessage) objects[0], (BaseSetObjectCallback<OldConversationMessage>) objects[1]);
                    break;
                case ACTION_REMOVE_CONVERSATION_MESSAGES:
                    objects = (Object[]) msg.obj;
                    mMessageHelper.removeConversationMessages((CombinedConversationWrapper) objects[0], (BaseSetObjectCallback<Boolean>) objects[1]);
                    break;
                case ACTION_ADD_CONVERSATION_MESSAGE_CALLBACK:
                    objects = (Object[]) msg.obj;
                    mMessageHelper.addConversationMessageCallback((CombinedConversationWrapper) objects[0], (ConversationMessageEventListener.ConversationMessageEventCallback) objects[1]);
                    break;
                case ACTION_DEL_CONVERSATION_MESSAGE_CALLBACK:
                    objects = (Object[]) msg.obj;
                    mMessageHelper.delConversationMessageCallback((CombinedConversationWrapper) objects[0], (ConversationMessageEventListener.ConversationMessageEventCallback) objects[1]);
                    break;
                case ACTION_GET_CONVERSATION_MESSAGE_TOTAL_UNREAD_COUNT:
                    // This action's msg.obj is the callback itself, not an Object[].
                    mMessageHelper.getConversationMessageTotalUnreadCount((BaseGetObjectCallback<Integer>) msg.obj);
                    break;
                case ACTION_READ_CONVERSATION_MESSAGE_WITH_CONVERSATION:
                    objects = (Object[]) msg.obj;
                    mMessageHelper.readConversationMessage((CombinedConversationWrapper) objects[0], (OldConversationMessage) objects[1], (BaseSetObjectCallback<OldConversationMessage>) objects[2]);
                    break;
                case ACTION_EXIT:
                    // On the worker, exit takes its direct branch and finishes the teardown.
                    mMessageHelper.exit();
                    break;
                case ACTION_GET_UNMUTE_CONVERSATION_MESSAGE_TOTAL_UNREAD_COUNT:
                    objects = (Object[]) msg.obj;
                    mMessageHelper.getUnMuteConversationMessageTotalUnreadCount((List<String>) objects[0], (BaseGetObjectCallback<Integer>) objects[1]);
                    break;
                case ACTION_SET_CONVERSATION_MESSAGE_LIST:
                    objects = (Object[]) msg.obj;
                    mMessageHelper.setConversationMessageList((List<OldConversationMessage>) objects[0], (BaseSetObjectCallback<List<OldConversationMessage>>) objects[1]);
                    break;
                case ACTION_READ_MULTIMEDIA_CONVERSATION_MESSAGE:
                    objects = (Object[]) msg.obj;
                    mMessageHelper.readMultimediaConversationMessage((OldConversationMessage) objects[0], (BaseSetObjectCallback<OldConversationMessage>) objects[1]);
                    break;
                // Codes without a case are ignored.
                default:
                    break;
            }
        }

        /**
         * Called by exit on the worker; any later message then stops at the null check in
         * handleMessage.
         */
        public void release() {
            mMessageHelper = null;
        }
    }
}
