/*
 * Holds the version section: the latest version string plus optional forced and recommended update
 * blocks, each a VersionUpdate read from JSON. The static convert builds an AppVersionInformation
 * and converts each update block through VersionUpdate.convert only when it is present.
 * VersionUpdate compares and hashes on three of its fields, and its DisplayInfo items carry typed
 * display entries.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.AppVersionInformation;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAppVersionInfoResponse {
    @SerializedName("current_version")
    private String latestVersion;
    @SerializedName("forced_update")
    private VersionUpdate forcedVersionUpdate;
    @SerializedName("recommend_update")
    private VersionUpdate recommendVersionUpdate;

    /**
     * The argument must be non-null. If the forced_update or recommend_update key is absent, the
     * matching setter is never called. The target then keeps whatever value it starts with for
     * that block instead of getting an empty update.
     */
    public static AppVersionInformation convert(GetAppVersionInfoResponse get) {
        AppVersionInformation appVersionInformation = new AppVersionInformation();

        appVersionInformation.setLatestVersion(get.getLatestVersion());
        if (get.getForcedVersionUpdate() != null) {
            AppVersionInformation.VersionUpdate forcedVersionUpdate = VersionUpdate.convert(get.getForcedVersionUpdate());
            appVersionInformation.setForcedVersionUpdate(forcedVersionUpdate);
        }

        if (get.getRecommendVersionUpdate() != null) {
            AppVersionInformation.VersionUpdate recommendVersionUpdate = VersionUpdate.convert(get.getRecommendVersionUpdate());
            appVersionInformation.setRecommendVersionUpdate(recommendVersionUpdate);
        }

        return appVersionInformation;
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

    @Override
    public String toString() {
        return "GetAppVersionInfoResponse{" +
                "latestVersion=" + latestVersion +
                ", forcedVersionUpdate=" + forcedVersionUpdate +
                ", recommendVersionUpdate=" + recommendVersionUpdate +
                '}';
    }

    public static class VersionUpdate {
        @SerializedName("versions")
        private List<String> versions;
        @SerializedName("min_version")
        private String minVersion;
        @SerializedName("description")
        private String description;
        @SerializedName("display")
        private List<DisplayInfo> displayInfos;
        @SerializedName("btn")
        private String btnText;
        @SerializedName("title")
        private String title;

        /**
         * Copies all six fields into a new AppVersionInformation.VersionUpdate. The DisplayInfo
         * list is passed as the same response-side type, with no per-item conversion. The argument
         * must be non-null.
         */
        public static AppVersionInformation.VersionUpdate convert(VersionUpdate get) {
            AppVersionInformation.VersionUpdate versionUpdate = new AppVersionInformation.VersionUpdate();
            versionUpdate.setVersions(get.getVersions());
            versionUpdate.setMinVersion(get.getMinVersion());
            versionUpdate.setDescription(get.getDescription());
            versionUpdate.setDisplayInfos(get.getDisplayInfos());
            versionUpdate.setBtnText(get.getBtnText());
            versionUpdate.setTitle(get.getTitle());
            return versionUpdate;
        }

        /**
         * Equality looks only at versions, minVersion and description, and two nulls count as a
         * match. Two updates that differ only in title, button text or display items compare
         * equal. Any difference in those three fields makes them unequal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            VersionUpdate that = (VersionUpdate) o;

            if (versions != null ? !versions.equals(that.versions) : that.versions != null)
                return false;
            if (minVersion != null ? !minVersion.equals(that.minVersion) : that.minVersion != null)
                return false;
            return description != null ? description.equals(that.description) : that.description == null;
        }

        public String getBtnText() {
            return btnText;
        }

        public String getDescription() {
            return description;
        }

        public List<DisplayInfo> getDisplayInfos() {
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

        /**
         * Combines the same three fields as equals, so equal objects hash alike, and a null field
         * contributes 0. With all three fields null the result is 0. With only description set, to
         * a string whose hash is h, the result is h, because the first two steps stay at 0.
         */
        @Override
        public int hashCode() {
            int result = versions != null ? versions.hashCode() : 0;
            result = 31 * result + (minVersion != null ? minVersion.hashCode() : 0);
            result = 31 * result + (description != null ? description.hashCode() : 0);
            return result;
        }

        /**
         * Shows the three fields used by equals and leaves the rest out.
         */
        @Override
        public String toString() {
            return "VersionUpdate{" +
                    "versions=" + versions +
                    ", minVersion='" + minVersion + '\'' +
                    ", description='" + description + '\'' +
                    '}';
        }

        /**
         * One display entry: type names the kind of content and value holds it. Because value is
         * declared as Object, Gson fills it with a string, number, boolean, list or map depending
         * on the JSON. A reader must therefore check its runtime class before use.
         */
        public static class DisplayInfo {
            @SerializedName("type")
            public String type;
            @SerializedName("value")
            public Object value;

            public static final String TYPE_TEXT = "text";
            public static final String TYPE_IMAGE = "image";
            public static final String TYPE_LIST = "list";

            @Override
            public String toString() {
                return "DisplayInfo{" +
                        "type='" + type + '\'' +
                        ", value=" + value +
                        '}';
            }
        }
    }
}
