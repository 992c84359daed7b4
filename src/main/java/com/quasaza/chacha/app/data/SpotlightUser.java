package com.quasaza.chacha.app.data;

/**
 * A user currently in the spotlight: the card profile plus the spotlight state the server sends
 * with it (spotlight_times, spotlight_expire, spotlight_show_second). Equality stays the card's,
 * by uid, so a refreshed list matches the users already shown.
 */
public class SpotlightUser extends NearbyCardUser {

    /**
     * Spotlight uses the user has left.
     */
    private int spotlightCoin;

    /**
     * Epoch seconds at which this user's spotlight ends.
     */
    private int spotlightEndAt;

    /**
     * How long one spotlight lasts, in seconds.
     */
    private int spotlightDuration;

    public int getSpotlightCoin() {
        return spotlightCoin;
    }

    public void setSpotlightCoin(int spotlightCoin) {
        this.spotlightCoin = spotlightCoin;
    }

    public int getSpotlightEndAt() {
        return spotlightEndAt;
    }

    public void setSpotlightEndAt(int spotlightEndAt) {
        this.spotlightEndAt = spotlightEndAt;
    }

    public int getSpotlightDuration() {
        return spotlightDuration;
    }

    public void setSpotlightDuration(int spotlightDuration) {
        this.spotlightDuration = spotlightDuration;
    }

    /**
     * The match user a chat with this lighter is opened with.
     */
    public OldMatchUser getOldMatchUser() {
        return convertMatchUser();
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return "SpotlightUser{" +
                "uid=" + getUid() +
                ", spotlightCoin=" + spotlightCoin +
                ", spotlightEndAt=" + spotlightEndAt +
                ", spotlightDuration=" + spotlightDuration +
                '}';
    }
}
