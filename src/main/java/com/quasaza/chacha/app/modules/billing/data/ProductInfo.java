/*
 * Base product description holding the billing library's ProductDetails and an optional extra JSON
 * string; isValidate accepts the product when either one is present. In this class, the product
 * id, type and dollar price are all empty strings. The store price and the discount and currency
 * values are computed from the details by helper classes on each call.
 */
package com.quasaza.chacha.app.modules.billing.data;

import android.text.TextUtils;

import com.android.billingclient.api.ProductDetails;
import com.quasaza.chacha.app.modules.billing.ProductCombineHelper;
import com.google.gson.annotations.SerializedName;

public class ProductInfo {

    private ProductDetails mProductDetails;

    /**
     * Gson maps the JSON key item_category to this field.
     */
    @SerializedName("item_category")
    private String itemCategory;

    private String extraJson;

    private void setProductDetails(ProductDetails productDetails) {
        // Null details are accepted and clear the stored value. Non-null details must carry the
        // same product id as getProductId(), otherwise IllegalArgumentException is thrown.
        if (productDetails != null && !productDetails.getProductId().equals(getProductId())) {
            throw new IllegalArgumentException("setProductDetails error + " +
                    "getProductId:= " + getProductId() + "; Details = " + productDetails);
        }
        mProductDetails = productDetails;
    }

    public String getProductId() {
        return "";
    }

    public String getProductType() {
        return "";
    }

    public String getDollarPrice() {
        return "";
    }

    public String getStorePrice() {
        // Recomputed by ProductCombineHelper on every call, not cached.
        return ProductCombineHelper.getProductPrice(this);
    }

    public String getExtraJson() {
        return extraJson;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }

    public String getItemCategory() {
        return itemCategory;
    }

    public String getSubscriptionDiscountPrice() {
        return ProductDetailsWrapper.getSubscriptionDiscountPrice(mProductDetails);
    }

    public String getPriceCurrencyCode() {
        return ProductDetailsWrapper.getWrapperPriceCurrencyCode(mProductDetails);
    }

    public void setItemCategory(String category) {
        this.itemCategory = category;
    }


    public ProductDetails getProductDetails() {
        return mProductDetails;
    }

    public void setProductDetails(ProductDetailsWrapper productDetailsWrapper) {
        // A null wrapper keeps the current details; a wrapper holding null details clears them.
        if (productDetailsWrapper == null) {
            return;
        }
        setProductDetails(productDetailsWrapper.getProductDetails());
    }


    public boolean isSkuValidate() {
        return mProductDetails != null;
    }

    public boolean isValidate() {
        // Example: no ProductDetails but extraJson "{}" gives true; no details and an empty or
        // null extraJson gives false.
        return isSkuValidate() || !TextUtils.isEmpty(extraJson);
    }

}
