/*
 * Loads emoji sticker packages on a background coroutine. When the account info carries version
 * info, the sticker JSON is taken from the cache or downloaded, parsed into packages keyed by gid,
 * and then trimmed by the account's control list. The callback always fires once per run, on an IO
 * thread rather than the main thread. The version stays 0 when there is no version info, and the
 * map and list are null when there is no version info or the file cannot be fetched or parsed.
 */
package com.quasaza.chacha.app.mvp.emojisticker

import com.quasaza.chacha.app.CCApplication
import com.quasaza.chacha.app.data.EmojiControl
import com.quasaza.chacha.app.data.EmojiSticker
import com.quasaza.chacha.app.data.EmojiStickerPackage
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse
import com.quasaza.chacha.app.util.GsonConverter
import com.google.gson.reflect.TypeToken
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okio.buffer
import okio.sink
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

class EmojiStickerDataTask(private val callback: CallBack) {
    interface CallBack {
        fun onEmojiStickersLoaded(emojiVersion: Long, emojiStickersMap: Map<Int, EmojiStickerPackage>?, emojiStickersList: List<EmojiStickerPackage>?)
    }
    /**
     * Holds only the most recent launch, so after two excut calls cancel reaches only the second
     * job.
     */
    private var job: Job? = null

    fun cancel() {
        job?.cancel()
    }

    fun excut(data: GetAccountInfoResponse) {
        job = GlobalScope.launch(Dispatchers.IO) {
            var emojiVersion = 0L
            var emojiStickersMap: Map<Int, EmojiStickerPackage>? = null
            // This copies the map entries but not the packages, so emojiStickersMap holds the same
            // objects that filterStickerPackages later mutates, including their status and trimmed
            // sticker lists.
            val allEmojiStickersMap = HashMap<Int, EmojiStickerPackage>()
            var emojiStickersList: List<EmojiStickerPackage>? = null
            withContext(Dispatchers.IO) {
                data.emojiStickerVersionInfo?.let {
                    emojiVersion = it.version
                    val jsonUrl = it.jsonUrl
                    val emojiStickerMap = prepareAllEmojiStickers(jsonUrl, emojiVersion)
                    if (emojiStickerMap != null) {
                        emojiStickersMap = emojiStickerMap
                        allEmojiStickersMap.putAll(emojiStickerMap)
                        emojiStickersList = filterStickerPackages(allEmojiStickersMap, data.emojiControlList)
                    }
                }
            }
            // Runs on the IO dispatcher, so a callback that touches UI must switch threads itself.
            callback.onEmojiStickersLoaded(emojiVersion, emojiStickersMap, emojiStickersList)
        }
    }

    private suspend fun prepareAllEmojiStickers(jsonUrl: String, emojiVersion: Long): Map<Int, EmojiStickerPackage>? {
        val jsonFile = prepareJsonFile(emojiVersion, jsonUrl) ?: return null
        val stickerPackageList = getEmojiStickerListByFile(jsonFile) ?: return null
        val emojiStickerMap = HashMap<Int, EmojiStickerPackage>()
        // If two packages share a gid, the later one in the file replaces the earlier one.
        stickerPackageList.forEach {
            emojiStickerMap[it.gid] = it
        }
        return emojiStickerMap
    }

    // Keeps only the packages and stickers listed in the control list, applying their statuses.
    private fun filterStickerPackages(emojiStickersMap: Map<Int, EmojiStickerPackage>, emojiControlList: List<EmojiControl>?): List<EmojiStickerPackage> {
        val emojiStickerPackageList = ArrayList<EmojiStickerPackage>()
        // Output order follows the control list, and control groups missing from the map are
        // skipped. For example, controls for groups [3, 1] over a map holding only group 1 give
        // [package 1]. A null control list gives an empty list.
        emojiControlList?.forEach { emojiControl ->
            emojiStickersMap[emojiControl.groupId]?.let { emojiStickerPackage ->
                val emojiStickerMap = HashMap<Int, EmojiSticker>()
                emojiStickerPackage.emojiStickerList.forEach {
                    emojiStickerMap[it.id] = it
                }

                val availableEmojiStickerList = ArrayList<EmojiSticker>()
                // Stickers keep the control list's order, and control ids that are absent from the
                // package are dropped.
                emojiControl.list.forEach { emojiStickerControl ->
                    emojiStickerMap[emojiStickerControl.id]?.let { availableEmoji ->
                        availableEmoji.status = emojiStickerControl.status
                        availableEmojiStickerList.add(availableEmoji)
                    }
                }
                emojiStickerPackage.status = emojiControl.status
                // This overwrites the package's own list, so stickers missing from the controls
                // are lost from that package object.
                emojiStickerPackage.emojiStickerList = availableEmojiStickerList
                emojiStickerPackageList.add(emojiStickerPackage)
            }
        }
        return emojiStickerPackageList
    }

    private fun getEmojiStickerListByFile(giftsFile: File): List<EmojiStickerPackage>? {
        try {
            BufferedReader(FileReader(giftsFile)).use { reader ->
                var line: String?
                val stringBuilder = StringBuilder()
                // Lines are joined without their line breaks, which is harmless for JSON that has
                // no line breaks inside string values.
                while (true) {
                    line = reader.readLine()
                    if (line != null) {
                        stringBuilder.append(line)
                    } else {
                        break
                    }
                }
                // Returning inside use still closes the reader before the value leaves the method.
                return GsonConverter.fromJson(stringBuilder.toString(), object : TypeToken<List<EmojiStickerPackage>>() {}.type)
            }
        } catch (e: Exception) {
            // Read errors and Gson parse errors both end up here and yield null.
            e.printStackTrace()
            return null
        }
    }

    // Downloads the sticker JSON into the cache once per version; a failed download removes the partial file.
    private suspend fun prepareJsonFile(emojiVersion: Long, jsonUrl: String): File? {
        // The file name is keyed by version, so a new version triggers a fresh download, while
        // files from older versions stay in the cache.
        val file = File(CCApplication.getInstance().cacheDir, "${emojiVersion}_emojis.json")
        // An existing file is reused as is, without any check on its contents.
        if (!file.exists()) {
            withContext(Dispatchers.IO) {
                val client = NBSOkHttp3Instrumentation.init()
                val request = Request.Builder().url(jsonUrl).build()
                try {
                    client.newCall(request).execute().use { response ->
                        if (response.isSuccessful) {
                            file.sink().buffer().use { sink ->
                                sink.writeAll(response.body!!.source())
                            }
                        }
                    }
                } catch (e: Exception) {
                    file.delete()
                }
            }
        }
        return if (file.exists()) file else null
    }
}
