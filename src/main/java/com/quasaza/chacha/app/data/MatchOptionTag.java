package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * One interest tag of the video match options: the tag id the server knows it by (tid), its
 * name, and the user whose options hold it. A tid of -1 marks a tag with no server id.
 */
public class MatchOptionTag {
    private Long id;
    @SerializedName("tid")
    private int tid = -1;
    @SerializedName("name")
    private String name;
    private long currentUserId;

    public MatchOptionTag() {
    }

    public MatchOptionTag(Long id, int tid, String name, long currentUserId) {
        this.id = id;
        this.tid = tid;
        this.name = name;
        this.currentUserId = currentUserId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    @Override
    public String toString() {
        return "MatchOptionTag{tid=" + tid + ", name='" + name + "'}";
    }
}
