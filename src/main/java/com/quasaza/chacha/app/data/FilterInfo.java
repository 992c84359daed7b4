/*
 * Holds filter settings: an age object, label choices and two language lists, one read from the
 * language key and one from language_label. isClose reports whether no filter is set. LanguageInfo
 * compares entries by key alone, so two entries with the same key but different lang text count as
 * equal, both in lists and in hash sets.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.util.ListUtil;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class FilterInfo {

    private AgeInfo age;

    private List<LabelInfo> labels;

    private List<LanguageInfo> language;

    @SerializedName("language_label")
    private List<LanguageInfo> languageLabel;

    public AgeInfo getAge() {
        return age;
    }

    public List<LabelInfo> getLabels() {
        return labels;
    }

    public List<LanguageInfo> getLanguage() {
        return language;
    }

    public List<LanguageInfo> getLanguageLabel() {
        return languageLabel;
    }

    /**
     * True only when age is null and ListUtil reports both language and labels as empty.
     * languageLabel is not checked, so it may hold entries while this still returns true.
     */
    public boolean isClose() {
        return age == null && ListUtil.isEmpty(language) && ListUtil.isEmpty(labels);
    }

    public void setAge(AgeInfo age) {
        this.age = age;
    }

    public void setLabels(List<LabelInfo> labels) {
        this.labels = labels;
    }

    public void setLanguage(List<LanguageInfo> language) {
        this.language = language;
    }

    public void setLanguageLabel(List<LanguageInfo> languageLabel) {
        this.languageLabel = languageLabel;
    }

    public static class LanguageInfo {

        private String key;
        private String lang;

        /**
         * Only key is compared and lang is ignored, which matches hashCode, so equal objects
         * always hash alike.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            LanguageInfo that = (LanguageInfo) o;
            return Objects.equals(key, that.key);
        }

        public String getKey() {
            return key;
        }

        public String getLang() {
            return lang;
        }

        @Override
        public int hashCode() {
            return Objects.hash(key);
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        @Override
        public String toString() {
            return "LanguageInfo{" +
                    "key='" + key + '\'' +
                    ", lang='" + lang + '\'' +
                    '}';
        }
    }

}
