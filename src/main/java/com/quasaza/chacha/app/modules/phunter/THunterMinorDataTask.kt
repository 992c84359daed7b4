/*
 * Downloads the TFLite model named by the response's tHunterMinorConfig into the download
 * directory and reports the file through a CallBack. execute runs on the IO dispatcher. A
 * shared-preferences flag keyed per resource version records a finished download, so an existing
 * file with that flag set is returned without fetching. Otherwise the file is fetched with
 * PictureHelper, and the flag is set only on success. cancel stops the launched job.
 */
package com.quasaza.chacha.app.modules.phunter

import com.quasaza.chacha.app.data.response.GetAccountInfoResponse
import com.quasaza.chacha.app.util.IOUtil
import com.quasaza.chacha.app.util.PictureHelper
import com.quasaza.chacha.app.util.SharedPrefUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class THunterMinorDataTask(private val callback: CallBack) {
    private var job: Job? = null
    /**
     * The resource version is appended to this key, so each model version gets its own completion
     * flag.
     */
    private var versionKey: String = "THUNTER_MINOR_DOWNLOAD_VERSION"

    /**
     * For name "3_minor" this gives the path <download dir>/3_minor.tflite.
     */
    private suspend fun resolveModelFile(name:String):File{
        return File(IOUtil.getDownloadDir(), "${name}.tflite")
    }

    fun cancel(){
        job?.cancel()
    }

    /**
     * Nothing happens when the response is null or the config is missing or has download disabled,
     * and neither callback fires.
     */
    fun execute(data:GetAccountInfoResponse?){
        job = GlobalScope.launch(Dispatchers.IO){
            withContext(Dispatchers.IO){
                data?.let {
                    if(data.tHunterMinorConfig != null && data.tHunterMinorConfig.enableDownload()){
                        val n = data.tHunterMinorConfig.resourceVersion
                        val srcFile:File = resolveModelFile("${n}_minor")
                        // Both the flag and the file are required; a flag whose file no longer
                        // exists falls through to a fresh download.
                        if (SharedPrefUtils.getInstance().getBoolean(versionKey + n) && srcFile.exists()) {
                            callback.onDownloaded(srcFile)
                        } else {
                            if (srcFile.exists()) {
                                // A file present without the success flag is removed before
                                // downloading into the same path.
                                IOUtil.deleteFile(srcFile)
                            }
                            PictureHelper.downloadPicture(data.tHunterMinorConfig.resourceUrl, srcFile, object : PictureHelper.PictureDownloadListener {
                                override fun onDownloadSuccess() {
                                    // The flag is written before the callback, so a later execute
                                    // for this version reuses the file.
                                    SharedPrefUtils.getInstance().putBoolean(versionKey + n, true)
                                    callback.onDownloaded(srcFile)
                                }

                                override fun onDownloadFailure() {
                                    // No flag is written here, so the next execute for this
                                    // version downloads again.
                                    callback.onError()
                                }
                            })
                        }
                    }

                }
            }
         }
    }

    interface CallBack{
        fun onDownloaded(file: File?)
        fun onError()
    }

}
