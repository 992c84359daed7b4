/*
 * Describes one downloadable effect, mostly filled by Gson from server keys, plus client-side
 * state for download status, selection and a chosen strength. Type codes drive behaviour: 1 to 4
 * pick the effect kind through the is...Item checks, and type 5 enables the music getters, which
 * read music_url and music_time from the extra map. getCurrentValue falls back to getDefaultValue,
 * which looks up the extra-map entry keyed by the item's own unique name. Equality uses only the
 * id and the unique name.
 */
package common.faceu.data;

import android.text.TextUtils;

import com.quasaza.chacha.app.util.ResourceUtil;
import com.google.gson.annotations.SerializedName;

import java.util.Map;
import java.util.Objects;

public class FilterItem {
    /**
     * Unique name that marks the placeholder item; isDefaultItem compares against it.
     */
    private static final String DEFAULT_NAME = "None";
    @SerializedName("is_auto_download")
    private int autoDownload;
    /**
     * Not mapped from JSON. The value 2 means the resource is downloaded, as isResourceDownload
     * checks.
     */
    private int downloadStatus;
    @SerializedName("icon")
    private String iconUrl;
    @SerializedName("id")
    private int id;
    @SerializedName("extra")
    private Map<String, Object> mFilterItemExtra;
    @SerializedName("name")
    private String name;
    @SerializedName("permission")
    private int permission;
    @SerializedName("resource_url")
    private String resourceUrl;
    /**
     * Boxed so that null can mean "no choice made", which makes getCurrentValue fall back to the
     * default.
     */
    private Double selectValue;
    @SerializedName("showNewMark")
    private boolean showNewMark;
    @SerializedName("type")
    private int type;
    @SerializedName("unique_identification")
    private String uniqueName;
    private boolean isSelect = false;

    /**
     * Builds the placeholder for a type and marks it downloaded (status 2) so no download is
     * attempted. Only type 1 gets a name from resources; other types keep a null name.
     */
    public static FilterItem constructDefault(int type) {
        FilterItem filterItem = new FilterItem();
        if (type == 1) {
            filterItem.setName(ResourceUtil.getString(2132017525));
        }
        filterItem.setUniqueName(DEFAULT_NAME);
        filterItem.setDownloadStatus(2);
        filterItem.setType(type);
        filterItem.setShowNewMark(false);
        return filterItem;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FilterItem)) {
            return false;
        }
        FilterItem item = (FilterItem) o;
        // Only id and uniqueName decide equality, so items that differ only in selection, value or
        // download status compare equal.
        return getId() == item.getId() && Objects.equals(getUniqueName(), item.getUniqueName());
    }

    public int getAutoDownload() {
        return this.autoDownload;
    }

    public double getCurrentValue() {
        // After setSelectValue(0.6) this returns 0.6; after setSelectValue(null) it returns
        // getDefaultValue().
        Double value = this.selectValue;
        return value == null ? getDefaultValue() : value.doubleValue();
    }

    public double getDefaultValue() {
        Object obj;
        Map<String, Object> map = this.mFilterItemExtra;
        // Returns 0.0 when the map, the unique name or the entry is missing, or when the entry is
        // not a Double. Gson maps JSON numbers in an Object map to Double, so a value such as 50
        // still passes.
        if (map != null && !TextUtils.isEmpty(this.uniqueName) && (obj = map.get(this.uniqueName)) != null && (obj instanceof Double)) {
            return ((Double) obj).doubleValue();
        }
        return 0.0d;
    }

    public int getDownloadStatus() {
        return this.downloadStatus;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public int getId() {
        return this.id;
    }

    public int getMusicTime() {
        Object obj;
        if (this.type == 5) {
            Map<String, Object> map = this.mFilterItemExtra;
            // Accepts any Number and truncates it with intValue, so 12.9 becomes 12. Any type
            // other than 5 gets 0.
            if (map != null && (obj = map.get("music_time")) != null && (obj instanceof Number)) {
                return ((Number) obj).intValue();
            }
        }
        return 0;
    }

    public String getMusicUrl() {
        Object obj;
        if (this.type == 5) {
            Map<String, Object> map = this.mFilterItemExtra;
            // Non-music items, a missing map and a non-string value all give an empty string
            // rather than null.
            if (map != null && (obj = map.get("music_url")) != null && (obj instanceof String)) {
                return (String) obj;
            }
        }
        return "";
    }

    public String getName() {
        return this.name;
    }

    public int getPermission() {
        return this.permission;
    }

    public String getResourceUrl() {
        return this.resourceUrl;
    }

    public int getType() {
        return this.type;
    }

    public String getUniqueName() {
        return this.uniqueName;
    }

    public boolean isAfterUploadMutualItem() {
        // Same test as isResourceDownload: true once downloadStatus is 2.
        return isResourceDownload();
    }

    public boolean isBeautyItem() {
        return getType() == 1;
    }

    public boolean isDefaultItem() {
        return DEFAULT_NAME.equals(getUniqueName());
    }

    public boolean isFilterItem() {
        return getType() == 2;
    }

    public boolean isOtherItem() {
        // True for every type other than 1 and 2, including 0 on an unset item and the music type
        // 5.
        return (getType() == 1 || getType() == 2) ? false : true;
    }

    public boolean isResourceDownload() {
        return getDownloadStatus() == 2;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public boolean isShowNewMark() {
        return this.showNewMark;
    }

    public boolean isStickerItem() {
        return getType() == 3;
    }

    public boolean isVirtualItem() {
        return getType() == 4;
    }

    public boolean isVcpSpecial() {
        return getPermission() == 2;
    }

    public boolean needAutoDownload() {
        // Comes from the JSON key is_auto_download; only the value 1 counts as true.
        return getAutoDownload() == 1;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setSelectValue(Double selectValue) {
        this.selectValue = selectValue;
    }

    public void setShowNewMark(boolean showNewMark) {
        this.showNewMark = showNewMark;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUniqueName(String uniqueName) {
        this.uniqueName = uniqueName;
    }

    @Override
    public String toString() {
        return "FilterItem{id=" + this.id + ", name='" + this.name + "', type=" + this.type + ", permission=" + this.permission + ", autoDownload=" + this.autoDownload + ", uniqueName='" + this.uniqueName + "', iconUrl='" + this.iconUrl + "', resourceUrl='" + this.resourceUrl + "', mFilterItemExtra=" + this.mFilterItemExtra + ", showNewMark=" + this.showNewMark + ", downloadStatus=" + this.downloadStatus + ", selectValue=" + this.selectValue + ", isSelect=" + this.isSelect + '}';
    }
}
