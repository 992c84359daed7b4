package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Which sticker package (groupId) the server enables and how (status), the stickers of it that
 * are offered, in order, each with its own status, and for emoji games the package's animation.
 */
public class EmojiControl {
    @SerializedName("group_id")
    private int groupId;
    @SerializedName("status")
    private int status;
    @SerializedName("animation_url")
    private String animationUrl;
    @SerializedName("list")
    private List<EmojiStickerControl> list;

    public int getGroupId() {
        return groupId;
    }

    public int getStatus() {
        return status;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    /** Never null: a package with no list offers no stickers. */
    public List<EmojiStickerControl> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    public String toString() {
        return "EmojiControl{groupId=" + groupId + ", status=" + status + ", list=" + list + '}';
    }

    /** One offered sticker of the package. */
    public static class EmojiStickerControl {
        @SerializedName("id")
        private int id;
        @SerializedName("status")
        private int status;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        @Override
        public String toString() {
            return "EmojiStickerControl{id=" + id + ", status=" + status + '}';
        }
    }
}
