/*
 * Reads the video encoder settings from the app-info response and hands them to callback as a
 * VideoEncoderConfig built from the resolution's width and height and the code rate. Transport
 * failures are recorded to Crashlytics and logged. Neither a failure, a failed status, a missing
 * rvcConfig nor a missing resolution ever calls callback.
 */
package com.quasaza.chacha.app.proxy

import android.util.Log
import com.apkfuns.commomlibrary.Config
import com.apkfuns.commomlibrary.callback.ICallback
import com.quasaza.chacha.app.data.request.GetAppInfoV2Response
import com.quasaza.chacha.app.data.response.HttpResponse
import com.quasaza.chacha.app.util.HttpRequestUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RvcConfigCallback : Callback<HttpResponse<GetAppInfoV2Response>> {
    /**
     * Must be assigned before a usable response arrives, or the lateinit access throws.
     */
    lateinit var callback: ICallback<Config.VideoEncoderConfig>

    override fun onFailure(call: Call<HttpResponse<GetAppInfoV2Response>>, t: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(t)
        Log.e("agora", "getAppInfo error = ${t.message}")
    }

    override fun onResponse(
        call: Call<HttpResponse<GetAppInfoV2Response>>,
        response: Response<HttpResponse<GetAppInfoV2Response>>
    ) {
        if (!HttpRequestUtil.isHttpSuccess(response)) {
            return
        }
        if (!response.isSuccessful) {
            return
        }
        val publicMathStrategyConfig = response.body()?.getData()
            ?.appInfo
            ?.rvcConfig ?: return
        val resolution = publicMathStrategyConfig.resolution ?: return
        callback.onResult(
            Config.VideoEncoderConfig(
                Config.VideoSize(
                    resolution.width,
                    resolution.height
                ),
                publicMathStrategyConfig.codeRate
            )
        )
    }

}
