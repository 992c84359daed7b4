/*
 * Holds one effect group parsed by Gson from the keys icon, items and name, together with a
 * current position that starts at 0. All of the type-specific getters delegate to getItemsOfType.
 * It filters the single items list by FilterItem.getType, so one list serves the beauty, filter,
 * sticker and virtual-background views.
 */
package common.faceu.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AllFilterConfig {
    @SerializedName("icon")
    private String icon;
    @SerializedName("items")
    private ArrayList<FilterItem> mEffectList;
    private int currentPostion = 0;

    @SerializedName("name")
    private String name;

    public int getCurrentPostion() {
        return currentPostion;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live list, not a copy; it is null when the JSON had no items and nothing set it.
     */
    public ArrayList<FilterItem> getmEffectList() {
        return mEffectList;
    }

    public void setCurrentPostion(int currentPostion) {
        this.currentPostion = currentPostion;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setmEffectList(ArrayList<FilterItem> effectList) {
        mEffectList = effectList;
    }

    /**
     * The items of one effect type (1 beauty, 2 filter, 3 sticker, 4 virtual background), in
     * server order; empty when the config has no items.
     */
    public List<FilterItem> getItemsOfType(int type) {
        // Builds a new list on each call, so changing the result never touches mEffectList, and
        // null entries are skipped. For example, items of types [2, 1, 2] queried with type 2 give
        // the first and third items.
        List<FilterItem> result = new ArrayList<>();
        if (mEffectList != null) {
            for (FilterItem item : mEffectList) {
                if (item != null && item.getType() == type) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    public List<FilterItem> getBeautyList() {
        return getItemsOfType(1);
    }

    public List<FilterItem> getFilterList() {
        return getItemsOfType(2);
    }

    public List<FilterItem> getStickerList() {
        return getItemsOfType(3);
    }

    public List<FilterItem> getVirtualList() {
        return getItemsOfType(4);
    }
}
