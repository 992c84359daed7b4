/*
 * Fetches app info with the current user's token and keeps its task reward URL and count. It also
 * caches the free unlock chat number, which it fetches through AccountInfoHelper. Both methods
 * store the new values before they call the caller's callback, so the fields hold the result of
 * the last successful fetch.
 */
package com.quasaza.chacha.app.helper

import com.quasaza.chacha.app.callback.BaseGetObjectCallback
import com.quasaza.chacha.app.data.request.AppInfo
import com.quasaza.chacha.app.data.request.GetAppInfoV2Request
import com.quasaza.chacha.app.data.request.GetAppInfoV2Response
import com.quasaza.chacha.app.data.response.HttpResponse
import com.quasaza.chacha.app.util.ApiEndpointClient
import com.quasaza.chacha.app.util.HttpRequestUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object TaskRewardHelper {
    var taskRewardUrl: String? = null
    var taskRewardNum: Int? = 0
    var freeUnlockChatNumber = 0

    fun getTaskRewardInfo(callback: BaseGetObjectCallback<AppInfo>) {
        val token = CurrentUserHelper.getInstance().currentUserToken
        // With a null or empty token, the request is not sent and neither callback method runs.
        if (token == null || token.isEmpty()) {
            return
        }
        val request = GetAppInfoV2Request()
        request.token = token
        ApiEndpointClient.getApiService().getAppInfo(request)
            .enqueue(object : Callback<HttpResponse<GetAppInfoV2Response>> {
                override fun onFailure(
                    call: Call<HttpResponse<GetAppInfoV2Response>>,
                    t: Throwable
                ) {
                    callback.onError("response error:" + t.message)
                }

                override fun onResponse(
                    call: Call<HttpResponse<GetAppInfoV2Response>>,
                    response: Response<HttpResponse<GetAppInfoV2Response>>
                ) {
                    // Both an invalid response, as judged by HttpRequestUtil, and an unsuccessful
                    // HTTP status end in onError.
                    if (!HttpRequestUtil.isResponseValid(response) || !response.isSuccessful) {
                        callback.onError("response error")
                        return
                    }
                    val body = response.body()
                    // A response without data or appInfo returns here without calling the
                    // callback, and the stored values stay as they were.
                    val appInfo = body?.data?.appInfo ?: return
                    taskRewardUrl = appInfo.userTaskRewardUrl
                    taskRewardNum = appInfo.userTaskRewardNum
                    callback.onFetched(appInfo)
                }

            })
    }

    fun refreshFreeUnlockChatNumber(callback: BaseGetObjectCallback<Int?>) {
        AccountInfoHelper.getInstance().fetchFreeUnlockChatNumber(object : BaseGetObjectCallback<Int> {
            override fun onFetched(t: Int) {
                // On error, the cached number keeps its last value.
                freeUnlockChatNumber = t
                callback.onFetched(t)
            }

            override fun onError(reason: String?) {
                callback.onError(reason)
            }
        })
    }
}
