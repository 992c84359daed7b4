package world.holla.lib.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

import world.holla.lib.model.converter.MessageTypeConverter;
import world.holla.lib.model.type.MessageType;

/**
 * Cursor implementation for "Message".
 */
public final class MessageCursor extends Cursor<Message> {

  @Internal
  static final class Factory implements CursorFactory<Message> {
    @Override
    public Cursor<Message> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new MessageCursor(tx, cursor, boxStore);
    }
  }

  private static final Message_.MessageIdGetter ID_GETTER = Message_.__ID_GETTER;

  private static final int __ID_messageId = Message_.messageId.id;

  private static final int __ID_localConversationId = Message_.localConversationId.id;

  private static final int __ID_conversationId = Message_.conversationId.id;

  private static final int __ID_type = Message_.type.id;

  private static final int __ID_senderUid = Message_.senderUid.id;

  private static final int __ID_content = Message_.content.id;

  private static final int __ID_extras = Message_.extras.id;

  private static final int __ID_createdAt = Message_.createdAt.id;

  private static final int __ID_currentUid = Message_.currentUid.id;

  private final MessageTypeConverter typeConverter = new MessageTypeConverter();

  public MessageCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, Message_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(Message entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * @return The ID of the inserted entity.
   */
  @Override
  public final long put(Message entity) {
    // Six strings: four go in a first call without the id, the other two with the numbers in the
    // completing call. A null field is passed with property id 0 and is skipped.
    String messageId = entity.getMessageId();
    int __id1 = messageId != null ? __ID_messageId : 0;
    String conversationId = entity.getConversationId();
    int __id3 = conversationId != null ? __ID_conversationId : 0;
    String senderUid = entity.getSenderUid();
    int __id5 = senderUid != null ? __ID_senderUid : 0;
    String content = entity.getContent();
    int __id6 = content != null ? __ID_content : 0;

    collect400000(cursor, 0, 1, __id1, messageId, __id3, conversationId, __id5, senderUid, __id6, content);

    String extras = entity.getExtras();
    int __id7 = extras != null ? __ID_extras : 0;
    String currentUid = entity.getCurrentUid();
    int __id9 = currentUid != null ? __ID_currentUid : 0;
    Date createdAt = entity.getCreatedAt();
    int __id8 = createdAt != null ? __ID_createdAt : 0;
    MessageType type = entity.getType();
    int __id4 = type != null ? __ID_type : 0;

    long __assignedId = collect313311(cursor, entity.getId(), 2, __id7, extras, __id9, currentUid, 0, null, 0, null,
        __ID_localConversationId, entity.getLocalConversationId(), __id8, __id8 != 0 ? createdAt.getTime() : 0, 0, 0,
        __id4, __id4 != 0 ? typeConverter.convertToDatabaseValue(type).intValue() : 0, 0, 0, 0, 0, 0, 0f, 0, 0);
    entity.setId(__assignedId);
    return __assignedId;
  }

}
