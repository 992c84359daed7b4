// Stand-in for Firebase Realtime Database (com.google.firebase.database, not served): the value at a location at one moment.
package com.google.firebase.database;

import com.google.gson.Gson;

public class DataSnapshot {
    private static final Gson GSON = new Gson();
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public boolean exists() {
        return value != null;
    }

    /** The stored value (plain values and maps as stored). */
    public Object getValue() {
        return value;
    }

    /** The stored value as the given class, converted through its JSON form when it is another type. */
    public <T> T getValue(Class<T> type) {
        if (value == null || type.isInstance(value)) {
            return type.cast(value);
        }
        return GSON.fromJson(GSON.toJsonTree(value), type);
    }
}
