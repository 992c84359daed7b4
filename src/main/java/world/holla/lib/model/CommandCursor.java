/*
 * Writes Command entities into the ObjectBox store. The nested Factory creates one cursor per
 * transaction, and put maps each field to its property id from Command_, converts the type enum to
 * an integer and stores crossMatch as 1 or 0. The id the store returns is then written back onto
 * the entity.
 */
package world.holla.lib.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import world.holla.lib.model.converter.CommandTypeConverter;
import world.holla.lib.model.type.CommandType;

public final class CommandCursor extends Cursor<Command> {
  private final CommandTypeConverter typeConverter = new CommandTypeConverter();
  private static final Command_.CommandIdGetter ID_GETTER = Command_.__ID_GETTER;


  private static final int __ID_type = Command_.type.id;
  
  private static final int __ID_content = Command_.content.id;
  
  private static final int __ID_crossMatch = Command_.crossMatch.id;
  
  @Internal
  static final class Factory implements CursorFactory<Command> {
    @Override
    public Cursor<Command> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new CommandCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  public CommandCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, Command_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(Command entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(Command entity) {
    String content = entity.getContent();
    // A property id of 0 tells the store to skip the slot, so a null content is not written; the
    // type below is handled the same way.
    int __id3 = content != null ? __ID_content : 0;
    CommandType type = entity.getType();
    int __id4 = type != null ? __ID_type : 0;
    long __converted4 = __id4 != 0 ? typeConverter.convertToDatabaseValue(type).intValue() : 0L;
    // Slots this entity does not use are passed as 0 or null. The returned id replaces the
    // entity's own, so a Command created with id 0 gets its stored id here.
    long __assignedId = collect313311(cursor, entity.getId(), 3, __id3, content, 0, null, 0, null, 0, null, __id4, __converted4, __ID_crossMatch, entity.isCrossMatch() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0f, 0, 0);
    entity.setId(__assignedId);
    return __assignedId;
  }
}
