package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One sticker group as the account config enables it (emoji_config_v2, emoji_room_config,
 * emoji_game): the group id, its status, the stickers of the group that are offered with their own
 * status, and for emoji games the animation shown for the group.
 */
public class EmojiControl {

    @SerializedName("group_id")
    private int groupId;

    @SerializedName("status")
    private int status;

    @SerializedName("animation_url")
    private String animationUrl;

    @SerializedName("list")
    private List<Item> list;

    public int getGroupId() {
        return groupId;
    }

    public int getStatus() {
        return status;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    public List<Item> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "EmojiControl{groupId=" + groupId + ", status=" + status + ", animationUrl='" + animationUrl
                + "', list=" + list + '}';
    }

    /** A sticker of the group and whether it is shown (status 1). */
    public static class Item {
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
            return "Item{id=" + id + ", status=" + status + '}';
        }
    }
}
