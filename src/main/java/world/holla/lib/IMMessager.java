/*
 * Singleton entry point of the messaging library. initialize runs once: it builds the injection
 * component, fills the @Inject managers and picks a message keeper by Config's manual mode. login
 * then loads the user on the shared executor and subscribes the dispatch channels for that user,
 * and logout tears them down. Public send and query methods check login, move work to the executor
 * and deliver results through runOnCallbackThread. The class also implements the listener
 * interfaces itself: the web socket reports to it, and it fans events out to registered callback
 * lists and status listeners.
 */
package world.holla.lib;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

import world.holla.im.model.protobuf.SubProtocol;
import world.holla.lib.dispatch.CommandDispatchChannel;
import world.holla.lib.dispatch.ConversationDispatchChannel;
import world.holla.lib.dispatch.DispatchManager;
import world.holla.lib.dispatch.MessageDispatchChannel;
import world.holla.lib.dispatch.PendingMessageDispatchChannel;
import world.holla.lib.exception.AlreadyLoginException;
import world.holla.lib.exception.UnloginException;
import world.holla.lib.model.Command;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.Message;
import world.holla.lib.model.OnlineChange;
import world.holla.lib.model.OnlineIds;
import world.holla.lib.model.PendingMessage;
import world.holla.lib.model.User;
import world.holla.lib.requirement.ActiveActivitiesRequirementProvider;
import world.holla.lib.requirement.WebSocketRequirementProvider;
import world.holla.lib.socket.IMWebSocketResponseBodyFactory;
import world.holla.lib.socket.IWebSocketEntry;
import world.holla.lib.socket.IWebSocketEntry.StatusListener;
import world.holla.lib.socket.impl.ConditionalMessageKeeper;
import world.holla.lib.socket.impl.IMWebSocketMessageKeeper;
import world.holla.lib.socket.impl.OnlineTracker;
import world.holla.lib.storage.ConversationManager;
import world.holla.lib.storage.MessageManager;
import world.holla.lib.storage.PendingMessageManager;
import world.holla.lib.storage.UserManager;
import world.holla.lib.util.ServiceTimeUtil;
import world.holla.lib.util.StringUtil;
import world.holla.lib.util.ThreadUtil;

/**
 * Registered with the web socket as both status listener and invalid-token callback. It is also
 * passed as the callback target to the dispatch channels built in doLogin.
 */
