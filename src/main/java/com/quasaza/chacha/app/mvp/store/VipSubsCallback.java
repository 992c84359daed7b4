/*
 * Confirms at most one subscription. It takes the first purchase in the list whose item type is
 * subs, asks VIPHelper to confirm it, and stops looking. If the confirmation comes back with VIP
 * status, it sends PAY_SUCCEED_BACKEND with the SKU and the backup source. A null or non-VIP
 * result, or any error, is ignored.
 */
package com.quasaza.chacha.app.mvp.store;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.mvp.vipstore.VIPHelper;
import com.quasaza.chacha.app.mvp.vipstore.VIPStatusInfo;
import com.quasaza.chacha.app.mvp.vipstore.VIPSubsInfo;
import com.quasaza.chacha.app.util.googleplay.Purchase;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import java.util.Iterator;

class VipSubsCallback implements BaseGetObjectCallback<VIPSubsInfo> {
    final VipStatusCallback outer;

    VipSubsCallback(VipStatusCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onFetched(VIPSubsInfo vipSubsInfo) {
        // The subscription info is only logged; which purchase is chosen depends on each
        // purchase's item type alone.
        for (Iterator<Purchase> iterator = outer.purchases.iterator(); iterator.hasNext(); ) {
            final Purchase purchase = iterator.next();
            if ("subs".equals(purchase.getItemType())) {
                //这边找到一个就可以了
                GooglePlayPurchaseHelper.logger.debug("confirmProducts :{},sku :{},json;{}", vipSubsInfo, purchase.getSku(), purchase.getOriginalJson());
                //传递pro的数据
                VIPHelper.getInstance().confirmSubscription(purchase, new BaseGetObjectCallback<VIPStatusInfo>() {
                    @Override
                    public void onFetched(VIPStatusInfo object) {
                        //有信息才需要去做处理，没有的话不理，就当什么都没发生
                        if (object != null && object.isVip()) {
                            GooglePlayPurchaseHelper.logger.debug("confirmProducts VIP success:{}", object);
                            //统计，提交到后台的数据是买成功的
                            StatisticUtils statisticUtils = StatisticUtils.create("PAY_SUCCEED_BACKEND");
                            statisticUtils.addParam("item", purchase.getSku());
                            // The backup source marks this as a recovered subscription rather than
                            // one from the purchase flow.
                            statisticUtils.addParam("source", "backup");
                            statisticUtils.send();
                            statisticUtils.flush();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {

                    }
                });
                // Stops after the first subscription, so any further subs purchases are not
                // confirmed in this pass.
                break;
            }
        }
    }

    /**
     * A subscription-info error ends the VIP path without confirming anything.
     */
    @Override
    public void onError(String errorMessage) {

    }
}
