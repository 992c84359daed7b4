package com.quasaza.chacha.app.mvp.chatmessage;

import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

/**
 * Pairs the view callbacks an upload screen implements with the presenter type that drives them.
 */
public interface WrongCommonContract {
    interface View extends BaseView<Presenter> {
        void onUploadSucceeded();
        void onUploadFailed();
    }

    interface Presenter extends BasePresenter{

    }
}
