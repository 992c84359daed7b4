/*
 * Handles control commands received for a user and routes each one by its type. A
 * conversation-creation command is parsed from its JSON content and turned into a Conversation for
 * that user. That conversation is handed to the conversation dispatcher as a one-item list under
 * the same key. Custom commands pass their raw content to the app callback, and online changes are
 * parsed and sent to the online-status callback.
 */
package world.holla.lib.dispatch;

import android.text.TextUtils;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import java.util.List;

import timber.log.Timber;

import world.holla.lib.ICommandReceivedCallback;
import world.holla.lib.OnlineStatusCallback;
import world.holla.lib.model.Command;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.OnlineChange;
import world.holla.lib.model.User;
import world.holla.lib.socket.IMWebSocketResponseBodyFactory;
import world.holla.lib.socket.resource.ConversationResource;
import world.holla.lib.util.JsonUtil;

public class CommandDispatchChannel implements DispatchChannel<Command> {
    private final DispatchManager<List<Conversation>> conversationDispatcher;
    private final ICommandReceivedCallback commandCallback;
    private final IMWebSocketResponseBodyFactory responseBodyFactory;
    private final OnlineStatusCallback onlineStatusCallback;

    public CommandDispatchChannel(DispatchManager<List<Conversation>> conversationDispatcher,
            ICommandReceivedCallback commandCallback,
            IMWebSocketResponseBodyFactory responseBodyFactory,
            OnlineStatusCallback onlineStatusCallback) {
        this.conversationDispatcher = conversationDispatcher;
        this.commandCallback = commandCallback;
        this.responseBodyFactory = responseBodyFactory;
        this.onlineStatusCallback = onlineStatusCallback;
    }

    private void handleOnlineChange(Command command) {
        String legacy = command.getContent();
        // Empty content, or content that does not parse as an OnlineChange, is dropped without any
        // log.
        if (TextUtils.isEmpty(legacy)) {
            return;
        }
        Optional<OnlineChange> onlineChange = JsonUtil.fromJson(legacy, OnlineChange.class);
        if (!onlineChange.isPresent()) {
            return;
        }
        onlineStatusCallback.onOnlineChanged(onlineChange.get());
    }

    private void handleConversationCreation(Object currentUser, Command command) {
        Optional<ConversationResource.Conversation> dCon =
                JsonUtil.fromJson(command.getContent(), ConversationResource.Conversation.class);
        if (dCon.isPresent()) {
            // The dispatch key must be a User here; any other type throws ClassCastException at
            // this cast.
            Conversation conversation = responseBodyFactory.toConversation((User) currentUser,
                    dCon.get());
            // Uses the same key object, so the conversation channels subscribed for this user,
            // plus those under "*", receive it.
            conversationDispatcher.dispatch(currentUser, Lists.newArrayList(conversation));
        } else {
            Timber.w("Can not parse ConversationCreation command: %s", command.getContent());
        }
    }

    @Override
    public void onUnsubscribed() {
        Timber.d("onUnsubscribed()");
    }

    @Override
    public void onSubscribed() {
        Timber.d("onSubscribed()");
    }

    @Override
    public void onDispatchMessage(Object currentUser, Command command) {
        Timber.d("onDispatchMessage(%s, %s)", currentUser, command);
        // Command types not listed in this switch are ignored.
        switch (command.getType()) {
            case ConversationCreation:
                handleConversationCreation(currentUser, command);
                break;
            case ProjectCustomized:
                commandCallback.onCommandReceived(command.getContent());
                break;
            case OnlineChange:
                handleOnlineChange(command);
                break;
        }
    }
}
