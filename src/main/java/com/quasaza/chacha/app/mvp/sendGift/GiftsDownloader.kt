/*
 * Prefetches gift animation assets (Lottie JSON, SVGA and MP4) so they are cached before they are
 * shown. loadGifts reads the current user's balance and sends each affordable gift down the MP4
 * path when it has an mp4 URL, or the Lottie/SVGA path otherwise. Gifts priced above the balance
 * are parked in pendingGifts until loadAffordableGifts is called with a new amount. SVGA and MP4
 * files are fetched only when an HttpResponseCache is installed and the file is not already
 * cached; the bytes are then written to the matching cache file. downloadGifts is a separate
 * background warm-up that reads SVGA responses through HttpURLConnection.
 */
package com.quasaza.chacha.app.mvp.sendGift

import android.net.http.HttpResponseCache
import android.text.TextUtils
import com.airbnb.lottie.LottieCompositionFactory
import com.quasaza.chacha.app.CCApplication
import com.quasaza.chacha.app.callback.GetCurrentUser
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.helper.CurrentUserHelper
import com.quasaza.chacha.app.mvp.sendGift.data.Gift
import com.quasaza.chacha.app.mvp.sendGift.view.Mp4Cache
import com.quasaza.chacha.app.util.ThreadExecutor
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAParser
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Gift Loader
 */
@NBSInstrumented
object GiftsDownloader {

    /**
     * Also handed out through getLogger.
     */
    private val logger = LoggerFactory.getLogger("GiftsDownloader")

    /**
     * Used through resume, with a success callback and an error callback.
     */
    private val svgaDownloader = SVGAParser.FileDownloader()

    /**
     * Used through download, with the same two-callback shape.
     */
    private val mp4Downloader = Mp4Cache.FileDownloader()

    /**
     * Holds gifts that were too expensive at load time. The set collapses duplicates by Gift
     * equality, and only loadAffordableGifts removes entries.
     */
    private val pendingGifts = HashSet<Gift>()

    /**
     * All work happens in the onFetched callback once CurrentUserHelper delivers the user.
     */
    fun loadGifts(giftList: List<Gift>) {
        CurrentUserHelper.getInstance().get(object : GetCurrentUser.SimpleCallback() {
            override fun onFetched(oldUser: OldUser?) {
                // A null user counts as 0. Example: with money 50, a gift priced 100 goes pending
                // and a gift priced 30 is loaded.
                val myMoney = oldUser?.money ?: 0
                for (gift in giftList) {
                    if (myMoney < gift.price) {
                        pendingGifts.add(gift)
                        logger.debug("newLoad highGifts add " + gift.title + ":" + gift.id + " money:" + myMoney + " price:" + gift.price + " ")
                        continue
                    }
                    logger.debug("newLoad doLoad add " + gift.title + ":" + gift.id)
                    // An empty mp4 sends the gift to the lottie path, which skips a gift without
                    // a lottie URL.
                    if (TextUtils.isEmpty(gift.mp4)) {
                        loadOtherGift(gift)
                    } else {
                        loadMp4(gift)
                    }
                }
            }
        })
    }

    fun downloadGifts(giftList: List<Gift>) {
        // The warm-up runs on ThreadExecutor rather than the caller's thread.
        ThreadExecutor.execute(Runnable { downloadLottie(giftList) })
    }

    private fun downloadLottie(list: List<Gift>) {
        for (gift in list) {
            val lottieUrl = gift.lottie
            try {
                if (TextUtils.isEmpty(lottieUrl)) {
                    continue
                }

                // "json" is checked first, so a URL containing both substrings is treated as
                // Lottie. The returned composition task is not kept.
                if (lottieUrl!!.contains("json")) {
                    LottieCompositionFactory.fromUrl(CCApplication.getInstance(), lottieUrl)
                } else if (lottieUrl.contains("svga")) {
                    // Without an installed HTTP cache, warming up the remaining gifts is pointless
                    if (HttpResponseCache.getInstalled() == null) {
                        return
                    }
                    val url =
                        NBSInstrumentation.openConnection(URL(lottieUrl).openConnection()) as? HttpURLConnection ?: continue
                    url.connectTimeout = 20000
                    url.requestMethod = "GET"
                    url.connect()
                    // The body is read to the end and thrown away, so that the installed
                    // HttpResponseCache can store the response.
                    url.inputStream.use {
                        val buffer = ByteArray(4096)
                        while (it.read(buffer, 0, 4096) != -1) {
                        }
                    }
                }
            } catch (e: Exception) {
                // A failure on one gift is printed and the loop moves on to the next.
                e.printStackTrace()
            }
        }
    }

