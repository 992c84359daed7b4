/*
 * Request body carrying video-match preferences (gender, preferred language and preferred tag) on
 * top of the BaseRequest fields, under the Gson keys gender, pref_lang and pref_tag.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * 设置视频匹配参数请求结构体
 */
public class SetVideoMatchOptionRequest extends BaseRequest {
    /**
     * 性别偏好
     */
    @SerializedName("gender")
    private String gender;

    /**
     * 语言偏好
     */
    @SerializedName("pref_lang")
    private String language;

    /**
     * 标签偏好
     */
    @SerializedName("pref_tag")
    private int tag;

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Stores the language into this class's own field, serialized as pref_lang, and does not call
     * the BaseRequest version.
     */
    @Override
    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "SetVideoMatchOptionRequest{" +
                "BaseRequest=" + super.toString() +
                "gender=" + gender +
                ", tag=" + tag +
                ", language=" + language +
                '}';
    }
}
