/*
 * Turns the channel-key HTTP result into a single call on callback: the new channel key through
 * onResult on success, or an exception through onError otherwise, so each request reaches callback
 * exactly once.
 */
package com.quasaza.chacha.app.proxy

import com.apkfuns.commomlibrary.callback.ICallback
import com.quasaza.chacha.app.data.response.GetNewAgoraChannelKeyResponse
import com.quasaza.chacha.app.data.response.HttpResponse
import com.quasaza.chacha.app.util.HttpRequestUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * callback must be assigned before the call is enqueued, or the lateinit access throws. A
 * non-success response or null data is reported through callback.onError.
 */
class NewAgoraChannelKeyCallback : Callback<HttpResponse<GetNewAgoraChannelKeyResponse>> {

    lateinit var callback: ICallback<String>

    override fun onFailure(call: Call<HttpResponse<GetNewAgoraChannelKeyResponse>>, t: Throwable) {
        // Transport failures pass the original Throwable through unchanged, unlike the
        // IllegalStateExceptions built for bad responses below.
        callback.onError(t)
    }

    override fun onResponse(
        call: Call<HttpResponse<GetNewAgoraChannelKeyResponse>>,
        response: Response<HttpResponse<GetNewAgoraChannelKeyResponse>>
    ) {
        if (HttpRequestUtil.isHttpSuccess(response)) {
            val data = response.body()?.getData() ?: run {
                callback.onError(IllegalStateException("Empty channel key response"))
                return
            }
            val newChannelKey = data.getNewChannelKey()
            callback.onResult(newChannelKey)
        } else {
            callback.onError(IllegalStateException("Channel key request failed: " + response.code()))
        }
    }
}
