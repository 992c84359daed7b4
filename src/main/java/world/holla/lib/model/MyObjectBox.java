/*
 * Builds the ObjectBox store setup for five entities. builder() turns the schema from getModel()
 * into bytes, passes them to a BoxStoreBuilder, and registers each entity's info object so the
 * store can map properties and create cursors. The model gives every entity, property and index a
 * numeric id paired with a long uid. These pairs must match the ids used by the info classes
 * (PendingMessage_ entity 4, User_ entity 3, and their Property ids). If they differ, the Java
 * mapping and the stored columns disagree.
 */
package world.holla.lib.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

@SuppressWarnings("all") public class MyObjectBox {
  /**
   * Returns an unbuilt builder with all five entities registered; the caller still sets options
   * and calls build() on it.
   */
  public static BoxStoreBuilder builder() {
    BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
    builder.entity(Message_.__INSTANCE);
    builder.entity(PendingMessage_.__INSTANCE);
    builder.entity(Command_.__INSTANCE);
    builder.entity(User_.__INSTANCE);
    builder.entity(Conversation_.__INSTANCE);
    return builder;
  }

  private static byte[] getModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
    // The last-id markers record the highest ids used so far. Entity 5 with this uid is Command
    // below, and index 13 with this uid is Conversation's currentUid index.
    modelBuilder.lastEntityId(5, 3008885932651143710L);
    modelBuilder.lastIndexId(13, 1058109809313922731L);
    modelBuilder.lastRelationId(0, 0);

    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Message");
    // lastPropertyId 16 is senderUid's id. The property ids in use leave gaps (5, 9 to 11, 13,
    // 14), so the ids do not follow declaration order.
    entityBuilder.id(1, 1076119083615328599L).lastPropertyId(16, 8365726839697734012L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 3408225440782736334L).flags(133);
    entityBuilder.property("messageId", 9).id(2, 6998293436594234946L).flags(2048).indexId(3, 8019740095885994505L);
    entityBuilder.property("localConversationId", 6).id(12, 311173987031556908L).flags(12).indexId(8, 8078854117488157116L);
    entityBuilder.property("conversationId", 9).id(3, 7442917947187465058L);
    entityBuilder.property("type", 5).id(4, 7807592748118216451L).flags(2);
    entityBuilder.property("senderUid", 9).id(16, 8365726839697734012L);
    entityBuilder.property("content", 9).id(6, 8160080089300656369L);
    entityBuilder.property("extras", 9).id(7, 5181417532022373945L);
    entityBuilder.property("createdAt", 10).id(8, 269545823727541931L);
    entityBuilder.property("currentUid", 9).id(15, 3088138173091924505L);
    entityBuilder.entityDone();

    entityBuilder = modelBuilder.entity("PendingMessage");
    // Entity id 4 matches PendingMessage_.__ENTITY_ID, and lastPropertyId 13 is recipientUids.
    // Each property id here must equal the id passed in PendingMessage_: currentUid 9,
    // recipientUids 13, type 11, message 3, command 12, createdAt 7, retries 6.
    entityBuilder.id(4, 7529514237537768143L).lastPropertyId(13, 9132306421120812366L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 2229823011357481809L).flags(133);
    // currentUid is the only PendingMessage property with an index (index 11), which supports
    // queries filtered on it.
    entityBuilder.property("currentUid", 9).id(9, 5442480533557554985L).flags(2048).indexId(11, 1420984265194676957L);
    // recipientUids, message and command use the same type code as the plain String currentUid,
    // because their converters declare dbType String.class.
    entityBuilder.property("recipientUids", 9).id(13, 9132306421120812366L);
    entityBuilder.property("type", 5).id(11, 7396985875745230140L).flags(2);
    entityBuilder.property("message", 9).id(3, 1499714750235675124L);
    entityBuilder.property("command", 9).id(12, 7533542285808874545L);
    entityBuilder.property("createdAt", 10).id(7, 6567597150987117475L);
    entityBuilder.property("retries", 5).id(6, 1650170369124460918L).flags(4);
    entityBuilder.entityDone();

    entityBuilder = modelBuilder.entity("Command");
    entityBuilder.id(5, 3008885932651143710L).lastPropertyId(4, 4687004374665228477L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 2432458323539254137L).flags(133);
    entityBuilder.property("type", 5).id(2, 147146133255704681L).flags(2);
    entityBuilder.property("content", 9).id(3, 2068748850621078734L);
    entityBuilder.property("crossMatch", 1).id(4, 4687004374665228477L).flags(4);
    entityBuilder.entityDone();

    entityBuilder = modelBuilder.entity("User");
    // User ids match User_: entity 3, uid as property 5 with index 12, lastSyncAt as property 3.
    // Property ids 2 and 4 are not used.
    entityBuilder.id(3, 43127081548310531L).lastPropertyId(5, 1326503159747559478L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 7870982166948522095L).flags(133);
    entityBuilder.property("uid", 9).id(5, 1326503159747559478L).flags(2048).indexId(12, 6150140488642637297L);
    entityBuilder.property("lastSyncAt", 10).id(3, 1498623644344647996L);
    entityBuilder.entityDone();

    entityBuilder = modelBuilder.entity("Conversation");
    entityBuilder.id(2, 2017432435725631667L).lastPropertyId(15, 5452982575119041461L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 5701622687843413208L).flags(133);
    entityBuilder.property("conversationId", 9).id(2, 1218936418846432511L).flags(2048).indexId(4, 5294016868193755202L);
    // Conversation has two indexed strings: conversationId (index 4) and currentUid (index 13, the
    // value held by lastIndexId).
    entityBuilder.property("currentUid", 9).id(13, 6291618642216231133L).flags(2048).indexId(13, 1058109809313922731L);
    entityBuilder.property("targetUid", 9).id(14, 4201267688883207659L);
    entityBuilder.property("type", 5).id(3, 8645955995891737945L).flags(2);
    entityBuilder.property("users", 9).id(4, 7282248947492824086L);
    entityBuilder.property("lastReadAt", 10).id(5, 5801851866693938909L);
    entityBuilder.property("unread", 5).id(6, 4710315943068670427L).flags(4);
    entityBuilder.property("latestMessageId", 9).id(15, 5452982575119041461L);
    entityBuilder.property("createdAt", 10).id(7, 961947772494269299L);
    entityBuilder.property("updatedAt", 10).id(8, 1191349729363682861L);
    entityBuilder.entityDone();

    // Turns every entity declared above into the byte array that builder() passes to
    // BoxStoreBuilder.
    return modelBuilder.build();
  }
}
