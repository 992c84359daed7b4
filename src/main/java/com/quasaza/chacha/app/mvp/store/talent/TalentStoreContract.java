/*
 * Defines the contract between the talent store screen and its presenter. The view shows a product
 * list, a load failure, or a purchase's success or error; the presenter adds nothing to
 * BasePresenter.
 */
package com.quasaza.chacha.app.mvp.store.talent;

import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

import java.util.List;

public interface TalentStoreContract {
    interface View extends BaseView<Presenter> {
        void showProducts(List<StoreGemProduct> list);

        void showLoadFailed();

        void showPurchaseSuccess();

        void showPurchaseError();
    }

    interface Presenter extends BasePresenter {
    }
}
