/*
 * Same shape as the profile language list but without annotations, so Gson reads the keys
 * "languages", "lang", "key" and "selected" straight from the field names.
 */
package com.quasaza.chacha.app.data.response;

import java.util.List;

public class LanguageSetListResponse {

    private List<LanguageData> languages;

    /**
     * Returns the parsed list as it is, or null when "languages" is missing.
     */
    public List<LanguageData> getTalentLanguages() {
        return languages;
    }

    public static class LanguageData{
        private String lang;

        private String key;

        /**
         * Read and written through isSupport and setSupport.
         */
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
