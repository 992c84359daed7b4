/*
 * Maps one media item from JSON through Gson and also serves as the row type for the MEDIA table,
 * holding a numeric uid, a string sid and a url.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * @desc 媒资
 */
public class Media {
    private long uid;
    
    /**
     * Filled from the JSON key id, even though getId returns uid.
     */
    @SerializedName("id")
    private String sid;
    
    @SerializedName("origin_url")
    private String url;
    
    @Override
    public String toString() {
        return "Media{" +
                "id=" + uid +
                ", sid='" + sid + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
    
    public Media() { }
    
    public Media(long uid, String sid, String url) {
        this.uid = uid;
        this.sid = sid;
        this.url = url;
    }
    
    public long getId() {
        return uid;
    }
    
    public String getSid() {
        return sid;
    }
    
    public long getUid() {
        return uid;
    }
    
    public String getUrl() {
        return url;
    }
    
    public void setId(long id) {
        this.uid = id;
    }
    
    public void setSid(String sid) {
        this.sid = sid;
    }
    
    public void setUid(long uid) {
        this.uid = uid;
    }
    
    public void setUrl(String url) {
        this.url = url;
    }
}
