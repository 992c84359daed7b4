package world.holla.lib.socket.impl;

import androidx.core.util.Pair;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import timber.log.Timber;

import world.holla.im.model.protobuf.SubProtocol;
import world.holla.lib.dispatch.DispatchManager;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.Message;
import world.holla.lib.model.User;
import world.holla.lib.socket.IMWebSocketResponseBodyFactory;
import world.holla.lib.socket.IWebSocketEntry;
import world.holla.lib.socket.resource.ConversationResource;
import world.holla.lib.storage.UserManager;
import world.holla.lib.util.JsonUtil;
import world.holla.lib.util.ServiceTimeUtil;
import world.holla.lib.util.ThreadUtil;

/**
 * Keeps the local conversations and messages in step with the server: each time the socket opens
 * it asks for what changed since the user's last sync and dispatches it, then moves lastSyncAt to
 * the server's time of the answer. Only one sync runs at a time.
 */
public class IMWebSocketMessageKeeper implements IWebSocketEntry.StatusListener {
    private static final String SYNC_PATH = "/socket/v1/conversations/sync";

    protected final IWebSocketEntry webSocketEntry;
    protected final UserManager userManager;
    protected final IMWebSocketResponseBodyFactory responseBodyFactory;
    protected final DispatchManager<List<Conversation>> conversationDispatchManager;
    protected final DispatchManager<List<Message>> messageDispatchManager;
    /**
     * The user of the socket's latest event.
     */
    protected final AtomicReference<User> currentUser = new AtomicReference<>();
    private final AtomicBoolean syncing = new AtomicBoolean(false);

    public IMWebSocketMessageKeeper(IWebSocketEntry webSocketEntry, UserManager userManager,
                                    IMWebSocketResponseBodyFactory responseBodyFactory,
                                    DispatchManager<List<Conversation>> conversationDispatchManager,
                                    DispatchManager<List<Message>> messageDispatchManager) {
        this.webSocketEntry = webSocketEntry;
        this.userManager = userManager;
        this.responseBodyFactory = responseBodyFactory;
        this.conversationDispatchManager = conversationDispatchManager;
        this.messageDispatchManager = messageDispatchManager;
    }

    /**
     * How many messages per conversation a sync asks for; 0 asks for all since the last sync.
     */
    protected int getSyncMessageLimit() {
        return 0;
    }

    protected void onServerTime(long serverTime) {
        ServiceTimeUtil.setServerTime(serverTime);
    }

    @Override
    public void onStatusChanged(User user, int code, String cause, boolean remote) {
        if (user != null) {
            currentUser.set(user);
        }
        if (code == IMWebSocketEntry.STATUS_OPEN && user != null) {
            sync(user);
        }
    }

    @Override
    public void onUserChanged(User user) {
        currentUser.set(user);
    }

    @Override
    public void onPing(User user, long latency) {
        Timber.d("ping %s ms", latency);
    }

    @Override
    public void onFailure(User user, Exception ex) {
        Timber.d(ex, "Websocket failure of %s", user);
    }

    /**
     * lastSyncAt is read from storage: the socket's user is a copy that does not see later syncs.
     */
    private void sync(User user) {
        if (!syncing.compareAndSet(false, true)) {
            return;
        }
        userManager.getUser(user.getUid(), stored -> requestSync(user, stored.getLastSyncAt()));
    }

    private void requestSync(User user, Date since) {
        SubProtocol.Envelope envelope = SubProtocol.Envelope.newBuilder()
                .setType(SubProtocol.Envelope.Type.DATA)
                .setDataMessage(SubProtocol.DataMessage.newBuilder()
                        .setContent(JsonUtil.toJson(new ConversationResource.Sync(since.getTime(), getSyncMessageLimit())).orNull()))
                .build();
        try {
            webSocketEntry.sendRequest("GET", SYNC_PATH, envelope, null)
                    .addCallback(new FutureCallback<Pair<Integer, SubProtocol.Envelope>>() {
                        @Override
                        public void onSuccess(Pair<Integer, SubProtocol.Envelope> result) {
                            try {
                                onSynced(user, result.second);
                            } finally {
                                syncing.set(false);
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            syncing.set(false);
                            Timber.w(t, "Failed to sync %s", user);
                        }
                    }, ThreadUtil.getExecutor());
        } catch (IOException e) {
            syncing.set(false);
            Timber.w(e, "Failed to sync %s", user);
        }
    }

    private void onSynced(User user, SubProtocol.Envelope envelope) {
        Optional<ConversationResource.Conversations> body = ConversationFetchHelper.parse(envelope);
        if (!body.isPresent()) {
            Timber.w("Sync answer without conversations");
            return;
        }
        long serverTime = body.get().getServerTime();
        if (serverTime > 0) {
            onServerTime(serverTime);
        }
        Map<Long, List<Message>> messages = new HashMap<>();
        List<Conversation> conversations = ConversationFetchHelper.toConversations(user, body.get(), responseBodyFactory, messages);
        ConversationFetchHelper.dispatch(user, conversations, messages, conversationDispatchManager, messageDispatchManager);
        Date syncedAt = serverTime > 0 ? new Date(serverTime) : ServiceTimeUtil.now();
        userManager.setUserLastSyncAt(user.getUid(), syncedAt, result -> Timber.d("lastSyncAt of %s is %s", user, syncedAt));
    }
}
