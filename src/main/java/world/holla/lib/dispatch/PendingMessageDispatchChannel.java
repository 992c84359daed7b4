/*
 * Sends stored outgoing messages over the WebSocket and retries the ones that fail. When the
 * requirement provider calls onSubscribed, a single-thread scheduled executor polls the message
 * store every 15 seconds while the socket requirement is met, and it resends each message it
 * loads; onDispatchMessage sends a new message on the same executor. Each send wraps a JSON body
 * in a DATA envelope and issues a PUT. SendMessageCallback deletes the stored message on success;
 * on failure it increments the retry count and saves the message, deleting it once the count has
 * reached 3. The executor field stays null until onSubscribed runs, and onUnsubscribed shuts it
 * down.
 */
package world.holla.lib.dispatch;

import androidx.core.util.Pair;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

import world.holla.im.model.protobuf.SubProtocol.DataMessage;
import world.holla.im.model.protobuf.SubProtocol.Envelope;
import world.holla.lib.model.PendingMessage;
import world.holla.lib.model.User;
import world.holla.lib.requirement.RequirementListener;
import world.holla.lib.requirement.WebSocketRequirementProvider;
import world.holla.lib.socket.IWebSocketEntry;
import world.holla.lib.socket.resource.CommandResource;
import world.holla.lib.socket.resource.MessageResource;
import world.holla.lib.storage.PendingMessageManager;
import world.holla.lib.util.JsonUtil;

public class PendingMessageDispatchChannel implements DispatchChannel<PendingMessage>, RequirementListener {
    private final IWebSocketEntry socketEntry;
    private WebSocketRequirementProvider requirementProvider;
    private final PendingMessageManager messageManager;
    /**
     * Replaced with a new pool on every subscribe. Send callbacks are also registered on it, so
     * the deletes and saves after each request run on its single thread.
     */
    private ScheduledExecutorService executor;
    private User user;

    public PendingMessageDispatchChannel(User user, IWebSocketEntry socketEntry, PendingMessageManager messageManager, WebSocketRequirementProvider requirementProvider) {
        this.user = user;
        this.socketEntry = socketEntry;
        this.messageManager = messageManager;
        this.requirementProvider = requirementProvider;
        // Polling does not start here; it begins only when the provider calls onSubscribed on this
        // listener.
        this.requirementProvider.addListener(this);
    }

    /**
     * The loaded list is the second element of the Pair. An absent value or empty list only logs.
     * An exception counts as a failed send of that message and the rest of the batch continues; the
     * log text assumes it came from an executor that was already shut down.
     */
    private void onPendingMessagesLoaded(Optional o) {
        // The casts are unchecked: the second element of the Pair is taken as a List of
        // PendingMessage, and the first element is never read.
        if (o.isPresent() && !((List) ((Pair) o.get()).second).isEmpty()) {
            for (PendingMessage pendingMessage : (List<PendingMessage>) ((Pair) o.get()).second) {
                try {
                    resendMessage(user, pendingMessage);
                } catch (Exception e) {
                    Timber.d(e, "This executor may have already shutdown");
                    // The callback is reused so that a send which throws updates the retry count
                    // the same way a failed request does.
                    new SendMessageCallback(pendingMessage, user).onFailure(e);
                }
            }
        } else {
            Timber.w("no pending messages");
        }
    }

    private void runDispatch(Object placement, PendingMessage pendingMessage) {
        // The placement must be a User, because it is cast without a check.
        sendPendingMessage((User) placement, pendingMessage);
    }

    private void pollPendingMessages() {
        // While the socket is down, stored messages stay untouched until a later tick of the
        // 15-second schedule finds the requirement met.
        if (!requirementProvider.isMet()) {
            Timber.w("WebSocket is disconnected");
            return;
        }
        messageManager.loadPendingMessages(user, this::onPendingMessagesLoaded);
    }

    private void resendMessage(User currentUser, PendingMessage message) {
        Timber.d("Resend %s, %s", currentUser, message);
        // A message already at 3 retries is deleted without another attempt; for example, retries
        // 2 is sent once more, and retries 3 is dropped.
        if (message.getRetries() >= 3) {
            Timber.d("It reached max retries. We are going to delete it");
            messageManager.deletePendingMessage(currentUser, message);
            return;
        }
        sendPendingMessage(currentUser, message);
    }

