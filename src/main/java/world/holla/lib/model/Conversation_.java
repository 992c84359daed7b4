package world.holla.lib.model;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;
import java.util.List;

import world.holla.lib.model.converter.ConversationTypeConverter;
import world.holla.lib.model.converter.ListStringConverter;
import world.holla.lib.model.type.ConversationType;

/**
 * Properties for entity "Conversation". Can be used for QueryBuilder and for referencing DB names.
 * The property ids (second number) match the Conversation entry in MyObjectBox.getModel().
 */
public final class Conversation_ implements EntityInfo<Conversation> {

  public static final String __DB_NAME = "Conversation";

  public static final int __ENTITY_ID = 2;

  public static final String __ENTITY_NAME = "Conversation";

  public static final Class<Conversation> __ENTITY_CLASS = Conversation.class;

  public static final CursorFactory<Conversation> __CURSOR_FACTORY = new ConversationCursor.Factory();

  @Internal
  static final ConversationIdGetter __ID_GETTER = new ConversationIdGetter();

  /**
   * Declared ahead of the Property fields, which pass it: static fields initialise in textual order.
   */
  public final static Conversation_ __INSTANCE = new Conversation_();
  public final static io.objectbox.Property<Conversation> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  public final static io.objectbox.Property<Conversation> conversationId = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "conversationId");
  public final static io.objectbox.Property<Conversation> currentUid = new io.objectbox.Property<>(__INSTANCE, 2, 13, String.class, "currentUid");
  public final static io.objectbox.Property<Conversation> targetUid = new io.objectbox.Property<>(__INSTANCE, 3, 14, String.class, "targetUid");
  public final static io.objectbox.Property<Conversation> type = new io.objectbox.Property<>(__INSTANCE, 4, 3, int.class, "type", false, "type", ConversationTypeConverter.class, ConversationType.class);
  public final static io.objectbox.Property<Conversation> users = new io.objectbox.Property<>(__INSTANCE, 5, 4, String.class, "users", false, "users", ListStringConverter.class, List.class);
  public final static io.objectbox.Property<Conversation> lastReadAt = new io.objectbox.Property<>(__INSTANCE, 6, 5, Date.class, "lastReadAt");
  public final static io.objectbox.Property<Conversation> unread = new io.objectbox.Property<>(__INSTANCE, 7, 6, int.class, "unread");
  public final static io.objectbox.Property<Conversation> latestMessageId = new io.objectbox.Property<>(__INSTANCE, 8, 15, String.class, "latestMessageId");
  public final static io.objectbox.Property<Conversation> createdAt = new io.objectbox.Property<>(__INSTANCE, 9, 7, Date.class, "createdAt");
  public final static io.objectbox.Property<Conversation> updatedAt = new io.objectbox.Property<>(__INSTANCE, 10, 8, Date.class, "updatedAt");
  @SuppressWarnings("unchecked") public final static io.objectbox.Property<Conversation>[] __ALL_PROPERTIES = (io.objectbox.Property<Conversation>[]) new io.objectbox.Property<?>[]{id,conversationId,currentUid,targetUid,type,users,lastReadAt,unread,latestMessageId,createdAt,updatedAt};

  public final static io.objectbox.Property<Conversation> __ID_PROPERTY = id;

  @Override
  public io.objectbox.Property<Conversation>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public CursorFactory<Conversation> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public Class<Conversation> getEntityClass() {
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
  public IdGetter<Conversation> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public io.objectbox.Property<Conversation> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Internal
  static final class ConversationIdGetter implements IdGetter<Conversation> {
    @Override
    public long getId(Conversation object) {
      return object.getId();
    }
  }

}
