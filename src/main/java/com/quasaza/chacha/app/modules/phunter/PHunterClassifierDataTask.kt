/*
 * Fetches a model file whose version comes from the account info response, and skips the download
 * when the same version already finished. execute starts a coroutine on the default dispatcher
 * that stores the file as "<version>.tflite" in the storage directory. A shared-preference flag,
 * keyed by prefix plus version, marks a completed download. The outcome is reported through
 * CallBack, and cancel stops the running job.
 */
package com.quasaza.chacha.app.modules.phunter

import com.quasaza.chacha.app.data.response.GetAccountInfoResponse
import com.quasaza.chacha.app.util.IOUtil
import com.quasaza.chacha.app.util.PictureHelper
import com.quasaza.chacha.app.util.SharedPrefUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PHunterClassifierDataTask(private val callback: CallBack) {

    private var job: Job? = null
    /**
     * The flag key appends the version number, so for example version 7 gives
     * "PHUNTER_DOWNLOAD_VERSION7".
     */
    private var keyPrefix: String = "PHUNTER_DOWNLOAD_VERSION"

    interface CallBack {

        fun onSuccess(model: File?)

        fun onError()
    }

    fun cancel() {
        job?.cancel()
    }

    /**
     * If the response is null, the config is missing, or downloading is disabled, the coroutine
     * ends without calling either callback.
     */
    fun execute(data: GetAccountInfoResponse?) {
        job = GlobalScope.launch(Dispatchers.Default) {
            withContext(Dispatchers.Default) {
                val hunterConfig = data?.pHunterConfig ?: return@withContext
                if (hunterConfig.enableDownload()) {
                    val resourceVersion: Int = hunterConfig.resourceVersion
                    val targetFile = createModelFile(resourceVersion.toString())
                    // A file is reused only when the flag is set and the file exists. A flag
                    // without a file falls through to a fresh download.
                    if (SharedPrefUtils.getInstance().getBoolean(keyPrefix + resourceVersion)) {
                        if (targetFile.exists()) {
                            callback.onSuccess(targetFile)
                            return@withContext
                        }
                    }

                    // A file that exists without the flag is treated as incomplete and deleted
                    // before downloading again.
                    if (targetFile.exists()) {
                        IOUtil.deleteFile(targetFile)
                    }

                    targetFile?.let { file ->
                        PictureHelper.downloadPicture(hunterConfig.resourceUrl, file, object : PictureHelper.PictureDownloadListener {
                            override fun onDownloadSuccess() {
                                // The flag is set before onSuccess, so a later execute with the
                                // same version returns the existing file.
                                SharedPrefUtils.getInstance().putBoolean(keyPrefix + resourceVersion, true)
                                callback.onSuccess(targetFile)
                            }

                            override fun onDownloadFailure() {
                                callback.onError()
                            }

                        })
                    }

                }
            }

        }
    }

    /**
     * For example, version 12 maps to "12.tflite" inside IOUtil.getStorageDir().
     */
    private suspend fun createModelFile(name: String): File = File(IOUtil.getStorageDir(), "$name.tflite")
}
