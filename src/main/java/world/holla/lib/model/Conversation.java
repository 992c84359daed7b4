/*
 * Stored conversation record for one user. It is either private, with a single target uid, or a
 * group named by conversationId. The two factories take the creation and update time from
 * ServiceTimeUtil and set lastReadAt to the epoch. Until the store assigns an id, getId derives
 * one by hashing the user, the type code and the target or conversation id. compareTo puts the
 * most recently updated conversation first, and latestMessage is kept only in memory.
 */
package world.holla.lib.model;

import androidx.annotation.NonNull;

import com.google.common.collect.Lists;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;
import io.objectbox.annotation.Transient;

import java.util.Date;
import java.util.List;

import world.holla.lib.model.converter.ConversationTypeConverter;
import world.holla.lib.model.converter.ListStringConverter;
import world.holla.lib.model.type.ConversationType;
import world.holla.lib.util.ServiceTimeUtil;
import world.holla.lib.util.StringUtil;

@Entity
public class Conversation implements Comparable<Conversation>, IModel {
    @Id
    private long id;
    @Index
    String conversationId;
    @Index
    String currentUid;
    String targetUid;
    @Convert(converter = ConversationTypeConverter.class, dbType = Integer.class)
    ConversationType type;
    @Convert(converter = ListStringConverter.class, dbType = String.class)
    List<String> users;
    Date lastReadAt;
    int unread;
    String latestMessageId;
    /**
     * Not persisted. Only latestMessageId is stored, so a loaded conversation has no latestMessage
     * until setLatestMessage is called.
     */
    @Transient
    Message latestMessage;
    Date createdAt;
    Date updatedAt;

    public static Conversation createGroupConversation(User currentUser, String conversationId) {
        Date now = ServiceTimeUtil.now();
        Conversation conversation = new Conversation();
        conversation.setCurrentUid(currentUser.getUid());
        conversation.setConversationId(conversationId);
        conversation.setType(ConversationType.GroupConversation);
        conversation.setCreatedAt(now);
        conversation.setUpdatedAt(now);
        // The epoch is the earliest Date value, so any real message time falls after it.
        conversation.setLastReadAt(new Date(0));
        return conversation;
    }

    /**
     * The parameter named users holds one uid. It becomes targetUid and the second entry of the
     * users list after the current uid; group conversations leave both of these fields null.
     */
    public static Conversation createPrivateConversation(User currentUser, String users) {
        Date now = ServiceTimeUtil.now();
        Conversation conversation = new Conversation();
        conversation.setTargetUid(users);
        conversation.setCurrentUid(currentUser.getUid());
        conversation.setUsers(Lists.newArrayList(currentUser.getUid(), users));
        conversation.setType(ConversationType.PrivateConversation);
        conversation.setCreatedAt(now);
        conversation.setUpdatedAt(now);
        conversation.setLastReadAt(new Date(0));
        return conversation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Conversation that = (Conversation) o;

        // id and latestMessage are not compared, so an unsaved copy equals its stored form when
        // all other fields match. hashCode uses the same fields.
        if (unread != that.unread) return false;
        if (conversationId != null ? !conversationId.equals(that.conversationId) : that.conversationId != null)
            return false;
        if (currentUid != null ? !currentUid.equals(that.currentUid) : that.currentUid != null)
            return false;
        if (targetUid != null ? !targetUid.equals(that.targetUid) : that.targetUid != null)
            return false;
        if (latestMessageId != null ? !latestMessageId.equals(that.latestMessageId) : that.latestMessageId != null)
            return false;
        if (type != that.type) return false;
        if (users != null ? !users.equals(that.users) : that.users != null) return false;
        if (lastReadAt != null ? !lastReadAt.equals(that.lastReadAt) : that.lastReadAt != null)
            return false;
        if (createdAt != null ? !createdAt.equals(that.createdAt) : that.createdAt != null)
            return false;
        return updatedAt != null ? updatedAt.equals(that.updatedAt) : that.updatedAt == null;
    }

    @Override
    public int hashCode() {
        int result = conversationId != null ? conversationId.hashCode() : 0;
        result = 31 * result + (currentUid != null ? currentUid.hashCode() : 0);
        result = 31 * result + (targetUid != null ? targetUid.hashCode() : 0);
        result = 31 * result + (latestMessageId != null ? latestMessageId.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (users != null ? users.hashCode() : 0);
        result = 31 * result + (lastReadAt != null ? lastReadAt.hashCode() : 0);
        result = 31 * result + unread;
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
        return result;
    }

    public String getConversationId() {
        return conversationId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getCurrentUid() {
        return currentUid;
    }

    @Override
    public long getId() {
        // A derived id is used only while id is 0, type is set and currentUid is non-empty. Any
        // other type, or a missing target or conversation id, falls through and returns 0.
        if (id == 0
                && type != null
                && StringUtil.isNotEmpty(currentUid)) {
            if (type == ConversationType.PrivateConversation && StringUtil.isNotEmpty(targetUid)) {
                // For currentUid "a" and target "b", this hashes "a:<type code>:b". The int is
                // widened to long and may be negative, and the same inputs give the same id on
                // every instance.
                return String.format("%s:%s:%s", currentUid, type.getCode(), targetUid).hashCode();
            } else if (type == ConversationType.GroupConversation && StringUtil.isNotEmpty(conversationId)) {
                return String.format("%s:%s:%s", currentUid, type.getCode(), conversationId).hashCode();
            }
        }
        return id;
    }

    public Date getLastReadAt() {
        return lastReadAt;
    }

    public Message getLatestMessage() {
        return latestMessage;
    }

    public String getLatestMessageId() {
        return latestMessageId;
    }

    public String getTargetUid() {
        return targetUid;
    }

    public ConversationType getType() {
        return type;
    }

    public int getUnread() {
        return unread;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public List<String> getUsers() {
        return users;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrentUid(String currentUid) {
        this.currentUid = currentUid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastReadAt(Date lastReadAt) {
        this.lastReadAt = lastReadAt;
    }

    public void setLatestMessage(Message latestMessage) {
        this.latestMessage = latestMessage;
    }

    public void setLatestMessageId(String latestMessageId) {
        this.latestMessageId = latestMessageId;
    }

    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
    }

    public void setType(ConversationType type) {
        this.type = type;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUsers(List<String> users) {
        this.users = users;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("Conversation{");
        // Uses getId rather than the field, so an unsaved conversation shows its derived id.
        sb.append("id=").append(getId());
        sb.append(", conversationId='").append(conversationId).append('\'');
        sb.append(", currentUid='").append(currentUid).append('\'');
        sb.append(", targetUid='").append(targetUid).append('\'');
        sb.append(", type=").append(type);
        sb.append(", users=").append(users);
        sb.append(", lastReadAt=").append(lastReadAt);
        sb.append(", unread=").append(unread);
        sb.append(", latestMessageId=").append(latestMessageId);
        sb.append(", createdAt=").append(createdAt);
        sb.append(", updatedAt=").append(updatedAt);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int compareTo(@NonNull Conversation another) {
        // Two conversations that both lack updatedAt compare equal, and one without updatedAt
        // sorts after one that has it.
        if ((another == null || another.updatedAt == null) && this.updatedAt == null) {
            return 0;
        } else if (another.updatedAt == null) {
            return -1;
        } else if (this.updatedAt == null) {
            return 1;
        }
        // The arguments are reversed so the newer date comes first: with this at 10:00 and another
        // at 11:00, the result is positive and this sorts later.
        return another.updatedAt.compareTo(this.updatedAt);
    }
}
