/*
 * Event record stored in an ObjectBox box: the Entity annotation makes it a persisted type, and
 * the store fills its Long id when the event is put. Payloads such as attributes and common
 * properties are held as single strings, and events sort in ascending order of their at value.
 */
package com.common.datawarehouse.data;

import androidx.annotation.NonNull;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class DwhEvent implements Comparable<DwhEvent> {
    /**
     * Long rather than long, so an event that has never been put has a null id; DwhEventCursor.put
     * writes the assigned id back here.
     */
    @Id
    private Long id;

    private String auth;

    private long at;

    private String eventName;

    private String attributes;

    private String commonProperty;

    private String sessionId;

    private int loopId;

    private long localAt;

    private long storeTimeOffset;

    public long getAt() {
        return at;
    }

    public String getAttributes() {
        return attributes;
    }

    public String getAuth() {
        return auth;
    }

    public String getCommonProperty() {
        return commonProperty;
    }

    public String getEventName() {
        return eventName;
    }

    public Long getId() {
        return id;
    }

    public long getLocalAt() {
        return localAt;
    }

    public int getLoopId() {
        return loopId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getStoreTimeOffset() {
        return storeTimeOffset;
    }

    public void setAt(long at) {
        this.at = at;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setCommonProperty(String commonProperty) {
        this.commonProperty = commonProperty;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLocalAt(long localAt) {
        this.localAt = localAt;
    }

    public void setLoopId(int loopId) {
        this.loopId = loopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStoreTimeOffset(long storeTimeOffset) {
        this.storeTimeOffset = storeTimeOffset;
    }

    @Override
    @NonNull
    public String toString() {
        return "DwhEvent{" +
                "id=" + id +
                ", auth='" + auth + '\'' +
                ", at=" + at +
                ", eventName='" + eventName + '\'' +
                ", attributes='" + attributes + '\'' +
                ", commonProperty='" + commonProperty + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", loopId=" + loopId +
                ", localAt=" + localAt +
                ", storeTimeOffset=" + storeTimeOffset +
                '}';
    }

    /**
     * Orders by at alone, ascending: at 5 against at 9 gives a negative result. Long.compare
     * cannot overflow the way subtracting the two values could, and two events with equal at
     * compare as 0 even when their other fields differ.
     */
    @Override
    public int compareTo(@NonNull DwhEvent o) {
        return Long.compare(this.at, o.getAt());
    }
}
