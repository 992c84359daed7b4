/*
 * Declares the two sides of the subscription screen. The presenter loads subscription, status and
 * config data and runs purchases and renewal cancellation. The view receives the results through
 * its show and refresh methods.
 */
package com.quasaza.chacha.app.mvp.hollaplus;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.data.VCPDescription;
import com.quasaza.chacha.app.data.product.PrimeProduct;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;
import com.quasaza.chacha.app.mvp.vcpstore.VCPStatusInfo;
import com.quasaza.chacha.app.mvp.vcpstore.VCPSubsInfo;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs;

import java.util.List;

public interface HollaPlusContract {
    interface View extends BaseView<Presenter> {
        void showDescriptions(List<VCPDescription> vcpDescriptions);

        void showStatusInfo(VCPStatusInfo spendOrExpired, int fromWhere);

        /**
         * renewState and configs come alongside the two infos so the view can draw renewal
         * controls. configs may be null when the config fetch failed.
         */
        void showSubscriptionInfo(VCPSubsInfo subsInfo, VCPStatusInfo statusInfo, boolean renewState, @Nullable VCPConfigs configs);

        void showPurchaseFailed();

        void showProduct(PrimeProduct primeProduct);

        void onRefreshDone();

        void setRefreshing(boolean refresh);
    }

    interface Presenter extends BasePresenter {
        boolean isTrialEligible();

        boolean isRenewable();

        void toggleRenewal(int fromWhere);

        VCPStatusInfo getStatusInfo();

        void purchase(String source, PrimeProduct product, int fromWhere);

        VCPSubsInfo getSubsInfo();

        void setRenewState(boolean renewState);

        void refresh();
    }

}
