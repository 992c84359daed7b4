/*
 * Request body that sends a list of pictures under "pictures", each entry holding a picture token
 * and a full-size string under "pic_token" and "fullsize".
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateProfilePictureRequest extends BaseRequest{
    @SerializedName("pictures")
    private List<UpdateProfilePicture> mUpdateProfilePictures;

    /**
     * Stores the caller's list reference, so entries the caller adds to that list before
     * serialization are sent as well.
     */
    public void setUpdateProfilePictures(List<UpdateProfilePicture> updateProfilePictures) {
        mUpdateProfilePictures = updateProfilePictures;
    }

    /**
     * One entry per picture, declared static so it can be built without an outer request.
     */
    public static class UpdateProfilePicture {
        @SerializedName("pic_token")
        private String picToken;
        @SerializedName("fullsize")
        private String fullsize;

        public void setFullsize(String fullsize) {
            this.fullsize = fullsize;
        }

        public void setPicToken(String picToken) {
            this.picToken = picToken;
        }
    }

}
