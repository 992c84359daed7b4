/*
 * Static ObjectBox metadata for User: the entity name and id 3, the UserCursor factory, an id
 * getter, and Property objects for id, uid and lastSyncAt. Queries and UserCursor use these
 * Property objects to address columns. Their model ids must match the User entry in
 * MyObjectBox.getModel().
 */
package world.holla.lib.model;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "User". Can be used for QueryBuilder and for referencing DB names.
 */
public final class User_ implements EntityInfo<User> {

  public static final String __DB_NAME = "User";

  /**
   * Must equal the entity id 3 given to User in MyObjectBox.getModel().
   */
  public static final int __ENTITY_ID = 3;

  public static final String __ENTITY_NAME = "User";

  public static final Class<User> __ENTITY_CLASS = User.class;

  public static final CursorFactory<User> __CURSOR_FACTORY = new UserCursor.Factory();

  @Internal
  static final UserIdGetter __ID_GETTER = new UserIdGetter();

  /**
   * Declared before the Property fields because each one receives it, and static fields initialize
   * in textual order.
   */
  public final static User_ __INSTANCE = new User_();

  public final static io.objectbox.Property<User> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  /**
   * Ordinal 1, model property id 5, matching uid in MyObjectBox, where it also has index 12.
   */
  public final static io.objectbox.Property<User> uid = new io.objectbox.Property<>(__INSTANCE, 1, 5, String.class, "uid");

  /**
   * Ordinal 2, model property id 3. UserCursor writes this Date as epoch milliseconds.
   */
  public final static io.objectbox.Property<User> lastSyncAt = new io.objectbox.Property<>(__INSTANCE, 2, 3, Date.class, "lastSyncAt");

  /**
   * Array positions must equal the ordinals 0 to 2 passed above.
   */
  @SuppressWarnings("unchecked") public final static io.objectbox.Property<User>[] __ALL_PROPERTIES = (io.objectbox.Property<User>[]) new io.objectbox.Property<?>[]{id,uid,lastSyncAt};

  public final static io.objectbox.Property<User> __ID_PROPERTY = id;

  @Override
  public io.objectbox.Property<User>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public CursorFactory<User> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public Class<User> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public IdGetter<User> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public io.objectbox.Property<User> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Internal
  static final class UserIdGetter implements IdGetter<User> {
    @Override
    public long getId(User object) {
      return object.getId();
    }
  }

}
