package common.faceu.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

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
}
