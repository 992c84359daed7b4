/*
 * Writes DwhEvent objects into the ObjectBox store: put pairs each property value with its numeric
 * id from DwhEvent_ and passes them to the native cursor in two collect calls. The second call
 * carries the entity id and returns the id the store assigned. DwhEvent_ hands out the nested
 * Factory, which builds this cursor for a transaction.
 */
package com.common.datawarehouse.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class DwhEventCursor extends Cursor<DwhEvent> {
    /**
     * Read from DwhEvent_ once at class load, so these ids always equal the ones declared there.
     */
    private final static DwhEvent_.DwhEventIdGetter ID_GETTER = DwhEvent_.__ID_GETTER;

    private final static int __ID_auth = DwhEvent_.auth.id;

    private final static int __ID_at = DwhEvent_.at.id;

    private final static int __ID_eventName = DwhEvent_.eventName.id;

    private final static int __ID_attributes = DwhEvent_.attributes.id;

    private final static int __ID_commonProperty = DwhEvent_.commonProperty.id;

    private final static int __ID_sessionId = DwhEvent_.sessionId.id;

    private final static int __ID_loopId = DwhEvent_.loopId.id;

    private final static int __ID_localAt = DwhEvent_.localAt.id;

    private final static int __ID_storeTimeOffset = DwhEvent_.storeTimeOffset.id;

    public DwhEventCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DwhEvent_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DwhEvent dwhEvent) {
        return ID_GETTER.getId(dwhEvent);
    }

    @Override
    public long put(DwhEvent dwhEvent) {
        String auth = dwhEvent.getAuth();
        // A null string is paired with property id 0 instead of its real id, which marks that slot
        // as empty, so a null value is not written.
        int __id2 = auth != null ? __ID_auth : 0;
        String eventName = dwhEvent.getEventName();
        int __id3 = eventName != null ? __ID_eventName : 0;
        String attributes = dwhEvent.getAttributes();
        int __id4 = attributes != null ? __ID_attributes : 0;
        String commonProperty = dwhEvent.getCommonProperty();
        int __id5 = commonProperty != null ? __ID_commonProperty : 0;
        collect400000(this.cursor, 0L, 1,
                __id2, auth,
                __id3, eventName,
                __id4, attributes,
                __id5, commonProperty);

        Long id = dwhEvent.getId();
        String sessionId = dwhEvent.getSessionId();
        int __id7 = sessionId != null ? __ID_sessionId : 0;
        // A null entity id goes in as 0, which the store treats as a new object; the unused slots
        // are padded with id 0.
        long __assignedId = collect313311(this.cursor, id != null ? id : 0L, 2,
                __id7, sessionId,
                0, null,
                0, null,
                0, null,
                __ID_at, dwhEvent.getAt(),
                __ID_localAt, dwhEvent.getLocalAt(),
                __ID_storeTimeOffset, dwhEvent.getStoreTimeOffset(),
                __ID_loopId, dwhEvent.getLoopId(),
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);

        // Copying the assigned id back means a later put of the same object updates that record
        // instead of adding a new one.
        dwhEvent.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<DwhEvent> {
        @Override
        public Cursor<DwhEvent> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DwhEventCursor(tx, cursor, boxStore);
        }
    }
}
