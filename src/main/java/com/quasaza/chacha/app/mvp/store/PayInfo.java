/*
 * Holds one purchasable store product. Seven fields carry @SerializedName keys: product id, type,
 * display price, price in micros, currency code, title and description. The remaining fields hold
 * store extras such as gem counts, badges, discount text, icon, URL and channel. ProductAdapter
 * reads the discount, gem, price, URL, hot and best values to draw a product card.
 * PaymentConfigHelper reads the product id to build the web pay link. Equality goes by product id
 * alone.
 */
package com.quasaza.chacha.app.mvp.store;

import com.quasaza.chacha.app.AppConstant;
import com.google.gson.annotations.SerializedName;

public class PayInfo {

    /**
     * Gson fills each annotated field from the JSON key given. The unannotated non-transient
     * fields below are still matched by Gson under their own field names.
     */
    @SerializedName("productId")
    private String productId;

    @SerializedName("type")
    private String type;

    @SerializedName("price")
    private String price;

    /**
     * Holds the price as a long number, separate from the display string kept in price.
     */
    @SerializedName("price_amount_micros")
    private long priceAmountMicros;

    @SerializedName("price_currency_code")
    private String priceCurrencyCode;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    private String url;

    /**
     * Kept as a String rather than a boolean. ProductAdapter shows the hot badge only when this
     * equals "true" exactly, so "TRUE" or null leave the badge hidden.
     */
    private String isHot;//是否热销
    private String discount;//折扣
    /**
     * ProductAdapter shows originGem and extraGem on the card, not this count.
     */
    private int gemcount;
    private int orderNumber;
    private double dollarPrice;//dollar价格
    private int originGem;//原始Gem个数
    private int extraGem;//额外送的Gem
    /**
     * ProductAdapter shows the best badge only when isHot is not "true", because hot takes
     * priority.
     */
    private boolean isBest;//是否是最热卖
    private String smallIcon;
    private String productType;
    private boolean isOneLife;
    private boolean isConstantOneLife;
    /**
     * May stay null; getStoreChannelTag turns that into an empty tag.
     */
    private AppConstant.StoreChannel storeChannel;


    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }

    public void setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setStoreChannel(AppConstant.StoreChannel storeChannel) {
        this.storeChannel = storeChannel;
    }

    public void setUrl(String url) {
        this.url = url;
    }
 
    public String getDiscount() {
        return discount;
    }

    public double getDollarPrice() {
        return dollarPrice;
    }

    public int getExtraGem() {
        return extraGem;
    }

    public int getGemcount() {
        return gemcount;
    }

    public String getIsHot() {
        return isHot;
    }

    @Override
    public boolean equals(Object o) {
        // Two PayInfo objects are equal when their product ids are equal, so list lookups such as
        // contains or indexOf match by id. The receiver's productId must be non-null, or this
        // throws NullPointerException. Any other object falls back to Object identity.
        if (o instanceof PayInfo) {
            return this.getProductId().equals(((PayInfo) o).getProductId());
        }
        return super.equals(o);
    }

    public int getOriginGem() {
        return originGem;
    }

    public String getStoreChannelTag() {
        // Returns the enum constant's name(), so a constant X gives "X". When no channel was set,
        // it returns an empty string instead of null.
        return this.getStoreChannel() != null ? this.getStoreChannel().name() : "";
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public AppConstant.StoreChannel getStoreChannel() {
        return storeChannel;
    }

    public String getUrl() {
        return url;
    }

    public boolean getIsBest() {
        return isBest;
    }

    public boolean getIsConstantOneLife() {
        return isConstantOneLife;
    }

    public boolean getIsOneLife() {
        return isOneLife;
    }

    public void setIsBest(boolean best) {
        isBest = best;
    }

    public void setIsConstantOneLife(boolean constantOneLife) {
        isConstantOneLife = constantOneLife;
    }


    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDollarPrice(double dollarPrice) {
        this.dollarPrice = dollarPrice;
    }

    @Override
    public String toString() {
        // Lists every field, including the ones with no setter, and prints unset strings as null.
        return "PayInfo{" +
                "productId='" + productId + '\'' +
                ", type='" + type + '\'' +
                ", price='" + price + '\'' +
                ", priceAmountMicros=" + priceAmountMicros +
                ", priceCurrencyCode='" + priceCurrencyCode + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", url='" + url + '\'' +
                ", isHot='" + isHot + '\'' +
                ", discount='" + discount + '\'' +
                ", gemcount=" + gemcount +
                ", orderNumber=" + orderNumber +
                ", dollarPrice=" + dollarPrice +
                ", originGem=" + originGem +
                ", extraGem=" + extraGem +
                ", isBest=" + isBest +
                ", smallIcon='" + smallIcon + '\'' +
                ", productType='" + productType + '\'' +
                ", isOneLife=" + isOneLife +
                ", isConstantOneLife=" + isConstantOneLife +
                ", storeChannel=" + storeChannel +
                '}';
    }

    public void setExtraGem(int extraGem) {
        this.extraGem = extraGem;
    }

    public void setGemcount(int gemcount) {
        this.gemcount = gemcount;
    }

    public void setIsHot(String hot) {
        isHot = hot;
    }

    public void setIsOneLife(boolean oneLife) {
        isOneLife = oneLife;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOriginGem(int originGem) {
        this.originGem = originGem;
    }
}
