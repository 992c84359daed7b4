/*
 * Runs on a background coroutine: it reads the gift version and JSON address from the account
 * response, downloads the JSON into a version-named cache file when that file is absent, parses it
 * into a map keyed by id, then builds the display list and hands everything to the callback. excut
 * starts this work and cancel stops the stored job.
 */
package com.quasaza.chacha.app.mvp.sendGift.model.table

import com.quasaza.chacha.app.CCApplication
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse
import com.quasaza.chacha.app.mvp.sendGift.data.Gift
import com.quasaza.chacha.app.mvp.sendGift.data.GiftParcel
import com.quasaza.chacha.app.util.GsonConverter
import com.google.gson.reflect.TypeToken
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okio.buffer
import okio.sink

/**
 * Loads the full gift list for the account's gift version (downloading and caching the
 * gift JSON file if needed) and reports it to the [CallBack].
 */
class GiftDataTask(private val callback: CallBack) {

    /**
     * Holds only the most recently launched job, so cancel reaches only the latest excut call.
     */
    private var job: Job? = null

    fun cancel() {
        job?.cancel()
    }

    fun excut(data: GetAccountInfoResponse) {
        job = GlobalScope.launch(Dispatchers.IO) {
            var giftVersion = 0L
            var allGiftsMap: Map<Int, Gift>? = null
            var gifts: List<Gift>? = null
            var giftPacks: List<GiftParcel>? = null
            withContext(Dispatchers.IO) {
                val giftVersionInfo = data.giftVersionInfo
                if (giftVersionInfo != null) {
                    giftVersion = giftVersionInfo.giftVersion
                    allGiftsMap = prepareAllGifts(giftVersionInfo.giftJsonUrl, giftVersion)
                    if (allGiftsMap != null) {
                        gifts = buildGiftList(allGiftsMap!!, data.displayGiftIdList, data.giftUserBought)
                        giftPacks = data.giftParcelList
                    }
                }
            }

            // Runs on the IO dispatcher, not the main thread. When giftVersionInfo is null the
            // callback gets version 0 and all nulls. When the gift file cannot be loaded it gets
            // the real version with a null map, list and packs.
            callback.onGiftsLoaded(giftVersion, allGiftsMap, gifts, giftPacks)
        }
    }

    private fun getGiftListByFile(giftsFile: File): List<Gift>? {
        try {
            BufferedReader(FileReader(giftsFile)).use { br ->
                val json = StringBuilder()
                while (true) {
                    val line = br.readLine() ?: break
                    json.append(line)
                }
                // Lines are joined without separators, which still yields valid JSON; any read or
                // parse error is printed and the method returns null.
                return GsonConverter.fromJson<List<Gift>>(json.toString(),
                    object : TypeToken<List<Gift>>() {}.type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Display ids keep their order, unknown ids are skipped and bought gifts follow them. Example:
     * ids [3,7] and bought {7:2, 9:1, 4:0} give [3,7,9] with counts 2 and 1, while 4 is ignored. A
     * display id listed twice is added twice.
     */
    private fun buildGiftList(giftsMap: Map<Int, Gift>, giftIds: List<Int>?, giftUserBought: Map<Int, Int?>?): List<Gift> {
        val result = ArrayList<Gift>()
        if (giftIds != null) {
            for (id in giftIds) {
                giftsMap[id]?.also { result.add(it) }
            }
        }

        if (giftUserBought != null) {
            for (entry in giftUserBought.entries) {
                val value = entry.value
                if (value != null && value > 0) {
                    var gift: Gift? = result.find { it.id == entry.key }
                    // bought gifts that are not displayed are still added to the list
                    if (gift == null) {
                        gift = giftsMap[entry.key]
                        if (gift != null) {
                            result.add(gift)
                        }
                    }

                    if (gift != null) {
                        // This changes the Gift object held in the map, so the same count is also
                        // seen through the map passed to the callback.
                        gift.boughtCount = value
                    }
                }
            }
        }

        return result
    }

    private suspend fun prepareJsonFile(giftVersion: Long, url: String): File? {
        // the downloaded gift JSON is cached per gift version
        val file = File(CCApplication.getInstance().cacheDir, "${giftVersion}_gifts.json")
        if (!file.exists()) {
            withContext(Dispatchers.IO) {
                val client = NBSOkHttp3Instrumentation.init()
                val request = Request.Builder().url(url).build()
                try {
                    // A failed status writes nothing, so the file stays absent and null is
                    // returned; an exception deletes any partly written file.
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
        // An existing file is reused without checking its contents or the url.
        return if (file.exists()) file else null
    }

    private suspend fun prepareAllGifts(url: String, giftVersion: Long): Map<Int, Gift>? {
        val giftsFile = prepareJsonFile(giftVersion, url) ?: return null
        val gifts = getGiftListByFile(giftsFile) ?: return null
        val giftsMap = HashMap<Int, Gift>()
        for (g in gifts) {
            // If an id repeats in the JSON, the map keeps the last gift with that id.
            giftsMap[g.id] = g
        }

        return giftsMap
    }

    /**
     * Receives the version, the full map, the built list and the parcels in a single call per
     * excut.
     */
    interface CallBack {
        fun onGiftsLoaded(giftVersion: Long, allGiftsMap: Map<Int, Gift>?, gifts: List<Gift>?, giftPacks: List<GiftParcel>?)
    }
}
