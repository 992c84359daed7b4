/*
 * Store product extended with a subscription cycle's display text and its type. Gson reads both
 * from JSON, and the getters return them unchanged.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.google.gson.annotations.SerializedName;

/**
 * 无限畅聊订阅 商品对象
 */
public class UnlimitedMatchSubProduct extends StoreGemProduct {

    /**
     * 周期描述文本
     */
    @SerializedName("cycle_text")
    private String cycleText;

    /**
     * 周期类型
     */
    @SerializedName("cycle_type")
    private String cycleType;

    public String getCycleText() {
        return cycleText;
    }

    public String getCycleType() {
        return cycleType;
    }

    public void setCycleText(String cycleText) {
        this.cycleText = cycleText;
    }

    /**
     * Both setters store values as given, null included; nothing here checks the type string
     * against a fixed set.
     */
    public void setCycleType(String cycleType) {
        this.cycleType = cycleType;
    }
}
