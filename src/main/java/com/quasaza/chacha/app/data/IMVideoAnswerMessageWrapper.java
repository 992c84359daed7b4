/*
 * Gson wrapper pairing a message type string with a GetVideoCallResponse payload under data. The
 * public fields and setters let code build or change one as well as parse it.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.data.response.GetVideoCallResponse;
import com.google.gson.annotations.SerializedName;

public class IMVideoAnswerMessageWrapper {

    @SerializedName("type")
    public String type;
    @SerializedName("data")
    public GetVideoCallResponse data;

    public GetVideoCallResponse getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(GetVideoCallResponse data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }

}
