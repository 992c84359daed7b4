/*
 * Holds a card-list response that Gson fills from JSON: the top-level object carries a "list" of
 * CardData records, each describing one profile card with its location, avatars, call fee, app,
 * gift and picture details. CardData can be turned into an OldMatchUser or a NearbyCardUser by
 * copying a chosen subset of its fields, and it also carries flags such as liked, shown-like and
 * first free call, plus a duration and file path, that callers change through setters. Two
 * CardData objects count as the same card whenever their id matches, which governs list lookups,
 * sets and map keys built from them.
 */
package com.quasaza.chacha.app.modules.carddiscover.data;

import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.ReceiveGift;
import com.quasaza.chacha.app.data.type.KeepProguard;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@KeepProguard
public class CardListResponse {

    @SerializedName("list")
    private List<CardData> list;

    /**
     * Returns the parsed list as it is, so callers get null rather than an empty list when the
     * response had no "list" key.
     */
    public List<CardData> getList() {
        return list;
    }

    public void setList(List<CardData> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // If the "list" key was missing from the JSON, list is null and the size is shown as 0.
        return (list == null ? 0 : list.size())+" CardListResponse{" +
                "list=" + list +
                '}';
    }

    /**
     * Implements Serializable so a card can go through Java serialization; the nested
     * PictureListBean does too, and the gift list's elements must also be serializable for that to
     * succeed.
     */
    @KeepProguard
    public static class CardData implements Serializable {

        /**
         * The JSON key is_fd fills isFilter and is_fg fills isFg, so the Java names differ from
         * the keys they read.
         */
        @SerializedName("is_fd")
        private boolean isFilter;
        private boolean mPcLikeMe; //for the card likes me user
        @SerializedName("received_gifts")
        private List<ReceiveGift> mReceiveGiftList;
        private boolean isCardLike;
        @SerializedName("manage_app_id")
        private int manageAppId;
        @SerializedName("is_fg")
        private boolean isFg;

        @SerializedName("mbx_uid")
        private String mbxUid;

        @SerializedName("union_uid")
        private long unionUid;

        /**
         * Boxed Integer so an absent key stays null and can be told apart from 0;
         * getPcGirlAgencyTypeToString relies on that.
         */
        @SerializedName("pc_girl_agency_type")
        private Integer pcGirlAgencyType;

        @SerializedName("pc_girl_task_level")
        private String pcGirlTaskLevel;

        private int id;
        private String nation;
        private String region;
        private String city;
        private int age;
        private String first_name;
        private String icon;
        private String icon_mini;
        private String introduction;
        private boolean has_icon;
        private String video_url;
        private int private_call_fee;
        private int app_id;
        private String app_version;
        private String app_name;
        private String filePath;
        private String nation_code;
        private String translator_language;
        private boolean mHasShowLike;
        private long duration;
        private List<PictureListBean> picture_list;
        private boolean isFirstFreeCall;
        /**
         * Read as an int; convertNearbyUser treats only the value 1 as online, while
         * convertMatchUser passes the raw number on.
         */
        private int online;

        /**
         * Builds a fresh OldMatchUser from this card; gender is always set to "F" and the
         * cross-user flag to false rather than read from data. City, private call fee, app id, app
         * version and nation code are copied here but not in convertNearbyUser.
         */
        public OldMatchUser convertMatchUser() {
            OldMatchUser matchUser = new OldMatchUser();
            matchUser.setUid(getId());
            matchUser.setAvatar(getIcon());
            matchUser.setGender("F");
            matchUser.setMiniAvatar(getIcon_mini());
            matchUser.setFirstName(getFirst_name());
            matchUser.setCountry(getNation());
            matchUser.setCity(getCity());
            matchUser.setAge(getAge());
            matchUser.setIntroduction(getIntroduction());
            matchUser.setRegion(getRegion());
            matchUser.setPrivateCallFee(getPrivate_call_fee());
            matchUser.setAppId(getApp_id());
            matchUser.setAppName(getApp_name());
            matchUser.setAppVersion(getApp_version());
            matchUser.setOnline(getOnline());
            matchUser.setNationCode(getNation_code());
            matchUser.setMbxUid(getMbxUid());
            matchUser.setReceiveGiftList(getReceiveGiftList());
            matchUser.setIsOldCrossUser(false);
            matchUser.setPcGirlAgencyType(getPcGirlAgencyType());
            return matchUser;
        }

        /**
         * Builds a NearbyCardUser, likewise fixed to gender "F" and marked as a PC girl. Online
         * becomes true only when the int is exactly 1, so 0 or 2 both give false. Unlike
         * convertMatchUser it copies unionUid.
         */
        public NearbyCardUser convertNearbyUser() {
            NearbyCardUser cardUser = new NearbyCardUser();
            cardUser.setAvatar(getIcon());
            cardUser.setMiniAvatar(getIcon_mini());

            cardUser.setUid(getId());
            cardUser.setFirstName(getFirst_name());
            cardUser.setAge(getAge());
            cardUser.setGender("F");
            cardUser.setIsPcGirl(true);
            cardUser.setIntroduction(getIntroduction());
            cardUser.setCountry(getNation());
            cardUser.setOnline(getOnline() == 1);
            cardUser.setRegion(getRegion());
            cardUser.setMbxUid(getMbxUid());
            cardUser.setReceiveGiftList(getReceiveGiftList());
            cardUser.setUnionId(getUnionUid());
            cardUser.setPcGirlAgencyType(getPcGirlAgencyType());
            cardUser.setAppName(getApp_name());
            return cardUser;
        }

