/*
 * Declares the presenter and view contract for chat search; the view receives two user lists to
 * show as separate result sections.
 */
package com.quasaza.chacha.app.mvp.search;

import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

import java.util.List;

public class ChatSearchConstruct {
    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView<Presenter> {
        void showResults(List<NearbyCardUser> firstSearchList, List<NearbyCardUser> secondSearchList);
    }
}