public class IMMessager implements
        IInvalidAccessTokenCallback,
        ICommandReceivedCallback,
        IMessageReceivedCallback,
        IConversationUpdatedCallback,
        StatusListener,
        OnlineStatusCallback {

    /**
     * Injected fields stay null until component.inject runs in initialize, so every method that
     * uses them needs initialize first.
     */
    @Inject
    ConversationManager conversationManager;
    @Inject
    MessageManager messageManager;
    @Inject
    UserManager userManager;
    @Inject
    PendingMessageManager pendingMessageManager;
    @Inject
    IWebSocketEntry webSocketEntry;
    @Inject
    ActiveActivitiesRequirementProvider activeActivitiesRequirementProvider;
    @Inject
    IMWebSocketResponseBodyFactory responseBodyFactory;
    @Inject
    WebSocketRequirementProvider webSocketRequirementProvider;
    /**
     * These four dispatch managers carry conversations, messages, commands and pending messages to
     * the channels subscribed in doLogin.
     */
    @Inject
    @Named
    DispatchManager<List<Conversation>> conversationDispatchManager;
    /**
     * Dispatches to this manager are keyed by local conversation id, and doLogin subscribes it
     * with subscribeAll rather than per user.
     */
    @Inject
    @Named
    DispatchManager<List<Message>> messageDispatchManager;
    @Inject
    @Named
    DispatchManager<Command> commandDispatchManager;
    /**
     * Receives outgoing messages and commands, dispatched with the current user as the key.
     */
    @Inject
    @Named
    DispatchManager<PendingMessage> pendingMessageDispatchManager;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile IMMessager instance;
    private Application application;
    private Config config;
    /**
     * Created lazily and touched only on the main thread, by startOnlineTracking and
     * stopOnlineTracking.
     */
    private OnlineTracker onlineTracker;
    private OnlineStatusCallback onlineStatusCallback;
    /**
     * Shared executor from ThreadUtil; login, logout, sends and lookups all run there, off the
     * caller's thread.
     */
    private final Executor executor = ThreadUtil.EXECUTOR;
    private AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Flipped synchronously by login and logout, while the user itself is loaded later on the
     * executor.
     */
    private AtomicBoolean loggedIn = new AtomicBoolean(false);
    /**
     * Set by onUserLoaded and cleared by doLogout. The executor workers read it to scope storage
     * calls to the logged-in user.
     */
    private AtomicReference<User> currentUser = new AtomicReference<>();

    /**
     * Copy-on-write lists let the fan-out loops iterate a snapshot while callbacks are added or
     * removed from other threads.
     */
    private List<IInvalidAccessTokenCallback> invalidAccessTokenCallbacks = new CopyOnWriteArrayList<>();
    private List<ICommandReceivedCallback> commandReceivedCallbacks = new CopyOnWriteArrayList<>();
    private List<IMessageReceivedCallback> messageReceivedCallbacks = new CopyOnWriteArrayList<>();
    private List<IConversationUpdatedCallback> conversationUpdatedCallbacks = new CopyOnWriteArrayList<>();

    /**
     * The keeper chosen in initialize, which always sits at index 0 of statusListeners.
     */
    private StatusListener statusListener;
    /**
     * Order matters here. The keeper is at index 0, the online tracker is inserted at index 1, and
     * listeners from addStatusListener come after them; the status fan-out visits them in that
     * order.
     */
    private List<StatusListener> statusListeners = new CopyOnWriteArrayList<>();

    /**
     * Non-null only in manual mode; pullConversations and loadMoreMessages depend on it.
     */
    private ConditionalMessageKeeper conditionalMessageKeeper;

    /**
     * Singleton implementation - double checked locking
     */
    public static final IMMessager getInstance() {
        // The first check skips the lock once the instance exists. The second check, under the
        // lock, stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (IMMessager.class) {
                if (instance == null) {
                    instance = new IMMessager();
                }
            }
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way in; nothing is wired until initialize runs.
     */
    private IMMessager() {
    }

    public final void ensureLoggedIn() throws UnloginException {
        // Throws IllegalStateException before initialize, and UnloginException when login has not
        // been called or logout has.
        checkInitialized();
        if (!loggedIn.get()) {
            Timber.w("User did not login");
            throw new UnloginException("Not login");
        }
    }

    private void checkInitialized() {
        // application is assigned only in initialize, so a non-null value means initialization
        // ran.
        Preconditions.checkState(application != null, "Should call IMMessager.getInstance().initialize(context, ICommandListener) before login");
    }

    /**
     * Initialize method.
     *
     * @param application {@link Application}
     * @param config      {@link Config}
     */
    public final void initialize(Application application, Config config) {
        // Only the first caller wins the flag. Later calls just log, and their Application and
        // Config are ignored.
        if (initialized.compareAndSet(false, true)) {
            this.application = application;
            this.config = config;
            // The base component must be initialized before the builder reads it from
            // BaseComponentWrapper.getComponent.
            BaseComponentWrapper.getInstance().init(application, config.getAccessToken());
            IMMessagerComponent component = DaggerIMMessagerComponent.builder().baseComponent(BaseComponentWrapper.getComponent()).build();
            component.inject(this);
            activeActivitiesRequirementProvider.init();
            // Manual mode also keeps the ConditionalMessageKeeper in a field, which is what
            // enables pullConversations and loadMoreMessages. Otherwise an
            // IMWebSocketMessageKeeper is used, and those two calls report an error or are
            // dropped.
            if (config.isManualMode()) {
                ConditionalMessageKeeper conditionalMessageKeeper = new ConditionalMessageKeeper(webSocketEntry, responseBodyFactory, userManager, messageManager, conversationDispatchManager, messageDispatchManager, this, config);
                statusListener = this.conditionalMessageKeeper = conditionalMessageKeeper;
            } else {
                statusListener = new IMWebSocketMessageKeeper(webSocketEntry, userManager, responseBodyFactory, conversationDispatchManager, messageDispatchManager);
            }
            // Inserted at index 0 so the keeper sees each status event before any other listener.
            statusListeners.add(0, statusListener);

            // Registering this routes socket status events and token failures through the fan-out
            // methods below.
            webSocketEntry.addStatusListener(this);
            webSocketEntry.setInvalidAccessTokenCallback(this);
        } else {
            Timber.w("You can initialize IMMessager once only");
        }
    }


    /**
     * Login method.
     *
     * @param uid         user id
     * @param accessToken access token
     */
    public final synchronized void login(@NonNull String uid, @NonNull String accessToken) throws AlreadyLoginException {
        checkInitialized();
        // A second login without a logout throws. The flag is set before the user is loaded, and
        // the method returns while doLogin is still pending on the executor.
        if (!loggedIn.compareAndSet(false, true)) {
            throw new AlreadyLoginException("Already called login. You can call login again after logout");
        }
        executor.execute(() -> doLogin(uid, accessToken));
    }

    /**
     * Logout method.
     *
     * @param disconnect whether online tracking is stopped as well
     */
    public final synchronized void logout(boolean disconnect) {
        checkInitialized();
        // Cleared at once, so later calls fail ensureLoggedIn even before doLogout has run.
        loggedIn.set(false);
        // With disconnect, online tracking also stops, and its removal from statusListeners
        // happens on the main thread.
        if (disconnect) {
            stopOnlineTracking();
        }
        executor.execute(this::doLogout);
    }

    /**
     * Add message received callback and method will be invoked when message received.
     */
    public final void addMessageReceivedCallback(IMessageReceivedCallback callback) {
        // Duplicates are kept, so a callback added twice is invoked twice per message batch.
        messageReceivedCallbacks.add(callback);
    }

    /**
     * Add command received callback and method will be invoked when command received.
     */
    public final void addCommandReceivedCallback(ICommandReceivedCallback callback) {
        commandReceivedCallbacks.add(callback);
    }

    /**
     * Add invalid access token callback and method will be invoked when access token is invalid.
     */
    public final void addInvalidAccessTokenCallback(IInvalidAccessTokenCallback callback) {
        invalidAccessTokenCallbacks.add(callback);
    }

    /**
     * Remove invalid token callback when you don't need this callback
     */
    public final void removeInvalidAccessTokenCallback(IInvalidAccessTokenCallback callback) {
        // Removes one registration equal to the argument and leaves any duplicates registered.
        invalidAccessTokenCallbacks.remove(callback);
    }

    /**
     * Add status listener to listen web socket status change
     */
    public final void addStatusListener(StatusListener statusListener) {
        statusListeners.add(statusListener);
    }

    /**
     * Send text message with extra content
     *
     * @param conversationId conversation id
     * @param textContent    message content
     * @param extraContent   extra content
     */
    public final synchronized void sendTextMessage(String conversationId, String textContent, String extraContent, IResultCallback<Message> callback) throws UnloginException {
        // Builds the text message and goes through sendMessage, which performs the login check.
        sendMessage(conversationId, Message.createTextMessage(textContent, extraContent), callback);
    }

    /**
     * Send message
     */
    public final synchronized void sendMessage(String conversationId, Message message, IResultCallback<Message> callback) throws UnloginException {
        // Login is checked on the caller's thread, so UnloginException is thrown synchronously
        // rather than passed to the callback.
        ensureLoggedIn();
        // The callback receives the message only after its conversation is obtained and the
        // message is queued; see sendPrivateMessage.
        executor.execute(() -> sendMessageToConversation(conversationId, message, callback));
    }

    public final synchronized void sendCommand(String uid, String commandPayload, IResultCallback<Command> callback) throws UnloginException {
        // Arrays.asList gives a fixed-size, single-element recipient list.
        sendCommandToRecipients(Arrays.asList(uid), commandPayload, callback);
    }

    public final synchronized void sendCommandToRecipients(List<String> recipients, String commandPayload, IResultCallback<Command> callback) throws UnloginException {
        sendCommandInternal(recipients, commandPayload, false, callback);
    }

    /**
     * The two public command paths differ only in the crossMatch flag passed here.
     */
    public final synchronized void sendCommandInternal(List<String> recipients, String commandPayload, boolean isCrossMatch, IResultCallback<Command> callback) throws UnloginException {
        ensureLoggedIn();
        executor.execute(() -> sendCommandMessage(commandPayload, isCrossMatch, recipients, callback));
    }

    public final synchronized void sendCrossMatchCommand(List<String> recipients, String commandPayload, IResultCallback<Command> callback) throws UnloginException {
        sendCommandInternal(recipients, commandPayload, true, callback);
    }

    /**
     * Pull conversations
     *
     * @param conversationIds IDs of conversation which need to pulled
     * @param callback        callback when pull success or failed
     * @throws UnloginException
     */
    public final synchronized void pullConversations(List<String> conversationIds, IDataCallback<List<Conversation>> callback) throws UnloginException {
        ensureLoggedIn();
        // Only manual mode supports pulling; otherwise the error is delivered on the callback
        // thread.
        if (conditionalMessageKeeper != null) {
            conditionalMessageKeeper.pullConversations(conversationIds, callback);
        } else {
            runOnCallbackThread(() -> callback.onError(new IllegalStateException("Only manual mode support for pull conversations")));
        }
    }

    /**
     * Package-private entry used by FindConversationThenLoadMessagesCallback. Outside manual mode
     * it logs and returns without invoking the callback.
     */
    final void loadMoreMessages(String conversationId, long localConversationId, long startId, int pageSize, boolean reverse, IDataCallback<List<Message>> callback) {
        // Read into a local once, so the null check and the call use the same reference.
        ConditionalMessageKeeper keeper = this.conditionalMessageKeeper;
        if (keeper == null) {
            Timber.e("Only manual mode support for loading more messages");
            return;
        }
        keeper.loadMoreMessages(conversationId, localConversationId, startId, pageSize, reverse, callback);
    }

    /**
     * A single slot: a new callback replaces the previous one, and null turns the online
     * notifications off.
     */
    public final void setOnlineStatusCallback(OnlineStatusCallback onlineStatusCallback) {
        this.onlineStatusCallback = onlineStatusCallback;
    }

    /**
     * Looks the conversation up by local id and clears its unread count. The callback fires only
     * if that lookup finds the conversation, and then receives whether the clearing step returned
     * one.
     */
    public final synchronized void hasConversation(long conversationId, IResultCallback<Boolean> callback) throws UnloginException {
        ensureLoggedIn();
        executor.execute(() -> loadConversationById(conversationId, callback));
    }

    /**
     * Update server time
     */
    public final synchronized void setServerTime(long serverTime) {
        ServiceTimeUtil.setServerTime(serverTime);
    }

    public final void startOnlineTracking(List<String> uids) {
        // Re-post to the main thread when called from another thread
        if (!ThreadUtil.isMainThread()) {
            // Keeping onlineTracker confined to the main thread means the field needs no locking.
            // An off-thread call returns before tracking starts.
            ThreadUtil.postToMainThread(() -> startOnlineTrackingAsync(uids));
            return;
        }

        // The first call creates the tracker and inserts it at index 1. That insert needs the
        // keeper already at index 0, so before initialize it throws IndexOutOfBoundsException.
        if (onlineTracker == null) {
            onlineTracker = new OnlineTracker(webSocketEntry, this);
            statusListeners.add(1, onlineTracker);
        }
        // Each call passes the new uid list to the existing tracker.
        onlineTracker.track(uids);
    }

    private void startOnlineTrackingAsync(List<String> uids) {
        startOnlineTracking(uids);
    }

    public final void stopOnlineTracking() {
        // Re-post to the main thread when called from another thread
        if (!ThreadUtil.isMainThread()) {
            ThreadUtil.postToMainThread(this::stopOnlineTrackingAsync);
            return;
        }

        if (onlineTracker != null) {
            // Removed from statusListeners before stop so it gets no further socket events, then
            // nulled so the next start builds a fresh tracker.
            statusListeners.remove(onlineTracker);
            onlineTracker.stop();
            onlineTracker = null;
        }
    }

    private void stopOnlineTrackingAsync() {
        stopOnlineTracking();
    }

    public final synchronized void getConversation(String conversationId, IResultCallback<Optional<Conversation>> callback) throws UnloginException {
        ensureLoggedIn();
        executor.execute(() -> fetchConversationById(conversationId, callback));
    }

    public final synchronized void fetchConversations(List<String> conversationIdList, IResultCallback<Map<String, Conversation>> callback) throws UnloginException {
        ensureLoggedIn();
        executor.execute(() -> fetchConversationsByIds(conversationIdList, callback));
    }

    public final synchronized void loadMessagesSince(long conversationId, Date sinceDate, int limit, IResultCallback<List<Message>> callback) throws UnloginException {
        ensureLoggedIn();
        executor.execute(() -> loadMessages(conversationId, sinceDate, limit, callback));
    }

    public final synchronized void fetchMessageMapByIds(List<String> messageIdList, IResultCallback<Map<String, Message>> callback) throws UnloginException {
        ensureLoggedIn();
        executor.execute(() -> fetchMessagesByIds(messageIdList, callback));
    }

    // Callback handler

    @Override
    public void onInvalidAccessToken() {
        // Every registered callback is notified first, then the session is logged out and online
        // tracking stopped.
        for (IInvalidAccessTokenCallback callback : invalidAccessTokenCallbacks) {
            runOnCallbackThread(callback::onInvalidAccessToken);
        }
        logout(true);
    }

    @Override
    public final void onCommandReceived(String body) {
        for (ICommandReceivedCallback callback : commandReceivedCallbacks) {
            runOnCallbackThread(() -> callback.onCommandReceived(body));
        }
    }

    @Override
    public void onOnlineIds(OnlineIds onlineIds) {
        // Read once into a local, so a concurrent setOnlineStatusCallback(null) cannot slip
        // between the check and the call. Unlike the list callbacks, this runs on the caller's
        // thread.
        OnlineStatusCallback callback = this.onlineStatusCallback;
        if (callback != null) {
            callback.onOnlineIds(onlineIds);
        }
    }

    @Override
    public final void onMessagesReceived(Conversation conversation, List<Message> messages) {
        // Each registered callback gets its own posted Runnable with the same conversation and
        // message list.
        for (IMessageReceivedCallback callback : messageReceivedCallbacks) {
            runOnCallbackThread(() -> callback.onMessagesReceived(conversation, messages));
        }
    }

    @Override
    public final void onConversationUpdated(List<Conversation> conversations) {
        for (IConversationUpdatedCallback callback : conversationUpdatedCallbacks) {
            runOnCallbackThread(() -> callback.onConversationUpdated(conversations));
        }
    }

    @Override
    public void onStatusChanged(User user, int code, String reason, boolean remote) {
        // Status listeners run synchronously on the calling thread, in list order, not through
        // runOnCallbackThread.
        for (StatusListener listener : statusListeners) {
            listener.onStatusChanged(user, code, reason, remote);
        }

        // A remote status change with code 1003 logs out and stops tracking, after every listener
        // has seen it.
        if (code == 1003 && remote) {
            logout(true);
        }
    }

    @Override
    public void onUserChanged(User user) {
        // User changes, failures and pings are relayed the same way, in list order, without
        // re-posting.
        for (StatusListener listener : statusListeners) {
            listener.onUserChanged(user);
        }
    }

    @Override
    public void onFailure(User user, Exception error) {
        for (StatusListener listener : statusListeners) {
            listener.onFailure(user, error);
        }
    }

    @Override
    public void onPing(User user, long ts) {
        for (StatusListener listener : statusListeners) {
            listener.onPing(user, ts);
        }
    }

    @Override
    public void onOnlineChanged(OnlineChange onlineChange) {
        OnlineStatusCallback callback = this.onlineStatusCallback;
        if (callback != null) {
            callback.onOnlineChanged(onlineChange);
        }
    }


    // Private method

    private void fetchConversationById(String conversationId, IResultCallback<Optional<Conversation>> callback) {
        // currentUser is null after doLogout or before login has loaded it, and whatever value it
        // holds is passed through unchanged.
        final User currentUser = this.currentUser.get();
        conversationManager.getPrivateConversation(currentUser, conversationId, conversation -> notifyConversationResult(callback, conversation));
    }

    private void clearConversationUnreads(long conversationId, User user, IResultCallback<Boolean> callback, Optional<Conversation> conversationOptional) {
        // When no conversation is found, this returns early, so the callback from hasConversation
        // is never called.
        if (!conversationOptional.isPresent()) {
            Timber.e("Conversation %s is not existed. It's impossible", conversationId);
            return;
        }
        // The local unread count is cleared first. Its result goes to the caller on the callback
        // thread, independent of the server request below.
        conversationManager.clearConversationUnreads(user, conversationId, conversation -> dispatchConversationFound(callback, conversation));
        // Clear server
        SubProtocol.Envelope envelope = SubProtocol.Envelope.newBuilder().setType(SubProtocol.Envelope.Type.DATA)
                .setDataMessage(SubProtocol.DataMessage.newBuilder().build()).build();
        Conversation conversation = conversationOptional.get();
        // Only conversations with a server id are cleared remotely, and that id becomes the last
        // path segment of the PUT.
        if (StringUtil.isNotEmpty(conversation.getConversationId())) {
            String path = "/socket/v1/conversations/clear/" + conversation.getConversationId();
            try {
                // An IOException is only logged; the local clear was already requested, and the
                // caller's result does not depend on this request.
                webSocketEntry.sendRequest("PUT", path, envelope, null);
            } catch (IOException e) {
                Timber.d(e, "Failed to send clearConversationUnreads %s", conversationId);
            }

        } else {
            Timber.e("No conversationId for %s, need sync from backend", conversationId);
        }
    }

    private void dispatchConversationFound(IResultCallback<Boolean> callback, Optional<Conversation> conversation) {
        runOnCallbackThread(() -> handleConversationFound(conversation, callback));
    }

    /**
     * Runs on the callback thread. A found conversation is first broadcast through
     * onConversationUpdated, then the caller gets true or false.
     */
    private void handleConversationFound(Optional<Conversation> conversationOptional, IResultCallback<Boolean> callback) {
        if (conversationOptional.isPresent()) {
            onConversationUpdated(Lists.newArrayList(conversationOptional.get()));
        }
        callback.onResult(conversationOptional.isPresent());
    }

    private void loadConversationById(long conversationId, IResultCallback<Boolean> callback) {
        final User currentUser = this.currentUser.get();
        // The user captured here is the one passed on to the unread clearing, even if the session
        // changes in the meantime.
        conversationManager.getConversationById(currentUser, conversationId, conversationOptional ->
                clearConversationUnreads(conversationId, currentUser, callback, conversationOptional));
    }

    private void fetchConversationsByIds(List<String> conversationIdList, IResultCallback<Map<String, Conversation>> callback) {
        final User currentUser = this.currentUser.get();
        conversationManager.getConversations(currentUser, conversationIdList, conversationMap -> notifyMapResult(callback, conversationMap));
    }

    /**
     * Send message directly, not check login status
     */
    private void sendMessageToConversation(String conversationId, Message message, IResultCallback<Message> callback) {
        final User currentUser = this.currentUser.get();
        // The id given to the public send methods is used as a uid to get or create the private
        // conversation, and again as conversationUid for the pending message.
        conversationManager.getOrCreatePrivateConversationByUid(currentUser, conversationId, conversation -> {
            sendPrivateMessage(message, currentUser, conversationId, callback, conversation);
        });
    }

    private void sendPrivateMessage(Message message, User user, String conversationUid, IResultCallback<Message> callback, Conversation conversation) {
        // createdAt is the later of the current server time and one millisecond after the
        // conversation's last update, which keeps a new message strictly after it. Example:
        // updatedAt 10,000 ms and now 9,990 ms give 10,001; now 12,000 gives 12,000.
        long lastUpdatedAt = conversation.getUpdatedAt().getTime();
        Date now = ServiceTimeUtil.now();
        Date later = new Date(lastUpdatedAt + 1);
        // When now equals later exactly, after is false and later is used, which is the same
        // instant.
        Date createdAt = now.after(later) ? now : later;

        // The message is marked local, with both sender and current uid set to the logged-in user
        // and the conversation's server id copied over.
        message.setCurrentUid(user.getUid());
        message.setSenderUid(user.getUid());
        message.setLocalConversationId(conversation.getId());
        message.setCreatedAt(createdAt);
        message.setConversationId(conversation.getConversationId());
        message.setLocal(true);
        Timber.d("send private Message: %s to conversation: %s", message, conversation);

        // dispatch to pending message sender
        pendingMessageDispatchManager.dispatch(user, PendingMessage.create(user, conversationUid, message));

        // dispatch the local message to its conversation
        messageDispatchManager.dispatch(conversation.getId(), Lists.newArrayList(message));

        // The caller receives the local message right after it is queued, not after any server
        // acknowledgement.
        runOnCallbackThread(() -> callback.onResult(message));
    }

    private void sendCommandMessage(String commandPayload, boolean crossMatch, List<String> recipients, IResultCallback<Command> callback) {
        // currentUser is read when the task runs on the executor, not when sendCommand was called.
        final User user = currentUser.get();

        // Send command
        Command command = Command.createProjectCustomizedCommand(commandPayload);
        command.setCrossMatch(crossMatch);

        Timber.d("send command message: %s to recipient: %s", command, recipients);

        // The command is only queued as pending for the current user, and the callback gets it
        // immediately, before any delivery.
        pendingMessageDispatchManager.dispatch(user, PendingMessage.create(user, recipients, command));
        runOnCallbackThread(() -> callback.onResult(command));
    }

    private void loadMessages(long conversationId, Date until, int limit, IResultCallback<List<Message>> callback) {
        User user = currentUser.get();
        // The sinceDate from loadMessagesSince arrives here as until and is passed on unchanged
        // with the limit.
        messageManager.getMessages(user, conversationId, until, limit, messages -> notifyListResult(callback, messages));
    }

    /**
     * Fetch messages by ids
     *
     * @param messageIdList IDs of message which need to fetch
     * @param callback      success callback
     */
    private void fetchMessagesByIds(List<String> messageIdList, IResultCallback<Map<String, Message>> callback) {
        User user = currentUser.get();
        messageManager.getMessagesByIds(user, messageIdList, map -> notifyMessageMapResult(callback, map));
    }

    /**
     * Runs on the executor. Every subscription below is bound to the loaded user, so it must wait
     * until getUser has produced that user.
     */
    private void doLogin(String uid, String accessToken) {
        // Block until the user is loaded
        ThreadUtil.LockObject lockObject = new ThreadUtil.LockObject();
        // The await blocks this executor thread until onUserLoaded sets currentUser and releases
        // the lock; without it, the subscriptions below would read a user that is not yet loaded.
        userManager.getUser(uid, user -> onUserLoaded(lockObject, user));
        ThreadUtil.await(lockObject);

        // The access token from login is stored on the loaded user object, separately from the one
        // in Config used at initialize.
        currentUser.get().setAccessToken(accessToken);
        ConversationDispatchChannel conversationDispatchChannel = new ConversationDispatchChannel(conversationManager, this);
        conversationDispatchManager.subscribe(currentUser.get(), conversationDispatchChannel);

        MessageDispatchChannel messageDispatchChannel = new MessageDispatchChannel(conversationManager, messageManager, currentUser.get(), this, this);
        // Unlike the other three managers, message dispatch is subscribed for all keys, matching
        // the per-conversation keys used in sendPrivateMessage.
        messageDispatchManager.subscribeAll(messageDispatchChannel);

        PendingMessageDispatchChannel pendingMessageDispatchChannel = new PendingMessageDispatchChannel(currentUser.get(), webSocketEntry, pendingMessageManager, webSocketRequirementProvider);
        pendingMessageDispatchManager.subscribe(currentUser.get(), pendingMessageDispatchChannel);

        CommandDispatchChannel commandDispatchChannel = new CommandDispatchChannel(conversationDispatchManager, this, responseBodyFactory, this);
        commandDispatchManager.subscribe(currentUser.get(), commandDispatchChannel);

        // The socket is reset only after all channels are subscribed, and then the service is
        // started for the user.
        webSocketEntry.reset();
        IMMessagerService.start(application, currentUser.get());
    }

    private void doLogout() {
        // Reverses doLogin: it stops the service, unsubscribes all four dispatch managers, and
        // only then clears currentUser.
        IMMessagerService.stop(application);
        conversationDispatchManager.clearAllSubscriptions();
        messageDispatchManager.clearAllSubscriptions();
        commandDispatchManager.clearAllSubscriptions();
        pendingMessageDispatchManager.clearAllSubscriptions();
        currentUser.set(null);
    }

    /**
     * All results pass through here. The method is package-private so
     * FindConversationThenLoadMessagesCallback can use it too.
     */
    final void runOnCallbackThread(Runnable runnable) {
        // Results and list callbacks in this class reach callers through ThreadUtil.runCallback
        // here. Online status and status listener events are the exception.
        ThreadUtil.runCallback(runnable);
    }

    private void onUserLoaded(ThreadUtil.LockObject lockObject, User user) {
        // The user is stored before the lock is released, so doLogin can read it as soon as await
        // returns.
        currentUser.set(user);
        ThreadUtil.release(lockObject);
    }

    private void notifyConversationResult(IResultCallback<Optional<Conversation>> callback, Optional<Conversation> conversation) {
        // The notify helpers move each storage result onto the callback thread unchanged.
        runOnCallbackThread(() -> callback.onResult(conversation));
    }

    private void notifyMapResult(IResultCallback<Map<String, Conversation>> callback, Map<String, Conversation> conversationMap) {
        runOnCallbackThread(() -> callback.onResult(conversationMap));
    }

    private void notifyListResult(IResultCallback<List<Message>> callback, List<Message> messages) {
        runOnCallbackThread(() -> callback.onResult(messages));
    }

    private void notifyMessageMapResult(IResultCallback<Map<String, Message>> callback, Map<String, Message> messageMap) {
        runOnCallbackThread(() -> callback.onResult(messageMap));
    }

}
