/*
 * Plain data holder for one update-screen entry: optional text, bullet text and image URL, each
 * treated as absent when null.
 */
package com.quasaza.chacha.app.mvp.update;

public class ForceUpdateItem {
    public String text;
    public String bulletList;
    public String imageUrl;


    @Override
    public String toString() {
        return "ForceUpdateItem{" +
                "text='" + text + '\'' +
                ", list='" + bulletList + '\'' +
                ", imgUrl='" + imageUrl + '\'' +
                '}';
    }
}
