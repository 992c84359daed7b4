/*
 * Reports a named client event. attributes is a single string, so any structured data must be
 * encoded by the caller before calling setAttributes.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SendClientEventRequest extends BaseRequest{

    @SerializedName("name")
    private String eventName;

    @SerializedName("attributes")
    private String attributes;

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }
}
