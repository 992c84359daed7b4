/*
 * Maps the match options catalog: regions, an age range and languages. It does not extend
 * BaseResponse. Region and Language each carry one field with a setter, likeLevel and selected,
 * that callers can change after parsing.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetAllMatchOptionsResponse {
    @SerializedName("regions")
    private List<Region> regions;
    @SerializedName("age")
    private Age age;
    /**
     * Declared as ArrayList, so Gson builds an ArrayList here, and getLanguages exposes that
     * concrete type.
     */
    @SerializedName("languages")
    private ArrayList<Language> languages;

    public Age getAge() {
        return age;
    }

    public ArrayList<Language> getLanguages() {
        return languages;
    }

    public List<Region> getRegions() {
        return regions;
    }

    /**
     * Age range from the min and max keys; both bounds are 0 when their keys are absent.
     */
    public static class Age {
        @SerializedName("min")
        private int minAge;
        @SerializedName("max")
        private int maxAge;

        public int getMaxAge() {
            return maxAge;
        }

        public int getMinAge() {
            return minAge;
        }
    }

    public static class Region {
        @SerializedName("icon")
        private String icon;
        @SerializedName("key")
        private String key;
        private int likeLevel;
        @SerializedName("name")
        private String name;
        @SerializedName("short")
        private String shortName;

        public String getIcon() {
            return icon;
        }

        public String getKey() {
            return key;
        }

        public int getLikeLevel() {
            return likeLevel;
        }

        public String getName() {
            return name;
        }

        public String getShortName() {
            return shortName;
        }

        public void setLikeLevel(int likeLevel) {
            this.likeLevel = likeLevel;
        }
    }

    public static class Language {
        @SerializedName("key")
        private String key;
        @SerializedName("name")
        private String name;


        /**
         * Also unannotated: it is read from a selected key if present, else left false, and it is
         * changed through setSelected.
         */
        private boolean selected;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
