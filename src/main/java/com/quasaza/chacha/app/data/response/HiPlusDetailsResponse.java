/*
 * Gson reads three parts of a subscription detail response: description entries, a configs object
 * with a used flag and guide popup settings, and a product list. conver copies these three parts
 * into a HiPlusSubsInfo. It reuses the object it is given and creates one only when given null.
 * The nested Product class is a separate price model; its storePrice has no @SerializedName and,
 * unlike its other fields, has a setter.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.VCPDescription;
import com.quasaza.chacha.app.data.product.PrimeProduct;
import com.quasaza.chacha.app.mvp.hiplus.HiPlusSubsInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HiPlusDetailsResponse extends BaseResponse {

    /**
     * Read as an array, not a list, and handed to HiPlusSubsInfo unchanged.
     */
    @SerializedName("description")
    private VCPDescription[] mDescriptions;

    @SerializedName("configs")
    private Configs configs;

    @SerializedName("products")
    private List<PrimeProduct> multiProducts;

    /**
     * Overwrites the descriptions, products and configs on the passed object and returns that same
     * object, so the caller's own reference sees the change. When given null, a new instance is
     * created, and the caller gets it only from the return value.
     */
    public HiPlusSubsInfo conver(HiPlusSubsInfo subsInfo) {
        if (subsInfo == null) {
            subsInfo = new HiPlusSubsInfo();
        }
        subsInfo.setDescriptions(getDescriptions());
        subsInfo.setMultiProducts(getMultiProducts());
        subsInfo.setConfigs(getConfigs());
        return subsInfo;
    }

    public Configs getConfigs() {
        return configs;
    }

    public VCPDescription[] getDescriptions() {
        return mDescriptions;
    }

    public List<PrimeProduct> getMultiProducts() {
        return multiProducts;
    }

    /**
     * Holds the hi_plus_used flag and the guided_popup settings. setGuideConfig lets a caller
     * replace the popup settings after parsing.
     */
    public static class Configs {

        @SerializedName("hi_plus_used")
        private boolean hiPlusUsed;

        @SerializedName("guided_popup")
        private GuideConfig guideConfig;

        public GuideConfig getGuideConfig() {
            return guideConfig;
        }

        public boolean isHiPlusUsed() {
            return hiPlusUsed;
        }

        public void setGuideConfig(GuideConfig guideConfig) {
            this.guideConfig = guideConfig;
        }
    }

    /**
     * Four int counts read from the guided_popup object. refreshTimeCoins is read from the key
     * "flow_refresh_times_conis" exactly as written, so changing that string stops Gson from
     * filling it.
     */
    public static class GuideConfig {
        @SerializedName("flow_refresh_times")
        private int refreshTime;
        @SerializedName("flow_refresh_times_conis")
        private int refreshTimeCoins;

        @SerializedName("text_match_times")
        private int textMatchTimes;
        @SerializedName("text_match_times_coins")
        private int textMatchTimesCoins;

        public int getRefreshTime() {
            return refreshTime;
        }

        public int getRefreshTimeCoins() {
            return refreshTimeCoins;
        }

        public int getTextMatchTimes() {
            return textMatchTimes;
        }

        public int getTextMatchTimesCoins() {
            return textMatchTimesCoins;
        }

        /**
         * Only the two coin counts have setters, so they can change after parsing while the two
         * time counts stay as read.
         */
        public void setRefreshTimeCoins(int refreshTimeCoins) {
            this.refreshTimeCoins = refreshTimeCoins;
        }

        public void setTextMatchTimesCoins(int textMatchTimesCoins) {
            this.textMatchTimesCoins = textMatchTimesCoins;
        }
    }

    public static class Product {

        /**
         * product_id, product_price_usd and discount are read as strings, and is_default and
         * period as ints, so no number parsing happens here.
         */
        @SerializedName("product_id")
        String productId;

        @SerializedName("product_price_usd")
        String dollarPrice;

        @SerializedName("is_default")
        int isDefault;

        @SerializedName("period")
        int period;

        @SerializedName("discount")
        String discount;

        private String storePrice;

        public String getDiscount() {
            return discount;
        }

        public String getDollarPrice() {
            return dollarPrice;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public int getPeriod() {
            return period;
        }

        public String getProductId() {
            return productId;
        }

        public String getStorePrice() {
            return storePrice;
        }

        public void setStorePrice(String storePrice) {
            this.storePrice = storePrice;
        }

        /**
         * Prints every field of the product, including storePrice.
         */
        @Override
        public String toString() {
            return "Product{" +
                    "productId='" + productId + '\'' +
                    ", dollarPrice='" + dollarPrice + '\'' +
                    ", isDefault=" + isDefault +
                    ", period=" + period +
                    ", discount='" + discount + '\'' +
                    ", storePrice='" + storePrice + '\'' +
                    '}';
        }
    }
}
