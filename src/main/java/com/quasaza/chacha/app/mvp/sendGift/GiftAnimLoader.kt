/*
 * Pre-fetches gift animations on a background task so they can later be played from a cache, and
 * returns immediately. Each gift's lottie URL is chosen by suffix. ".json" goes to Lottie's URL
 * loader, whose result is not kept here. ".svga" is fetched with a plain GET whose body is read to
 * the end so the installed HttpResponseCache can store it. Other URLs are skipped. Errors are
 * logged per gift and the loop moves on, but a missing response cache ends the whole loop.
 */
package com.quasaza.chacha.app.mvp.sendGift

import android.net.http.HttpResponseCache
import android.text.TextUtils
import com.airbnb.lottie.LottieCompositionFactory
import com.quasaza.chacha.app.CCApplication
import com.quasaza.chacha.app.mvp.sendGift.data.Gift
import com.quasaza.chacha.app.util.ThreadExecutor
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.net.HttpURLConnection
import java.net.URL

object GiftAnimLoader {
    private val logger: Logger = LoggerFactory.getLogger("LoadDate")

    fun loadGiftAnimations(giftList: List<Gift>) {
        // The list is iterated on the executor thread after this method returns, so the caller
        // should not change it meanwhile.
        ThreadExecutor.execute(Runnable {
            for (gift in giftList) {
                val animation = gift.lottie
                try {
                    System.currentTimeMillis()
                    if (TextUtils.isEmpty(animation)) continue
                    // The match is case-sensitive and covers the whole URL, so "a.json?v=2" falls
                    // into neither branch and is skipped.
                    if (animation.endsWith("json")) {
                        LottieCompositionFactory.fromUrl(CCApplication.getAppContext(), animation)
                    } else if (animation.endsWith("svga")) {
                        // stop caching entirely when no HTTP response cache is installed
                        HttpResponseCache.getInstalled() ?: break
                        val url = URL(animation)
                        val urlConnection: HttpURLConnection =
                            url.openConnection() as? HttpURLConnection ?: continue
                        try {
                        // 20000 ms, or 20 s, limits only connecting; no read timeout is set here.
                        urlConnection.setConnectTimeout(20000)
                        urlConnection.setRequestMethod("GET")
                        urlConnection.connect()
                        val inputStream = urlConnection.getInputStream()
                        // read the whole body so the response ends up in the HTTP cache
                        inputStream.use {
                            // The 4 KB chunks are discarded, because the only aim of reading is to
                            // drive the response through the cache.
                            val bufferSize = 1024 * 4
                            val buffer = ByteArray(bufferSize)
                            var bytesRead = -1
                            while (it.read(buffer, 0, bufferSize).also { bytesRead = it } != -1) {
                            }
                        }
                        } finally {
                            // Closing the error stream may throw, so it is wrapped, and disconnect
                            // still runs after a failed download.
                            try {
                                urlConnection.errorStream?.close()
                            } catch (ignored: Exception) {
                            }
                            urlConnection.disconnect()
                        }
                    } else continue

                } catch (e: Exception) {
                    // Failures such as a malformed URL or a failed connect are caught inside the
                    // loop, so the remaining gifts are still processed.
                    logger.error("gift cach error", e)
                }

            }

        })
    }
}
