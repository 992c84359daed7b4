/*
 * Gson model of a described item with header, title and body texts, a full image and a smaller
 * one, and start and end color strings. The two getters ending in Value rewrite "0x" to "#" for
 * those colors.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class VIPDescription {

    @SerializedName("key")
    String key;

    @SerializedName("image")
    String image;

    /**
     * The small image comes from the key "prime_image", and headTitle comes from "headtitle".
     */
    @SerializedName("prime_image")
    String minImage;

    @SerializedName("headtitle")
    String headTitle;

    @SerializedName("title")
    String title;

    @SerializedName("body")
    String body;

    @SerializedName("color_start")
    String startColor;

    @SerializedName("color_end")
    String endColor;

    public String getKey() {
        return key;
    }

    public String getImage() {
        return image;
    }

    public String getMinImage() {
        return minImage;
    }


    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getStartColor() {
        return startColor;
    }

    public String getEndColor() {
        return endColor;
    }

    public String getStartColorValue(){
        // Every "0x" becomes "#", so "0x00AAFF" gives "#00AAFF"; the color fields have no default,
        // so a missing key leaves them null.
        return startColor.replaceAll("0x", "#");
    }

    public String getHeadTitle() {
        return headTitle;
    }

    public String getEndColorValue(){
        return endColor.replaceAll("0x", "#");
    }

    @Override
    public String toString() {
        return "VIPDescription{" +
                "key='" + key + '\'' +
                ", image='" + image + '\'' +
                ", minImage='" + minImage + '\'' +
                ", headtitle='" + headTitle + '\'' +
                ", title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", startColor='" + startColor + '\'' +
                ", endColor='" + endColor + '\'' +
                '}';
    }
}
