/*
 * Models one entry of a nearby card list as named by @SerializedName: a relationship string, a
 * user, a lat/lon location and a distance. convert turns an entry into the NearbyCardUser that the
 * user object provides, adding the list-level distance and relationship.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.data.response.GetOldOtherUserV3Response;
import com.google.gson.annotations.SerializedName;

public class NearbyCardListResponse {

    @SerializedName("relationship")
    private String relationship;

    @SerializedName("user")
    private GetOldOtherUserV3Response otherUser;

    @SerializedName("location")
    private CardLocation mCardLocation;

    @SerializedName("distance")
    private double distance;

    /**
     * The response's user must not be null, or calling getNearbyUser throws. The object that
     * getNearbyUser returns is changed in place. Its distance and relationship come from the list
     * entry, type is forced to 0 and online to false. The card location is not copied over.
     */
    public static NearbyCardUser convert(NearbyCardListResponse response) {
        GetOldOtherUserV3Response raw = response.getOtherUser();
        NearbyCardUser nearbyCardUser = raw.getNearbyUser();
        nearbyCardUser.setDistance(response.getDistance());
        nearbyCardUser.setRelationship(response.getRelationship());
        nearbyCardUser.setType(0);
        nearbyCardUser.setOnline(false);
        return nearbyCardUser;
    }

    public String getRelationship() {
        return relationship;
    }

    public GetOldOtherUserV3Response getOtherUser() {
        return otherUser;
    }


    public double getDistance() {
        return distance;
    }

    public CardLocation getCardLocation() {
        return mCardLocation;
    }

    /**
     * Holds the "lat" and "lon" JSON values as doubles. A missing value reads as 0.0.
     */
    public static class CardLocation {
        @SerializedName("lat")
        private double lat;

        @SerializedName("lon")
        private double lon;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }
    }
}
