/*
 * Holds a recording file's path, encrypted path, creation time and stage through NONE, CREATED,
 * ENCRYPTED, UPLOADING and FINISH, where stages only ever move forward and items are identified by
 * path alone.
 */
package com.quasaza.chacha.app.data;

import java.util.Objects;

public class AgoraRvcItem {
    /**
     * The stages are ordered by value, and setStatus relies on that order.
     */
    public static final int NONE = 0;
    public static final int CREATED = 1;
    public static final int ENCRYPTED = 2;
    public static final int UPLOADING = 3;
    public static final int FINISH = 4;

    private long createFileTime;

    private String path;
    private String encryptPath;

    private int status;

    public AgoraRvcItem(String path) {
        this.path = path;
        status = NONE;
    }

    public long getCreateFileTime() {
        return createFileTime;
    }

    public String getEncryptPath() {
        return encryptPath;
    }

    public String getPath() {
        return path;
    }

    public int getStatus() {
        return status;
    }

    public void setCreateFileTime(long createFileTime) {
        this.createFileTime = createFileTime;
    }

    public void setEncryptPath(String encryptPath) {
        this.encryptPath = encryptPath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStatus(int status) {
        // Ignores equal or earlier stages; at UPLOADING (3), setStatus(ENCRYPTED) does nothing and
        // setStatus(FINISH) advances.
        if (status <= this.status) {
            return;
        }

        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AgoraRvcItem)) return false;
        AgoraRvcItem that = (AgoraRvcItem) o;
        // Equality and hash use only path, so the status, encrypted path and time do not affect
        // set or map lookups.
        return Objects.equals(path, that.path);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(path);
    }
}
