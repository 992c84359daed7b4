package com.common.datawarehouse.data;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The same pair, 1 and 6454027096594957433L, is given again for the DwhEvent entity below,
        // so the two values match.
        modelBuilder.f(1, 6454027096594957433L);
        modelBuilder.g(0, 0);
        modelBuilder.h(0, 0);
        buildEntityDwhEvent(modelBuilder);
        return modelBuilder.c();
    }

    public static BoxStoreBuilder builder() {
        // Stores built from here hold the DwhEvent entity only.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.h(DwhEvent_.__INSTANCE);
        return builder;
    }

    private static void buildEntityDwhEvent(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.e("DwhEvent");
        // The second pair, 10 and 8108134964391151043L, equals the pair of the last property,
        // storeTimeOffset.
        entityBuilder.h(1, 6454027096594957433L).i(10, 8108134964391151043L);
        entityBuilder.g(1);

        // property types: 5 = int, 6 = long, 9 = string
        entityBuilder.j("id", 6)
                .f(1, 4916938235872452600L)
                .e(131);
        entityBuilder.j("auth", 9)
                .f(2, 1651398017842871843L);
        entityBuilder.j("at", 6)
                .f(3, 6635876966771808601L);
        entityBuilder.j("eventName", 9)
                .f(4, 5952058020982039628L);
        entityBuilder.j("attributes", 9)
                .f(5, 7115070652721281063L);
        entityBuilder.j("commonProperty", 9)
                .f(6, 8383283888692761536L);
        entityBuilder.j("sessionId", 9)
                .f(7, 8624482849552380468L);
        entityBuilder.j("loopId", 5)
                .f(8, 6547442534971392614L);
        entityBuilder.j("localAt", 6)
                .f(9, 7922064393121578556L);
        entityBuilder.j("storeTimeOffset", 6)
                .f(10, 8108134964391151043L);

        entityBuilder.e();
    }
}
