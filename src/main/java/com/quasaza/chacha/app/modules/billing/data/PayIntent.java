/*
 * Read view of a purchase shared by PayInfo, built from a live product, and PayRecord, a snapshot
 * kept in transaction bills.
 */
package com.quasaza.chacha.app.modules.billing.data;

import java.util.Map;

public interface PayIntent {

    Map<String, String> getEventProperties();

    void setEventProperties(Map<String, String> eventProperties);

    String getProductId();

    String getDollarPrice();

    String getEnterSource();

    String getScene();

    String getStoreType();

    String getItemCategory();

    String getProductType();

    int getSubscribeSource();

    boolean isPurchaseSub();
}
