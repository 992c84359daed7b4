package world.holla.lib.model;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

import world.holla.lib.model.converter.MessageTypeConverter;
import world.holla.lib.model.type.MessageType;

/**
 * Properties for entity "Message". Can be used for QueryBuilder and for referencing DB names.
 * The property ids (second number) match the Message entry in MyObjectBox.getModel().
 */
public final class Message_ implements EntityInfo<Message> {

  public static final String __DB_NAME = "Message";

  public static final int __ENTITY_ID = 1;

  public static final String __ENTITY_NAME = "Message";

  public static final Class<Message> __ENTITY_CLASS = Message.class;

  public static final CursorFactory<Message> __CURSOR_FACTORY = new MessageCursor.Factory();

  @Internal
  static final MessageIdGetter __ID_GETTER = new MessageIdGetter();

  /**
   * Declared ahead of the Property fields, which pass it: static fields initialise in textual order.
   */
  public final static Message_ __INSTANCE = new Message_();
  public final static io.objectbox.Property<Message> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  public final static io.objectbox.Property<Message> messageId = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "messageId");
  public final static io.objectbox.Property<Message> localConversationId = new io.objectbox.Property<>(__INSTANCE, 2, 12, long.class, "localConversationId");
  public final static io.objectbox.Property<Message> conversationId = new io.objectbox.Property<>(__INSTANCE, 3, 3, String.class, "conversationId");
  public final static io.objectbox.Property<Message> type = new io.objectbox.Property<>(__INSTANCE, 4, 4, int.class, "type", false, "type", MessageTypeConverter.class, MessageType.class);
  public final static io.objectbox.Property<Message> senderUid = new io.objectbox.Property<>(__INSTANCE, 5, 16, String.class, "senderUid");
  public final static io.objectbox.Property<Message> content = new io.objectbox.Property<>(__INSTANCE, 6, 6, String.class, "content");
  public final static io.objectbox.Property<Message> extras = new io.objectbox.Property<>(__INSTANCE, 7, 7, String.class, "extras");
  public final static io.objectbox.Property<Message> createdAt = new io.objectbox.Property<>(__INSTANCE, 8, 8, Date.class, "createdAt");
  public final static io.objectbox.Property<Message> currentUid = new io.objectbox.Property<>(__INSTANCE, 9, 15, String.class, "currentUid");
  @SuppressWarnings("unchecked") public final static io.objectbox.Property<Message>[] __ALL_PROPERTIES = (io.objectbox.Property<Message>[]) new io.objectbox.Property<?>[]{id,messageId,localConversationId,conversationId,type,senderUid,content,extras,createdAt,currentUid};

  public final static io.objectbox.Property<Message> __ID_PROPERTY = id;

  @Override
  public io.objectbox.Property<Message>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public CursorFactory<Message> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public Class<Message> getEntityClass() {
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
  public IdGetter<Message> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public io.objectbox.Property<Message> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Internal
  static final class MessageIdGetter implements IdGetter<Message> {
    @Override
    public long getId(Message object) {
      return object.getId();
    }
  }

}
