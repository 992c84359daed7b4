/*
 * Stored entry that pairs either a Message or a Command payload with its recipient uids, the
 * owning user's uid, a creation time and a retry count. The two create factories fill it from a
 * User plus the payload and copy the payload's id as the entry's own key. ObjectBox converters
 * store the list, type, message and command as column values. isValid checks that the payload
 * matching the type is present. equals and hashCode cover all eight fields, and compareTo orders
 * entries by descending id.
 */
package world.holla.lib.model;

import androidx.annotation.NonNull;

import com.google.common.primitives.Ints;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import world.holla.lib.model.converter.CommandConverter;
import world.holla.lib.model.converter.ListStringConverter;
import world.holla.lib.model.converter.MessageConverter;
import world.holla.lib.model.converter.PendingMessageTypeConverter;
import world.holla.lib.model.type.PendingMessageType;
import world.holla.lib.util.ServiceTimeUtil;

@Entity
public class PendingMessage implements IModel, Comparable<PendingMessage> {

  /**
   * The entity key. create copies the payload's id here, so an entry shares its key with the
   * Message or Command it wraps, and the cursor writes the store-returned id back after put.
   */
  @Id
  private long id;

  @Index
  String currentUid;

  /**
   * The whole list is kept in one String column through ListStringConverter.
   */
  @Convert(converter = ListStringConverter.class, dbType = String.class)
  List<String> recipientUids;

  Date createdAt;

  @Convert(converter = PendingMessageTypeConverter.class, dbType = int.class)
  PendingMessageType type;

  /**
   * message and command are both serialized to String columns. Only the one matching type is
   * expected to be set, as isValid checks.
   */
  @Convert(converter = MessageConverter.class, dbType = String.class)
  Message message;

  @Convert(converter = CommandConverter.class, dbType = String.class)
  Command command;

  /**
   * Starts at 0 from either factory; in this class only setRetries changes it.
   */
  int retries = 0;

  public static PendingMessage create(User user, String recipientUid, Message message) {
    PendingMessage pendingMessage = new PendingMessage();
    pendingMessage.currentUid = user.getUid();
    // Arrays.asList returns a fixed-size list, so add or remove on the recipientUids of this entry
    // throws UnsupportedOperationException. Replace the list through setRecipientUids instead.
    pendingMessage.recipientUids = Arrays.asList(recipientUid);
    pendingMessage.message = message;
    pendingMessage.createdAt = ServiceTimeUtil.now();
    pendingMessage.type = PendingMessageType.PrivateMessage;
    // user and message must be non-null; a null value of either throws NullPointerException here
    // or above.
    pendingMessage.id = message.getId();
    return pendingMessage;
  }

  public static PendingMessage create(User user, List<String> recipientUids, Command command) {
    PendingMessage pendingMessage = new PendingMessage();
    pendingMessage.currentUid = user.getUid();
    // The caller's list is kept by reference, so later changes to it show up in this entry.
    pendingMessage.recipientUids = recipientUids;
    pendingMessage.command = command;
    pendingMessage.createdAt = ServiceTimeUtil.now();
    pendingMessage.type = PendingMessageType.CommandMessage;
    // Like the message factory, the entry takes the command's id as its key.
    pendingMessage.id = command.getId();
    return pendingMessage;
  }

  /**
   * A null type makes the switch throw NullPointerException instead of returning false.
   * GroupMessage is accepted here even though neither factory sets it.
   */
  public boolean isValid() {
    switch (type) {
      case PrivateMessage:
      case GroupMessage:
        return message != null;
      case CommandMessage:
        return command != null;
      default:
        return false;
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    PendingMessage that = (PendingMessage) o;

    // Checks the primitive id and retries first, then the nullable fields with null-equals-null
    // semantics.
    if (id != that.id) return false;
    if (retries != that.retries) return false;
    if (currentUid != null ? !currentUid.equals(that.currentUid) : that.currentUid != null) return false;
    if (recipientUids != null ? !recipientUids.equals(that.recipientUids) : that.recipientUids != null)
      return false;
    if (type != that.type) return false;
    if (message != null ? !message.equals(that.message) : that.message != null) return false;
    if (command != null ? !command.equals(that.command) : that.command != null) return false;
    return createdAt != null ? createdAt.equals(that.createdAt) : that.createdAt == null;
  }

  @Override
  public int hashCode() {
    // Folds the 64-bit id into an int by XOR of its high and low halves, the same as
    // Long.hashCode.
    int result = (int) (id ^ (id >>> 32));
    result = 31 * result + (currentUid != null ? currentUid.hashCode() : 0);
    result = 31 * result + (recipientUids != null ? recipientUids.hashCode() : 0);
    result = 31 * result + (type != null ? type.hashCode() : 0);
    result = 31 * result + (message != null ? message.hashCode() : 0);
    result = 31 * result + (command != null ? command.hashCode() : 0);
    result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
    result = 31 * result + retries;
    return result;
  }

  @Override
  public String toString() {
    final StringBuffer sb = new StringBuffer("PendingMessage{");
    sb.append("id=").append(id);
    sb.append(", currentUid='").append(currentUid).append('\'');
    sb.append(", recipientUids=").append(recipientUids);
    sb.append(", type=").append(type);
    sb.append(", message=").append(message);
    sb.append(", command=").append(command);
    sb.append(", createdAt=").append(createdAt);
    sb.append(", retries=").append(retries);
    sb.append('}');
    return sb.toString();
  }

  @Override
  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getCurrentUid() {
    return currentUid;
  }

  public void setCurrentUid(String currentUid) {
    this.currentUid = currentUid;
  }

  public List<String> getRecipientUids() {
    return recipientUids;
  }

  public void setRecipientUids(List<String> recipientUids) {
    this.recipientUids = recipientUids;
  }

  public PendingMessageType getType() {
    return type;
  }

  public void setType(PendingMessageType type) {
    this.type = type;
  }

  public Message getMessage() {
    return message;
  }

  public void setMessage(Message message) {
    this.message = message;
  }

  public Command getCommand() {
    return command;
  }

  public void setCommand(Command command) {
    this.command = command;
  }

  public Date getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(Date createdAt) {
    this.createdAt = createdAt;
  }

  public int getRetries() {
    return retries;
  }

  public void setRetries(int retries) {
    this.retries = retries;
  }

  // Higher ids sort first; the id difference is saturated to the int range.
  @Override
  public int compareTo(@NonNull PendingMessage pendingMessage) {
    // Example: if this id is 5 and the other is 3, then 3 - 5 = -2, so this entry sorts first. A
    // difference of 2^40 clamps to Integer.MAX_VALUE, so the sign stays correct.
    return Ints.saturatedCast(pendingMessage.getId() - getId());
  }
}
