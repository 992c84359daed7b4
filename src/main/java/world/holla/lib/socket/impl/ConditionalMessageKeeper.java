package world.holla.lib.socket.impl;

import androidx.core.util.Pair;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import world.holla.im.model.protobuf.SubProtocol;
import world.holla.lib.Config;
import world.holla.lib.IDataCallback;
import world.holla.lib.IMMessager;
import world.holla.lib.IProgressDataCallback;
import world.holla.lib.dispatch.DispatchManager;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.Message;
import world.holla.lib.model.User;
import world.holla.lib.socket.IMWebSocketResponseBodyFactory;
import world.holla.lib.socket.IWebSocketEntry;
import world.holla.lib.socket.resource.MessageResource;
import world.holla.lib.storage.MessageManager;
import world.holla.lib.storage.UserManager;
import world.holla.lib.util.JsonUtil;
import world.holla.lib.util.ThreadUtil;

/**
 * The keeper of manual mode: a sync brings the changed conversations with their latest message
 * only; the app pulls the conversations it wants and loads older messages page by page. Results
 * reach the callbacks on the callback thread.
 */
public class ConditionalMessageKeeper extends IMWebSocketMessageKeeper {
    private final MessageManager messageManager;
    private final IMMessager messager;
    private final Config config;

    public ConditionalMessageKeeper(IWebSocketEntry webSocketEntry,
                                    IMWebSocketResponseBodyFactory responseBodyFactory,
                                    UserManager userManager,
                                    MessageManager messageManager,
                                    DispatchManager<List<Conversation>> conversationDispatchManager,
                                    DispatchManager<List<Message>> messageDispatchManager,
                                    IMMessager messager,
                                    Config config) {
        super(webSocketEntry, userManager, responseBodyFactory, conversationDispatchManager, messageDispatchManager);
        this.messageManager = messageManager;
        this.messager = messager;
        this.config = config;
    }

    @Override
    protected int getSyncMessageLimit() {
        return 1;
    }

    @Override
    protected void onServerTime(long serverTime) {
        messager.setServerTime(serverTime);
    }

    /**
     * Fetches the conversations in batches; each batch is stored (and reported to the conversation
     * listeners) as it arrives, the callback gets all of them at the end.
     */
    public void pullConversations(List<String> conversationIds, IDataCallback<List<Conversation>> callback) {
        User user = currentUser.get();
        if (user == null) {
            ThreadUtil.runCallback(() -> callback.onError(new IllegalStateException("Websocket is not connected")));
            return;
        }
        new SpecifiedConversationFetchHelper(webSocketEntry, responseBodyFactory, ThreadUtil.getExecutor())
                .fetch(user, conversationIds, new IProgressDataCallback<List<Conversation>>() {
                    @Override
                    public void onProgress(List<Conversation> all, List<Conversation> page) {
                        conversationDispatchManager.dispatch(user, page);
                    }

                    @Override
                    public void onSuccess(List<Conversation> data) {
                        ThreadUtil.runCallback(() -> callback.onSuccess(data));
                    }

                    @Override
                    public void onError(Throwable error) {
                        ThreadUtil.runCallback(() -> callback.onError(error));
                    }
                });
    }

    /**
     * One page of older (reverse: newer) messages after startId; they are stored, newest first,
     * before the callback gets them. A pageSize of 0 or less uses the configured page size.
     */
    public void loadMoreMessages(String conversationId, long localConversationId, long startId, int pageSize,
                                 boolean reverse, IDataCallback<List<Message>> callback) {
        User user = currentUser.get();
        if (user == null) {
            ThreadUtil.runCallback(() -> callback.onError(new IllegalStateException("Websocket is not connected")));
            return;
        }
        int size = pageSize > 0 ? pageSize : config.getPageSize();
        SubProtocol.Envelope envelope = SubProtocol.Envelope.newBuilder()
                .setType(SubProtocol.Envelope.Type.DATA)
                .setDataMessage(SubProtocol.DataMessage.newBuilder()
                        .setContent(JsonUtil.toJson(new MessageResource.Page(startId, size, reverse)).orNull()))
                .build();
        try {
            webSocketEntry.sendRequest("GET", "/socket/v1/messages/" + conversationId, envelope, null)
                    .addCallback(new FutureCallback<Pair<Integer, SubProtocol.Envelope>>() {
                        @Override
                        public void onSuccess(Pair<Integer, SubProtocol.Envelope> result) {
                            Optional<MessageResource.Messages> body = JsonUtil.fromJson(
                                    result.second.getDataMessage().getContent(), MessageResource.Messages.class);
                            if (!body.isPresent()) {
                                onFailure(new IllegalStateException("Answer without messages"));
                                return;
                            }
                            List<Message> messages = responseBodyFactory.toMessages(user, localConversationId, body.get().getMessages());
                            Collections.sort(messages);
                            messageManager.saveMessages(user, messages, saved -> ThreadUtil.runCallback(() -> callback.onSuccess(messages)));
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            ThreadUtil.runCallback(() -> callback.onError(t));
                        }
                    }, ThreadUtil.getExecutor());
        } catch (IOException e) {
            ThreadUtil.runCallback(() -> callback.onError(e));
        }
    }
}
