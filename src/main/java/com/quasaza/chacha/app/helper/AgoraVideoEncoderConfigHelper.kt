/*
 * Fetches app settings from the server once a device score is known, then applies them. The
 * encoder size and bitrate are cached in memory, saved to shared preferences and sent to the
 * running engine, and the auto-accept limits go to AutoAcceptConditionHelper. Control runs from
 * updateDeviceScore through queryDeviceScore, then requestAppInfo, then the onResponse callback.
 * getVideoEncoderConfig serves the cache first, then shared preferences, then a default.
 * clearVideoEncoderConfig resets the cache and the stored score so that the next updateDeviceScore
 * queries again.
 */
package com.quasaza.chacha.app.helper

import android.util.Log
import com.apkfuns.commomlibrary.callback.ICallback
import com.quasaza.chacha.app.data.request.GetAppInfoV2Request
import com.quasaza.chacha.app.data.request.GetAppInfoV2Response
import com.quasaza.chacha.app.data.response.HttpResponse
import com.quasaza.chacha.app.util.ApiEndpointClient
import com.quasaza.chacha.app.util.GsonConverter
import com.quasaza.chacha.app.util.HttpRequestUtil
import com.quasaza.chacha.app.util.SharedPrefUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object AgoraVideoEncoderConfigHelper {

    /** The object itself, under the name some Java callers use. */
    @JvmField
    val instance: AgoraVideoEncoderConfigHelper = this

    /**
     * Holds the last score from queryDeviceScore. Together with cachedEncoderConfig it lets
     * updateDeviceScore skip repeat requests.
     */
    private var configLoadCount = 0
    /**
     * The in-memory encoder config. When it is null, the next getVideoEncoderConfig reads shared
     * preferences.
     */
    private var cachedEncoderConfig: VideoEncoderConfig? = null


     /**
      * Taken from roomScreenshotSecond and overwritten by every valid response, so it becomes null
      * if the response lacks that field.
      */
     var roomScreenshotSeconds: List<Int>? = null

    /**
     * Set from the app info response; -1 until it arrives.
     */
    var momentoRvctopcTime=-1
        private set
    /**
     * Set from the app info response.
     */
    var keyTotalMaxNumber=0

    /**
     * The KYC alert limit: the app info's key_total_max_number (0 until the response arrives).
     */
    fun getKycAlertLimit(): Int = keyTotalMaxNumber


    /**
     * Parts of the response that are absent leave their fields unchanged, except
     * roomScreenshotSeconds and keyTotalMaxNumber, which every valid response overwrites.
     */
    private fun requestAppInfo(phoneScore: Int) {
        val userToken: String? = CurrentUserHelper.getInstance().getCurrentUserToken()
        // Without a token, no request is sent. The score has already been stored in
        // configLoadCount by then.
        if (userToken.isNullOrEmpty()) {
            return
        }
        val request = GetAppInfoV2Request()
        request.setToken(userToken)
        request.setPhoneScore(phoneScore)
        val call = ApiEndpointClient.getApiService().getAppInfo(
            request
        )
        call.enqueue(object : Callback<HttpResponse<GetAppInfoV2Response>> {
            override fun onResponse(
                call: Call<HttpResponse<GetAppInfoV2Response>>,
                response: Response<HttpResponse<GetAppInfoV2Response>>
            ) {
                // The response must pass both checks before its body is read.
                if (!HttpRequestUtil.isResponseValid(response)) {
                    return
                }
                if (!response.isSuccessful) {
                    return
                }
                // The config is saved for later reads and also sent to the running engine at once. The code
                // rate is the bitrate; the frame rate keeps the default 15.
                response.body()?.data?.appInfo?.rvcConfig?.let { rvcConfig ->
                    rvcConfig.resolution?.let {
                        saveVideoEncoderConfig(
                            it.width,
                            it.height,
                            15,
                            rvcConfig.codeRate
                        )
                        AgoraEngineWorkerHelper.getInstance()
                            .setVideoEncoderConfig(it.width, it.height, 15, rvcConfig.codeRate)
                        Log.d(
                            "agora",
                            "getAppInfo data = $it"
                        )
                    }
                }
                response.body()?.data?.appInfo?.autoAcceptConfig?.let {
                    AutoAcceptConditionHelper.setSkipCountLimit(it.showPopMatchSkip)
                    AutoAcceptConditionHelper.setRequestCountLimit(it.showPopMatchTimes)
                }

                response.body()?.data?.appInfo?.momentoRvctopcTime?.let{
                    momentoRvctopcTime=it
                    Log.d(
                        "agora",
                        "momentoRvctopcTime data = $it"
                    )
                }

                roomScreenshotSeconds = response.body()?.data?.appInfo?.roomScreenshotSecond

                // A missing value falls back to 0, the same value getKycAlertLimit returns before
                // any response.
                keyTotalMaxNumber = response.body()?.data?.appInfo?.keyTotalMaxNumber?:0
            }

            // A failure is only recorded and logged. All fields stay as they were.
            override fun onFailure(call: Call<HttpResponse<GetAppInfoV2Response>>, t: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(t)
                Log.e(
                    "agora",
                    "getAppInfo error = " + t.message
                )
            }
        })
    }

    /**
     * The cache is set before the write, so getVideoEncoderConfig returns the new config at once.
     * The preference key must match the key used in getVideoEncoderConfig.
     */
    private fun saveVideoEncoderConfig(width: Int, height: Int, fps: Int,bitrate:Int) {
        val config = VideoEncoderConfig(width, height, fps,bitrate,false)
        cachedEncoderConfig = config
        val json = GsonConverter.toJson(config)
        SharedPrefUtils.getInstance().putString("AGORA_VIDEO_ENCODER_CONFIG", json)
        Log.d("agora", "saveVideoEncoderConfig w=$width, h=$height, fps=$fps")
    }

    /**
     * Shared preferences are not cleared here, so the next getVideoEncoderConfig reloads any saved
     * config from them.
     */
    fun clearVideoEncoderConfig() {
        configLoadCount = 0
        cachedEncoderConfig = null
    }

    /**
     * Example: with empty preferences, this returns 640x360 at 15 fps with bitrate 0 and isDefault
     * true. That default is then cached and returned until saveVideoEncoderConfig or
     * clearVideoEncoderConfig runs.
     */
    fun getVideoEncoderConfig(): VideoEncoderConfig {
        val config = cachedEncoderConfig
        if (config == null) {
            val json: String = SharedPrefUtils.getInstance().getString("AGORA_VIDEO_ENCODER_CONFIG")
            val parsedConfig = if (json.isEmpty()) {
                VideoEncoderConfig(isDefault = true)
            } else {
                GsonConverter.fromJson(
                    json,
                    VideoEncoderConfig::class.java
                ) ?: VideoEncoderConfig(isDefault = true)
            }
            cachedEncoderConfig = parsedConfig
            Log.d("agora", "getVideoEncoderConfig = $parsedConfig")
            return parsedConfig
        } else {
            Log.d("agora", "getVideoEncoderConfig 22 = $config")
            return config
        }
    }

    fun updateDeviceScore() {
        // The request is skipped only when a positive score is stored and a config is cached, even
        // if that config is the default from getVideoEncoderConfig. A score of 0 never passes this
        // guard, so each call queries again.
        if (configLoadCount > 0 && cachedEncoderConfig != null) {
            return
        }

        AgoraEngineWorkerHelper.getInstance().queryDeviceScore(object:ICallback<Int> {
            override fun onResult(t: Int) {
                t?.let {
                    // The score is stored before the request, so it stays set even if the request
                    // is skipped or fails.
                    configLoadCount = it
                    requestAppInfo(it)
                }
            }

            // An error is only recorded. configLoadCount keeps its previous value.
            override fun onError(t: Throwable) {

                t?.let {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
            }
        })
    }

    /**
     * The defaults describe the fallback config. isDefault marks a config that was not saved from
     * the server.
     */
    class VideoEncoderConfig(val width: Int = 640, val height: Int = 360, val fps: Int = 15,val bitrate:Int=0,val isDefault: Boolean=false) {
        /**
         * All five fields are compared, including isDefault. A default config therefore differs
         * from a saved one with the same numbers.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VideoEncoderConfig) return false

            if (width != other.width) return false
            if (height != other.height) return false
            if (fps != other.fps) return false
            if(bitrate!=other.bitrate) return false
            if (isDefault != other.isDefault) return false

            return true
        }

        /**
         * Folds the same five fields as equals with the multiplier 31, so equal configs hash
         * alike.
         */
        override fun hashCode(): Int {
            var result = width
            result = 31 * result + height
            result = 31 * result + fps
            result = 31 * result + bitrate
            result = 31 * result + isDefault.hashCode()
            return result
        }

        override fun toString(): String {
            return "VideoEncoderConfig(width=$width, height=$height, fps=$fps, bitrate=$bitrate, default=$isDefault)"
        }


    }
}
