package world.holla.lib.model;

import java.util.Date;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

/**
 * The signed-in user of the IM module: its uid and the time of its last sync. The access token is
 * kept in memory only.
 */
@Entity
public class User implements IModel, Cloneable {
    @Id
    private long id;
    private String uid;
    private Date lastSyncAt;
    @Transient
    private String accessToken;

    /**
     * A new user that has never synced (lastSyncAt is the epoch).
     */
    public static User create(String uid) {
        User user = new User();
        user.setUid(uid);
        user.setLastSyncAt(new Date(0));
        return user;
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Date getLastSyncAt() {
        return lastSyncAt == null ? new Date(0) : lastSyncAt;
    }

    public void setLastSyncAt(Date lastSyncAt) {
        this.lastSyncAt = lastSyncAt;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * A copy with the same fields, the access token included.
     */
    @Override
    public User clone() {
        try {
            return (User) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Users are the same user when their uids are: a copy, or one read back from JSON, keys the
     * same dispatch subscriptions as the original.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        User that = (User) o;
        return uid != null ? uid.equals(that.uid) : that.uid == null;
    }

    @Override
    public int hashCode() {
        return uid != null ? uid.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "User{id=" + id + ", uid='" + uid + "', lastSyncAt=" + lastSyncAt + '}';
    }
}
