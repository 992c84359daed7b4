/*
 * Contract between the gift wall screen and its presenter: the presenter pushes groups, or a
 * request to leave, to the view.
 */
package com.quasaza.chacha.app.mvp.giftwall;

import com.quasaza.chacha.app.data.GiftWallGroup;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

import java.util.List;

public interface GiftWallConstruct {
    interface View extends BaseView<Presenter> {
        void showGroups(List<GiftWallGroup> groups);
        void navigateBack();
    }

    interface Presenter extends BasePresenter {

    }
}
