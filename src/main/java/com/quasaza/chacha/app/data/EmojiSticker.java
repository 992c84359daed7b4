/*
 * Models an emoji sticker that Gson fills from the JSON keys id, titles, icon_url, animation_url
 * and emoji_symbol. The other fields carry local state: send flag, visibility status, owning user,
 * timestamps, a list of game items with a selected index, and a game flag. getCurrentTitle picks
 * the title for the app language with an English fallback, and isShow reads status. clone builds a
 * copy from the copy constructor and then fills in the fields that constructor skips.
 */
package com.quasaza.chacha.app.data;

import android.text.TextUtils;

import com.quasaza.chacha.app.util.DeviceUtil;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class EmojiSticker {

    @SerializedName("id")
    private int id;
    /**
     * Keyed by the value of DeviceUtil.getAppLanguage(), with "en" used as the fallback key.
     */
    @SerializedName("titles")
    private Map<String, String> titles;
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("animation_url")
    private String animationUrl;
    @SerializedName("emoji_symbol")
    private String symbol;
    /**
     * Fields without SerializedName are still read and written by Gson under their own field
     * names.
     */
    private boolean isSend;
    private int status;
    private long currentUserId;
    private long useTimeStamp;
    private long lastClickTime;
    private List<EmojiGameInfo> mEmojiList;
    private int selectIndex = 0;
    //是否为动态表情
    private boolean isEmojiGame = false;


    /**
     * 0 隐藏
     */
    public boolean isShow() {
        // True only when status equals 1. status defaults to 0 here, so a sticker whose status is
        // never set, for example from JSON without that key, is hidden.
        return 1 == this.getStatus();
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    /**
     * Example: titles {"en":"Smile","fr":""} with app language "fr" gives an empty title, so
     * "Smile" is returned. If the "en" key is also absent the result is null; only a null titles
     * map gives "".
     */
    public String getCurrentTitle() {
        if (titles != null) {
            String title = titles.get(DeviceUtil.getAppLanguage());
            if (TextUtils.isEmpty(title)) {
                return titles.get("en");
            } else {
                return title;
            }
        }
        return "";
    }


    public long getCurrentUserId() {
        return currentUserId;
    }

    public List<EmojiGameInfo> getEmojiList() {
        return mEmojiList;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public boolean getIsEmojiGame() {
        return isEmojiGame;
    }

    public long getLastClickTime() {
        return lastClickTime;
    }

    /**
     * Same list as getEmojiList; setEmojiList and setMEmojiList both write mEmojiList.
     */
    public List<EmojiGameInfo> getMEmojiList() {
        return mEmojiList;
    }

    public int getStatus() {
        return status;
    }

    public Map<String, String> getTitles() {
        return titles;
    }

    public long getUseTimeStamp() {
        return useTimeStamp;
    }

    public boolean isSend() {
        return isSend;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setEmojiList(List<EmojiGameInfo> emojiList) {
        mEmojiList = emojiList;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsEmojiGame(boolean isEmojiGame) {
        this.isEmojiGame = isEmojiGame;
    }

    public void setLastClickTime(long lastClickTime) {
        this.lastClickTime = lastClickTime;
    }

    public void setMEmojiList(List<EmojiGameInfo> emojiList) {
        mEmojiList = emojiList;
    }

    public void setSend(boolean isSend) {
        this.isSend = isSend;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitles(Map<String, String> titles) {
        this.titles = titles;
    }

    public void setUseTimeStamp(long useTimeStamp) {
        this.useTimeStamp = useTimeStamp;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        // isEmojiGame is not printed.
        return "EmojiSticker{" +
                "id=" + id +
                ", titles=" + titles +
                ", iconUrl='" + iconUrl + '\'' +
                ", animationUrl='" + animationUrl + '\'' +
                ", symbol='" + symbol + '\'' +
                ", isSend=" + isSend +
                ", status=" + status +
                ", currentUserId=" + currentUserId +
                ", useTimeStamp=" + useTimeStamp +
                ", lastClickTime=" + lastClickTime +
                ", mEmojiList=" + mEmojiList +
                ", selectIndex=" + selectIndex +
                '}';
    }

    @Override
    public EmojiSticker clone() {
        // Built through the copy constructor rather than Object.clone(); symbol, user, time and
        // emoji game fields are copied here as well.
        EmojiSticker copy = new EmojiSticker(this);
        // isSend and lastClickTime are copied by neither the copy constructor nor these lines, so
        // the copy keeps false and 0 for them.
        copy.symbol = symbol;
        copy.currentUserId = currentUserId;
        copy.useTimeStamp = useTimeStamp;
        copy.isEmojiGame = isEmojiGame;
        return copy;
    }

    public EmojiSticker(int id, Map<String, String> titles, String iconUrl, String animationUrl,
                        String symbol, int status, long currentUserId, long useTimeStamp, List<EmojiGameInfo> emojiList, int selectIndex, boolean isEmojiGame) {
        this.id = id;
        this.titles = titles;
        this.iconUrl = iconUrl;
        this.animationUrl = animationUrl;
        this.symbol = symbol;
        this.status = status;
        this.currentUserId = currentUserId;
        this.useTimeStamp = useTimeStamp;
        mEmojiList = emojiList;
        this.selectIndex = selectIndex;
        this.isEmojiGame = isEmojiGame;
    }

    /**
     * Copies references, so titles and the game list are shared with the source; changing either
     * through one sticker shows in the other.
     */
    public EmojiSticker(EmojiSticker emojiSticker) {
        this.id = emojiSticker.getId();
        this.titles = emojiSticker.getTitles();
        this.iconUrl = emojiSticker.getIconUrl();
        this.animationUrl = emojiSticker.getAnimationUrl();
        this.status = emojiSticker.getStatus();
        this.mEmojiList = emojiSticker.getEmojiList();
        selectIndex = emojiSticker.getSelectIndex();
    }

    /**
     * Gson uses this constructor when deserializing, so selectIndex starts at 0 and isEmojiGame at
     * false before JSON values are applied.
     */
    public EmojiSticker() {
    }
}
