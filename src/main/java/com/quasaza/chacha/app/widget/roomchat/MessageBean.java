package com.quasaza.chacha.app.widget.roomchat;

import com.quasaza.chacha.app.data.EmojiSticker;

/**
 * One row of the in-room chat list. The avatar is a URL or a drawable id written as a number. A
 * row holds either text (with an optional second line, shown as the nickname line, and an
 * optional picture) or a sticker. The type marks text with emoji codes to render, or the status
 * row of the voice-input feature.
 */
public class MessageBean {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_EMOJI = 1;
    public static final int TYPE_STATUS = 2;

    private final String avatarUrl;
    private final String content;
    private String nickname;
    private String emojiUrl;
    private EmojiSticker sticker;
    private int type = TYPE_TEXT;
    private boolean self;
    private boolean announcement;

    /**
     * extra is shown on the nickname line above the text, e.g. the original of a translation; it
     * may be null.
     */
    public MessageBean(String avatarUrl, String content, String extra) {
        this.avatarUrl = avatarUrl;
        this.content = content;
        this.nickname = extra;
    }

    public MessageBean(String avatarUrl, String content, int type) {
        this.avatarUrl = avatarUrl;
        this.content = content;
        this.type = type;
    }

    /**
     * A text row with a picture, e.g. the icon of a gift.
     */
    public MessageBean(String avatarUrl, String content, String extra, String emojiUrl) {
        this(avatarUrl, content, extra);
        this.emojiUrl = emojiUrl;
    }

    public MessageBean(String avatarUrl, EmojiSticker sticker) {
        this.avatarUrl = avatarUrl;
        this.content = "";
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

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmojiUrl() {
        return emojiUrl;
    }

    public EmojiSticker getSticker() {
        return sticker;
    }

    public int getType() {
        return type;
    }

    public boolean isEmoji() {
        return type == TYPE_EMOJI;
    }

    public boolean isStatusAvailable() {
        return type == TYPE_STATUS;
    }

    /** True for the current user's own rows, which are laid out on the other side. */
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
}
