/*
 * Holds the nearby-feature settings: an on/off flag, a start/end pair of text values, images for
 * each end, an entrance icon and an image URL. getAppInformation turns the whole object into JSON
 * through GsonConverter and stores it as an AppInformation entry under the key APP_NEARBY_OPTIONS.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.util.GsonConverter;

public class AppNearbyOptionInformation {

    /**
     * Starts false, so an instance built without setEnabled, or parsed from JSON that lacks this
     * field, reads as disabled.
     */
    private boolean enabled;
    /**
     * Kept as raw text, and nothing in this class parses it as a time, so callers must interpret
     * the format themselves.
     */
    private String start_at;
    private String end_at;
    private String start_image;
    private String end_image;
    private String entranceIcon;
    private String imageUrl;

    public boolean isEnabled() {
        return enabled;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getStart_image() {
        return start_image;
    }

    public String getEnd_image() {
        return end_image;
    }

    public String getEntranceIcon() {
        return entranceIcon;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public void setStart_image(String start_image) {
        this.start_image = start_image;
    }

    public void setEnd_image(String end_image) {
        this.end_image = end_image;
    }

    public void setEntranceIcon(String entranceIcon) {
        this.entranceIcon = entranceIcon;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Builds a new AppInformation on each call from the current field values, so later setter
     * calls are not reflected in an entry built earlier.
     */
    public AppInformation getAppInformation(){
        return new AppInformation("APP_NEARBY_OPTIONS", GsonConverter.toJson(this));
    }

    @Override
    public String toString() {
        // Prints every field, with string values in single quotes and the boolean unquoted, for
        // logging.
        return "AppNearbyOptionInformation{" +
                "enabled=" + enabled +
                ", start_at='" + start_at + '\'' +
                ", end_at='" + end_at + '\'' +
                ", start_image='" + start_image + '\'' +
                ", end_image='" + end_image + '\'' +
                ", entranceIcon='" + entranceIcon + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }
}
