/*
 * Process-wide registry of the host's application, callbacks and engine helpers, plus video size
 * settings. Every field starts null or preset until the host assigns it, and the forwarding
 * methods read commonConfigCallback at call time. The result is nullable or a fixed default when
 * it is unset.
 */
package com.apkfuns.commomlibrary

import android.app.Application

import com.apkfuns.commomlibrary.callback.ICallback
import com.apkfuns.commomlibrary.util.TimeUtil
import com.google.gson.annotations.SerializedName

import java.io.File

import kotlin.jvm.JvmField

object Config {

    var application: Application? = null

    var urlAddress: String = "URL_ADDRESS"

    var configValue: String = ""

    data class VideoSize(val width: Int, val height: Int)

    var agoraRvcHelper: AgoraRvcHelperImpl? = null

    var sharedPrefUtils: SharedPrefUtilsImpl? = null

    var commonConfigCallback: CommonConfigCallback? = null

    var agoraEngine: AgoraEngineImpl? = null

    var videoSize: VideoSize? = null

    fun processFile(file: File, callback: ICallback<Int>) {
        // With no callback set, the call is skipped and the callback never receives onResult or
        // onError.
        commonConfigCallback?.processFile(file, callback)
    }

    fun getFile(name: String): File? {
        return commonConfigCallback?.getFile(name)
    }

    fun getStringValue(name: String): String? {
        return commonConfigCallback?.getStringValue(name)
    }

    /**
     * 是否处于调试模式
     */
    fun isDebugEnabled(): Boolean {
        // Defaults to false when no callback is set.
        return commonConfigCallback?.isDebugEnabled() ?: false
    }

    /**
     * 是否缓存文件
     */
    fun isCacheEnabled(): Boolean {
        // Defaults to true when no callback is set.
        return commonConfigCallback?.isCacheEnabled() ?: true
    }

    /**
     * Gson maps the JSON keys resolution and code_rate onto these fields.
     */
    data class VideoEncoderConfig(
        @SerializedName("resolution")
        val resolution: VideoSize?,
        @SerializedName("code_rate")
        val codeRate: Int
    )

    fun syncTimeOffset(offset: Long) {
        TimeUtil.setTimeOffset(offset)
    }

    /**
     * Compiled as a static field on Config; with "/" as the separator, the value is
     * "graphics/face_beautification.bundle".
     */
    @JvmField
    val faceBeautificationBundlePath = "graphics${File.separator}face_beautification.bundle"
}
