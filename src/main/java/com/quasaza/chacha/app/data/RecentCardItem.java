/*
 * Represents one recently seen match card that RecentCardItemDao stores as a row, optionally
 * linked to an in-memory OldMatchUser. generate builds an item from a user at the current time.
 * The seven-argument constructor is what the DAO uses when reading rows. The user is not among the
 * stored columns, so loaded items have no user until setUser is called. Equality and hashing
 * follow the attached user's uid, not the stored uid field.
 */
package com.quasaza.chacha.app.data;

public class RecentCardItem {
    private Long id;

    private long uid;

    private long createdAt;

    private int status;

    private long currentUserId;

    private long duration;

    private boolean isInvisible;

    /**
     * Not persisted. getNearbyCardUser, getCardUserId, equals and hashCode all depend on it being
     * set.
     */
    private OldMatchUser user;

    public RecentCardItem(Long id, long uid, long createdAt, int status, long currentUserId, long duration, boolean isInvisible) {
        this.id = id;
        this.uid = uid;
        this.createdAt = createdAt;
        this.status = status;
        this.currentUserId = currentUserId;
        this.duration = duration;
        this.isInvisible = isInvisible;
    }

    public RecentCardItem() {
    }

    public static RecentCardItem generate(OldMatchUser user, boolean hasImage, long duration) {
        RecentCardItem item = new RecentCardItem();
        item.setUser(user.clone());
        item.setUid(user.getUid());
        // id stays null and currentUserId stays 0 here. With a null id, the DAO leaves the key
        // unbound so SQLite assigns one on insert.
        item.setCreatedAt(System.currentTimeMillis());
        item.setStatus(hasImage ? 3 : 0);
        // duration is given in milliseconds and stored in seconds
        item.setDuration(duration / 1000);
        return item;
    }

    /**
     * Returns null when no user is attached. Otherwise it takes the user's nearby view and stamps
     * it with this item's creation time and its duration in seconds.
     */
    public NearbyCardUser getNearbyCardUser() {
        if (user != null) {
            NearbyCardUser nearbyCardUser = user.getNearbyUser();
            nearbyCardUser.setCreateAt(getCreatedAt());
            nearbyCardUser.setDuration(getDuration());
            return nearbyCardUser;
        }
        return null;
    }

    public boolean getIsInvisible() {
        return this.isInvisible;
    }

    public void setIsInvisible(boolean isInvisible) {
        this.isInvisible = isInvisible;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getCurrentUserId() {
        return this.currentUserId;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public OldMatchUser getUser() {
        return this.user;
    }

    public void setUser(OldMatchUser user) {
        this.user = user;
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Unlike getUid, this reads the uid from the attached user. It throws
     * IllegalArgumentException, rather than returning a default, when no user is set.
     */
    public long getCardUserId() {
        if (user != null) {
            return user.getUid();
        } else {
            throw new IllegalArgumentException("user can't be null;");
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Items with the same card user uid compare equal, matching hashCode, which is then the
        // uid's hash.
        if (super.equals(obj)) {
            return true;
        }
        // Past the identity check, two items without users never compare equal. An item with a
        // user never equals one without.
        if (!(obj instanceof RecentCardItem)) {
            return false;
        }
        RecentCardItem other = (RecentCardItem) obj;
        return user != null && other.user != null && user.getUid() == other.user.getUid();
    }

    @Override
    public int hashCode() {
        if (user != null) {
            return Long.valueOf(user.getUid()).hashCode();
        }
        // Without a user the identity hash is used, consistent with equals falling back to
        // identity in that case.
        return super.hashCode();
    }

    @Override
    public String toString() {
        return "RecentCardItem{" +
                "uid=" + uid +
                ", createdAt=" + createdAt +
                ", status=" + status +
                ", currentUserId=" + currentUserId +
                '}';
    }
}
