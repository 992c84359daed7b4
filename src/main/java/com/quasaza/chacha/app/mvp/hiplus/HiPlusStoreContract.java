/*
 * Defines the two sides of the store screen's model-view-presenter pair. The view shows loading,
 * status, subscription details, descriptions and purchase errors, while the presenter takes the
 * auto-renew setting, refresh requests and purchases. The presenter below calls showSubsInfo only
 * once both subscription and status data are held.
 */
package com.quasaza.chacha.app.mvp.hiplus;

import com.quasaza.chacha.app.data.VCPDescription;
import com.quasaza.chacha.app.data.product.PrimeProduct;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

public interface HiPlusStoreContract {
    interface View extends BaseView<Presenter> {

        void setLoading(boolean loading);

        void showStatusInfo(HiPlusStatusInfo statusInfo);

        void showSubsInfo(HiPlusSubsInfo subsInfo, HiPlusStatusInfo statusInfo, boolean autoRenew);

        void showDescriptions(VCPDescription[] descriptions);

        void showPurchaseError();
    }

    interface Presenter extends BasePresenter {

        void setAutoRenew(boolean autoRenew);

        void refresh();

        void purchase(String origin, PrimeProduct product);
    }
}
