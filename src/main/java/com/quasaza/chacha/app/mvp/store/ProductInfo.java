/*
 * Describes one store product: name, dollar price, price text, gem counts and bonus, id, type,
 * icon URL, and hot, one-life and best flags. Its natural ordering is by priority. Sorting a list
 * with Collections.sort puts lower priority values first.
 */
package com.quasaza.chacha.app.mvp.store;

public class ProductInfo implements Comparable<ProductInfo> {
    private String productName;
    private double dollarPrice;
    private int extraGem;
    private int gemCount;
    /**
     * Has no setter in this class and starts at 0. Products whose priority is never filled all
     * compare as equal.
     */
    private int priority;
    private String priceText;
    private int gemBonus;
    private String productId;
    private String productType;
    private String iconUrl;
    /**
     * A boolean here, unlike PayInfo, where the hot flag is the String "true".
     */
    private boolean isHot;
    private boolean isOneLife;
    private boolean isBest;

    @Override
    public int compareTo(ProductInfo o) {
        // Subtracts the priorities, so a negative result sorts this object first. Example:
        // priority 1 against 3 gives -2, so 1 comes first. Equal priorities give 0, and a stable
        // sort such as Collections.sort keeps their original order. Integer.valueOf boxes each
        // value and then unboxes it for the subtraction, so the result matches plain int
        // subtraction.
        return Integer.valueOf(priority) - Integer.valueOf(o.getPriority());
    }

    public String getProductName() {
        return productName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public double getDollarPrice() {
        return dollarPrice;
    }

    public int getExtraGem() {
        return extraGem;
    }

    public int getGemCount() {
        return gemCount;
    }

    public String getPriceText() {
        return priceText;
    }

    public int getPriority() {
        return priority;
    }

    public int getGemBonus() {
        return gemBonus;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean getIsHot() {
        return isHot;
    }

    public boolean getIsOneLife() {
        return isOneLife;
    }

    public boolean getIsBest() {
        return isBest;
    }

    public void setIsHot(boolean hot) {
        isHot = hot;
    }

    public void setIsOneLife(boolean oneLife) {
        isOneLife = oneLife;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setDollarPrice(double dollarPrice) {
        this.dollarPrice = dollarPrice;
    }

    public void setExtraGem(int extraGem) {
        this.extraGem = extraGem;
    }

    public void setGemCount(int gemCount) {
        this.gemCount = gemCount;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public void setIsBest(boolean best) {
        isBest = best;
    }

    public void setGemBonus(int gemBonus) {
        this.gemBonus = gemBonus;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
