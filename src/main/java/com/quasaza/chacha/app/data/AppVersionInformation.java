/*
 * Holds the app's version rules: the latest version plus a forced and a recommended VersionUpdate.
 * They are stored as JSON inside an AppInformation record under the key "APP_VERSION". convert
 * parses such a record through GsonConverter, and getAppInformation serializes this object back
 * into one, so the field names here are the JSON keys. Callers then ask a VersionUpdate's
 * shouldUpdate whether the running version string falls under that update.
 */
package com.quasaza.chacha.app.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.response.GetAppVersionInfoResponse;
import com.quasaza.chacha.app.util.GsonConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppVersionInformation {
    private String latestVersion;
    private VersionUpdate forcedVersionUpdate;
    private VersionUpdate recommendVersionUpdate;

    public static AppVersionInformation convert(AppInformation appInformation) {
        return GsonConverter.fromAppInformation(appInformation, AppVersionInformation.class);
    }

    public AppInformation getAppInformation() {
        return new AppInformation("APP_VERSION", GsonConverter.toJson(this));
    }

    public VersionUpdate getForcedVersionUpdate() {
        return forcedVersionUpdate;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public VersionUpdate getRecommendVersionUpdate() {
        return recommendVersionUpdate;
    }

    public void setForcedVersionUpdate(VersionUpdate forcedVersionUpdate) {
        this.forcedVersionUpdate = forcedVersionUpdate;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setRecommendVersionUpdate(VersionUpdate recommendVersionUpdate) {
        this.recommendVersionUpdate = recommendVersionUpdate;
    }

    @Override
    public String toString() {
        return "AppVersionInformation{" +
                "latestVersion=" + latestVersion +
                ", forcedVersionUpdate=" + forcedVersionUpdate +
                ", recommendVersionUpdate=" + recommendVersionUpdate +
                '}';
    }

    /**
     * One update rule: display texts for the prompt, an explicit list of affected versions, and a
     * minVersion threshold. All are filled from JSON by Gson.
     */
    public static class VersionUpdate {
        private String btnText;
        private String description;
        private List<GetAppVersionInfoResponse.VersionUpdate.DisplayInfo> displayInfos;
        private String minVersion;
        private String title;
        private List<String> versions;

        public String getBtnText() {
            return btnText;
        }

        public String getDescription() {
            return description;
        }

        public List<GetAppVersionInfoResponse.VersionUpdate.DisplayInfo> getDisplayInfos() {
            return displayInfos;
        }

        public String getMinVersion() {
            return minVersion;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getVersions() {
            return versions;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDisplayInfos(List<GetAppVersionInfoResponse.VersionUpdate.DisplayInfo> displayInfos) {
            this.displayInfos = displayInfos;
        }

        public void setMinVersion(String minVersion) {
            this.minVersion = minVersion;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVersions(List<String> versions) {
            this.versions = versions;
        }

        /**
         * Returns true when the version is listed in versions, or when it compares lower than or
         * equal to minVersion segment by segment. For example, "1.2" against "1.10" gives 1-1=0,
         * then 2-10=-8, so true. "2.0.1" against "2" pads to 2.0.0 and gives 1 at the third
         * segment, so false. The versions list must be non-null.
         */
        public boolean shouldUpdate(@NonNull String version) {
            if (this.versions.contains(version)) {
                return true;
            }
            // With no threshold, only an exact list match triggers an update.
            if (TextUtils.isEmpty(this.minVersion)) {
                return false;
            }
            // The split is on a literal dot, and the copy into an ArrayList makes the lists
            // growable so the padding below can add to them. A non-numeric segment makes
            // Integer.valueOf throw NumberFormatException.
            List<String> target = new ArrayList<>(Arrays.asList(version.split("\\.")));
            List<String> dest = new ArrayList<>(Arrays.asList(this.minVersion.split("\\.")));
            int max = Math.max(target.size(), dest.size());
            for (int i = 0; i < max; i++) {
                // Missing trailing segments count as "0", so "1.2" and "1.2.0" compare equal.
                if (target.size() < i + 1) {
                    target.add("0");
                }
                if (dest.size() < i + 1) {
                    dest.add("0");
                }
                int diff = Integer.valueOf(target.get(i)) - Integer.valueOf(dest.get(i));
                if (diff != 0) {
                    // The first differing segment decides: a negative difference means the version
                    // is below minVersion.
                    return diff < 0;
                }
            }
            // All segments are equal, so a version exactly at minVersion still needs the update.
            return true;
        }

        @Override
        public String toString() {
            return "VersionUpdate{" +
                    "versions=" + versions +
                    ", minVersion='" + minVersion + '\'' +
                    ", description='" + description + '\'' +
                    '}';
        }
    }
}
