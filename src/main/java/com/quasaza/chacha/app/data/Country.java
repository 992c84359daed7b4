/*
 * Holds one country entry read by Gson from JSON, with a display name in each of eighteen app
 * languages, and lets it travel between Android components as a Parcelable. getLabel picks the
 * name that matches the current app language from DeviceUtil, and falls back to the English name.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order,
 * because a Parcel stores values by position and not by name.
 */
package com.quasaza.chacha.app.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quasaza.chacha.app.util.DeviceUtil;
import com.google.gson.annotations.SerializedName;

public class Country implements Parcelable {

    /**
     * Android uses this factory to rebuild instances from a Parcel through the protected Parcel
     * constructor, and to size typed arrays.
     */
    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };
    @SerializedName("icon")
    private String icon;
    @SerializedName("code")
    private String code;
    @SerializedName("en")
    private String en;
    @SerializedName("locale")
    private String locale;
    @SerializedName("initial")
    private String initial;
    @SerializedName("isFirst")
    private boolean isFirst;

    /**
     * Each of these fields holds the country name in one language under its JSON key. None of them
     * has a setter, so only Gson or a Parcel fills them, and getLabel reads them.
     */
    @SerializedName("it")
    private String it;
    @SerializedName("pt")
    private String pt;
    @SerializedName("zh-rTW")
    private String zh_rTW;
    @SerializedName("ro")
    private String ro;
    @SerializedName("vi")
    private String vi;
    @SerializedName("ar")
    private String ar;
    @SerializedName("id")
    private String id;
    @SerializedName("hi")
    private String hi;
    @SerializedName("tr")
    private String tr;
    @SerializedName("ko")
    private String ko;
    @SerializedName("ja")
    private String ja;
    @SerializedName("de")
    private String de;
    @SerializedName("ru")
    private String ru;
    @SerializedName("th")
    private String th;
    @SerializedName("es")
    private String es;
    @SerializedName("zh")
    private String zh;//简体中
    @SerializedName("fr")
    private String fr;

    /**
     * With this no-argument constructor every field starts null or false until Gson or a setter
     * fills it.
     */
    public Country() {}

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCode() {
        return code;
    }

    public String getIcon() {
        return icon;
    }

    public String getInitial() {
        return initial;
    }

    /**
     * Maps the app language string to one name field, for example "de" returns de and "zh-rTW"
     * returns zh_rTW. A code that is not listed, such as "nl", gets en. A listed code whose field
     * is null returns null rather than falling back to en.
     */
    public String getLabel() {
        String language = DeviceUtil.getAppLanguage();
        // TextUtils.isEmpty treats both null and "" as empty. The check has to come first, because
        // a switch on a null String throws NullPointerException.
        if (TextUtils.isEmpty(language)) {
            return en;
        }
        switch (language) {
            case "en":
                return en;
            case "it":
                return it;
            case "pt":
                return pt;
            // This case matches only when getAppLanguage returns exactly this string. A form such
            // as "zh-TW" would fall through to the default English name.
            case "zh-rTW":
                return zh_rTW;
            case "ro":
                return ro;
            case "vi":
                return vi;
            case "ar":
                return ar;
            case "id":
                return id;
            case "hi":
                return hi;
            case "tr":
                return tr;
            case "ko":
                return ko;
            case "ja":
                return ja;
            case "de":
                return de;
            case "ru":
                return ru;
            case "th":
                return th;
            case "es":
                return es;
            case "zh":
                return zh;
            case "fr":
                return fr;
            default:
                return en;
        }
    }

    public String getLocale() {
        return locale;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * Prints only the six non-translation fields. The per-language names are left out.
     */
    @Override
    public String toString() {
        return "Country{" +
                "icon='" + icon + '\'' +
                ", code='" + code + '\'' +
                ", en='" + en + '\'' +
                ", locale='" + locale + '\'' +
                ", initial='" + initial + '\'' +
                ", isFirst=" + isFirst +
                '}';
    }

    /**
     * Writes icon, code, locale, initial, isFirst, then the names from en to fr. Inserting,
     * removing or reordering a write shifts every later value unless the Parcel constructor
     * changes the same way.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.icon);
        dest.writeString(this.code);
        dest.writeString(this.locale);
        dest.writeString(this.initial);
        // Parcel has no boolean writer used here, so the flag is stored as byte 1 for true and 0
        // for false.
        dest.writeByte(this.isFirst ? (byte) 1 : (byte) 0);
        dest.writeString(this.en);
        dest.writeString(this.it);
        dest.writeString(this.pt);
        dest.writeString(this.zh_rTW);
        dest.writeString(this.ro);
        dest.writeString(this.vi);
        dest.writeString(this.ar);
        dest.writeString(this.id);
        dest.writeString(this.hi);
        dest.writeString(this.tr);
        dest.writeString(this.ko);
        dest.writeString(this.ja);
        dest.writeString(this.de);
        dest.writeString(this.ru);
        dest.writeString(this.th);
        dest.writeString(this.es);
        dest.writeString(this.zh);
        dest.writeString(this.fr);
    }

    /**
     * Reads the values back in the same sequence that writeToParcel wrote them.
     */
    protected Country(Parcel in) {
        this.icon = in.readString();
        this.code = in.readString();
        this.locale = in.readString();
        this.initial = in.readString();
        // Any nonzero byte reads as true, which matches the 1/0 encoding above.
        this.isFirst = in.readByte() != 0;
        this.en = in.readString();
        this.it = in.readString();
        this.pt = in.readString();
        this.zh_rTW = in.readString();
        this.ro = in.readString();
        this.vi = in.readString();
        this.ar = in.readString();
        this.id = in.readString();
        this.hi = in.readString();
        this.tr = in.readString();
        this.ko = in.readString();
        this.ja = in.readString();
        this.de = in.readString();
        this.ru = in.readString();
        this.th = in.readString();
        this.es = in.readString();
        this.zh = in.readString();
        this.fr = in.readString();
    }

}
