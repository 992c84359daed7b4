package world.holla.lib.model;

import androidx.annotation.NonNull;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;
import io.objectbox.annotation.Transient;

import java.util.Date;

import world.holla.lib.model.converter.MessageTypeConverter;
import world.holla.lib.model.type.MessageType;
import world.holla.lib.util.StringUtil;

/**
 * Stored chat message. localConversationId is the local id of its Conversation, conversationId the
 * server's id of it (empty until the server has assigned one). Sorting puts the newest first.
 */
@Entity
public class Message implements IModel, Comparable<Message> {
    @Id(assignable = true)
    private long id;
    @Index
    String messageId;
    @Index
    long localConversationId;
    String conversationId;
    @Convert(converter = MessageTypeConverter.class, dbType = Integer.class)
    MessageType type;
    String senderUid;
    String content;
    String extras;
    Date createdAt;
    String currentUid;
    /**
     * Not persisted: true for a message this client has just sent.
     */
    @Transient
    boolean local;

    /**
     * A new text message with a random message id; the local id is that id's 32-bit hash, as for
     * commands. Sender, conversation and time are set when it is sent.
     */
    public static Message createTextMessage(String content, String extras) {
        Message message = new Message();
        message.setMessageId(StringUtil.randomId());
        message.setId(message.getMessageId().hashCode());
        message.setType(MessageType.TextMessage);
        message.setContent(content);
        message.setExtras(extras);
        return message;
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public long getLocalConversationId() {
        return localConversationId;
    }

    public void setLocalConversationId(long localConversationId) {
        this.localConversationId = localConversationId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public MessageType getType() {
        return type;
    }

    public void setType(MessageType type) {
        this.type = type;
    }

    public String getSenderUid() {
        return senderUid;
    }

    public void setSenderUid(String senderUid) {
        this.senderUid = senderUid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public String getCurrentUid() {
        return currentUid;
    }

    public void setCurrentUid(String currentUid) {
        this.currentUid = currentUid;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Message that = (Message) o;
        if (id != that.id) return false;
        if (localConversationId != that.localConversationId) return false;
        if (type != that.type) return false;
        if (messageId != null ? !messageId.equals(that.messageId) : that.messageId != null) return false;
        if (senderUid != null ? !senderUid.equals(that.senderUid) : that.senderUid != null) return false;
        if (content != null ? !content.equals(that.content) : that.content != null) return false;
        return createdAt != null ? createdAt.equals(that.createdAt) : that.createdAt == null;
    }

    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (messageId != null ? messageId.hashCode() : 0);
        result = 31 * result + (int) (localConversationId ^ (localConversationId >>> 32));
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (senderUid != null ? senderUid.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Message{id=" + id + ", messageId='" + messageId + "', localConversationId=" + localConversationId
                + ", conversationId='" + conversationId + "', type=" + type + ", senderUid='" + senderUid
                + "', createdAt=" + createdAt + ", local=" + local + '}';
    }

    /**
     * Newest first, as Conversation orders; a message without a time sorts last.
     */
    @Override
    public int compareTo(@NonNull Message another) {
        if (another.createdAt == null && createdAt == null) {
            return 0;
        } else if (another.createdAt == null) {
            return -1;
        } else if (createdAt == null) {
            return 1;
        }
        return another.createdAt.compareTo(createdAt);
    }
}