    private void sendPendingMessage(User currentUser, PendingMessage pendingMessage) {
        if (!pendingMessage.isValid()) {
            // Setting the count to 3 makes onFailure take its delete branch, so an invalid message
            // is removed at once instead of being saved for a retry.
            pendingMessage.setRetries(3);
            new SendMessageCallback(pendingMessage, currentUser).onFailure(new Throwable("Invalid pending message"));
            return;
        }
        // Any other type is neither sent nor passed to a callback, so it stays in the store and is
        // loaded again on each poll.
        switch (pendingMessage.getType()) {
            case PrivateMessage:
                MessageResource.PutPrivateMessage.Message messageJson = new MessageResource.PutPrivateMessage.Message();
                messageJson.setContent(pendingMessage.getMessage().getContent());
                messageJson.setMessageId(pendingMessage.getMessage().getMessageId());
                messageJson.setType(pendingMessage.getMessage().getType());
                messageJson.setExtras(pendingMessage.getMessage().getExtras());
                // Only the first recipient uid is used, and it is appended to the URI. The
                // Optional from toJson must be present, because get() throws otherwise.
                sendEnvelope(currentUser, pendingMessage, Envelope.newBuilder()
                        .setType(Envelope.Type.DATA)
                        .setDataMessage(DataMessage.newBuilder()
                                .setContent(JsonUtil.toJson(messageJson).get())
                                .build())
                        .build(), "PUT", "/socket/v1/messages/private/" + pendingMessage.getRecipientUids().get(0));
                break;
            case CommandMessage:
                CommandResource.PutCommand.Command command = new CommandResource.PutCommand.Command();
                command.setContent(pendingMessage.getCommand().getContent());
                command.setRecipientIds(pendingMessage.getRecipientUids());
                command.setCrossMatch(pendingMessage.getCommand().isCrossMatch());
                // Unlike the private case, every recipient id goes in the JSON body, and the URI
                // is fixed.
                sendEnvelope(currentUser, pendingMessage, Envelope.newBuilder()
                        .setType(Envelope.Type.DATA)
                        .setDataMessage(DataMessage.newBuilder()
                                .setContent(JsonUtil.toJson(command).get())
                                .build())
                        .build(), "PUT", "/socket/v1/messages/command");
                break;
            default:
                break;
        }
    }

    private void sendEnvelope(User currentUser, PendingMessage pendingMessage, Envelope envelope, String method, String uri) {
        SendMessageCallback callback = new SendMessageCallback(pendingMessage, currentUser);
        try {
            // An IOException thrown before any request is made goes to the same failure path as a
            // failed future, so the message still gains a retry.
            socketEntry.sendRequest(method, uri, envelope, new HashMap<>()).addCallback(callback, executor);
        } catch (IOException e) {
            callback.onFailure(e);
            Timber.d(e, "Failed to send message");
        }
    }

    @Override
    public synchronized void onUnsubscribed() {
        Timber.d("onUnsubscribed()");
        executor.shutdown();
    }

    @Override
    public synchronized void onSubscribed() {
        Timber.d("onSubscribed()");
        // With an initial delay of 0, the first poll runs immediately after subscribing.
        executor = Executors.newScheduledThreadPool(1);
        executor.scheduleAtFixedRate(this::pollPendingMessages, 0, 15, TimeUnit.SECONDS);
    }

    @Override
    public void onRequirementStatusChanged() {
        Timber.d("onRequirementStatusChanged: %s", requirementProvider.isMet());
    }

    @Override
    public synchronized void onDispatchMessage(Object placement, PendingMessage pendingMessage) {
        Timber.d("onDispatchMessage(%s, %s)", placement, pendingMessage);
        executor.execute(() -> runDispatch(placement, pendingMessage));
    }

    private class SendMessageCallback implements FutureCallback<Pair<Integer, Envelope>> {
        private final PendingMessage pendingMessage;
        private final User user;

        public SendMessageCallback(PendingMessage pendingMessage, User user) {
            this.pendingMessage = pendingMessage;
            this.user = user;
        }

        @Override
        public void onSuccess(Pair<Integer, Envelope> result) {
            // Any completed response counts as delivered; the Integer in the result pair is not
            // checked.
            messageManager.deletePendingMessage(user, pendingMessage);
        }

        @Override
        public void onFailure(Throwable t) {
            // Counts rise by one on each failure. A message that starts at 0 and fails three times
            // is saved with 3, and the next failure or the next poll deletes it.
            int retries = pendingMessage.getRetries();
            if (retries >= 3) {
                Timber.d("It reached max retries. We are going to delete it");
                messageManager.deletePendingMessage(user, pendingMessage);
                return;
            }
            pendingMessage.setRetries(retries + 1);
            // The save result is only logged, and no further action depends on it.
            messageManager.savePendingMessage(user, pendingMessage, result -> Timber.d("save pending messages with result:%s", result));
        }
    }
}
