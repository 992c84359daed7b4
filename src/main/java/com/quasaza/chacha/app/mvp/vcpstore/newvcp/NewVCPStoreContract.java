/*
 * Pairs the store's presenter and view interfaces: the presenter loads subscription data and runs
 * purchases and cancellation, then pushes results back through the view's show and loading
 * methods.
 */
package com.quasaza.chacha.app.mvp.vcpstore.newvcp;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.data.VCPDescription;
import com.quasaza.chacha.app.data.product.PrimeProduct;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;
import com.quasaza.chacha.app.mvp.vcpstore.VCPStatusInfo;
import com.quasaza.chacha.app.mvp.vcpstore.VCPSubsInfo;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs;

public class NewVCPStoreContract {

    interface Presenter extends BasePresenter {
        /**
         * paymentType goes unchanged into the PayInfo; the activity passes 4 here and 5 to
         * payFromActivity.
         */
        void payFromView(String source, PrimeProduct product, int paymentType);

        void payFromActivity(String source, PrimeProduct product, int coinPaymentType);

        void unsubscribe();

        void setUserVisible(boolean userVisible);

        /**
         * Tells the view whether renewal is still active, which gates the unsubscribe entry.
         */
        boolean canSubscribe();

        void refresh();
    }

    interface View extends BaseView<Presenter> {
        void showDescriptions(VCPDescription[] vcpDescriptions);

        void showSubscriptionInfo(VCPSubsInfo subsInfo, VCPStatusInfo statusInfo, boolean isUserVisible, @Nullable VCPConfigs configs);

        void showPurchaseFailed();

        void setLoading(boolean loading);

        void showPurchaseSuccess(VCPStatusInfo statusInfo);
    }
}
