/*
 * Loads the room's emoji sticker data for an account response on a background coroutine and passes
 * the result to a callback. excut reads the version and JSON URL; prepareJsonFile downloads the
 * JSON into a per-version cache file if it is missing; getEmojiStickerListByFile parses it;
 * prepareAllEmojiStickers indexes the packages by gid. buildEmojiStickerPackages then mutates
 * those same package objects while building the ordered list: game packages first, then packages
 * chosen by the emoji controls. The callback runs on an IO thread, not the main thread.
 */
package com.quasaza.chacha.app.mvp.emojisticker

import com.quasaza.chacha.app.CCApplication
import com.quasaza.chacha.app.data.EmojiControl
import com.quasaza.chacha.app.data.EmojiGameInfo
import com.quasaza.chacha.app.data.EmojiSticker
import com.quasaza.chacha.app.data.EmojiStickerPackage
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse
import com.quasaza.chacha.app.util.GsonConverter
import com.google.gson.reflect.TypeToken
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import okio.BufferedSink
import okio.buffer
import okio.sink
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class RoomEmojiDataTask(private val callback: CallBack) {
    private val logger: Logger = LoggerFactory.getLogger(RoomEmojiDataTask::class.java)

    /**
     * Overwritten on each excut call, so cancel only stops the most recently launched load.
     */
    private var job: Job? = null

    /**
     * Joins all lines without separators and parses the text as a JSON list; returns null on any
     * read or parse exception, or if Gson produces null.
     */
    private fun getEmojiStickerListByFile(giftsFile: File): List<EmojiStickerPackage>? {
        var giftPackages: List<EmojiStickerPackage>? = null
        try {
            var line: String?
            val stringBuf = StringBuilder()
            BufferedReader(FileReader(giftsFile)).use { giftsFileReader ->
                while (giftsFileReader.readLine().also { line = it } != null) {
                    stringBuf.append(line)
                }
            }
            line = stringBuf.toString()
            val token = object : TypeToken<List<EmojiStickerPackage?>?>() {}.type
            giftPackages = GsonConverter.fromJson<List<EmojiStickerPackage>>(line, token)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return giftPackages
    }

    /**
     * Returns null if the file cannot be obtained or parsed; if two packages share a gid, the
     * later one replaces the earlier in the map.
     */
    private suspend fun prepareAllEmojiStickers(url: String, emojiVersion: Long): Map<Int, EmojiStickerPackage>? {
        val file = prepareJsonFile(emojiVersion, url) ?: return null

        val emojiStickers = getEmojiStickerListByFile(file) ?: return null

        val emojiStickersMap = HashMap<Int, EmojiStickerPackage>()
        emojiStickers.forEach {
            emojiStickersMap[it.gid] = it
        }

        return emojiStickersMap
    }

    /**
     * Mutates the packages held in emojiStickersMap (status, flags, sticker lists), so callers
     * holding that map see these changes.
     */
    private fun buildEmojiStickerPackages(
        emojiStickersMap: Map<Int, EmojiStickerPackage>,
        emojiControlList: List<EmojiControl>?,
        emojiGameList: List<EmojiControl>?,
    ): List<EmojiStickerPackage> {
        val result = arrayListOf<EmojiStickerPackage>()
        logger.debug("emojiGameList = $emojiGameList")
        // Each emoji game becomes a package holding a single sticker that lists all of the game's emojis
        emojiGameList?.forEach {
            val emojiStickerPackage = EmojiStickerPackage()
            emojiStickerPackage.gid = it.groupId
            emojiStickerPackage.packageIcon = it.animationUrl
            emojiStickerPackage.status = 1
            // A game whose groupId has no package is still added, keeping whatever
            // emojiStickerList a new EmojiStickerPackage starts with.
            emojiStickersMap[it.groupId]?.also { stickerPackage ->
                val emojiSticker = EmojiSticker()
                emojiSticker.animationUrl = it.animationUrl
                emojiSticker.id = stickerPackage.gid
                emojiSticker.iconUrl = stickerPackage.packageIcon
                emojiSticker.titles = stickerPackage.titles

                val emojiList = arrayListOf<EmojiSticker>()
                // Shadows the emojiGameList parameter inside this block.
                val emojiGameList = arrayListOf<EmojiGameInfo>()
                stickerPackage.emojiStickerList.forEach { sticker ->
                    emojiGameList.add(
                        EmojiGameInfo(
                            sticker.id,
                            sticker.animationUrl,
                            sticker.iconUrl,
                            sticker.symbol
                        )
                    )
                    sticker.status = 1
                    sticker.isEmojiGame = true
                    emojiList.add(sticker)
                }
                emojiSticker.emojiList = emojiGameList
                emojiSticker.status = 1
                emojiSticker.isEmojiGame = true
                emojiStickerPackage.emojiStickerList = listOf(emojiSticker)
                // The source package is marked active and its stickers flagged as game emojis; a
                // control for the same groupId later sees these flags.
                stickerPackage.status = 1
                stickerPackage.emojiStickerList = emojiList
            }
            result.add(emojiStickerPackage)
        }
        // The control's order decides sticker order, and stickers it does not list are dropped;
        // e.g. package stickers 1,2,3 with control entries 3 (status 0), 1 (status 1), 9 become
        // [3, 1], and 9 is skipped.
        emojiControlList?.forEach { emojiControl ->
            emojiStickersMap[emojiControl.groupId]?.let { emojiStickerPackage ->
                val tmpMap = HashMap<Int, EmojiSticker>()
                emojiStickerPackage.emojiStickerList.forEach {
                    tmpMap[it.id] = it
                }
                val emojiStickers = arrayListOf<EmojiSticker>()
                emojiControl.list.forEach { emojiControlSticker ->
                    tmpMap[emojiControlSticker.id]?.also {
                        it.status = emojiControlSticker.status
                        emojiStickers.add(it)
                    }
                }
                emojiStickerPackage.status = emojiControl.status
                emojiStickerPackage.emojiStickerList = emojiStickers
                // Controls with no matching package add nothing, and two controls for one groupId
                // add the same package object twice.
                result.add(emojiStickerPackage)
            }
        }
        return result
    }

    private suspend fun prepareJsonFile(emojiVersion: Long, url: String): File? {
        // The JSON is cached per version; download it only when missing
        val file = File(CCApplication.getInstance().cacheDir, "${emojiVersion}_room_emojis.json")
        if (!file.exists()) {
            withContext(Dispatchers.IO) {
                val client = NBSOkHttp3Instrumentation.init()
                val request: Request = Request.Builder().url(url).build()
                try {
                    val response: Response = client.newCall(request).execute()
                    response.use {
                        // A non-2xx response throws IllegalStateException, which is handled by the
                        // catch below like any network error.
                        check(response.isSuccessful) { "Unexpected code ${response.code}" }
                        val source: BufferedSink = file.sink().buffer()
                        source.use { sink -> sink.writeAll(response.body!!.source()) }
                    }
                } catch (e: Exception) {
                    // Removes any partial file so a failed download is not mistaken for a cached
                    // one next time.
                    file.delete()
                }
            }
        }
        return if (file.exists()) file else null
    }

    fun cancel() {
        job?.cancel()
    }

    fun excut(data: GetAccountInfoResponse) {
        job = GlobalScope.launch(Dispatchers.IO) {
            var emojiVersion = 0L
            var emojiStickersMap: Map<Int, EmojiStickerPackage>? = null
            val emojiStickers = HashMap<Int, EmojiStickerPackage>()
            var emojiPackageList: List<EmojiStickerPackage>? = null

            // Each early return@withContext leaves the remaining variables at their defaults:
            // version 0 when no version info exists, null map and list when loading fails.
            withContext(Dispatchers.IO) {
                val versionInfo = data.roomEmojiVersionInfo ?: return@withContext
                emojiVersion = versionInfo.version
                val url: String = versionInfo.jsonUrl

                emojiStickersMap = prepareAllEmojiStickers(url, emojiVersion) ?: return@withContext
                emojiStickersMap?.let {
                    emojiStickers.putAll(it)
                }
                emojiPackageList = buildEmojiStickerPackages(emojiStickers, data.roomEmojiList, data.getmEmojiGameList())
            }
            // Reached on failure as well as success, so receivers must handle a null map and list.
            callback.onEmojiDataLoaded(emojiVersion, emojiStickersMap, emojiPackageList)
        }
    }

    interface CallBack {
        fun onEmojiDataLoaded(
            emojiVersion: Long,
            emojiStickersMap: Map<Int, EmojiStickerPackage>?,
            emojiPackageList: List<EmojiStickerPackage>?
        )
    }
}
