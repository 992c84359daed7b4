/*
 * Gson target for the nearby feature settings: an enabled flag, start and end times kept as
 * strings, a single image URL, sized image sets and an entrance icon. convert copies these into an
 * AppNearbyOptionInformation, taking the start and end images from the large size only. The medium
 * and small sizes are parsed but not read here.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.AppNearbyOptionInformation;
import com.google.gson.annotations.SerializedName;

public class GetAppNearbyOptionsResponse {
    @SerializedName("enabled")
    private boolean enabled;

    @SerializedName("start_at")
    private String start_at;

    @SerializedName("end_at")
    private String end_at;

    @SerializedName("images")
    private ImagesResponse mImagesResponse;

    /**
     * A single image under the image key, separate from the sized images object.
     */
    @SerializedName("image")
    private String imageUrl;

    @SerializedName("icon")
    private String nearbyEntranceIcon;

    /**
     * Builds a new information object on each call with a one-to-one copy. Only the two image
     * values can fall back, to an empty string, when images is absent.
     */
    public static AppNearbyOptionInformation convert(GetAppNearbyOptionsResponse response) {
        AppNearbyOptionInformation information = new AppNearbyOptionInformation();
        information.setEnabled(response.isEnabled());
        information.setStart_at(response.getStart_at());
        information.setEnd_at(response.getEnd_at());
        information.setStart_image(response.getStart_image());
        information.setEnd_image(response.getEnd_image());
        information.setEntranceIcon(response.getNearbyEntranceIcon());
        information.setImageUrl(response.getImageUrl());

        return information;
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getEnd_image() {
        // Returns an empty string when the images object is missing. Otherwise it returns
        // end_image from the large entry.
        return mImagesResponse!=null?mImagesResponse.getLarge().getEnd_image():"";
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNearbyEntranceIcon() {
        return nearbyEntranceIcon;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getStart_image() {
        // Uses the same fallback as getEnd_image, but reads start_image from the large entry.
        return mImagesResponse!=null?mImagesResponse.getLarge().getStart_image():"";
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Groups the three size variants of the start and end image pair.
     */
    static class ImagesResponse {

        @SerializedName("large")
        private ImageResponse large;
        @SerializedName("medium")
        private ImageResponse medium;
        @SerializedName("small")
        private ImageResponse small;

        public ImageResponse getLarge() {
            return large;
        }

        public ImageResponse getMedium() {
            return medium;
        }

        public ImageResponse getSmall() {
            return small;
        }
    }

    static class ImageResponse {
        @SerializedName("start_image")
        private String start_image;

        @SerializedName("end_image")
        private String end_image;

        public String getEnd_image() {
            return end_image;
        }

        public String getStart_image() {
            return start_image;
        }
    }
}
