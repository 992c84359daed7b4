/*
 * Gson model of an event setting: an on/off flag, an icon for the first stage, a resource for the
 * second, a notice text and a list of routes, each pairing a resource with candidate texts. Only
 * enable can change after parsing; all other fields have getters only.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpecialEvent {
    @SerializedName("enable")
    private boolean enable;
    @SerializedName("scene_1_icon")
    private String stageOneIcon;
    @SerializedName("scene_2_resources")
    private String stageTwoAsset;
    @SerializedName("notice_text")
    private String eventTip;
    /**
     * Filled from the JSON key routes; Gson leaves it null when the key is absent, so callers need
     * a null check before iterating.
     */
    @SerializedName("routes")
    private List<MsgEffect> list;

    public String getEventTip() {
        return eventTip;
    }

    public List<MsgEffect> getList() {
        return list;
    }

    public String getStageOneIcon() {
        return stageOneIcon;
    }

    public String getStageTwoAsset() {
        return stageTwoAsset;
    }

    /**
     * Returns the enable flag; it is false when the key is missing, because Gson leaves the
     * primitive at its default.
     */
    public boolean enableSpecialEvent() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public String toString() {
        // eventTip is left out of this text.
        return "SpecialEvent{" +
                "enable=" + enable +
                ", stageOneIcon='" + stageOneIcon + '\'' +
                ", stageTwoAsset='" + stageTwoAsset + '\'' +
                ", list=" + list +
                '}';
    }

    public static final class MsgEffect {
        @SerializedName("resources")
        String resource;
        @SerializedName("texts")
        List<String> texts;

        public String getResource() {
            return resource;
        }

        public List<String> getTexts() {
            return texts;
        }

        @Override
        public String toString() {
            return "MsgEffect{" +
                    "texts=" + texts +
                    ", resource='" + resource + '\'' +
                    '}';
        }
    }
}
