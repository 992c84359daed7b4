/*
 * First step of VIP subscription recovery. It asks for VIP status and, only when the user is not
 * already VIP, fetches subscription info and continues in VipSubsCallback with the stored purchase
 * list.
 */
package com.quasaza.chacha.app.mvp.store;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.mvp.vipstore.VIPHelper;
import com.quasaza.chacha.app.mvp.vipstore.VIPStatusInfo;

import java.util.List;

class VipStatusCallback implements BaseGetObjectCallback<com.quasaza.chacha.app.mvp.vipstore.VIPStatusInfo> {
    /**
     * The purchase list from the pending query, read later by VipSubsCallback.
     */
    final List purchases;

    VipStatusCallback(PendingPurchaseQueryListener listener, List list) {
        purchases = list;
    }

    @Override
    public void onFetched(VIPStatusInfo vipStatusInfo) {
        if (!vipStatusInfo.isVip()) {
            //不是vip状态才去拿
            VIPHelper.getInstance().getVipSubsInfo(new VipSubsCallback(this));
        }
    }

    /**
     * A status error ends the VIP path silently.
     */
    @Override
    public void onError(String errorMessage) {

    }
}
