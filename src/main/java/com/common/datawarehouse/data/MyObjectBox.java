/*
 * Builds the binary ObjectBox model for a single entity, DwhEvent, and wraps it in a
 * BoxStoreBuilder that also registers the generated DwhEvent_ entity info. builder() is the entry
 * point. getModel fixes the last used entity, index and relation ids, then hands the property list
 * to buildEntityDwhEvent.
 */
package com.common.datawarehouse.data;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Must name the same id and uid pair that buildEntityDwhEvent gives DwhEvent below.
        modelBuilder.lastEntityId(1, 6454027096594957433L);
        // These pairs are zero because the model declares no indexes or relations.
        modelBuilder.lastIndexId(0, 0);
        modelBuilder.lastRelationId(0, 0);
        buildEntityDwhEvent(modelBuilder);
        return modelBuilder.build();
    }

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(DwhEvent_.__INSTANCE);
        return builder;
    }

    private static void buildEntityDwhEvent(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DwhEvent");
        // The last property pair repeats the id and uid of storeTimeOffset, property 10, so adding
        // a property needs id 11 and this pair updated to match.
        entityBuilder.id(1, 6454027096594957433L).lastPropertyId(10, 8108134964391151043L);
        entityBuilder.flags(1);

        // property types: 5 = int, 6 = long, 9 = string
        entityBuilder.property("id", 6)
                .id(1, 4916938235872452600L)
                .flags(131);
        entityBuilder.property("auth", 9)
                .id(2, 1651398017842871843L);
        entityBuilder.property("at", 6)
                .id(3, 6635876966771808601L);
        entityBuilder.property("eventName", 9)
                .id(4, 5952058020982039628L);
        entityBuilder.property("attributes", 9)
                .id(5, 7115070652721281063L);
        entityBuilder.property("commonProperty", 9)
                .id(6, 8383283888692761536L);
        entityBuilder.property("sessionId", 9)
                .id(7, 8624482849552380468L);
        entityBuilder.property("loopId", 5)
                .id(8, 6547442534971392614L);
        entityBuilder.property("localAt", 6)
                .id(9, 7922064393121578556L);
        entityBuilder.property("storeTimeOffset", 6)
                .id(10, 8108134964391151043L);

        entityBuilder.entityDone();
    }
}
