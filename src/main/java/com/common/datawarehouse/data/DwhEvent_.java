/*
 * Describes the DwhEvent entity to ObjectBox: its name, its numeric entity id, its ten properties
 * with their ordinals and ids, which property is the id, how to read an object's id and which
 * factory creates its cursor. The store reads this through the EntityInfo getters, and
 * DwhEventCursor reads the property ids from the static fields.
 */
package com.common.datawarehouse.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DwhEvent_ implements EntityInfo<DwhEvent> {
    public static final Property<DwhEvent>[] __ALL_PROPERTIES;

    public final static Property<DwhEvent> id;
    public final static Property<DwhEvent> auth;
    public final static Property<DwhEvent> at;
    public final static Property<DwhEvent> eventName;
    public final static Property<DwhEvent> attributes;
    public final static Property<DwhEvent> commonProperty;
    public final static Property<DwhEvent> sessionId;
    public final static Property<DwhEvent> loopId;
    public final static Property<DwhEvent> localAt;
    public final static Property<DwhEvent> storeTimeOffset;
    public final static Property<DwhEvent> __ID_PROPERTY;
    public final static DwhEvent_ __INSTANCE;

    public static final String __DB_NAME = "DwhEvent";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "DwhEvent";

    public static final Class<DwhEvent> __ENTITY_CLASS = DwhEvent.class;

    @Internal
    static final DwhEvent_.DwhEventIdGetter __ID_GETTER;

    public final static CursorFactory<DwhEvent> __CURSOR_FACTORY = new DwhEventCursor.Factory();

    @Override
    public Class<DwhEvent> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        // Returns the literal instead of __ENTITY_NAME; the literals here and the constants above
        // must be changed together to stay equal.
        return "DwhEvent";
    }

    @Override
    public int getEntityId() {
        return 1;
    }

    @Override
    public String getDbName() {
        return "DwhEvent";
    }

    @Override
    public Property<DwhEvent>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DwhEvent> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DwhEvent> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DwhEvent> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static {
        // Order matters: __INSTANCE must exist before the Property objects below, since each one
        // takes it as its owning entity, and building them first would pass null.
        __ID_GETTER = new DwhEvent_.DwhEventIdGetter();
        __INSTANCE = new DwhEvent_();
        // The first number is the property's position, equal to its index in __ALL_PROPERTIES, and
        // the second is the id DwhEventCursor uses; for example auth has position 1 and id 2. Only
        // the id property is also flagged true and given its database name.
        id = new io.objectbox.Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");
        auth = new Property<>(__INSTANCE, 1, 2, String.class, "auth");
        at = new io.objectbox.Property<>(__INSTANCE, 2, 3, long.class, "at");
        eventName = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "eventName");
        attributes = new Property<>(__INSTANCE, 4, 5, String.class, "attributes");
        commonProperty = new Property<>(__INSTANCE, 5, 6, String.class, "commonProperty");
        sessionId = new Property<>(__INSTANCE, 6, 7, String.class, "sessionId");
        loopId = new Property<>(__INSTANCE, 7, 8, int.class, "loopId");
        localAt = new io.objectbox.Property<>(__INSTANCE, 8, 9, long.class, "localAt");
        storeTimeOffset = new io.objectbox.Property<>(__INSTANCE, 9, 10, long.class, "storeTimeOffset");
        __ALL_PROPERTIES = new Property[]{
                id,
                auth,
                at,
                eventName,
                attributes,
                commonProperty,
                sessionId,
                loopId,
                localAt,
                storeTimeOffset
        };
        __ID_PROPERTY = id;
    }

    @Internal
    static final class DwhEventIdGetter implements IdGetter<DwhEvent> {
        DwhEventIdGetter() {
        }

        @Override
        public long getId(DwhEvent object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }
}
