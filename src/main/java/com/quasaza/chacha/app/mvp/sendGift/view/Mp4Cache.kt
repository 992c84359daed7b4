/*
 * Keeps MP4 files on disk under names built from an MD5 hex key, and downloads them on a
 * background thread. The cache directory starts as the "/" sentinel, and the paths it produces
 * only fall under the app cache once initCacheDir has been called with a non-null context.
 * FileDownloader gives each instance one worker thread, so its downloads queue in submission
 * order. Each download buffers the whole response in memory, then hands it to the complete
 * callback, or hands any exception to the failure callback. The function it returns sets a flag
 * that the read loop checks.
 */
package com.quasaza.chacha.app.mvp.sendGift.view

import android.content.Context
import android.net.http.HttpResponseCache
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object Mp4Cache {
    private val logger = LoggerFactory.getLogger("Mp4Cache")
    private var cacheDir = "/"

    /**
     * Each digest byte is formatted as two lowercase hex characters, negative bytes included, so
     * the result is always 32 characters; a byte of 0x0a adds "0a".
     */
    fun md5Hex(str : String) : String{
        var res = ""
        var md5 = MessageDigest.getInstance("MD5");
        md5.update(str.toByteArray(charset("UTF-8")))
        var bytes = md5.digest()
        for(b in bytes){
            var hex = String.format("%02x", b)
            res += hex
        }
        return res
    }

    /**
     * The directory and key are joined with no separator, which relies on the directory ending in
     * "/"; before initialisation this gives "/<key>.mp4".
     */
    fun getCacheFile(cacheKey : String) : File {
        return  File(getCacheDir() + cacheKey + ".mp4")
    }

    /**
     * "/" means no directory has been set. Otherwise the directory is recreated if it has gone
     * missing since initCacheDir ran.
     */
    fun getCacheDir() :String{
        if (cacheDir != "/") {
            var file = File(cacheDir)
            if (!file.exists()) {
                file.mkdirs()
            }
        }
        return cacheDir
    }

    fun isCached(cacheKey : String) : Boolean {
        return getCacheFile(cacheKey).exists()
    }

    fun hasCacheDir() : Boolean{
        return "/" != getCacheDir()
    }

    /**
     * Only the first call that has a non-null context sets the directory; later calls return
     * early. A null context leaves the "/" sentinel in place.
     */
    fun initCacheDir(context: Context?) {
        if(hasCacheDir()){
            return
        }
        context ?: return
        // The trailing slash is what getCacheFile's plain string join depends on.
        cacheDir = "${context.cacheDir.absolutePath}/mp4/"
        logger.info("Mp4Cache onCreate cacheDir=${getCacheDir()}")
        var file = File(getCacheDir())
        if(!file.exists()) {
            file.mkdirs()
        }
    }

    /**
     * Each instance owns one executor, so its downloads never overlap. Callbacks run on that
     * worker thread, not the caller's.
     */
    @NBSInstrumented
    open class FileDownloader{
        private val logger : Logger = LoggerFactory.getLogger("Mp4Cache")
        /**
         * Used only to number thread names, giving mp4-Thread-0, mp4-Thread-1 and so on.
         */
        private val threadCount = AtomicInteger(0)
        private val executor = Executors.newSingleThreadExecutor {newThread(it)}
        private var cacheReady = false

        private fun cancel(cancelRef : Ref.BooleanRef) {
            cancelRef.element = true
        }

        private fun newThread(runnable: Runnable) : Thread{
            return Thread(runnable,"mp4-Thread-${threadCount.getAndIncrement()}")
        }

        /**
         * The whole try block covers the complete callback too, so an exception thrown inside
         * complete also reaches failure.
         */
        private fun doDownload(url: URL, failure: (e : Exception) -> Unit, cancelRef : Ref.BooleanRef, complete: (source: InputStream) -> Unit) {
            try {
                logger.info("================ mp4 file download start ================")
                val cache = HttpResponseCache.getInstalled()
                // This only logs; the download goes ahead either way.
                if(cache == null && !cacheReady){
                    logger.error("Mp4Cache can not handle cache before install HttpResponseCache")
                    logger.error("在配置 HttpResponseCache 前无法缓存")
                }
                var conn : HttpURLConnection =
                    (NBSInstrumentation.openConnection(url.openConnection()) as? HttpURLConnection) ?: return
                conn.connectTimeout = 20 * 1000
                conn.requestMethod = "GET"
                conn.connect()
                conn.inputStream.use { inStream ->
                    ByteArrayOutputStream().use { outStream ->
                        val buf = ByteArray(0x1000) // 4K
                        while (true) {
                            // Cancellation is checked before each 4K read, so it takes effect once
                            // the read in progress returns.
                            if(cancelRef.element){
                                logger.warn("================ mp4 file download canceled ================")
                                break
                            }
                            val bytesRead = inStream.read(buf, 0, buf.size)
                            if (bytesRead == -1) break
                            outStream.write(buf, 0, bytesRead)
                        }
                        // The loop can end either at end of stream or on cancellation, so the flag
                        // is checked again to keep complete from running after a cancel.
                        if(cancelRef.element){
                            logger.warn("================ mp4 file download canceled ================")
                            return  // cancelled, can not run complete
                        }
                        // The stream is closed when complete returns, so the callback has to
                        // consume it synchronously.
                        ByteArrayInputStream(outStream.toByteArray()).use { s ->
                            logger.info("================ mp4 file download complete ================")
                            complete(s)
                        }
                    }
                }
            } catch (e: Exception) {
                logger.error("================ mp4 file download fail ================")
                logger.error("error: ${e.message}")
                e.printStackTrace()
                failure(e)
            }
        }

        /**
         * The returned lambda sets the shared flag. If it is called before the task starts, the
         * connection is still opened, but the loop stops before the first read.
         */
        open fun download(url: URL, complete: (source: InputStream) -> Unit, failure: (e : Exception) -> Unit) : (() -> Unit){
            var cancelRef = Ref.BooleanRef()
            var canceller = {cancel(cancelRef)}
            executor.execute {
                doDownload(url, failure, cancelRef, complete)
            }
            return canceller
        }
    }
}
