package com.quasaza.chacha.app.data;

/**
 * Row of the table kept by ShareLinkDao; the DAO reads and writes the fields in the order of the full constructor.
 */
public class ShareLink {
    private Long id;
    private int currentUserId;
    private String linkName;
    private String link;

    public ShareLink() {
    }

    public ShareLink(Long id, int currentUserId, String linkName, String link) {
        this.id = id;
        this.currentUserId = currentUserId;
        this.linkName = linkName;
        this.link = link;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(int currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * A link not yet saved, under its name. The owner's uid is set when it is stored.
     */
    public ShareLink(String linkName, String link) {
        this.linkName = linkName;
        this.link = link;
    }

}
