/*
 * Writes PendingMessage entities into the native ObjectBox cursor. Property ids are read once from
 * PendingMessage_ into static fields, and each cursor keeps its own converter instances. put sends
 * all fields in two collect calls: the first carries the four String-valued columns, and the
 * second carries the id, date, int columns and retries. The id returned by the second call is
 * written back to the entity. The nested Factory is how the store creates this cursor for a
 * transaction.
 */
package world.holla.lib.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;
import java.util.List;

import world.holla.lib.model.converter.CommandConverter;
import world.holla.lib.model.converter.ListStringConverter;
import world.holla.lib.model.converter.MessageConverter;
import world.holla.lib.model.converter.PendingMessageTypeConverter;
import world.holla.lib.model.type.PendingMessageType;

/**
 * Cursor implementation for "PendingMessage".
 */
public final class PendingMessageCursor extends Cursor<PendingMessage> {

  @Internal
  static final class Factory implements CursorFactory<PendingMessage> {
    @Override
    public Cursor<PendingMessage> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new PendingMessageCursor(tx, cursor, boxStore);
    }
  }

  private static final PendingMessage_.PendingMessageIdGetter ID_GETTER = PendingMessage_.__ID_GETTER;

  private static final int __ID_currentUid = PendingMessage_.currentUid.id;

  private static final int __ID_recipientUids = PendingMessage_.recipientUids.id;

  private static final int __ID_type = PendingMessage_.type.id;

  private static final int __ID_message = PendingMessage_.message.id;

  private static final int __ID_command = PendingMessage_.command.id;

  private static final int __ID_createdAt = PendingMessage_.createdAt.id;

  private static final int __ID_retries = PendingMessage_.retries.id;


  /**
   * Converters are instance fields, so each cursor uses its own set.
   */
  private final ListStringConverter recipientUidsConverter = new world.holla.lib.model.converter.ListStringConverter();

  private final PendingMessageTypeConverter typeConverter = new PendingMessageTypeConverter();

  private final MessageConverter messageConverter = new MessageConverter();

  private final CommandConverter commandConverter = new CommandConverter();

  public PendingMessageCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, PendingMessage_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(PendingMessage entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * @return The ID of the inserted entity.
   */
  @Override
  public final long put(PendingMessage entity) {
    String currentUid = entity.getCurrentUid();
    // A null field gets property id 0 in its slot, which makes collect skip that slot, so the null
    // is never converted or stored.
    int __id1 = currentUid != null ? __ID_currentUid : 0;

    List<String> recipientUids = entity.getRecipientUids();
    int __id2 = recipientUids != null ? __ID_recipientUids : 0;

    Message message = entity.getMessage();
    int __id3 = message != null ? __ID_message : 0;

    Command command = entity.getCommand();
    int __id6 = command != null ? __ID_command : 0;

    // First collect call, for currentUid and the three converted String columns. Each converter
    // runs only when its field is non-null, and this call's result is not used as the id.
    collect400000(cursor, 0, 1, __id1, currentUid, __id2, __id2 != 0 ? recipientUidsConverter.convertToDatabaseValue(recipientUids) : null, __id3, __id3 != 0 ? messageConverter.convertToDatabaseValue(message) : null, __id6, __id6 != 0 ? commandConverter.convertToDatabaseValue(command) : null);

    Date createdAt = entity.getCreatedAt();
    int __id7 = createdAt != null ? __ID_createdAt : 0;
    PendingMessageType type = entity.getType();
    int __id4 = type != null ? __ID_type : 0;

    // Second collect call, using the entity's current id. createdAt goes as epoch milliseconds and
    // type as its converted int. retries is always sent because it is a primitive. The return
    // value is the id the store assigned.
    long __assignedId = collect004000(cursor, entity.getId(), 2, __id7, __id7 != 0 ? createdAt.getTime() : 0, __id4, __id4 != 0 ? typeConverter.convertToDatabaseValue(type).intValue() : 0, __ID_retries, entity.getRetries(), 0, 0);
    // Writing the id back makes later puts of the same object address the same row.
    entity.setId(__assignedId);
    return __assignedId;
  }

}
