/*
 * Holds one store item from the server and turns it into a ProductInfo for display through the
 * static convert. Integer flags encode booleans: hot and best use 1 for true, and one_life uses
 * levels 1 and 2. convert maps the fields onto ProductInfo setters whose names differ from the
 * source fields, so any change must follow the pairing in convert rather than the names.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.mvp.store.ProductInfo;
import com.google.gson.annotations.SerializedName;

public class GetStoreItemResponse {
    @SerializedName("product_id")
    private String productId;

    @SerializedName("discount")
    private String discount;

    @SerializedName("gemcount")
    private int gemcount;

    @SerializedName("hot")
    private int hot;

    @SerializedName("best")
    private int best;

    @SerializedName("dollar_price")
    private double dollarPrice;

    @SerializedName("icon")
    private String icon;

    @SerializedName("icon_small")
    private String smallIcon;

    @SerializedName("one_life")
    private int one_life;

    @SerializedName("extra_gemcount")
    private int extraGem;
    @SerializedName("original_gemcount")
    private int originGem;

    public boolean isBest() {
        // Only exactly 1 counts; 0, 2 or any other value gives false.
        return best == 1;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public int getOne_life() {
        return one_life;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getExtraGem() {
        return extraGem;
    }

    public int getOriginGem() {
        return originGem;
    }

    public double getDollarPrice() {
        return dollarPrice;
    }

    public void setDollarPrice(double dollarPrice) {
        this.dollarPrice = dollarPrice;
    }

    public int getGemcount() {
        return gemcount;
    }

    public void setGemcount(int gemcount) {
        this.gemcount = gemcount;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    private String getIsHot() {
        // Turns the hot flag into the text "true" for 1 and "false" otherwise; convert passes this
        // text to setPriceText.
        return hot == 1 ? "true" : "false";
    }

    /**
     * response must be non-null.
     */
    public static ProductInfo convert(GetStoreItemResponse response) {
        ProductInfo productInfo = new ProductInfo();
        productInfo.setGemCount(response.getGemcount());
        productInfo.setProductId(response.getProductId());
        // The discount string becomes the product name.
        productInfo.setProductName(response.getDiscount());
        productInfo.setPriceText(response.getIsHot());
        productInfo.setIconUrl(response.getIcon());
        productInfo.setDollarPrice(response.getDollarPrice());
        productInfo.setGemBonus(response.getOriginGem());
        productInfo.setExtraGem(response.getExtraGem());
        // ProductInfo's hot flag comes from best, not from hot.
        productInfo.setIsHot(response.isBest());
        // The small icon URL is passed as the product type.
        productInfo.setProductType(response.getSmallIcon());
        // one_life 1 or 2 marks the product best, and only 2 also marks it one-life: 1 gives best
        // true and one-life false, 2 gives both true, and 0 gives both false.
        productInfo.setIsBest(response.getOne_life() == 1 || response.getOne_life() == 2);
        productInfo.setIsOneLife(response.getOne_life() == 2);
        return productInfo;
    }
}
