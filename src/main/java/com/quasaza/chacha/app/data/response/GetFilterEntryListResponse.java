/*
 * Decodes a server list of filter settings and turns each entry into a FilterEntry, preferring
 * bundled resources when a filter title is known locally. getFilterEntryList walks the decoded
 * FilterParam list and calls getFilterEntry on each item. That method looks up the title in a
 * static map built once by getLocalFilterEntryList, and takes the resource path and icon from the
 * local entry or from the server values. The name and numeric levels always come from the server
 * entry. The static map is shared by every instance and is filled on first use.
 */
package com.quasaza.chacha.app.data.response;

import android.text.TextUtils;

import com.quasaza.chacha.app.data.FilterEntry;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetFilterEntryListResponse {
    /**
     * Decoded from "filter_list", and getFilterEntryList iterates it directly, so the key must be
     * present in the JSON.
     */
    @SerializedName(value = "filter_list")
    private List<FilterParam> filterParams;

    /**
     * Builds a new list with one FilterEntry per decoded item, in the same order, so an empty
     * filter_list gives an empty list.
     */
    public List<FilterEntry> getFilterEntryList() {
        List<FilterEntry> res = new ArrayList<>();
        for (FilterParam filterParam : filterParams) {
            res.add(getFilterEntry(filterParam));
        }
        return res;
    }

    @Override
    public String toString() {
        return "GetFilterEntryListResponse{" +
                "filterParams=" + filterParams +
                '}';
    }

    private FilterEntry getFilterEntry(FilterParam param) {
        FilterEntry filterEntry = new FilterEntry();
        filterEntry.setFilterTitle(param.filterTitle);
        // The lookup needs an exact, case-sensitive title match: "Tokyo" finds the bundled entry
        // but "tokyo" does not. A null title gets null from HashMap.get and falls through to the
        // server values.
        FilterEntry localEntry = getLocalFilterEntryList().get(filterEntry.getFilterTitle());
        // A known title such as "Wreath" takes its resource path and icon from the bundled entry
        // and ignores resource_url and filter_icon. An unknown title uses both server values
        // unchanged.
        if (localEntry != null) {
            filterEntry.setResourcePath(localEntry.getResourcePath());
            filterEntry.setFilterIcon(localEntry.getFilterIcon());
        } else {
            filterEntry.setResourcePath(param.resourceUrl);
            filterEntry.setFilterIcon(param.filterIcon);
        }
        // A null or empty filter_name falls back to "nature", and any other name is lowercased, so
        // "Warm" becomes "warm".
        if (TextUtils.isEmpty(param.filterName)) {
            filterEntry.setFilterName("nature");
        } else {
            filterEntry.setFilterName(param.filterName.toLowerCase());
        }
        // The server's smooth_level feeds the blur level and filter_level feeds the color level,
        // while the other values copy across under matching names.
        filterEntry.setBlurLevel(param.smoothLevel);
        filterEntry.setColorLevel(param.filterLevel);
        filterEntry.setCheekThinning(param.cheekThinning);
        filterEntry.setEyeEnlarging(param.eyeEnlarging);
        filterEntry.setFaceShape(param.faceShape);
        filterEntry.setFaceShapeLevel(param.faceShapeLevel);
        filterEntry.setRedLevel(param.redLevel);
        return filterEntry;
    }

    /**
     * Cache of bundled filters keyed by title, filled once and then reused by every instance.
     */
    private static final Map<String, FilterEntry> LOCAL_FILTER_ENTRY_MAP = new HashMap<>();
    private static Map<String, FilterEntry> getLocalFilterEntryList() {
        // The map is filled only while it is empty, so the entries are built on the first call and
        // later calls return the same map.
        if (LOCAL_FILTER_ENTRY_MAP.isEmpty()) {
            List<FilterEntry> filterEntries = new ArrayList<>();
            filterEntries.add(new FilterEntry("Normal", "icon_normal", "",
                    0.0, 0.0, "", 0.0, 0.0,
                    0.0, 0.0, 0.0));
            filterEntries.add(new FilterEntry("Wreath", "icon_wreath", "filters/wreath.mp3",
                    0.0, 0.0, "", 0.0, 0.0,
                    0.0, 0.0, 0.0));
            filterEntries.add(new FilterEntry("Kitty Cat", "icon_kittycat", "filters/kittycat.mp3",
                    0.0, 0.0, "", 0.0, 0.0,
                    0.0, 0.0, 0.0));
            filterEntries.add(new FilterEntry("Anadem", "icon_anadem", "filters/anadem.mp3",
                    0.0, 0.0, "", 0.0, 0.0,
                    0.0, 0.0, 0.0));
            filterEntries.add(new FilterEntry("Tokyo", "icon_tokyo", "", 0.5, 3.0,
                    "tokyo", 0.5, 0.5,
                    0.0, 0.0, 0.0));
            filterEntries.add(new FilterEntry("Electric", "icon_electric", "", 0.0,
                    0.0, "electric", 0.0, 0.0,
                    0.0, 0.0, 0.0));
            filterEntries.add(new FilterEntry("Warm", "icon_warm", "", 0.5, 2.0,
                    "warm", 0.5, 0.5,
                    0.0, 0.0, 0.0));
            filterEntries.add(new FilterEntry("Slowlived", "icon_slowlived", "",
                    0.5, 1.0, "slowlived", 0.5, 0.5,
                    0.0, 0.0, 0.0));

            // The titles in the list above are distinct, so each entry gets its own key; a
            // repeated title would keep only the last entry.
            for (FilterEntry filterEntry : filterEntries) {
                LOCAL_FILTER_ENTRY_MAP.put(filterEntry.getFilterTitle(), filterEntry);
            }
        }
        return LOCAL_FILTER_ENTRY_MAP;
    }

    /**
     * Mirrors one item of "filter_list". Gson fills the fields by key and leaves doubles at 0.0
     * and strings at null when a key is absent.
     */
    private static final class FilterParam {
        @SerializedName(value = "filter_title")
        String filterTitle;
        @SerializedName(value = "filter_icon")
        String filterIcon;
        @SerializedName(value = "resource_url")
        String resourceUrl;
        @SerializedName(value = "filter_level")
        double filterLevel;
        @SerializedName(value = "smooth_level")
        double smoothLevel;
        @SerializedName(value = "filter_name")
        String filterName;
        @SerializedName(value = "cheek_thinning")
        double cheekThinning;
        @SerializedName(value = "eye_enlarging")
        double eyeEnlarging;
        @SerializedName(value = "face_shape")
        double faceShape;
        @SerializedName(value = "face_shape_level")
        double faceShapeLevel;
        @SerializedName(value = "red_level")
        double redLevel;

        @Override
        public String toString() {
            return "FilterParam{" +
                    "filterTitle='" + filterTitle + '\'' +
                    ", filterIcon='" + filterIcon + '\'' +
                    ", resourceUrl='" + resourceUrl + '\'' +
                    ", filterLevel=" + filterLevel +
                    ", smoothLevel=" + smoothLevel +
                    ", filterName='" + filterName + '\'' +
                    ", cheekThinning=" + cheekThinning +
                    ", eyeEnlarging=" + eyeEnlarging +
                    ", faceShape=" + faceShape +
                    ", faceShapeLevel=" + faceShapeLevel +
                    ", redLevel=" + redLevel +
                    '}';
        }
    }
}
