/*
 * Decodes the VIP store reply, which holds the header, preferred regions, descriptions, price,
 * free-trial flags, a better-product offer and a product list. conver copies every value into a
 * VIPSubsInfo used by the store screen. The nested Product class models a single priced product,
 * but conver does not use it.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.VIPDescription;
import com.quasaza.chacha.app.data.product.FreePopProduct;
import com.quasaza.chacha.app.data.product.PrimeProduct;
import com.quasaza.chacha.app.mvp.vipstore.VIPSubsInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VIPDetailsResponse extends BaseResponse {

    @SerializedName("header_text")
    private String header_text;

    /**
     * getCountry_list and getCurrent_region read through this object without a null check. conver
     * therefore needs the "preferred_regions" object in the reply, or it throws a
     * NullPointerException.
     */
    @SerializedName("preferred_regions")
    private PreferRegions mPreferRegions;

    @SerializedName("description")
    private VIPDescription[] mDescriptions;

    /**
     * A non-static inner class, so each instance is tied to an enclosing VIPDetailsResponse. It
     * exposes only getters for the region list and the current region.
     */
    class PreferRegions {
        @SerializedName("region_list")
        String[] country_list;

        @SerializedName("current_region")
        String current_region;

        public String[] getCountry_list() {
            return country_list;
        }

        public String getCurrent_region() {
            return current_region;
        }
    }

    @SerializedName("product_id")
    private String product_id;

    @SerializedName("product_desc")
    private String product_desc;


    @SerializedName("total_gems")
    private int total_gems;

    /**
     * The price is kept as the string the server sends, with no numeric parsing here.
     */
    @SerializedName("product_price_usd")
    private String dollarPrice;

    /**
     * hasFreeTrial and canFreeTrial are separate server flags, and conver copies each one to its
     * own setter without combining them.
     */
    @SerializedName("has_free_trial")
    private boolean hasFreeTrial;

    @SerializedName("can_free_trial")
    private boolean canFreeTrial;
    @SerializedName("store_prime_discount")
    private String primeDiscount;

    @SerializedName("button_buy")
    private String button_buy;

    @SerializedName("has_better")
    private boolean has_better;

    /**
     * This product is paired with has_better, which conver passes on as the showFreePop switch.
     */
    @SerializedName("better_product")
    private FreePopProduct freePopProduct;

    @SerializedName("products")
    private List<PrimeProduct> multiProducts;


    /**
     * Reuses the given VIPSubsInfo, or creates one when null is passed, then copies each field
     * across and returns it. The current region is read first, and the argument of a call is
     * evaluated before the call runs. So when preferred_regions is missing, the exception is
     * thrown before any setter runs, and a passed-in object is left unchanged.
     */
    public VIPSubsInfo conver(VIPSubsInfo vipSubsInfo) {
        if (vipSubsInfo == null) vipSubsInfo = new VIPSubsInfo();
        vipSubsInfo.setCurrentRegion(getCurrent_region());
        vipSubsInfo.setTotalGems(getTotal_gems());
        vipSubsInfo.setHeaderText(getHeader_text());
        vipSubsInfo.setCountryList(getCountry_list());
        vipSubsInfo.setProductId(getProduct_id());
        vipSubsInfo.setDescriptions(getDescriptions());
        vipSubsInfo.setDollarPrice(getDollarPrice());
        vipSubsInfo.setHasFreeTrial(hasFreeTrial());
        vipSubsInfo.setCanFreeTrial(canFreeTrial());
        vipSubsInfo.setPrimeDiscount(getPrimeDiscount());
        vipSubsInfo.setProductDes(getProduct_desc());
        vipSubsInfo.setButtonBuy(getButton_buy());
        vipSubsInfo.setShowFreePop(isHas_better());
        vipSubsInfo.setFreePopProduct(getFreePopProduct());
        vipSubsInfo.setMultiProducts(getMultiProducts());
        vipSubsInfo.setStorePrimeProductId(getStorePrimeProductId());
        return vipSubsInfo;
    }

    public String getHeader_text() {
        return header_text;
    }

    public String[] getCountry_list() {
        return mPreferRegions.getCountry_list();
    }

    public String getCurrent_region() {
        return mPreferRegions.getCurrent_region();
    }

    public VIPDescription[] getDescriptions() {
        return mDescriptions;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_desc() {
        return product_desc;
    }

    public int getTotal_gems() {
        return total_gems;
    }

    public String getDollarPrice() {
        return dollarPrice;
    }

    public boolean hasFreeTrial() {
        return hasFreeTrial;
    }

    public boolean canFreeTrial() {
        return canFreeTrial;
    }

    public String getPrimeDiscount() {
        return primeDiscount;
    }

    public String getButton_buy() {
        return button_buy;
    }

    public boolean isHas_better() {
        return has_better;
    }

    public FreePopProduct getFreePopProduct() {
        return freePopProduct;
    }

    public List<PrimeProduct> getMultiProducts() {
        return multiProducts;
    }


    /**
     * Package-private and declared after the getters, but it is decoded from
     * "store_prime_product_id" like the others and passed to setStorePrimeProductId in conver.
     */
    @SerializedName("store_prime_product_id")
    String storePrimeProductId;

    public String getStorePrimeProductId() {
        return storePrimeProductId;
    }

    /**
     * Holds the decoded fields of one product. storePrice has no SerializedName and is the only
     * field with a setter, and toString prints all six fields.
     */
    public static class Product {

        public String getDiscount() {
            return discount;
        }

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

        public String getDollarPrice() {
            return dollarPrice;
        }

        public String getProductId() {
            return productId;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public int getPeriod() {
            return period;
        }

        private String storePrice;

        public String getStorePrice() {
            return storePrice;
        }

        public void setStorePrice(String storePrice) {
            this.storePrice = storePrice;
        }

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