        public boolean isFilter() {
            return isFilter;
        }

        public boolean isCardLike() {
            return isCardLike;
        }

        public void setCardLike(boolean cardLike) {
            isCardLike = cardLike;
        }

        public boolean isFg() {
            return isFg;
        }

        public void setFg(boolean fg) {
            isFg = fg;
        }

        public int getManageAppId() {
            return manageAppId;
        }


        public long getUnionUid() {
            return unionUid;
        }

        public void setUnionUid(long unionUid) {
            this.unionUid = unionUid;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public Integer getPcGirlAgencyType() {
            return pcGirlAgencyType;
        }

        /**
         * Example: an agency type of 3 gives "3"; a missing value gives an empty string rather
         * than "null".
         */
        public String getPcGirlAgencyTypeToString() {
            return pcGirlAgencyType == null ? "" : String.valueOf(pcGirlAgencyType);
        }

        public String getPcGirlTaskLevel() {
            return pcGirlTaskLevel;
        }

        public boolean isPcLikeMe() {
            return mPcLikeMe;
        }

        /**
         * One-way flag: the setter takes no argument and only ever sets true, and nothing in this
         * class clears it.
         */
        public void setPcLikeMe() {
            mPcLikeMe = true;
        }

        public boolean isFirstFreeCall() {
            return isFirstFreeCall;
        }

        public void setFirstFreeCall(boolean firstFreeCall) {
            isFirstFreeCall = firstFreeCall;
        }

        public String getTranslator_language() {
            return translator_language;
        }

        public void setTranslator_language(String translator_language) {
            this.translator_language = translator_language;
        }

        public boolean hasShowLike() {
            return mHasShowLike;
        }

        /**
         * Same one-way pattern as setPcLikeMe: once marked, the shown-like state stays true for
         * this object.
         */
        public void setHasShowLike() {
            this.mHasShowLike = true;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public String getNation_code() {
            return nation_code;
        }

        public void setNation_code(String nation_code) {
            this.nation_code = nation_code;
        }

        public List<ReceiveGift> getReceiveGiftList() {
            return mReceiveGiftList;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getFirst_name() {
            return first_name;
        }

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIcon_mini() {
            return icon_mini;
        }

        public void setIcon_mini(String icon_mini) {
            this.icon_mini = icon_mini;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public boolean isHas_icon() {
            return has_icon;
        }

        public void setHas_icon(boolean has_icon) {
            this.has_icon = has_icon;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public int getPrivate_call_fee() {
            return private_call_fee;
        }

        public void setPrivate_call_fee(int private_call_fee) {
            this.private_call_fee = private_call_fee;
        }

        public int getApp_id() {
            return app_id;
        }

        public void setApp_id(int app_id) {
            this.app_id = app_id;
        }

        public String getApp_version() {
            return app_version;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public List<PictureListBean> getPicture_list() {
            return picture_list;
        }

        public void setPicture_list(List<PictureListBean> picture_list) {
            this.picture_list = picture_list;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getMbxUid() {
            return mbxUid;
        }

        /**
         * Equality rests on id alone: two cards with the same id but different names or pictures
         * are equal, so contains, indexOf and remove on card lists match by id, and a HashSet
         * keeps only one of them.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof CardData)) return false;
            CardData cardData = (CardData) o;
            return id == cardData.id;
        }

        @Override
        public int hashCode() {
            // Returns id directly so it agrees with equals: equal ids always give equal hash
            // codes.
            return id;
        }

        @Override
        public String toString() {
            // Prints only id, first_name, nation and filePath; the picture and gift lists and the
            // other fields are left out.
            return "CardData{" +
                    "id=" + id +
                    ", first_name='" + first_name + '\'' +
                    ", nation='" + nation + '\'' +
                    ", filePath='" + filePath + '\'' +
                    '}';
        }

        /**
         * One picture entry of a card; like CardData's unannotated fields, each field is bound
         * from the JSON key matching its own name.
         */
        @KeepProguard
        public static class PictureListBean implements Serializable{

            private String fullsize;
            private String thumbnail;
            private String pic_group_token;
            private int pic_index;
            private String pic_token;
            private int user_id;

            public String getFullsize() {
                return fullsize;
            }

            public void setFullsize(String fullsize) {
                this.fullsize = fullsize;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public String getPic_group_token() {
                return pic_group_token;
            }

            public void setPic_group_token(String pic_group_token) {
                this.pic_group_token = pic_group_token;
            }

            public int getPic_index() {
                return pic_index;
            }

            public void setPic_index(int pic_index) {
                this.pic_index = pic_index;
            }

            public String getPic_token() {
                return pic_token;
            }

            public void setPic_token(String pic_token) {
                this.pic_token = pic_token;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }
        }
    }
}
