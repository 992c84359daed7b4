/*
 * Writes User entities into the native ObjectBox cursor. Property ids come from User_, and put
 * sends uid and lastSyncAt (as epoch milliseconds) in a single collect call, then writes the
 * returned id back to the entity.
 */
package world.holla.lib.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor implementation for "User".
 */
public final class UserCursor extends Cursor<User> {

  @Internal
  static final class Factory implements CursorFactory<User> {
    @Override
    public Cursor<User> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new UserCursor(tx, cursor, boxStore);
    }
  }

  private static final User_.UserIdGetter ID_GETTER = User_.__ID_GETTER;

  private static final int __ID_uid = User_.uid.id;

  private static final int __ID_lastSyncAt = User_.lastSyncAt.id;

  public UserCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, User_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(User entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * @return The ID of the inserted entity.
   */
  @Override
  public final long put(User entity) {
    String uid = entity.getUid();
    // A null uid gets property id 0, so collect skips it.
    int __id1 = uid != null ? __ID_uid : 0;

    Date lastSyncAt = entity.getLastSyncAt();
    int __id2 = lastSyncAt != null ? __ID_lastSyncAt : 0;

    // A single call is enough for two fields; the unused slots are passed as 0 or null, and the
    // return value is the assigned id.
    long __assignedId = collect313311(cursor, entity.getId(), 3, __id1, uid, 0, null, 0, null, 0, null, __id2, __id2 != 0 ? lastSyncAt.getTime() : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // Stores the assigned id on the object so later puts address the same row.
    entity.setId(__assignedId);
    return __assignedId;
  }

}
