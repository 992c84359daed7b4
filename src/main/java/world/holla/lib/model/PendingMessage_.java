/*
 * Static ObjectBox metadata for PendingMessage: the entity name and id, the cursor factory, an id
 * getter, and one Property per field. Queries and PendingMessageCursor use these Property objects
 * to address columns. Each Property's model id must match MyObjectBox's model. The fields are
 * static and depend on textual initialization order, so __INSTANCE has to stay above the Property
 * declarations.
 */
package world.holla.lib.model;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;
import java.util.List;

import world.holla.lib.model.converter.CommandConverter;
import world.holla.lib.model.converter.ListStringConverter;
import world.holla.lib.model.converter.MessageConverter;
import world.holla.lib.model.converter.PendingMessageTypeConverter;
import world.holla.lib.model.type.PendingMessageType;

/**
 * Properties for entity "PendingMessage". Can be used for QueryBuilder and for referencing DB names.
 */
public final class PendingMessage_ implements EntityInfo<PendingMessage> {

  public static final String __DB_NAME = "PendingMessage";

  /**
   * Must equal the entity id 4 given to PendingMessage in MyObjectBox.getModel().
   */
  public static final int __ENTITY_ID = 4;

  public static final String __ENTITY_NAME = "PendingMessage";

  public static final Class<PendingMessage> __ENTITY_CLASS = PendingMessage.class;

  /**
   * Used by the store to create PendingMessageCursor instances.
   */
  public static final CursorFactory<PendingMessage> __CURSOR_FACTORY = new PendingMessageCursor.Factory();

  @Internal
  static final PendingMessageIdGetter __ID_GETTER = new PendingMessageIdGetter();

  /**
   * Declared before the Property fields because each Property constructor receives it; static
   * fields initialize in textual order, so moving this lower would pass null.
   */
  public final static PendingMessage_ __INSTANCE = new PendingMessage_();

  /**
   * Arguments: ordinal in __ALL_PROPERTIES, model property id (1), Java type, name, an id-property
   * flag (true only here), and the database name.
   */
  public final static io.objectbox.Property<PendingMessage> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public final static io.objectbox.Property<PendingMessage> currentUid = new io.objectbox.Property<>(__INSTANCE, 1, 9, String.class, "currentUid");

  public final static io.objectbox.Property<PendingMessage> recipientUids = new io.objectbox.Property<>(__INSTANCE, 2, 13, String.class, "recipientUids", false, "recipientUids",  ListStringConverter.class, List.class);

  /**
   * The enum is stored as an int through PendingMessageTypeConverter under model property id 11.
   */
  public final static io.objectbox.Property<PendingMessage> type = new io.objectbox.Property<>(__INSTANCE, 3, 11, int.class, "type", false, "type",  PendingMessageTypeConverter.class, PendingMessageType.class);

  public final static io.objectbox.Property<PendingMessage> message = new io.objectbox.Property<>(__INSTANCE, 4, 3, String.class, "message", false, "message",  MessageConverter.class, Message.class);

  public final static io.objectbox.Property<PendingMessage> command = new io.objectbox.Property<>(__INSTANCE, 5, 12, String.class, "command", false, "command",  CommandConverter.class, Command.class);

  public final static io.objectbox.Property<PendingMessage> createdAt = new io.objectbox.Property<>(__INSTANCE, 6, 7, Date.class, "createdAt");

  public final static io.objectbox.Property<PendingMessage> retries = new io.objectbox.Property<>(__INSTANCE, 7, 6, int.class, "retries");

  /**
   * Array positions must equal the ordinals 0 to 7 passed to the Property constructors above.
   */
  @SuppressWarnings("unchecked") public final static io.objectbox.Property<PendingMessage>[] __ALL_PROPERTIES = (io.objectbox.Property<PendingMessage>[]) new io.objectbox.Property<?>[]{id,currentUid,recipientUids,type,message,command,createdAt,retries};

  public final static io.objectbox.Property<PendingMessage> __ID_PROPERTY = id;

  @Override
  public io.objectbox.Property<PendingMessage>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public CursorFactory<PendingMessage> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public Class<PendingMessage> getEntityClass() {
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
  public IdGetter<PendingMessage> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public io.objectbox.Property<PendingMessage> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Internal
  static final class PendingMessageIdGetter implements IdGetter<PendingMessage> {
    @Override
    public long getId(PendingMessage object) {
      return object.getId();
    }
  }

}
