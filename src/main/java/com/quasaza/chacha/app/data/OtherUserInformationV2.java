/*
 * Gson model for the server's answer about another user, built from five top-level JSON keys:
 * beauty filter settings, a profile block, a list of private media, a list of videos and a voice
 * clip. Each JSON object maps onto one of the nested classes PrivateUser, PrivateMediaBean,
 * VideoBean and SpeechSounds. The outer class has only getters, so after parsing its own
 * references are not reassigned through this class. The two media classes each turn themselves
 * into a MediaInfo through convertMedia, choosing which of their URLs fill which constructor
 * slots. Keys missing from the JSON leave objects and lists null, numbers zero and booleans false.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.widget.pcgcard.MediaInfo;
import com.google.gson.annotations.SerializedName;

import common.faceu.data.response.UserFilterConfigResponse;

import java.util.List;

public class OtherUserInformationV2 {

    /**
     * The field and getter are named after the user filter config, but the JSON key is
     * beauty_effect_setting, so match payloads by the key.
     */
    @SerializedName("beauty_effect_setting")
    private UserFilterConfigResponse mOtherUserFilterResponse;

    @SerializedName("user")
    private PrivateUser user;

    /**
     * Null, not empty, when the response has no private_list key, so callers iterate only after a
     * null check.
     */
    @SerializedName("private_list")
    private List<PrivateMediaBean> privateMediaList;

    @SerializedName("pc_girl_speech_sounds")
    private SpeechSounds speechSounds;

    /**
     * Like the private list, this stays null when video_list is absent.
     */
    @SerializedName("video_list")
    private List<VideoBean> videoList;

    public UserFilterConfigResponse getOtherUserFilterResponse() {
        return mOtherUserFilterResponse;
    }

    public List<PrivateMediaBean> getPrivateMediaList() {
        return privateMediaList;
    }

    public SpeechSounds getSpeechSounds() {
        return speechSounds;
    }

    public PrivateUser getUser() {
        return user;
    }

    public List<VideoBean> getVideoList() {
        return videoList;
    }

    /**
     * Prints only the user, the private list and the speech sounds, so the filter config and the
     * video list do not appear in logs made from this string.
     */
    @Override
    public String toString() {
        return "ListBean{" +
                "user=" + user +
                ", privateList=" + privateMediaList +
                ", speechSounds=" + speechSounds +
                '}';
    }

    /**
     * A non-static inner class, so by Java rules an instance made in code needs an enclosing
     * OtherUserInformationV2, written as outer.new PrivateUser().
     */
    public class PrivateUser {

        @SerializedName("user_id")
        private long userId;

        @SerializedName("first_name")
        private String firstName;

        /**
         * Held as a long, unlike the int prices below, so an amount read from here must not be
         * narrowed to int without a range check.
         */
        @SerializedName("money")
        private long money;

        @SerializedName("icon_mini")
        private String iconMini;

        @SerializedName("nation")
        private String nation;

        @SerializedName("nation_code")
        private String nationCode;

        @SerializedName("age")
        private int age;

        @SerializedName("gender")
        private String gender;

        @SerializedName("app_name")
        private String appName;

        /**
         * Unlock prices and the call fee are plain ints copied from the server, and nothing in
         * this class checks their range or sign.
         */
        @SerializedName("unlock_pic_price")
        private int unlockPicPrice;

        @SerializedName("unlock_video_price")
        private int unlockVideoPrice;

        /**
         * The flag and the fee amount are separate keys, so a nonzero privateCallFee can arrive
         * while the flag is false; the two are read independently.
         */
        @SerializedName("is_private_call_fee")
        private boolean isPrivateCallFee;

        @SerializedName("private_call_fee")
        private int privateCallFee;

        @SerializedName("introduction")
        private String introduction;

        @SerializedName("intimacy_level")
        private int intimacyLevel;

        public int getAge() {
            return age;
        }

        public String getAppName() {
            return appName;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getGender() {
            return gender;
        }

        public String getIconMini() {
            return iconMini;
        }

        public int getIntimacyLevel() {
            return intimacyLevel;
        }

        public String getIntroduction() {
            return introduction;
        }

        /**
         * The getter keeps the Is prefix from the field name, so it is getIsPrivateCallFee rather
         * than isPrivateCallFee.
         */
        public boolean getIsPrivateCallFee() {
            return isPrivateCallFee;
        }

        public long getMoney() {
            return money;
        }

        public String getNation() {
            return nation;
        }

        public String getNationCode() {
            return nationCode;
        }

        public int getPrivateCallFee() {
            return privateCallFee;
        }

        public int getUnlockPicPrice() {
            return unlockPicPrice;
        }

        public int getUnlockVideoPrice() {
            return unlockVideoPrice;
        }

        public long getUserId() {
            return userId;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setIconMini(String iconMini) {
            this.iconMini = iconMini;
        }

        public void setIntimacyLevel(int intimacyLevel) {
            this.intimacyLevel = intimacyLevel;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setIsPrivateCallFee(boolean isPrivateCallFee) {
            this.isPrivateCallFee = isPrivateCallFee;
        }

        public void setMoney(long money) {
            this.money = money;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public void setNationCode(String nationCode) {
            this.nationCode = nationCode;
        }

        public void setPrivateCallFee(int privateCallFee) {
            this.privateCallFee = privateCallFee;
        }

        public void setUnlockPicPrice(int unlockPicPrice) {
            this.unlockPicPrice = unlockPicPrice;
        }

        public void setUnlockVideoPrice(int unlockVideoPrice) {
            this.unlockVideoPrice = unlockVideoPrice;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        /**
         * Every field is printed, string values in single quotes, which makes this the one
         * toString here that shows the whole object.
         */
        @Override
        public String toString() {
            return "PrivateUser{" +
                    "userId=" + userId +
                    ", firstName='" + firstName + '\'' +
                    ", money=" + money +
                    ", iconMini='" + iconMini + '\'' +
                    ", nation='" + nation + '\'' +
                    ", nationCode='" + nationCode + '\'' +
                    ", age=" + age +
                    ", gender='" + gender + '\'' +
                    ", appName='" + appName + '\'' +
                    ", unlockPicPrice=" + unlockPicPrice +
                    ", unlockVideoPrice=" + unlockVideoPrice +
                    ", isPrivateCallFee=" + isPrivateCallFee +
                    ", privateCallFee=" + privateCallFee +
                    ", introduction='" + introduction + '\'' +
                    ", intimacyLevel=" + intimacyLevel +
                    '}';
        }
    }

    /**
     * One item of the private list; convertMedia is how it becomes a MediaInfo for display.
     */
    public class PrivateMediaBean {
        @SerializedName("fullsize")
        private String fullsize;

        @SerializedName("thumbnail")
        private String thumbnail;

        /**
         * Only the value 1 is treated specially by convertMedia; every other value, including 0
         * when the key is missing, takes the second branch.
         */
        @SerializedName("type")
        private int type;

        @SerializedName("first_url")
        private String firstUrl;

        @SerializedName("unlock_type")
        private boolean unlockType;

        @SerializedName("media_id")
        private long mediaId;

        /**
         * Parsed and exposed through its getter, but convertMedia never passes this URL on.
         */
        @SerializedName("h264_url")
        private String h264Url;

        /**
         * Fills MediaInfo from this item's fields. For type 1 the call is MediaInfo(fullsize,
         * thumbnail, 0, 3, fullsize, mediaId, unlockType). For type 2, or any value other than 1,
         * it is MediaInfo(firstUrl, firstUrl, 0, 4, fullsize, mediaId, unlockType). In both
         * branches the third argument is 0 and the fifth is fullsize.
         */
        public MediaInfo convertMedia() {
            int mediaType;
            String url;
            String cover;
            // Type 1 takes the full-size URL and uses the thumbnail as its cover.
            if (type == 1) {
                mediaType = 3;
                url = fullsize;
                cover = thumbnail;
            } else {
                mediaType = 4;
                url = firstUrl;
                cover = firstUrl;
            }
            return new MediaInfo(url, cover, 0, mediaType, fullsize, mediaId, unlockType);
        }

        public String getFirstUrl() {
            return firstUrl;
        }

        public String getFullsize() {
            return fullsize;
        }

        public String getH264Url() {
            return h264Url;
        }

        public long getMediaId() {
            return mediaId;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public int getType() {
            return type;
        }

        public boolean getUnlockType() {
            return unlockType;
        }

        public void setFirstUrl(String firstUrl) {
            this.firstUrl = firstUrl;
        }

        public void setFullsize(String fullsize) {
            this.fullsize = fullsize;
        }

        public void setH264Url(String h264Url) {
            this.h264Url = h264Url;
        }

        public void setMediaId(long mediaId) {
            this.mediaId = mediaId;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUnlockType(boolean unlockType) {
            this.unlockType = unlockType;
        }

        @Override
        public String toString() {
            return "PrivateBean{" +
                    "fullsize='" + fullsize + '\'' +
                    ", thumbnail='" + thumbnail + '\'' +
                    ", type=" + type +
                    ", firstUrl='" + firstUrl + '\'' +
                    ", unlockType=" + unlockType +
                    ", mediaId=" + mediaId +
                    ", h264Url='" + h264Url + '\'' +
                    '}';
        }
    }

    /**
     * One item of the video list: just a playable URL and a cover image URL.
     */
    public class VideoBean {
        @SerializedName("url")
        private String url;

        @SerializedName("cover")
        private String cover;

        /**
         * Argument order differs from PrivateMediaBean.convertMedia. Here cover fills the first
         * slot and url the fifth, with an empty second string, 0, type 2, media id 0 and a fixed
         * true flag. For url "a" and cover "b" the call is MediaInfo("b", "", 0, 2, "a", 0L,
         * true).
         */
        public MediaInfo convertMedia() {
            return new MediaInfo(cover, "", 0, 2, url, 0L, true);
        }

        public String getCover() {
            return cover;
        }

        public String getUrl() {
            return url;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "VideoBean{" +
                    "url='" + url + '\'' +
                    ", cover='" + cover + '\'' +
                    '}';
        }
    }

    /**
     * The voice clip attached to the profile, given as a URL and a duration.
     */
    public class SpeechSounds {

        /**
         * Boxed Integer, so it is null rather than 0 when the duration key is missing; unboxing it
         * without a check throws NullPointerException.
         */
        @SerializedName("pc_girl_speech_sounds_duration")
        private Integer speechSoundsDuration;

        @SerializedName("pc_girl_speech_sounds_url")
        private String speechSoundsUrl;

        public Integer getSpeechSoundsDuration() {
            return speechSoundsDuration;
        }

        public String getSpeechSoundsUrl() {
            return speechSoundsUrl;
        }

        public void setSpeechSoundsDuration(Integer speechSoundsDuration) {
            this.speechSoundsDuration = speechSoundsDuration;
        }

        public void setSpeechSoundsUrl(String speechSoundsUrl) {
            this.speechSoundsUrl = speechSoundsUrl;
        }

        /**
         * Prints the URL before the duration, the reverse of the field order.
         */
        @Override
        public String toString() {
            return "SpeechSounds{" +
                    "speechSoundsUrl='" + speechSoundsUrl + '\'' +
                    ", speechSoundsDuration=" + speechSoundsDuration +
                    '}';
        }
    }
}
