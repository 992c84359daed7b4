/*
 * Requests a rewards list for a given timezone, with an optional type filter.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class FemaleRewardsListRequest extends BaseRequest {

    @SerializedName("timezone")
    int timezone;

    @SerializedName("type")
    String type;

    public FemaleRewardsListRequest() {

    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public void setType(String type) {
        // Keeps only the exact string gift; any other value, such as video, stores null. The
        // argument must not be null, because equals is called on it.
        if(type.equals("gift")){
            this.type = type;
        }else{
            this.type = null;
        }
    }
}
