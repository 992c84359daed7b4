/*
 * Pairs the face verification presenter and view interfaces; neither adds members beyond its base
 * interface.
 */
package com.quasaza.chacha.app.mvp.faceverify;

import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

public interface FaceVerifyContract {
    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView<Presenter> {

    }
}
