package com.telriren.android.core.collect;

/**
 * A device id read back from local storage, with the time it was saved.
 */
public class StoredId {
    private final String value;
    private final long savedAt;

    public StoredId(String value, long savedAt) {
        this.value = value;
        this.savedAt = savedAt;
    }

    public String getValue() {
        return value;
    }

    public long getSavedAt() {
        return savedAt;
    }
}
