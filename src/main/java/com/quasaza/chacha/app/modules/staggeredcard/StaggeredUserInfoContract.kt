/*
 * Declares the empty MVP presenter and view roles that tie the profile activity to its presenter.
 */
package com.quasaza.chacha.app.modules.staggeredcard

import com.quasaza.chacha.app.mvp.common.BasePresenter
import com.quasaza.chacha.app.mvp.common.BaseView

interface StaggeredUserInfoContract {
    interface Presenter : BasePresenter

    interface View : BaseView<Presenter> {
    }
}
