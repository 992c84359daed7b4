package world.holla.lib.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;
import java.util.List;

import world.holla.lib.model.converter.ConversationTypeConverter;
import world.holla.lib.model.converter.ListStringConverter;
import world.holla.lib.model.type.ConversationType;

/**
 * Cursor implementation for "Conversation". The id written is Conversation.getId(), which a new
 * conversation derives from its user, type and target, so the same conversation always lands on the
 * same row.
 */
public final class ConversationCursor extends Cursor<Conversation> {

  @Internal
  static final class Factory implements CursorFactory<Conversation> {
    @Override
    public Cursor<Conversation> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new ConversationCursor(tx, cursor, boxStore);
    }
  }

  private static final Conversation_.ConversationIdGetter ID_GETTER = Conversation_.__ID_GETTER;

  private static final int __ID_conversationId = Conversation_.conversationId.id;

  private static final int __ID_currentUid = Conversation_.currentUid.id;

  private static final int __ID_targetUid = Conversation_.targetUid.id;

  private static final int __ID_type = Conversation_.type.id;

  private static final int __ID_users = Conversation_.users.id;

  private static final int __ID_lastReadAt = Conversation_.lastReadAt.id;

  private static final int __ID_unread = Conversation_.unread.id;

  private static final int __ID_latestMessageId = Conversation_.latestMessageId.id;

  private static final int __ID_createdAt = Conversation_.createdAt.id;

  private static final int __ID_updatedAt = Conversation_.updatedAt.id;

  private final ConversationTypeConverter typeConverter = new ConversationTypeConverter();

  private final ListStringConverter usersConverter = new ListStringConverter();

  public ConversationCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, Conversation_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(Conversation entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * @return The ID of the inserted entity.
   */
  @Override
  public final long put(Conversation entity) {
    String conversationId = entity.getConversationId();
    int __id1 = conversationId != null ? __ID_conversationId : 0;
    String currentUid = entity.getCurrentUid();
    int __id2 = currentUid != null ? __ID_currentUid : 0;
    String targetUid = entity.getTargetUid();
    int __id3 = targetUid != null ? __ID_targetUid : 0;
    List<String> users = entity.getUsers();
    int __id5 = users != null ? __ID_users : 0;

    collect400000(cursor, 0, 1, __id1, conversationId, __id2, currentUid, __id3, targetUid,
        __id5, __id5 != 0 ? usersConverter.convertToDatabaseValue(users) : null);

    String latestMessageId = entity.getLatestMessageId();
    int __id8 = latestMessageId != null ? __ID_latestMessageId : 0;
    Date lastReadAt = entity.getLastReadAt();
    int __id6 = lastReadAt != null ? __ID_lastReadAt : 0;
    Date createdAt = entity.getCreatedAt();
    int __id9 = createdAt != null ? __ID_createdAt : 0;
    Date updatedAt = entity.getUpdatedAt();
    int __id10 = updatedAt != null ? __ID_updatedAt : 0;
    ConversationType type = entity.getType();
    int __id4 = type != null ? __ID_type : 0;

    long __assignedId = collect313311(cursor, entity.getId(), 2, __id8, latestMessageId, 0, null, 0, null, 0, null,
        __id6, __id6 != 0 ? lastReadAt.getTime() : 0, __id9, __id9 != 0 ? createdAt.getTime() : 0,
        __id10, __id10 != 0 ? updatedAt.getTime() : 0,
        __id4, __id4 != 0 ? typeConverter.convertToDatabaseValue(type).intValue() : 0, __ID_unread, entity.getUnread(),
        0, 0, 0, 0f, 0, 0);
    entity.setId(__assignedId);
    return __assignedId;
  }

}
