/*
 * Defines the two sides of the VCP store screen. The presenter takes user actions: purchase,
 * rebate reclaim, auto-renew and refresh. The view receives the loaded data, status and progress
 * to draw.
 */
package com.quasaza.chacha.app.mvp.vcpstore;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.data.VCPDescription;
import com.quasaza.chacha.app.data.product.PrimeProduct;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs;

public interface VCPStoreContract {
    public interface Presenter extends BasePresenter {
        boolean isEligible();

        void reclaimRebate();

        void purchase(String channel, PrimeProduct product);

        void setAutoRenew(boolean enable);

        void refresh();
    }

    public interface View extends BaseView<Presenter> {
        /**
         * configs may be null, for example when the configs fetch fails before any earlier fetch
         * succeeded.
         */
        void showContent(VCPSubsInfo subsInfo, VCPStatusInfo statusInfo, boolean isAutoRenewEnable, @Nullable VCPConfigs configs);

        void showDescriptions(VCPDescription[] vcpDescriptions);

        void showStatusInfo(VCPStatusInfo statusInfo);

        void showPurchaseFailed();

        void showRebateReclaimed();

        void setRefreshing(boolean isRunning);
    }
}
