/*
 * Gson model for one described item: key, texts, image, icon and color strings, a numeric type and
 * basic flag, and separate VIP and SVIP descriptor strings, plus a selection flag kept locally.
 * The getters ending in Value turn "0x" color prefixes into "#". The icon methods compare the
 * descriptors with "icon_yes" and "icon_no".
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class VCPDescription {

    @SerializedName("key")
    String key;

    @SerializedName("image")
    String image;

    @SerializedName("title")
    String title;

    @SerializedName("body")
    String body;

    /**
     * The background color comes from the JSON key "color_start" and has no default, so a missing
     * key leaves it null.
     */
    @SerializedName("color_start")
    String colorBg;

    /**
     * colorText and colorTitle start as empty strings, so a key missing from the JSON leaves ""
     * and their Value getters return "" instead of throwing.
     */
    @SerializedName("color_text")
    String colorText ="";

    @SerializedName("color_title")
    String colorTitle ="";

    @SerializedName("icon")
    String icon;

    @SerializedName("type")
    int type;

    @SerializedName("is_basic")
    int basicType;

    @SerializedName("vip_desc")
    String vipDesc;

    @SerializedName("svip_desc")
    String sVipDesc;

    /**
     * Set through setSelected and read by isSelected; no other method here depends on it.
     */
    boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isVideoMatch(){
        // Only type 1 counts as a video match; any other value returns false.
        return type == 1;
    }

    public boolean isBasicType(){
        return basicType == 1;
    }

    public String getKey() {
        return key;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getColorBg() {
        return colorBg;
    }

    public String getColorText() {
        return colorText;
    }

    public String getIcon() {
        return icon;
    }

    public String getColorBgValue(){
        // replaceAll replaces every "0x" occurrence: "0xFF3366" becomes "#FF3366".
        return colorBg.replaceAll("0x", "#");
    }

    public String getVipDesc() {
        return vipDesc;
    }

    public String getsVipDesc() {
        return sVipDesc;
    }

    public String getColorTextValue(){
        return colorText.replaceAll("0x", "#");
    }

    public String getColorTitleValue(){
        return colorTitle.replaceAll("0x", "#");
    }


    public boolean isShowVipIcon(){
        // True for either icon marker; any other string, such as plain description text, returns
        // false. The descriptor must be non-null here, and isVipYes then tells the two markers
        // apart.
        return vipDesc.equals("icon_yes") || vipDesc.equals("icon_no");
    }

    public boolean isShowSVipIcon(){
        return sVipDesc.equals("icon_yes") || sVipDesc.equals("icon_no");
    }
    public boolean isVipYes(){
        return vipDesc.equals("icon_yes");
    }

    public boolean isSVipYes(){
        return sVipDesc.equals("icon_yes");
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setVipDesc(String vipDesc) {
        this.vipDesc = vipDesc;
    }

    public void setsVipDesc(String sVipDesc) {
        this.sVipDesc = sVipDesc;
    }

    @Override
    public String toString() {
        return "VIPDescription{" +
                "key='" + key + '\'' +
                ", image='" + image + '\'' +
                ", title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", colorBg='" + colorBg + '\'' +
                ", colorText='" + colorText + '\'' +
                ", colorTitle='" + colorTitle + '\'' +
                ", icon='" + icon + '\'' +
                ", type=" + type +
                ", basicType=" + basicType +
                ", vipDesc='" + vipDesc + '\'' +
                ", sVipDesc='" + sVipDesc + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
