/*
 * Pairs the resume-account view and presenter types; neither adds members to ViewBase or
 * BasePresenter.
 */
package com.quasaza.chacha.app.mvp.account;

import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.ViewBase;

public interface ResumeAccountContract {

    interface View extends ViewBase<Presenter> {
    }

    interface Presenter extends BasePresenter {

    }
}
