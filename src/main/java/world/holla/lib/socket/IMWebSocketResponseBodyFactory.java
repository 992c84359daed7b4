package world.holla.lib.socket;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import world.holla.lib.model.Conversation;
import world.holla.lib.model.Message;
import world.holla.lib.model.User;
import world.holla.lib.model.type.ConversationType;
import world.holla.lib.model.type.MessageType;
import world.holla.lib.socket.resource.ConversationResource;
import world.holla.lib.socket.resource.MessageResource;

/**
 * Turns the server's JSON bodies into the stored models of the given user.
 */
@Singleton
public class IMWebSocketResponseBodyFactory {

    @Inject
    public IMWebSocketResponseBodyFactory() {
    }

    /**
     * A private conversation's target is the member other than the user (the user itself for a
     * conversation with oneself). Its local id is derived as for a locally created one, so the
     * server's copy lands on the same row.
     */
    public Conversation toConversation(User user, ConversationResource.Conversation body) {
        ConversationType type = ConversationType.of(body.getType());
        Conversation conversation;
        if (type == ConversationType.GroupConversation) {
            conversation = Conversation.createGroupConversation(user, body.getConversationId());
        } else {
            String target = user.getUid();
            if (body.getUsers() != null) {
                for (String uid : body.getUsers()) {
                    if (uid != null && !uid.equals(user.getUid())) {
                        target = uid;
                        break;
                    }
                }
            }
            conversation = Conversation.createPrivateConversation(user, target);
        }
        conversation.setConversationId(body.getConversationId());
        if (body.getUsers() != null) {
            conversation.setUsers(Lists.newArrayList(body.getUsers()));
        }
        conversation.setUnread(body.getUnread());
        conversation.setLatestMessageId(body.getLatestMessageId());
        if (body.getLastReadAt() > 0) {
            conversation.setLastReadAt(new Date(body.getLastReadAt()));
        }
        if (body.getCreatedAt() > 0) {
            conversation.setCreatedAt(new Date(body.getCreatedAt()));
        }
        if (body.getUpdatedAt() > 0) {
            conversation.setUpdatedAt(new Date(body.getUpdatedAt()));
        }
        return conversation;
    }

    /**
     * The local id is the hash of the message id, as Message.createTextMessage gives it, so the
     * server's copy of a message sent here replaces the local one. A message from the user itself
     * counts as local.
     */
    public Message toMessage(User user, long localConversationId, MessageResource.Message body) {
        Message message = new Message();
        message.setMessageId(body.getMessageId());
        if (body.getMessageId() != null) {
            message.setId(body.getMessageId().hashCode());
        }
        message.setConversationId(body.getConversationId());
        message.setLocalConversationId(localConversationId);
        message.setSenderUid(body.getSenderUid());
        MessageType type = MessageType.of(body.getType());
        message.setType(type != null ? type : MessageType.TextMessage);
        message.setContent(body.getContent());
        message.setExtras(body.getExtras());
        message.setCreatedAt(new Date(body.getCreatedAt()));
        message.setCurrentUid(user.getUid());
        message.setLocal(user.getUid() != null && user.getUid().equals(body.getSenderUid()));
        return message;
    }

    public List<Message> toMessages(User user, long localConversationId, List<MessageResource.Message> bodies) {
        List<Message> messages = new ArrayList<>();
        if (bodies != null) {
            for (MessageResource.Message body : bodies) {
                messages.add(toMessage(user, localConversationId, body));
            }
        }
        return messages;
    }
}
