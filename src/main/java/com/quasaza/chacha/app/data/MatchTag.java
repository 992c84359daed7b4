package com.quasaza.chacha.app.data;

import android.content.Context;
import android.text.TextUtils;

/**
 * A match tag a user can match by, cached per user in MATCH_TAG. The icon is a URL for tags from
 * the server, or the name of a drawable bundled with the app for local tags (such as "None").
 */
public class MatchTag {
    private Long id;
    /** The tag's id on the server. */
    private int tid;
    private String name;
    private String icon;
    private boolean hot;
    private int type;
    private long currentUserId;

    public MatchTag() {
    }

    /** A local tag whose icon is a bundled drawable. */
    public MatchTag(boolean hot, int tid, String name, String icon) {
        this.hot = hot;
        this.tid = tid;
        this.name = name;
        this.icon = icon;
    }

    public MatchTag(Long id, int tid, String name, String icon, boolean hot, int type, long currentUserId) {
        this.id = id;
        this.tid = tid;
        this.name = name;
        this.icon = icon;
        this.hot = hot;
        this.type = type;
        this.currentUserId = currentUserId;
    }

    /** The icon is an address to load, not a bundled drawable. */
    public boolean isRemoteIconResource() {
        return !TextUtils.isEmpty(icon) && (icon.startsWith("http://") || icon.startsWith("https://"));
    }

    /** The bundled drawable named by the icon; 0 when there is none. */
    public int getLocalIconResource(Context context) {
        if (context == null || TextUtils.isEmpty(icon)) {
            return 0;
        }
        return context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
    }

    /** The tag of the Halloween event, recognised by its icon or name. */
    public boolean isHollaween() {
        return (icon != null && icon.toLowerCase().contains("hollaween"))
                || (name != null && name.toLowerCase().contains("hollaween"));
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean getHot() {
        return hot;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }
}