    fun loadAffordableGifts(money: Int) {
        if (pendingGifts.isEmpty()) return

        // Loaded gifts are collected here and removed after the loop, because removing from the
        // set while iterating it would throw. Example: with pending prices 100 and 300 and money
        // 200, the 100 gift is loaded and removed, and the 300 gift stays.
        val doLoadGifts = HashSet<Gift>()
        for (gift in pendingGifts) {
            if (money < gift.price) {
                logger.debug("checkLoad highGifts add " + gift.title + ":" + gift.id + " money:" + money + " price:" + gift.price + " ")
            } else {
                logger.debug("checkLoad doLoad add " + gift.title + ":" + gift.id)
                doLoadGifts.add(gift)
                if (TextUtils.isEmpty(gift.mp4)) {
                    loadOtherGift(gift)
                } else {
                    loadMp4(gift)
                }
            }
        }
        pendingGifts.removeAll(doLoadGifts)
    }

    private fun loadMp4(gift: Gift) {
        val mp4 = gift.mp4
        // Without an installed cache nothing is downloaded, and the gift is not put back into
        // pendingGifts.
        if (HttpResponseCache.getInstalled() != null) {
            val mp4Cache = Mp4Cache
            // mp4 is non-empty here, because both callers route empty values to loadOtherGift. The
            // cache name is derived from the URL.
            val name = mp4Cache.md5Hex(mp4!!)
            val cached = mp4Cache.isCached(name)
            logger.debug("loadMp4 : title: " + gift.title + "  cached:" + cached)
            if (cached) {
                return
            }
            val url = URL(mp4)
            // On success the stream is saved under name; on failure only the URL is logged.
            mp4Downloader.download(url, { inputStream: InputStream -> saveMp4Stream(mp4, name, inputStream) }) { e: Exception -> logMp4Error(mp4, e) }
        }
    }

    private fun loadOtherGift(gift: Gift) {
        // A null lottie URL returns at once; a URL matching neither substring does nothing.
        val lottie = gift.lottie ?: return
        if (lottie.contains("json")) {
            LottieCompositionFactory.fromUrl(CCApplication.getInstance(), lottie)
        } else if (lottie.contains("svga")) {
            if (HttpResponseCache.getInstalled() != null) {
                val svgaCache = SVGACache.INSTANCE
                val name = svgaCache.buildCacheKey(lottie)
                val cached = svgaCache.isCached(name)
                logger.debug("other : title: " + gift.title + "  cached:" + cached)
                if (cached) {
                    return
                }

                val url = URL(lottie)
                svgaDownloader.resume(url, { inputStream: InputStream -> saveSvgaStream(lottie, name, inputStream) }) { e: Exception -> logSvgaError(lottie, e) }
            }
        }
    }

    /**
     * Buffers the whole response in memory before writing it, and deletes the file if the write
     * fails so that no partial file stays under that name.
     */
    private fun saveMp4Stream(url: String, name: String, inputStream: InputStream) {
        logger.debug("doCatch success:  " + url)
        val bytes = readAsBytes(inputStream)
        if (bytes != null) {
            val file = Mp4Cache.getCacheFile(name)
            try {
                if (!file.exists()) {
                    file.createNewFile()
                }
                FileOutputStream(file).use { it.write(bytes) }
                logger.debug("doCatch success:  " + file.absoluteFile)
            } catch (e: Exception) {
                logger.error("create cache file fail.", e)
                file.delete()
            }
        } else {
            logger.debug("doCatch error readAsBytes:  " + url)
        }
    }

    private fun logMp4Error(url: String, e: Exception) {
        logger.debug("doCatch error resume:  " + url)
    }

    /**
     * Same flow as saveMp4Stream, but for the SVGA cache file and without logging the saved path.
     */
    private fun saveSvgaStream(url: String, name: String, inputStream: InputStream) {
        logger.debug("doCatch success:  " + url)
        val bytes = readAsBytes(inputStream)
        if (bytes != null) {
            val file = SVGACache.INSTANCE.buildSvgaFile(name)
            try {
                if (!file.exists()) {
                    file.createNewFile()
                }
                FileOutputStream(file).use { it.write(bytes) }
            } catch (e: Exception) {
                logger.error("create cache file fail.", e)
                file.delete()
            }
        } else {
            logger.debug("doCatch error readAsBytes:  " + url)
        }
    }

    private fun logSvgaError(url: String, e: Exception) {
        logger.debug("doCatch error resume:  " + url)
    }

    /**
     * Copies the stream in 2048-byte chunks until read returns 0 or -1. Example: a 5000-byte
     * stream is read as 2048, 2048 and 904 bytes, then -1 ends the loop.
     */
    fun readAsBytes(inputStream: InputStream): ByteArray? {
        return ByteArrayOutputStream().use { buffer ->
            val data = ByteArray(2048)
            var nRead = inputStream.read(data, 0, data.size)
            while (nRead > 0) {
                buffer.write(data, 0, nRead)
                nRead = inputStream.read(data, 0, data.size)
            }
            buffer.toByteArray()
        }
    }

    /**
     * Returns the live set rather than a copy, so a caller's changes affect later
     * loadAffordableGifts calls.
     */
    fun getPendingGifts(): HashSet<Gift> {
        return pendingGifts
    }

    fun getLogger(): Logger {
        return logger
    }
}
