package world.holla.lib.socket.impl;

import androidx.annotation.Nullable;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import world.holla.im.model.protobuf.SubProtocol;
import world.holla.lib.dispatch.DispatchManager;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.Message;
import world.holla.lib.model.User;
import world.holla.lib.socket.IMWebSocketResponseBodyFactory;
import world.holla.lib.socket.resource.ConversationResource;
import world.holla.lib.util.JsonUtil;

/**
 * Reading conversation lists (ConversationResource.Conversations) out of envelopes, and handing
 * them with their messages to the dispatchers.
 */
final class ConversationFetchHelper {

    private ConversationFetchHelper() {
    }

    static Optional<ConversationResource.Conversations> parse(SubProtocol.Envelope envelope) {
        if (envelope == null || !envelope.hasDataMessage()) {
            return Optional.absent();
        }
        return JsonUtil.fromJson(envelope.getDataMessage().getContent(), ConversationResource.Conversations.class);
    }

    /**
     * The conversations of the envelope, or null when it holds none. When messagesOut is given, the
     * messages that came with each conversation are put there under its local id.
     */
    @Nullable
    static List<Conversation> parseConversations(User user, SubProtocol.Envelope envelope,
                                                 IMWebSocketResponseBodyFactory factory,
                                                 @Nullable Map<Long, List<Message>> messagesOut) {
        Optional<ConversationResource.Conversations> body = parse(envelope);
        if (!body.isPresent()) {
            return null;
        }
        return toConversations(user, body.get(), factory, messagesOut);
    }

    static List<Conversation> toConversations(User user, ConversationResource.Conversations body,
                                              IMWebSocketResponseBodyFactory factory,
                                              @Nullable Map<Long, List<Message>> messagesOut) {
        List<Conversation> conversations = new ArrayList<>();
        if (body.getConversations() == null) {
            return conversations;
        }
        for (ConversationResource.Conversation resource : body.getConversations()) {
            Conversation conversation = factory.toConversation(user, resource);
            conversations.add(conversation);
            if (messagesOut != null && resource.getMessages() != null && !resource.getMessages().isEmpty()) {
                messagesOut.put(conversation.getId(), factory.toMessages(user, conversation.getId(), resource.getMessages()));
            }
        }
        return conversations;
    }

    /**
     * Conversations go to the user's conversation channel (saved, then reported); each message list
     * goes under its conversation's local id to the message channel, which updates unread counts.
     */
    static void dispatch(User user, List<Conversation> conversations, Map<Long, List<Message>> messages,
                         DispatchManager<List<Conversation>> conversationDispatchManager,
                         DispatchManager<List<Message>> messageDispatchManager) {
        if (!conversations.isEmpty()) {
            conversationDispatchManager.dispatch(user, conversations);
        }
        for (Map.Entry<Long, List<Message>> entry : messages.entrySet()) {
            messageDispatchManager.dispatch(entry.getKey(), entry.getValue());
        }
    }
}
