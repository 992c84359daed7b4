package world.holla.lib.socket.impl;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.FluentFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import org.java_websocket.handshake.ServerHandshake;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import timber.log.Timber;

import world.holla.im.model.protobuf.SubProtocol;
import world.holla.lib.IInvalidAccessTokenCallback;
import world.holla.lib.dispatch.DispatchManager;
import world.holla.lib.model.Command;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.Message;
import world.holla.lib.model.User;
import world.holla.lib.socket.IMWebSocketClient;
import world.holla.lib.socket.IMWebSocketResponseBodyFactory;
import world.holla.lib.socket.IWebSocketConnectionListener;
import world.holla.lib.socket.IWebSocketEntry;
import world.holla.lib.socket.IWebSocketMessage;
import world.holla.lib.socket.IWebSocketMessageFactory;
import world.holla.lib.socket.IWebSocketRequestMessage;
import world.holla.lib.socket.IWebSocketResponseMessage;

/**
 * The IM socket of the logged-in user. Requests this client sends are answered through futures
 * keyed by request id; requests the server sends (commands, changed conversations with their
 * messages) are queued and handled by the worker thread in waitForMessage, then answered.
 */
public class IMWebSocketEntry implements IWebSocketEntry {
    /** Status code of onStatusChanged when the socket has opened (the handshake's HTTP status). */
    public static final int STATUS_OPEN = 101;
    /** Close code of the server when the account has connected elsewhere. */
    public static final int CODE_KICKED_OUT = 1003;
    /** Close code of the server when it refuses the access token (policy violation). */
    public static final int CODE_INVALID_TOKEN = 1008;
    private static final long REQUEST_TIMEOUT_SECONDS = 30;
    private static final ScheduledExecutorService TIMEOUTS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "IMWebSocketTimeouts");
        thread.setDaemon(true);
        return thread;
    });
    /** Queued on close to wake a worker waiting for a message. */
    private static final IWebSocketRequestMessage WAKE_UP = new IWebSocketRequestMessage() {
        @Override
        public SubProtocol.Envelope getBody() {
            return SubProtocol.Envelope.newBuilder().build();
        }

        @Override
        public long getRequestId() {
            return 0;
        }
    };

    private final String url;
    private final String accessToken;
    private final IWebSocketMessageFactory messageFactory;
    private final IMWebSocketResponseBodyFactory bodyFactory;
    private final DispatchManager<Command> commandDispatchManager;
    private final DispatchManager<List<Conversation>> conversationDispatchManager;
    private final DispatchManager<List<Message>> messageDispatchManager;

    private final List<StatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private final Map<Long, SettableFuture<Pair<Integer, SubProtocol.Envelope>>> pendingRequests = new ConcurrentHashMap<>();
    private final BlockingQueue<IWebSocketRequestMessage> incomingRequests = new LinkedBlockingQueue<>();
    private final AtomicLong requestIds = new AtomicLong();
    private final AtomicBoolean kickedOut = new AtomicBoolean(false);
    private final Object connectionLock = new Object();
    private volatile IInvalidAccessTokenCallback invalidAccessTokenCallback;
    private volatile User user;
    private volatile IMWebSocketClient client;
    private volatile ConnectionListener activeListener;

    /**
     * @param url         the socket's address; empty when none is configured, and then nothing connects
     * @param accessToken the token used for a user that carries none
     */
    public IMWebSocketEntry(String url, String accessToken, IWebSocketMessageFactory messageFactory,
                            IMWebSocketResponseBodyFactory bodyFactory,
                            DispatchManager<Command> commandDispatchManager,
                            DispatchManager<List<Conversation>> conversationDispatchManager,
                            DispatchManager<List<Message>> messageDispatchManager) {
        this.url = url;
        this.accessToken = accessToken;
        this.messageFactory = messageFactory;
        this.bodyFactory = bodyFactory;
        this.commandDispatchManager = commandDispatchManager;
        this.conversationDispatchManager = conversationDispatchManager;
        this.messageDispatchManager = messageDispatchManager;
    }

    @Override
    public void addStatusListener(StatusListener listener) {
        statusListeners.add(listener);
    }

    /**
     * Connects as the user unless a connection of the same user with the same token is open or
     * opening. After a kick-out nothing connects until reset.
     */
    @Override
    public synchronized void login(User user) {
        User previous = this.user;
        this.user = user;
        if (previous == null || !TextUtils.equals(previous.getUid(), user.getUid())) {
            for (StatusListener listener : statusListeners) {
                listener.onUserChanged(user);
            }
        }
        if (kickedOut.get()) {
            Timber.w("Kicked out, will not connect %s", user);
            return;
        }
        IMWebSocketClient current = client;
        if (current != null && !current.isClosing() && !current.isClosed() && previous != null
                && TextUtils.equals(previous.getUid(), user.getUid())
                && TextUtils.equals(tokenOf(previous), tokenOf(user))) {
            return;
        }
        if (current != null) {
            current.close();
        }
        if (TextUtils.isEmpty(url)) {
            notifyFailure(user, new IllegalStateException("No IM socket address is configured"));
            return;
        }
        try {
            ConnectionListener listener = new ConnectionListener();
            IMWebSocketClient newClient = new IMWebSocketClient(url, tokenOf(user), messageFactory, listener);
            activeListener = listener;
            client = newClient;
            newClient.connect();
        } catch (URISyntaxException e) {
            notifyFailure(user, e);
        }
    }

    private String tokenOf(User user) {
        String token = user.getAccessToken() != null ? user.getAccessToken() : accessToken;
        return token != null ? token : "";
    }

    @Override
    public boolean isLoggedIn() {
        return user != null && isOpen();
    }

    @Override
    public void close() {
        IMWebSocketClient current = client;
        if (current != null) {
            current.close();
        }
    }

    @Override
    public void waitForConnection(long seconds) throws IOException, TimeoutException, AssertionError {
        long deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(seconds);
        synchronized (connectionLock) {
            while (!isOpen()) {
                if (kickedOut.get()) {
                    throw new IOException("Kicked out");
                }
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    throw new TimeoutException("Not connected within " + seconds + " s");
                }
                try {
                    connectionLock.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new IOException("Interrupted while waiting for the connection", e);
                }
            }
        }
    }

    @Override
    public void setInvalidAccessTokenCallback(IInvalidAccessTokenCallback callback) {
        this.invalidAccessTokenCallback = callback;
    }

    /**
     * The future gives the status and body of a 2xx response; another status, a closed socket or no
     * answer within 30 s fail it.
     */
    @Override
    public FluentFuture<Pair<Integer, SubProtocol.Envelope>> sendRequest(String verb, String endpoint,
                                                                          SubProtocol.Envelope body,
                                                                          Map<String, String> headers) throws IOException {
        IMWebSocketClient current = client;
        if (current == null || !current.isOpen()) {
            throw new IOException("Websocket is not open");
        }
        long id = requestIds.incrementAndGet();
        List<String> headerLines = new ArrayList<>();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                headerLines.add(header.getKey() + ":" + header.getValue());
            }
        }
        IWebSocketMessage request = messageFactory.createRequestMessage(id, verb, endpoint, headerLines,
                Optional.of(body.toByteArray()));
        SettableFuture<Pair<Integer, SubProtocol.Envelope>> future = SettableFuture.create();
        pendingRequests.put(id, future);
        future.addListener(() -> pendingRequests.remove(id), MoreExecutors.directExecutor());
        try {
            current.send(request.toByteArray());
        } catch (RuntimeException e) {
            future.setException(e);
            throw new IOException("Failed to send " + verb + " " + endpoint, e);
        }
        return FluentFuture.from(future).withTimeout(REQUEST_TIMEOUT_SECONDS, TimeUnit.SECONDS, TIMEOUTS);
    }

    @Override
    public boolean isOpen() {
        IMWebSocketClient current = client;
        return current != null && current.isOpen();
    }

    /**
     * Clears a kick-out and drops the current connection; the next login connects again.
     */
    @Override
    public void reset() {
        kickedOut.set(false);
        close();
    }

    @Override
    public boolean isKickedOut() {
        return kickedOut.get();
    }

    /**
     * Handles the next request of the server, waiting up to millis for one.
     */
    @Override
    public void waitForMessage(long millis) throws TimeoutException {
        IWebSocketRequestMessage request;
        try {
            request = incomingRequests.poll(millis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new TimeoutException("Interrupted");
        }
        if (request == null) {
            throw new TimeoutException("No message within " + millis + " ms");
        }
        if (request != WAKE_UP) {
            handleRequest(request);
        }
    }

    private void handleRequest(IWebSocketRequestMessage request) {
        User current = user;
        SubProtocol.Envelope body = request.getBody();
        int status = 200;
        if (current == null) {
            status = 401;
        } else if (body.getType() == SubProtocol.Envelope.Type.COMMAND && body.hasCommandMessage()) {
            Command command = Command.create(body.getCommandMessage());
            if (command.getType() == null) {
                status = 400;
            } else {
                commandDispatchManager.dispatch(current, command);
            }
        } else if (body.getType() == SubProtocol.Envelope.Type.DATA) {
            Map<Long, List<Message>> messages = new HashMap<>();
            List<Conversation> conversations = ConversationFetchHelper.parseConversations(current, body, bodyFactory, messages);
            if (conversations == null) {
                status = 400;
            } else {
                ConversationFetchHelper.dispatch(current, conversations, messages, conversationDispatchManager, messageDispatchManager);
            }
        } else {
            status = 400;
        }
        IWebSocketMessage response = messageFactory.createResponseMessage(request.getRequestId(), status,
                status == 200 ? "OK" : "Rejected", null, Optional.<byte[]>absent());
        IMWebSocketClient socket = client;
        try {
            if (socket != null && socket.isOpen()) {
                socket.send(response.toByteArray());
            }
        } catch (RuntimeException e) {
            Timber.w(e, "Failed to answer request %s", request.getRequestId());
        }
    }

    private void failPendingRequests(int code) {
        for (SettableFuture<Pair<Integer, SubProtocol.Envelope>> future : pendingRequests.values()) {
            future.setException(new IOException("Websocket closed with code " + code));
        }
        pendingRequests.clear();
    }

    private void notifyFailure(User user, Exception error) {
        for (StatusListener listener : statusListeners) {
            listener.onFailure(user, error);
        }
    }

    private void notifyStatus(int code, String reason, boolean remote) {
        for (StatusListener listener : statusListeners) {
            listener.onStatusChanged(user, code, reason, remote);
        }
        synchronized (connectionLock) {
            connectionLock.notifyAll();
        }
    }

    /**
     * Events of one client; those of a client that has been replaced are dropped.
     */
    private class ConnectionListener implements IWebSocketConnectionListener {

        private boolean isActive() {
            return activeListener == this;
        }

        @Override
        public void onOpen(ServerHandshake handshakeData) {
            if (isActive()) {
                notifyStatus(STATUS_OPEN, handshakeData.getHttpStatusMessage(), false);
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            if (!isActive()) {
                return;
            }
            failPendingRequests(code);
            if (remote && code == CODE_KICKED_OUT) {
                kickedOut.set(true);
            }
            incomingRequests.offer(WAKE_UP);
            notifyStatus(code, reason, remote);
            IInvalidAccessTokenCallback callback = invalidAccessTokenCallback;
            if (remote && code == CODE_INVALID_TOKEN && callback != null) {
                callback.onInvalidAccessToken();
            }
        }

        @Override
        public void onError(Exception ex) {
            if (isActive()) {
                notifyFailure(user, ex);
            }
        }

        @Override
        public void onRequest(IWebSocketRequestMessage request) {
            if (isActive()) {
                incomingRequests.offer(request);
            }
        }

        @Override
        public void onResponse(IWebSocketResponseMessage response) {
            SettableFuture<Pair<Integer, SubProtocol.Envelope>> future = pendingRequests.remove(response.getRequestId());
            if (future == null) {
                Timber.w("No pending request %s", response.getRequestId());
                return;
            }
            int status = response.getStatus();
            if (status >= 200 && status < 300) {
                future.set(Pair.create(status, response.getBody()));
                return;
            }
            IInvalidAccessTokenCallback callback = invalidAccessTokenCallback;
            if (status == 401 && callback != null) {
                callback.onInvalidAccessToken();
            }
            future.setException(new IOException("Request " + response.getRequestId() + " failed with status " + status));
        }
    }
}
