/*
 * Loads gift configuration in the background from an account-info response. A coroutine downloads
 * a JSON file named after the gift version into the app cache, or reuses one already there. It
 * parses the file into a map keyed by gift id and builds a display list that merges the shown ids,
 * bought counts and discounts. The result is handed to the CallBack along with the response's
 * parcel list; if anything is missing or fails, nulls are passed instead. Only the most recently
 * launched job is kept for cancelJob.
 */
package com.quasaza.chacha.app.mvp.sendGift

import com.quasaza.chacha.app.CCApplication
import com.quasaza.chacha.app.mvp.sendGift.data.Gift
import com.quasaza.chacha.app.data.GiftDiscountInfo
import com.quasaza.chacha.app.mvp.sendGift.data.GiftParcel
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse
import com.quasaza.chacha.app.util.GsonConverter
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.sink

/**
 * @Description 礼物数据装载Task，在后台加载礼物数据。
 */
class GiftDataTask(private val callback: CallBack) {

    /**
     * Each excut call overwrites this, so an earlier job can no longer be cancelled through
     * cancelJob.
     */
    private var loadJob: Job? = null

    fun cancelJob(){
        loadJob?.cancel()
    }

    fun excut(data: GetAccountInfoResponse) {
        loadJob = GlobalScope.launch {
            var giftVersion = 0L
            var giftMap: Map<Int, Gift>? = null
            var displayGiftList: List<Gift>? = null
            var giftParcelList: List<GiftParcel>? = null

            withContext(Dispatchers.Default){
                //加载giftMap
                val versionInfo = data.giftVersionInfo ?: return@withContext
                giftVersion = versionInfo.giftVersion

                // When no map is produced, giftParcelList also stays null even if the response
                // carries parcels.
                prepareAllGifts(versionInfo.giftJsonUrl, giftVersion)?.let {
                    giftMap = it
                    displayGiftList = combineGifts(it, data.displayGiftIdList, data.giftUserBought, data.giftDiscountInfo)
                    giftParcelList = data.giftParcelList
                }
            }

            callback.onGiftDataReady(giftVersion, giftMap, displayGiftList, giftParcelList)
        }
    }

    private suspend fun prepareAllGifts(giftJsonUrl: String, version: Long): Map<Int, Gift>? {
        val file = prepareJsonFile(version, giftJsonUrl)

        file?.let {
            getGiftListByFile(it)?.let { list->
                val map = hashMapOf<Int, Gift>()
                list.forEach {
                    // If ids repeat in the JSON, the later entry overwrites the earlier one.
                    map[it.id] = it
                }
                return map
            }
        }

        return null
    }

    /**
     * @Description 下载礼物数据JSON文件
     */
    private suspend fun prepareJsonFile(version: Long, JsonUrl: String): File? {
        val application = CCApplication.getInstance()
        // The version is part of the name, so version 12 maps to 12_gifts.json. A file already
        // present for that version is reused without re-downloading or checking its contents.
        val file = File(application.cacheDir, "${version}_gifts.json")
        if (!file.exists()) {
            withContext(Dispatchers.IO) {
                val client = OkHttpClient()
                val request = Request.Builder().url(JsonUrl).build()
                try {
                    client.newCall(request).execute().use { response ->
                        if (response.isSuccessful) {
                            // A non-successful response writes nothing, so the file stays absent
                            // and null is returned below.
                            file.sink().buffer().use { sink ->
                                sink.writeAll(response.body!!.source())
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Removes any partly written file so a later load for the same version
                    // downloads again instead of reusing truncated data.
                    file.delete()
                }
            }
        }
        return if (file.exists()) {
            file
        } else null
    }

    /**
     * @Description 读取礼物数据JSON文件数据
     */
    private fun getGiftListByFile(file: File): List<Gift>? {
        try {
            BufferedReader(FileReader(file)).use { br ->
                val stringBuilder = StringBuilder()
                var line: String?
                while (br.readLine().also { line = it } != null) {
                    // readLine strips line breaks, so lines are joined without separators; JSON
                    // values are unaffected because JSON strings cannot hold raw line breaks.
                    stringBuilder.append(line)
                }

                val json = stringBuilder.toString()
                return GsonConverter.fromJson(json, object : TypeToken<List<Gift>>() {}.type)
            }
        } catch (e: Exception) {
            // Read or parse failures are only logged; the null returned makes prepareAllGifts
            // yield null.
            e.printStackTrace()
        }

        return null
    }

    /**
     * @Description 合并礼物数据
     */
    private fun combineGifts(giftConfigMap: Map<Int, Gift>, displayGiftIdList: List<Int>?, giftUserBought: Map<Int, Int?>?, giftDiscountInfo: Map<Int, GiftDiscountInfo?>?): List<Gift> {
        // The list holds the shown ids in order, then extra gifts from bought counts, then from
        // discounts; ids absent from the config are skipped. Example: display [3,1], bought {5:2},
        // discount {1:…} gives [3,1,5], with gift 5 boughtCount 2 and gift 1 discounted. The
        // entries are the same objects as in giftConfigMap, so these setters also change the map's
        // gifts.
        val displayGiftList = mutableListOf<Gift>()

        //首先添加显示的礼物
        displayGiftIdList?.forEach {
            val gift = giftConfigMap[it]

            //添加该礼物到显示列表
            if (gift != null) {
                displayGiftList.add(gift)
            }
        }

        //将用户购买过的信息放置到显示的礼物上
        giftUserBought?.forEach {
            val count = it.value
            // Null, zero or negative counts leave the gift untouched and add nothing.
            if (count != null && count > 0) {
                val giftId = it.key
                //如果显示列表中没有该礼物，则额外添加该礼物到列表中
                val gift = displayGiftList.firstOrNull { gift ->
                    gift.id == giftId
                } ?: giftConfigMap[giftId]?.apply {
                    displayGiftList.add(this)
                }
                gift?.boughtCount = count
            }
        }

        //将打折信息放置到显示的礼物上
        giftDiscountInfo?.forEach {
            val discountInfo = it.value
            // A discountNumber of 0 is treated as no discount and skipped.
            if (discountInfo != null && discountInfo.discountNumber != 0) {
                val giftId = it.key
                //如果显示列表中没有该礼物，则额外添加该礼物到列表中
                val gift = displayGiftList.firstOrNull { gift ->
                    gift.id == giftId
                } ?: giftConfigMap[giftId]?.apply {
                    displayGiftList.add(this)
                }
                gift?.discountNumber = discountInfo.discountNumber
                gift?.discountPrice = discountInfo.discountPrice
            }
        }

        return displayGiftList
    }

    interface CallBack {
        /**
         * All three data arguments are null together when loading failed, with giftVersion 0 if
         * the response had no version info.
         */
        fun onGiftDataReady(giftVersion: Long, newGiftMap: Map<Int, Gift>?, displayGiftList: List<Gift>?, giftParcelList: List<GiftParcel>?)
    }

}
