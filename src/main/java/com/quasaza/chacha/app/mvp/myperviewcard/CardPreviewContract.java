/*
 * Pairs a view and presenter for the card preview screen; neither adds members to its base.
 */
package com.quasaza.chacha.app.mvp.myperviewcard;

import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

public interface CardPreviewContract {

    interface View extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter {

    }

}
