/*
 * Handles the reply to a likes-unlock request when the Activity is still usable. On success it
 * copies the returned money onto the presenter's cached user, saves that user through
 * CurrentUserHelper and calls showLoading with true; on any other outcome it calls showLoading
 * with false.
 */
package com.quasaza.chacha.app.mvp.likelist

import com.quasaza.chacha.app.callback.BaseSetObjectCallback
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.data.response.HttpResponse
import com.quasaza.chacha.app.helper.CurrentUserHelper
import com.quasaza.chacha.app.mvp.likelist.data.UnlockLikesResponse
import com.quasaza.chacha.app.util.HttpRequestUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UnlockLikesCallback : Callback<HttpResponse<UnlockLikesResponse>> {
    /**
     * Must be assigned before the call completes, because both callbacks read it first and would
     * throw if it were unset.
     */
    lateinit var presenter: LikesPresenter

    override fun onFailure(call: Call<HttpResponse<UnlockLikesResponse>>, t: Throwable) {
        if (presenter.isViewDestroyed) {
            return
        }
        presenter.view.showLoading(false)
    }

    override fun onResponse(
        call: Call<HttpResponse<UnlockLikesResponse>>,
        response: Response<HttpResponse<UnlockLikesResponse>>
    ) {
        if (presenter.isViewDestroyed) {
            return
        }
        if (HttpRequestUtil.isSuccessful(response)) {
            presenter.currentUser!!.money = response.body()!!.data!!.money
            CurrentUserHelper.getInstance().set(presenter.currentUser!!, BaseSetObjectCallback.SimpleCallback<OldUser>())
            presenter.view.showLoading(true)
        } else {
            presenter.view.showLoading(false)
        }
    }
}
