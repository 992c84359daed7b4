/*
 * Snapshot of a purchase used as the record inside TransactionBill, and therefore serialised with
 * it. It is built either by copying any PayIntent or, from a bare Purchase, with fixed defaults.
 * Only eventProperties can change after construction.
 */
package com.quasaza.chacha.app.modules.billing.data;

import com.android.billingclient.api.Purchase;
import com.quasaza.chacha.app.AppConstant;

import java.util.Map;

public class PayRecord implements PayIntent {

    private Map<String, String> eventProperties;

    private final String productId;

    private final String dollarPrice;

    private final String enterSource;

    private final String storePrice;

    private String itemCategory;

    private final String scene;

    private final String storeType;

    private int subscribeSource;

    private final String productType;

    /**
     * Uses only the first product id, so a Purchase with no products throws here. Defaults: dollar
     * price "0", the MAKE_UP enter source, the store scene, the other store type and category
     * "general". subscribeSource stays 0, so isPurchaseSub returns false.
     */
    public PayRecord(Purchase purchase) {
        productId = purchase.getProducts().get(0);
        dollarPrice = "0";
        enterSource = AppConstant.EnterSource.MAKE_UP.getTag();
        storePrice = "";
        productType = "";
        scene = AppConstant.PayScene.store.name();
        storeType = AppConstant.StoreType.other.name();
        itemCategory = "general";
    }

    /**
     * storePrice and subscribeSource are copied only from a PayInfo. Any other PayIntent, such as
     * another PayRecord, gives storePrice "" and subscribeSource 0.
     */
    public PayRecord(PayIntent intent) {
        productId = intent.getProductId();
        dollarPrice = intent.getDollarPrice();
        enterSource = intent.getEnterSource();
        scene = intent.getScene();
        storeType = intent.getStoreType();
        if (intent instanceof PayInfo) {
            PayInfo info = (PayInfo) intent;
            storePrice = info.getStorePrice();
            subscribeSource = info.getSubscribeSource();
        } else {
            storePrice = "";
        }
        productType = intent.getProductType();
        itemCategory = intent.getItemCategory();
        // The same map object is stored, not a copy, so later changes to it through the source
        // show here as well.
        eventProperties = intent.getEventProperties();
    }

    public String getStorePrice() {
        return storePrice;
    }

    @Override
    public String getProductId() {
        return productId;
    }

    @Override
    public String getDollarPrice() {
        return dollarPrice;
    }

    @Override
    public String getEnterSource() {
        return enterSource;
    }

    @Override
    public String getItemCategory() {
        return itemCategory;
    }

    /**
     * Implements PayIntent.getScene; unlike PayInfo, it returns the copied value with no null
     * default.
     */
    public String getScene() {
        return scene;
    }

    @Override
    public String getStoreType() {
        return storeType;
    }

    @Override
    public String getProductType() {
        return productType;
    }

    @Override
    public int getSubscribeSource() {
        return subscribeSource;
    }

    @Override
    public boolean isPurchaseSub() {
        return getSubscribeSource() == PayInfo.PURCHASE_SUB;
    }

    @Override
    public String toString() {
        return "PayRecord{" +
                "productId='" + productId + '\'' +
                ", dollarPrice='" + dollarPrice + '\'' +
                ", enterSource='" + enterSource + '\'' +
                ", storePrice='" + storePrice + '\'' +
                ", productType='" + productType + '\'' +
                ", scene='" + scene + '\'' +
                ", storeType='" + storeType + '\'' +
                '}';
    }

    @Override
    public Map<String, String> getEventProperties() {
        return eventProperties;
    }

    @Override
    public void setEventProperties(Map<String, String> eventProperties) {
        this.eventProperties = eventProperties;
    }
}
