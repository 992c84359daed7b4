package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the event share-links request: the kind of link a web event asks to share and the page
 * data it passes along.
 */
public class EventShareLInksReq extends BaseRequest {

    @SerializedName("link_type")
    private String linkType;

    @SerializedName("page_data")
    private String pageData;

    public EventShareLInksReq(String token, String linkType, String pageData) {
        this.token = token;
        this.linkType = linkType;
        this.pageData = pageData;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getPageData() {
        return pageData;
    }
}
