/*
 * Handles the owned-purchases result. It stops silently if the helper was released, the query
 * failed or nothing is owned. Otherwise it starts the VIP subscription check, removes subscription
 * items from the list and passes the rest to the store chain.
 */
package com.quasaza.chacha.app.mvp.store;

import com.quasaza.chacha.app.mvp.vipstore.VIPHelper;
import com.quasaza.chacha.app.util.googleplay.IabHelper;
import com.quasaza.chacha.app.util.googleplay.IabResult;
import com.quasaza.chacha.app.util.googleplay.Inventory;
import com.quasaza.chacha.app.util.googleplay.Purchase;

import java.util.Iterator;
import java.util.List;

class PendingPurchaseQueryListener implements IabHelper.QueryInventoryFinishedListener {
    final GooglePlayPurchaseHelper helper;

    PendingPurchaseQueryListener(GooglePlayPurchaseHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onQueryInventoryFinished(final IabResult result, final Inventory inventory) {
        // Have we been disposed of in the meantime? If so, quit.
        if (helper.iabHelper == null) {
            return;
        }
        // Is it a failure?
        if (result.isFailure()) {
            return;
        }
        List<Purchase> purchases = inventory.getAllPurchases();
        // No owned purchases means no VIP check and no chain run.
        if (purchases.isEmpty()) {
            return;
        }
        GooglePlayPurchaseHelper.logger.debug("confirmProducts(): purchases = {}", purchases);
        //拿到之前的vip处理
        VIPHelper.getInstance().getVipStatus(new VipStatusCallback(this, purchases));
        // Subscriptions are left to the VIP path; removing them keeps the store and coin stages
        // from verifying them.
        for (Iterator<Purchase> iterator = purchases.iterator(); iterator.hasNext(); ) {
            Purchase purchase = iterator.next();
            if ("subs".equals(purchase.getItemType())) {
                iterator.remove();
            }
        }
        helper.handleStorePurchases(purchases);
    }
}
