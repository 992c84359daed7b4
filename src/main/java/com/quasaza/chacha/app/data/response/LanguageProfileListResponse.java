/*
 * Lists the profile languages from the "list" key. Each entry carries a display name, a key and a
 * selected flag that the getter and setter expose as "support".
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LanguageProfileListResponse {

    @SerializedName("list")
    List<LanguageData> languageDataList;

    public List<LanguageData> getTalentLanguages() {
        return languageDataList;
    }

    public static class LanguageData{
        @SerializedName("lang")
        private String lang;

        @SerializedName("key")
        private String key;

        /**
         * JSON "selected" maps here; isSupport and setSupport are the only accessors for it.
         */
        @SerializedName("selected")
        private boolean selected;

        public String getKey() {
            return key;
        }

        public String getLang() {
            return lang;
        }

        public boolean isSupport() {
            return selected;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setSupport(boolean support) {
            this.selected = support;
        }
    }
}
