/*
 * Lists the four effect categories. Each pairs a key name with a string resource id, which
 * getTextStr turns into display text through ResourceUtil. setBeautyName changes the shared
 * constant, so every user of the enum sees the new name.
 */
package common.faceu.data;

import com.quasaza.chacha.app.util.ResourceUtil;

public enum  BeautyEnum {
    BEAUTY("beauty", 2131951705),
    FILTER("filter", 2131951706),
    STICKER("sticker", 2131951707),
    VIRTUAL_BACKGROUND("virtual_background", 2131951709);

    private String beautyName;
    private int textId;

    BeautyEnum(String beautyName, int textId) {
        this.beautyName = beautyName;
        this.textId = textId;
    }

    public String getBeautyName() {
        return beautyName;
    }

    public void setBeautyName(String beautyName) {
        this.beautyName = beautyName;
    }

    public String getTextStr() {
        return ResourceUtil.getString(textId);
    }
}
