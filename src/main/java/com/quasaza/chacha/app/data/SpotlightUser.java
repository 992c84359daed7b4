package com.quasaza.chacha.app.data;

/**
 * A user currently lit in the spotlight list: the card profile plus the spotlight numbers the
 * server sends with each entry (times left, end time and shown seconds).
 */
public class SpotlightUser extends NearbyCardUser {

    private int spotlightCoin;

    /**
     * End of the lighting in seconds since the epoch.
     */
    private int spotlightEndAt;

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
}
