/*
 * Holds one string per language code, filled by Gson from JSON whose keys match the
 * @SerializedName values. getLabel reads the current app language from DeviceUtil on every call
 * and returns the matching field, with en as the fallback. clone gives a field-by-field copy
 * through Object.clone, which is allowed because the class implements Cloneable.
 */
package com.quasaza.chacha.app.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.util.DeviceUtil;
import com.google.gson.annotations.SerializedName;

public class LanguageText implements Cloneable {
    @SerializedName("en")
    private String en;
    @SerializedName("es")
    private String es;
    @SerializedName("ko")
    private String ko;
    @SerializedName("ru")
    private String ru;
    @SerializedName("zh")
    private String zh;
    @SerializedName("pt")
    private String pt;
    /**
     * The JSON key "zh-rTW" has a hyphen, so it cannot be a Java name. The annotation maps it to
     * zh_rTW, and getLabel switches on the same hyphenated code.
     */
    @SerializedName("zh-rTW")
    private String zh_rTW;
    @SerializedName("ro")
    private String ro;
    @SerializedName("ja")
    private String ja;
    @SerializedName("id")
    private String id;
    @SerializedName("vi")
    private String vi;
    @SerializedName("ar")
    private String ar;
    @SerializedName("tr")
    private String tr;
    @SerializedName("th")
    private String th;
    @SerializedName("fr")
    private String fr;
    @SerializedName("hi")
    private String hi;
    @SerializedName("de")
    private String de;
    @SerializedName("it")
    private String it;
    @SerializedName("bn")
    private String bn;
    @SerializedName("te")
    private String te;
    @SerializedName("mr")
    private String mr;
    @SerializedName("ta")
    private String ta;

    public String getEn() {
        return en;
    }

    /**
     * Picks the string for the code from DeviceUtil.getAppLanguage(), falling back to en. An empty code,
     * a code with no case, or an empty translation all yield en, which may itself be null.
     */
    public String getLabel() {
        // The language is read on each call, so a change of app language shows on the next call
        // without rebuilding this object.
        String language = DeviceUtil.getAppLanguage();
        // Starting from en means a code with no case, for example "pl", drops through the switch
        // with label still set to en.
        String label = en;

        // This check must come before the switch, because a switch on a null String throws
        // NullPointerException.
        if (TextUtils.isEmpty(language)) {
            return en;
        }

        // Codes are matched exactly and case-sensitively: "ZH" or "zh-TW" find no case and keep
        // en.
        switch (language) {
            case "en":
                label = en;
                break;
            case "zh":
                label = zh;
                break;
            case "zh-rTW":
                label = zh_rTW;
                break;
            case "es":
                label = es;
                break;
            case "vi":
                label = vi;
                break;
            case "pt":
                label = pt;
                break;
            case "tr":
                label = tr;
                break;
            case "ja":
                label = ja;
                break;
            case "id":
                label = id;
                break;
            case "th":
                label = th;
                break;
            case "ko":
                label = ko;
                break;
            case "fr":
                label = fr;
                break;
            case "ar":
                label = ar;
                break;
            case "ru":
                label = ru;
                break;
            case "ro":
                label = ro;
                break;
            case "hi":
                label = hi;
                break;
            case "de":
                label = de;
                break;
            case "it":
                label = it;
                break;
            case "bn":
                label = bn;
                break;
            case "te":
                label = te;
                break;
            case "mr":
                label = mr;
                break;
            case "ta":
                label = ta;
                break;
        }

        // Example: language "ja" with ja set to "" gives en; with ja set to null it also gives en.
        return TextUtils.isEmpty(label) ? en : label;
    }

    @NonNull
    @Override
    protected LanguageText clone() throws CloneNotSupportedException {
        // super.clone copies the field references, which are all immutable Strings, so sharing
        // them between the two objects is harmless. The override narrows the return type so
        // callers need no cast.
        return (LanguageText) super.clone();
    }
}
