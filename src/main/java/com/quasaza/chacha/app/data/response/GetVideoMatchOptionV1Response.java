/*
 * Version-one response for video match options: preferred language, a list of gender filter
 * entries each with a checked flag, the match fee and the user's money. convert turns it into a
 * VideoMatchOption and picks the gender label from MatchOptionConstants by the value of the first
 * checked entry. SetVideoMatchOptionV1Response reuses this same shape.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.MatchOptionConstants;
import com.quasaza.chacha.app.data.VideoMatchOption;
import com.google.gson.annotations.SerializedName;

/**
 * 获取视频匹配参数接口结构体
 */

public class GetVideoMatchOptionV1Response {

    /**
     * 语言偏好
     */
    @SerializedName("pref_lang")
    private String mLanguage;

    /**
     * 性别偏好
     */
    @SerializedName("gender")
    VideoMatchGenderFilter[] mGenders;

    /**
     * 当前匹配的费用
     */
    @SerializedName("fee")
    private int mMatchFee;

    /**
     * 当前合计金钱
     */
    @SerializedName("money")
    private int mMoney;

    public int getMatchFee() {
        return mMatchFee;
    }

    public int getMoney() {
        return mMoney;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public VideoMatchGenderFilter[] getGenders() {
        return mGenders;
    }

    /**
     * One gender choice. convert uses value as an index into
     * MatchOptionConstants.GenderLabels.genders. charge and checked are flags read from the JSON.
     */
    public static class VideoMatchGenderFilter {
        public String gender;
        public int value;
        public boolean charge;
        public boolean checked;

        @Override
        public String toString() {
            return "VideoMatchGenderFilter{" +
                    "gender='" + gender + '\'' +
                    ", value=" + value +
                    ", charge=" + charge +
                    ", checked=" + checked +
                    '}';
        }
    }

    /**
     * One language choice with a country and an icon, plus the same value, charge and checked
     * fields as the gender filter.
     */
    public static class VideoMatchLanguageFilter {
        public String country;
        public String icon;
        public int value;
        public boolean charge;
        public boolean checked;

        @Override
        public String toString() {
            return "VideoMatchLanguageFilter{" +
                    "country='" + country + '\'' +
                    ", icon='" + icon + '\'' +
                    ", value=" + value +
                    ", charge=" + charge +
                    ", checked=" + checked +
                    '}';
        }
    }

    /**
     * Gender starts as genders[0]. The first checked filter's value then replaces it and the loop
     * stops, so any later checked entries are ignored. Example: filters with values 0, 1, 2 where
     * only 2 is checked give genders[2], and if none is checked the result stays genders[0]. Only
     * language, gender and fee are carried over; money is not.
     */
    public static VideoMatchOption convert(GetVideoMatchOptionV1Response getVideoMatchOptionV1Response) {
        VideoMatchOption videoMatchOption = new VideoMatchOption();

        videoMatchOption.setLanguage(getVideoMatchOptionV1Response.getLanguage());

        videoMatchOption.setGender(MatchOptionConstants.GenderLabels.genders[0]);
        for (VideoMatchGenderFilter filter : getVideoMatchOptionV1Response.getGenders()) {
            if (filter.checked) {
                videoMatchOption.setGender(MatchOptionConstants.GenderLabels.genders[filter.value]);
                break;
            }
        }

        videoMatchOption.setMatchFee(getVideoMatchOptionV1Response.getMatchFee());

        return videoMatchOption;
    }
}
