/*
 * Holds the VIP store's subscription offer: product ids, prices, descriptions, free-trial flags, a
 * free popup product and a product list. Its only logic derives display text. getDisplayPrice
 * prefers the store product price over the plain price, and getFormattedProductDes fills the price
 * into the product description. Getters return the stored arrays and list themselves rather than
 * copies, so callers share them.
 */
package com.quasaza.chacha.app.mvp.vipstore;

import android.text.TextUtils;

import com.quasaza.chacha.app.data.VIPDescription;
import com.quasaza.chacha.app.data.product.FreePopProduct;
import com.quasaza.chacha.app.data.product.PrimeProduct;

import java.util.Arrays;
import java.util.List;

/**
 * Holder for the store's subscription configuration. headerText, currentRegion and primeDiscount
 * have setters but are read only by toString; totalGems is read by the gem store's VIP card.
 */
public class VIPSubsInfo {

    /**
     * Together with dollarPrice, forms the fallback product the store presenter buys when no
     * product is selected. An empty value disables that fallback.
     */
    private String productId;
    /**
     * Used as the display price when storePrimeProductPrice is empty, and substituted for
     * "[price]" in productDes.
     */
    private String price;
    /**
     * Shown by the store presenter as the screen's banners.
     */
    private VIPDescription[] descriptions;
    private int totalGems;
    private String headerText;
    private String[] countryList;
    private String currentRegion;
    private String dollarPrice;
    /**
     * The unban screen uses the free-trial terms wording only when both hasFreeTrial and
     * canFreeTrial are true.
     */
    private boolean hasFreeTrial;
    private boolean canFreeTrial;
    private String primeDiscount;
    /**
     * Template text: getFormattedProductDes replaces each "[price]" in it with price.
     */
    private String productDes;
    private String buttonBuy;
    private boolean showFreePop;
    /**
     * Bought instead of any selected product when the purchase source is "vip_popup".
     */
    private FreePopProduct freePopProduct;
    private List<PrimeProduct> multiProducts;
    private String storePrimeProductId;
    /**
     * When non-empty, takes precedence over price in getDisplayPrice.
     */
    private String storePrimeProductPrice;

    private String getStorePrimeProductPrice() {
        return storePrimeProductPrice;
    }

    public void setProductDes(String productDes) {
        this.productDes = productDes;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setShowFreePop(boolean showFreePop) {
        this.showFreePop = showFreePop;
    }

    public void setStorePrimeProductId(String storePrimeProductId) {
        this.storePrimeProductId = storePrimeProductId;
    }

    public void setStorePrimeProductPrice(String storePrimeProductPrice) {
        this.storePrimeProductPrice = storePrimeProductPrice;
    }

    public int getTotalGems() {
        return totalGems;
    }

    public void setTotalGems(int totalGems) {
        this.totalGems = totalGems;
    }

    public boolean getCanFreeTrial() {
        return canFreeTrial;
    }

    public String getButtonBuy() {
        return buttonBuy;
    }

    public String[] getCountryList() {
        return countryList;
    }

    public VIPDescription[] getDescriptions() {
        return descriptions;
    }

    public String getDollarPrice() {
        return dollarPrice;
    }

    public FreePopProduct getFreePopProduct() {
        return freePopProduct;
    }

    public List<PrimeProduct> getMultiProducts() {
        return multiProducts;
    }

    /**
     * Example: an empty storePrimeProductPrice with price "$9.99" gives "$9.99", while a
     * storePrimeProductPrice of "$7.99" gives "$7.99". When storePrimeProductPrice is empty and
     * price is null, the result is null.
     */
    public String getDisplayPrice() {
        String displayedPrice;
        if (!TextUtils.isEmpty(getStorePrimeProductPrice())) {
            displayedPrice = getStorePrimeProductPrice();
        } else {
            displayedPrice = price;
        }
        return displayedPrice;
    }

    /**
     * Replaces every occurrence of the placeholder: productDes "Only [price]/week" with price
     * "$4.99" gives "Only $4.99/week". With an empty or null price the template comes back
     * unchanged, placeholder included, and a null productDes returns null.
     */
    public String getFormattedProductDes() {
        if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(productDes)) {
            return productDes.replace("[price]", price);
        }
        return productDes;
    }

    public String getProductId() {
        return productId;
    }

    public String getStorePrimeProductId() {
        return storePrimeProductId;
    }

    public boolean isHasFreeTrial() {
        return hasFreeTrial;
    }

    public boolean isShowFreePop() {
        return showFreePop;
    }

    public void setButtonBuy(String buttonBuy) {
        this.buttonBuy = buttonBuy;
    }

    public void setCanFreeTrial(boolean canFreeTrial) {
        this.canFreeTrial = canFreeTrial;
    }

    public void setCountryList(String[] countryList) {
        this.countryList = countryList;
    }

    public void setCurrentRegion(String currentRegion) {
        this.currentRegion = currentRegion;
    }

    public void setDescriptions(VIPDescription[] descriptions) {
        this.descriptions = descriptions;
    }
    public void setDollarPrice(String dollarPrice) {
        this.dollarPrice = dollarPrice;
    }

    public void setFreePopProduct(FreePopProduct freePopProduct) {
        this.freePopProduct = freePopProduct;
    }

    public void setHasFreeTrial(boolean hasFreeTrial) {
        this.hasFreeTrial = hasFreeTrial;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setMultiProducts(List<PrimeProduct> multiProducts) {
        this.multiProducts = multiProducts;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrimeDiscount(String primeDiscount) {
        this.primeDiscount = primeDiscount;
    }

    @Override
    public String toString() {
        // Arrays go through Arrays.toString, so their elements are printed rather than their
        // identity.
        return "VIPSubsInfo{" +
                "product_id='" + productId + '\'' +
                ", price='" + price + '\'' +
                ", descriptions=" + Arrays.toString(descriptions) +
                ", total_gems=" + totalGems +
                ", header_text='" + headerText + '\'' +
                ", country_list=" + Arrays.toString(countryList) +
                ", current_region='" + currentRegion + '\'' +
                ", dollarPrice='" + dollarPrice + '\'' +
                ", hasFreeTrial=" + hasFreeTrial +
                ", canFreeTrial=" + canFreeTrial +
                ", primeDiscount='" + primeDiscount + '\'' +
                ", product_des='" + productDes + '\'' +
                ", button_buy='" + buttonBuy + '\'' +
                ", showFreePop=" + showFreePop +
                ", freePopProduct=" + freePopProduct +
                ", multiProducts=" + multiProducts +
                ", storePrimeProductId='" + storePrimeProductId + '\'' +
                ", storePrimeProductPrice='" + storePrimeProductPrice + '\'' +
                '}';
    }

}
