/*
 * Describes one purchase request: the product, its prices, the enter source, the scene, the store
 * type, the cycle and a subscribeSource code. Most values are copied from a ProductInfo when the
 * object is built; getProductType reads item again on each call. The subscribeSource code decides
 * which purchase flow applies through the is*Sub checks. Getters for scene, enterSource and
 * storeType return defaults when those fields are null.
 */
package com.quasaza.chacha.app.modules.billing.data;

import androidx.annotation.NonNull;

import com.android.billingclient.api.ProductDetails;

import java.util.Map;

public class PayInfo implements PayIntent {

    /**
     * Codes stored in subscribeSource; each is*Sub method compares against one of them.
     */
    public static final int COMMON_PRIME = 0;

    public static final int DAILY_COINS = 1;

    public static final int UNLIMITED_CARD = 2;

    public static final int VCP = 4;

    public static final int PURCHASE_SUB = 5;

    public static final int PURCHASE_SVIP = 8;

    /**
     * No constructor sets this, so it stays null until setEventProperties is called.
     */
    private Map<String, String> eventProperties;

    private final ProductInfo item;

    /**
     * Taken once at construction, so later setProductDetails calls on the ProductInfo do not
     * change this value.
     */
    private final ProductDetails mProductDetails;

    private String cycle;

    private String storePrice;

    private String enterSource;

    private String productId;

    private String dollarPrice;

    private String itemCategory;

    private String scene;

    private String storeType;

    /**
     * Stays 0 (COMMON_PRIME) when the two-argument constructor is used.
     */
    private int subscribeSource;


    public PayInfo(@NonNull ProductInfo productInfo, String enterSource) {
        // getStorePrice on the product is computed by ProductCombineHelper, so the price stored
        // here is whatever that gives at construction time.
        this.setEnterSource(enterSource);
        this.item = productInfo;
        this.mProductDetails = productInfo.getProductDetails();
        setProductId(productInfo.getProductId());
        setDollarPrice(productInfo.getDollarPrice());
        setStorePrice(productInfo.getStorePrice());
        setItemCategory(productInfo.getItemCategory());
    }

    public PayInfo(@NonNull ProductInfo productInfo, String enterSource, int subscribeSource) {
        this.setEnterSource(enterSource);
        this.item = productInfo;
        this.mProductDetails = productInfo.getProductDetails();
        setProductId(productInfo.getProductId());
        setDollarPrice(productInfo.getDollarPrice());
        setStorePrice(productInfo.getStorePrice());
        this.subscribeSource = subscribeSource;
        setItemCategory(productInfo.getItemCategory());
    }

    /**
     * Same as the three-argument constructor, and also stores the cycle.
     */
    public PayInfo(@NonNull ProductInfo productInfo, String enterSource, String cycle, int subscribeSource) {
        this.setEnterSource(enterSource);
        this.item = productInfo;
        this.mProductDetails = productInfo.getProductDetails();
        setProductId(productInfo.getProductId());
        setDollarPrice(productInfo.getDollarPrice());
        setStorePrice(productInfo.getStorePrice());
        this.subscribeSource = subscribeSource;
        setItemCategory(productInfo.getItemCategory());
        setCycle(cycle);
    }

    public String getScene() {
        // A null scene reads as "store"; an explicitly set value is returned unchanged.
        return scene == null ? "store" : scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getStorePrice() {
        return storePrice;
    }

    public void setStorePrice(String storePrice) {
        this.storePrice = storePrice;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    @Override
    public Map<String, String> getEventProperties() {
        return eventProperties;
    }

    @Override
    public void setEventProperties(Map<String, String> eventProperties) {
        this.eventProperties = eventProperties;
    }

    @Override
    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public String getDollarPrice() {
        return dollarPrice;
    }

    public void setDollarPrice(String dollarPrice) {
        this.dollarPrice = dollarPrice;
    }

    @Override
    public String getEnterSource() {
        // A null enter source reads as an empty string.
        return enterSource == null ? "" : enterSource;
    }

    public void setEnterSource(String enterSource) {
        this.enterSource = enterSource;
    }

    public String getStoreType() {
        return storeType == null ? "" : storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    @Override
    public String getItemCategory() {
        return itemCategory;
    }

    public void setItemCategory(String itemCategory) {
        this.itemCategory = itemCategory;
    }

    @Override
    public String getProductType() {
        // item comes from a @NonNull constructor argument, so the "" fallback applies only if null
        // was passed anyway.
        return item != null ? item.getProductType() : "";
    }

    @Override
    public int getSubscribeSource() {
        return subscribeSource;
    }

    /**
     * Example: subscribeSource 5 gives true, which sends SubscribeVCPHelper.purchaseVcp down the
     * subscription path.
     */
    @Override
    public boolean isPurchaseSub() {
        return getSubscribeSource() == PURCHASE_SUB;
    }

    public boolean isDailyCoinsSub() {
        return getSubscribeSource() == DAILY_COINS;
    }

    public boolean isSVipSub() {
        return getSubscribeSource() == PURCHASE_SVIP;
    }

    public boolean isUnlimitedCardSub() {
        return getSubscribeSource() == UNLIMITED_CARD;
    }

    public ProductDetails getProductDetails() {
        return mProductDetails;
    }

    public ProductInfo getItem() {
        return item;
    }

    @Override
    public String toString() {
        return "PayInfo{" +
                "productId='" + productId + '\'' +
                ", storePrice='" + storePrice + '\'' +
                ", enterSource='" + enterSource + '\'' +
                ", storeType ='" + storeType + '\'' +
                '}';
    }
}
