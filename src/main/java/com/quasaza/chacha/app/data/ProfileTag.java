package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * A profile tag (hobby) a user can show on the profile. Event tags belong to a time-limited app
 * event named by their key. The tag with id Integer.MAX_VALUE is the add-button placeholder of
 * the tag lists.
 */
public class ProfileTag {

    /** Id of the placeholder that stands for the add button. */
    public static final int DEFAULT_TAG_ID = Integer.MAX_VALUE;

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /** Key of the app event an event tag belongs to; null for an ordinary tag. */
    @SerializedName("key")
    private String key;

    @SerializedName("is_event")
    private boolean eventTag;

    /** Whether the tag is selected in an editing list; kept on the client only. */
    private transient boolean select;

    public ProfileTag() {
    }

    public ProfileTag(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public boolean isEventTag() {
        return eventTag;
    }

    public boolean isDefaultTag() {
        return id == DEFAULT_TAG_ID;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String toString() {
        return "ProfileTag{id=" + id + ", name='" + name + "', key='" + key + "', eventTag=" + eventTag + '}';
    }
}
