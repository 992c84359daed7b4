/*
 * Holds one text in several languages, each field filled by Gson from a JSON key named by its
 * language code. getLabel picks the field for the app's current language and falls back to English
 * when the language is unknown or that translation is null or empty. clone lets Gift give its
 * copies a separate instance.
 */
package com.quasaza.chacha.app.mvp.sendGift.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.util.DeviceUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LanguageText implements Cloneable, Serializable {

    @SerializedName("ar")
    private String ar;
    @SerializedName("bn")
    private String bn;
    @SerializedName("de")
    private String de;
    @SerializedName("en")
    private String en;
    @SerializedName("es")
    private String es;
    @SerializedName("fr")
    private String fr;
    @SerializedName("hi")
    private String hi;
    @SerializedName("id")
    private String id;
    @SerializedName("it")
    private String it;
    @SerializedName("ja")
    private String ja;
    @SerializedName("ko")
    private String ko;
    @SerializedName("mr")
    private String mr;
    @SerializedName("pt")
    private String pt;
    @SerializedName("ro")
    private String ro;
    @SerializedName("ru")
    private String ru;
    @SerializedName("ta")
    private String ta;
    @SerializedName("te")
    private String te;
    @SerializedName("th")
    private String th;
    @SerializedName("tr")
    private String tr;
    @SerializedName("vi")
    private String vi;
    @SerializedName("zh")
    private String zh;
    /**
     * JSON key "zh-rTW" cannot be a Java field name, so it maps to zh_rTW.
     */
    @SerializedName("zh-rTW")
    private String zh_rTW;

    public String getEn() {
        return en;
    }

    /**
     * For example, app language "ja" with ja null returns en; language "xx" reaches default and
     * also returns en.
     */
    public String getLabel() {
        String language = DeviceUtil.getAppLanguage();
        // English is the starting value, so a null or empty app language skips the switch and
        // returns en.
        String multiText = en;

        if (!TextUtils.isEmpty(language)) {

            // Case labels must match DeviceUtil.getAppLanguage() output exactly, including "zh-rTW".
            // Any code without a case keeps en.
            switch (language) {
                case "en":
                    multiText = en;
                    break;
                case "ko":
                    multiText = ko;
                    break;
                case "ro":
                    multiText = ro;
                    break;
                case "zh":
                    multiText = zh;
                    break;
                case "ja":
                    multiText = ja;
                    break;
                case "es":
                    multiText = es;
                    break;
                case "fr":
                    multiText = fr;
                    break;
                case "it":
                    multiText = it;
                    break;
                case "de":
                    multiText = de;
                    break;
                case "hi":
                    multiText = hi;
                    break;
                case "pt":
                    multiText = pt;
                    break;
                case "id":
                    multiText = id;
                    break;
                case "th":
                    multiText = th;
                    break;
                case "vi":
                    multiText = vi;
                    break;
                case "ar":
                    multiText = ar;
                    break;
                case "tr":
                    multiText = tr;
                    break;
                case "ru":
                    multiText = ru;
                    break;
                case "bn":
                    multiText = bn;
                    break;
                case "zh-rTW":
                    multiText = zh_rTW;
                    break;
                case "mr":
                    multiText = mr;
                    break;
                case "te":
                    multiText = te;
                    break;
                case "ta":
                    multiText = ta;
                    break;
                default:
                    break;
            }
        }
        // A language that matched but has no text still yields en, which may itself be null.
        return TextUtils.isEmpty(multiText) ? en : multiText;
    }

    @NonNull
    @Override
    protected LanguageText clone() throws CloneNotSupportedException {
        // Shallow copy: the String fields are shared, and they are immutable, so setting a field
        // on one copy never changes the other.
        return (LanguageText) super.clone();
    }
}
