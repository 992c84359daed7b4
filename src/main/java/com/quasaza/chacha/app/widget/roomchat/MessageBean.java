package com.quasaza.chacha.app.widget.roomchat;

import com.quasaza.chacha.app.data.EmojiSticker;

/**
 * One row of the room chat list (MessagesAdapter). The avatar is a URL or, when fully numeric, a
 * drawable resource id. A row is text (with an optional second line and picture), a sticker, or
 * a typed row: TYPE_EMOJI text is run through the emoji spans, TYPE_STATUS is the status row.
 */
public class MessageBean {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_EMOJI = 1;
    public static final int TYPE_STATUS = 2;

    private String avatarUrl;
    private String content;
    private String nickname;
    private String emojiUrl;
    private EmojiSticker sticker;
    private int type = TYPE_TEXT;
    private boolean self;
    private boolean announcement;
    private boolean urgent;

    public MessageBean(String avatarUrl, String content, String nickname) {
        this.avatarUrl = avatarUrl;
        this.content = content;
        this.nickname = nickname;
    }

    public MessageBean(String avatarUrl, String content, String nickname, String emojiUrl) {
        this(avatarUrl, content, nickname);
        this.emojiUrl = emojiUrl;
    }

    public MessageBean(String avatarUrl, String content, int type) {
        this(avatarUrl, content, null);
        this.type = type;
    }

    public MessageBean(String avatarUrl, EmojiSticker sticker) {
        this.avatarUrl = avatarUrl;
        this.sticker = sticker;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getContent() {
        return content;
    }

    public String getNickname() {
        return nickname;
    }

    public String getEmojiUrl() {
        return emojiUrl;
    }

    public EmojiSticker getSticker() {
        return sticker;
    }

    public boolean isEmoji() {
        return type == TYPE_EMOJI;
    }

    public boolean isStatusAvailable() {
        return type == TYPE_STATUS;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public boolean isAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(boolean announcement) {
        this.announcement = announcement;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }
}
