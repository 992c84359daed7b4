/*
 * Stores the AllFilterConfig list as JSON in one cache file chosen by FaceUnityHelper and reads it
 * back, with both directions running on GlobalScope coroutines on the IO dispatcher. Each launch
 * replaces readJob or writeJob, so cancelJobs stops only the most recent read and write.
 * deleteCacheFiles clears the helper's cache-suffixed files from the cache directory.
 */
package common.faceu.util

import com.quasaza.chacha.app.callback.BaseGetObjectCallback
import com.quasaza.chacha.app.util.GsonConverter
import com.quasaza.chacha.app.util.IOUtil
import com.quasaza.chacha.app.util.ListUtil
import com.google.gson.reflect.TypeToken
import common.faceu.data.AllFilterConfig
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// 纯数据 Json 格式 Util
class FaceUnityJsonUtil {

    // 协程作业
    private var writeJob: Job? = null
    private var readJob: Job? = null
    /**
     * Does nothing for a job that was never launched, because both jobs start as null.
     */
    fun cancelJobs() {
        writeJob?.cancel()
        readJob?.cancel()

    }

    // 删除缓存目录中文件名包含缓存文件名的文件
    fun deleteCacheFiles() {
        val cacheRootFile = IOUtil.getCacheDirectory()
        if (cacheRootFile != null && cacheRootFile.length() > 0 && cacheRootFile.exists()) {
            for (file in cacheRootFile.list() ?: emptyArray()) {
                val targetFile = File(cacheRootFile, file)
                if (targetFile.isFile) {
                    // Matching is by substring, so a file is deleted if cacheSuffix appears
                    // anywhere in its name, not only at the end; the isFile check skips
                    // subdirectories.
                    if (targetFile.name.contains(FaceUnityHelper.getInstance().cacheSuffix)) {
                        targetFile.delete()
                    }
                }
            }
        }
    }

    // 字符串转实体数据读取并返回
    fun readDataToJsonFile(callback: BaseGetObjectCallback<MutableList<AllFilterConfig>>) {
        // Only onFetched is switched to the main thread. The "no data", "no file" and "exception"
        // errors are delivered on the IO thread, so callers that touch views in onError must
        // switch threads themselves.
        readJob = GlobalScope.launch(Dispatchers.IO) {
            try {
                val targetFile = FaceUnityHelper.getInstance().getCacheFile()
                if (targetFile.exists()) {
                    val jsonString = targetFile.readText()
                    val objectType = object: TypeToken<MutableList<AllFilterConfig>>() {}.type
                    val result = GsonConverter.fromJson(jsonString, objectType) as MutableList<AllFilterConfig>
                    // A file that holds an empty JSON array ends here rather than reaching
                    // onFetched.
                    if (ListUtil.isEmpty(result)) {
                        callback.onError("no data")
                    } else {
                        withContext(Dispatchers.Main) {
                            callback.onFetched(result)
                        }

                    }
                }  else {
                    callback.onError("no file")
                }
            } catch(error: Exception) {
                // Cancelling readJob while it waits in withContext throws CancellationException,
                // which is rethrown here without reporting an error.
                if (error is CancellationException) throw error
                callback.onError("exception")
                error.printStackTrace()
            }
        }
    }

    // 写入字符串到缓存文件中
    fun writeDataToJsonFile(data: MutableList<AllFilterConfig>) {
        writeJob = GlobalScope.launch(Dispatchers.IO) {
            try {
                val targetFile = FaceUnityHelper.getInstance().getCacheFile()
                if (!targetFile.exists()) {
                    targetFile.createNewFile()
                }
                val string = GsonConverter.toJson(data)
                // Each call overwrites the previous contents, so the file holds only the last list
                // written. A failure is only printed, and the caller gets no callback.
                targetFile.writeText(string)
            }catch(error: Exception) {
                error.printStackTrace()
            }
        }

    }

}
