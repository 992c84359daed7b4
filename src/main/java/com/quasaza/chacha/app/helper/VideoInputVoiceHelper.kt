/*
 * Keeps one process-wide speech-to-text ("input voice") state for a video channel: the signed-in
 * user, the latest config, the channel name, the server room info and a cached product list. The
 * open, check and close requests build the same request fields. Each sends the config it gets back
 * through updateConfig, which drops any config that is not newer than the stored one. Observers
 * learn of changes through configLiveData, which is posted from server responses, status-change
 * messages and setChannelAndConfig. setCurrentUser must be called first, because every request
 * method returns without calling back while the user is null, and clearUserAndProducts returns the
 * helper to that state.
 */
package com.quasaza.chacha.app.helper

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.quasaza.chacha.R
import com.quasaza.chacha.app.callback.BaseGetObjectCallback
import com.quasaza.chacha.app.data.InputVoiceProduct
import com.quasaza.chacha.app.data.OldMatchUser
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.data.RelationUser
import com.quasaza.chacha.app.data.SpeechTextConfig
import com.quasaza.chacha.app.data.SpeechTextRoomInfo
import com.quasaza.chacha.app.data.parameter.InputVoiceStatusChangeMessageParameter
import com.quasaza.chacha.app.data.request.BaseRequest
import com.quasaza.chacha.app.data.request.BuyInputVoiceProductRequest
import com.quasaza.chacha.app.data.request.StartInputVoiceRequest
import com.quasaza.chacha.app.data.request.StopInputVoiceRequest
import com.quasaza.chacha.app.data.response.BuyInputVoiceProductResponse
import com.quasaza.chacha.app.data.response.HttpResponse
import com.quasaza.chacha.app.data.response.InputVoiceProductListResponse
import com.quasaza.chacha.app.data.response.StartInputVoiceResponse
import com.quasaza.chacha.app.data.response.StopInputVoiceResponse
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverAnimationHelper
import com.quasaza.chacha.app.util.ApiEndpointClient
import com.quasaza.chacha.app.util.HttpRequestUtil
import com.quasaza.chacha.app.util.ListUtil
import com.quasaza.chacha.app.util.ToastUtils
import com.quasaza.chacha.app.util.Item
import com.quasaza.chacha.app.util.statistics.StatisticUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object VideoInputVoiceHelper {
    /**
     * Supplies the token for every request; while it is null, each request method returns without
     * calling its callback.
     */
    private var currentUser: OldUser? = null
    /**
     * The last accepted config. Only updateConfig replaces it, but resetConfigOnError,
     * onStatusChangeMessage and updateAvailableDuration change its fields in place.
     */
    private var config: SpeechTextConfig? = null
    /**
     * Written only by setChannelAndConfig and read only to match the roomId of status-change
     * messages; the request methods take their own channel name argument.
     */
    private var channelName: String? = null
    /**
     * Cache for fetchProductList; null or empty means the next fetch goes to the server.
     */
    private var productList: MutableList<InputVoiceProduct>? = null
    /**
     * Taken from open and check responses and sent back in stop requests. Whether it is null also
     * decides when a check response is posted.
     */
    private var roomInfo: SpeechTextRoomInfo? = null
    private val configLiveData: MutableLiveData<SpeechTextConfig?> = MutableLiveData()

    /**
     * Used only on open failures: an open config gets openStatus 2 before the error is reported,
     * and the change is not posted.
     */
    private fun resetConfigOnError(callback: BaseGetObjectCallback<SpeechTextConfig?>?, reason: String) {
        config?.let {
            if (it.isOpen) {
                it.openStatus = 2
            }
        }
        callback?.onError(reason)
    }

    private fun postConfig() {
        configLiveData.postValue(config)
    }

    /**
     * A non-null config is accepted only when its time is greater than the stored one: with a
     * stored time of 100, an incoming 100 is ignored and 101 is stored. A null config, or an empty
     * store, is always accepted, so null clears the config.
     */
    private fun updateConfig(speechTextConfig: SpeechTextConfig?, needPost: Boolean) {
        if (speechTextConfig != null && this.config != null && speechTextConfig.time <= config!!.time) {
            return
        }
        this.config = speechTextConfig
        if (needPost) {
            postConfig()
        }
    }

    /**
     * The result reaches the caller only through the callback, so needPost is false; getConfig()
     * may still return the older stored config when the response's config was not newer.
     */
    private fun requestOpenInputVoice(channelName: String?, uid: Long, unionId: Long, callback: BaseGetObjectCallback<SpeechTextConfig?>) {
        if (currentUser != null && !TextUtils.isEmpty(channelName)) {
            val startInputVoiceRequest = StartInputVoiceRequest().apply {
                token = currentUser!!.token
                roomId = channelName
                targetUid = uid
                targetUnionUid = unionId
            }
            ApiEndpointClient.getService().startInputVoice(startInputVoiceRequest).enqueue(object : Callback<HttpResponse<StartInputVoiceResponse>> {
                override fun onFailure(call: Call<HttpResponse<StartInputVoiceResponse>>, t: Throwable) {
                    resetConfigOnError(callback, "api failed")
                }

                override fun onResponse(call: Call<HttpResponse<StartInputVoiceResponse>>, response: Response<HttpResponse<StartInputVoiceResponse>>) {
                    if (HttpRequestUtil.isResponseSuccessful(response)) {
                        val startData = response.body()!!.data
                        val config = startData.speechTextConfig
                        updateConfig(config, false)
                        // Replaced even when updateConfig rejected the response's config as stale.
                        roomInfo = response.body()!!.data.speechTextRoomInfo
                        ToastUtils.showToast(R.string.video_input_voice_open_success)
                        callback.onFetched(getConfig())
                    } else {
                        resetConfigOnError(callback, "api no data")
                    }
                }
            })
        }
    }

    /**
     * Unlike the open request, a failure here reports the error and leaves the stored config
     * untouched.
     */
    private fun requestCheckInputVoice(channelName: String?, uid: Long, unionId: Long, callback: BaseGetObjectCallback<SpeechTextConfig?>) {
        if (currentUser != null && !TextUtils.isEmpty(channelName)) {
            val startInputVoiceRequest = StartInputVoiceRequest().apply {
                token = currentUser!!.token
                roomId = channelName
                targetUid = uid
                targetUnionUid = unionId
            }
            ApiEndpointClient.getService().checkInputVoice(startInputVoiceRequest).enqueue(object : Callback<HttpResponse<StartInputVoiceResponse>> {
                override fun onFailure(call: Call<HttpResponse<StartInputVoiceResponse>>, t: Throwable) {
                    callback.onError("api failed")
                }

                override fun onResponse(call: Call<HttpResponse<StartInputVoiceResponse>>, response: Response<HttpResponse<StartInputVoiceResponse>>) {
                    if (HttpRequestUtil.isResponseSuccessful(response)) {
                        val startData = response.body()!!.data
                        val config = startData.speechTextConfig
                        // Post only when the open or available status changed, or when no room info was known yet
                        val needPost = (roomInfo != null && config != null && (getConfig()?.isOpen != config.isOpen || getConfig()?.availableStatus != config.availableStatus))
                                || (roomInfo == null && config != null)
                        // needPost has to be computed before this call replaces config and before
                        // the next line overwrites roomInfo, because it reads both. Example: room
                        // info known, stored isOpen true, response isOpen false, so it posts.
                        updateConfig(config, needPost)
                        roomInfo = response.body()!!.data.speechTextRoomInfo
                        callback.onFetched(getConfig())
                    } else {
                        callback.onError("api no data")
                    }
                }
            })
        }
    }

    private fun requestCloseInputVoice(channelName: String?, uid: Long, unionId: Long, callback: BaseGetObjectCallback<SpeechTextConfig?>) {
        if (currentUser != null && !TextUtils.isEmpty(channelName)) {
            val stopInputVoiceRequest = StopInputVoiceRequest().apply {
                token = currentUser!!.token
                roomId = channelName
                targetUid = uid
                targetUnionUid = unionId
                // The room info from the last open or check goes back to the server when it is
                // known; otherwise the field is left unset.
                roomInfo?.let {
                    speechTextRoomInfo = it
                }
            }
            ApiEndpointClient.getService().stopInputVoice(stopInputVoiceRequest).enqueue(object : Callback<HttpResponse<StopInputVoiceResponse>> {
                override fun onFailure(call: Call<HttpResponse<StopInputVoiceResponse>>, t: Throwable) {
                    callback.onError("api failed")
                }

                override fun onResponse(call: Call<HttpResponse<StopInputVoiceResponse>>, response: Response<HttpResponse<StopInputVoiceResponse>>) {
                    if (HttpRequestUtil.isResponseSuccessful(response)) {
                        val stopData = response.body()!!.data
                        val config = stopData.speechTextConfig
                        // Unlike the open request, roomInfo is kept after a close.
                        updateConfig(config, false)
                        ToastUtils.showToast(R.string.video_input_voice_close_success)
                        callback.onFetched(getConfig())
                    } else {
                        callback.onError("api no data")
                    }
                }
            })
        }
    }

    /**
     * Every buy failure path comes here, so the "failed" event is tracked exactly once per failed
     * call.
     */
    private fun reportBuyFailure(callback: BaseGetObjectCallback<BuyInputVoiceProductResponse?>?, reason: String) {
        callback?.onError(reason)
        StatisticUtils.create("BUY_VOICE_TRANSLATION_CLICK").addParam("result", "failed").track()
    }

    /**
     * A null user returns without invoking the callback; the RelationUser overload below behaves
     * the same.
     */
    fun openInputVoice(user: OldMatchUser?, channelName: String?, callback: BaseGetObjectCallback<SpeechTextConfig?>) {
        user ?: return
        requestOpenInputVoice(channelName, user.uid, user.unionId, callback)
    }

    fun openInputVoice(user: RelationUser?, channelName: String?, callback: BaseGetObjectCallback<SpeechTextConfig?>) {
        user ?: return
        requestOpenInputVoice(channelName, user.uid, user.unionId, callback)
    }

    /**
     * Applied only if a config exists, the message time is at least the config time, the operator
     * is the current user and the non-empty roomId equals channelName. A message with the same
     * time as the config passes here, although updateConfig would reject it. Duration is always
     * copied, while openStatus changes only when the message flags an open-status change.
     */
    fun onStatusChangeMessage(messageParameter: InputVoiceStatusChangeMessageParameter) {
        config?.let {
            if (it.time <= messageParameter.time && this.currentUser != null && this.currentUser!!.uid == messageParameter.opUid
                && !TextUtils.isEmpty(messageParameter.roomId) && messageParameter.roomId == channelName) {
                it.availableDuration = messageParameter.availableDuration
                if (messageParameter.isOpenStatusChange) {
                    it.openStatus = messageParameter.opType
                }
                postConfig()
            }
        }
    }

    /**
     * Clearing the cache forces a server request. The anonymous callback overrides nothing, so the
     * fresh list reaches later callers only through productList.
     */
    fun refreshProducts() {
        productList = null
        fetchProductList(object : BaseGetObjectCallback.SimpleCallback<List<InputVoiceProduct>?>() {})
    }

    /**
     * Posts even when there is no config, in which case observers receive null.
     */
    fun updateAvailableDuration(availableDuration: Long) {
        config?.availableDuration = availableDuration
        configLiveData.postValue(config)
    }

    fun setChannelAndConfig(config: SpeechTextConfig?, channelName: String) {
        this.channelName = channelName
        // An empty channel drops the room info, so the next check response posts any non-null
        // config.
        if (TextUtils.isEmpty(channelName)) {
            roomInfo = null
        }
        DiscoverAnimationHelper.getInstance().resetAnimationFlags()
        // The new config is posted only if updateConfig accepts it as newer or the store was
        // empty.
        updateConfig(config, true)
    }

    /**
     * Returns without calling back when no user is set. Success needs both a successful response
     * and non-null data, and the "succeed" event is tracked after the callback runs.
     */
    fun buyInputVoiceProduct(productId: Int, roomId: String?, callback: BaseGetObjectCallback<BuyInputVoiceProductResponse?>) {
        currentUser ?: return
        val buyInputVoiceProductRequest = BuyInputVoiceProductRequest().apply {
            this.productId = productId
            this.roomId = roomId
            token = currentUser!!.token
        }
        ApiEndpointClient.getService().buyInputVoiceProduct(buyInputVoiceProductRequest).enqueue(object : Callback<HttpResponse<BuyInputVoiceProductResponse>> {
            override fun onFailure(call: Call<HttpResponse<BuyInputVoiceProductResponse>>, t: Throwable) {
                reportBuyFailure(callback, "api failed")
            }

            override fun onResponse(call: Call<HttpResponse<BuyInputVoiceProductResponse>>, response: Response<HttpResponse<BuyInputVoiceProductResponse>>) {
                if (HttpRequestUtil.isResponseSuccessful(response)) {
                    val buyData = response.body()!!.data
                    if (buyData != null) {
                        callback.onFetched(buyData)
                        StatisticUtils.create("BUY_VOICE_TRANSLATION_CLICK").addParam("result", "succeed").track()
                    } else {
                        reportBuyFailure(callback, "api data null")
                    }
                } else {
                    reportBuyFailure(callback, "api no data")
                }
            }
        })
    }

    /**
     * Both overloads only pull uid and unionId from the user and ignore a null user.
     */
    fun checkInputVoice(user: OldMatchUser?, channelName: String?, callback: BaseGetObjectCallback<SpeechTextConfig?>) {
        user ?: return
        requestCheckInputVoice(channelName, user.uid, user.unionId, callback)
    }

    fun checkInputVoice(user: RelationUser?, channelName: String?, callback: BaseGetObjectCallback<SpeechTextConfig?>) {
        user ?: return
        requestCheckInputVoice(channelName, user.uid, user.unionId, callback)
    }

    /**
     * Both close overloads pass the same uid and unionId fields to requestCloseInputVoice.
     */
    fun closeInputVoice(user: OldMatchUser?, channelName: String?, callback: BaseGetObjectCallback<SpeechTextConfig?>) {
        user ?: return
        requestCloseInputVoice(channelName, user.uid, user.unionId, callback)
    }

    fun closeInputVoice(user: RelationUser?, channelName: String?, callback: BaseGetObjectCallback<SpeechTextConfig?>) {
        user ?: return
        requestCloseInputVoice(channelName, user.uid, user.unionId, callback)
    }

    // Other name callers use for buyInputVoiceProduct.

    fun buyInputVoiceProduct2(productId: Int, roomId: String?, callback: BaseGetObjectCallback<BuyInputVoiceProductResponse?>) =
        buyInputVoiceProduct(productId, roomId, callback)

    /**
     * Speech arrived before the match room was ready: the input-voice state of the channel is
     * checked again, and observers of the config re-apply their languages when it changes. The
     * items keep going to onItem, the listener the caller set on its speech-to-text util; this
     * does not keep it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun startVoiceInput(user: OldMatchUser?, channelName: String?, onItem: (Item) -> Unit) {
        // The callback result is ignored. Any visible change reaches observers only through the
        // post inside requestCheckInputVoice.
        checkInputVoice(user, channelName, object : BaseGetObjectCallback.SimpleCallback<SpeechTextConfig?>() {})
    }

    /**
     * Returns 0 while no config is stored.
     */
    fun getAvailableDuration(): Long {
        return config?.availableDuration ?: 0L
    }

    /**
     * A cached list is returned synchronously. Otherwise the list is fetched, copied into a new
     * ArrayList and cached. An empty server list is reported as an error and not cached, so the
     * next call asks again.
     */
    fun fetchProductList(callback: BaseGetObjectCallback<List<InputVoiceProduct>?>) {
        currentUser ?: return
        if (ListUtil.isEmpty(productList)) {
            val request = BaseRequest().apply {
                token = currentUser!!.token
            }
            ApiEndpointClient.getService().getInputVoiceProductList(request).enqueue(object : Callback<HttpResponse<InputVoiceProductListResponse>> {
                override fun onFailure(call: Call<HttpResponse<InputVoiceProductListResponse>>, t: Throwable) {
                    callback.onError("api failed")
                }

                override fun onResponse(call: Call<HttpResponse<InputVoiceProductListResponse>>, response: Response<HttpResponse<InputVoiceProductListResponse>>) {
                    if (HttpRequestUtil.isResponseSuccessful(response)) {
                        val dataList = response.body()!!.data.list
                        if (ListUtil.isEmpty(dataList)) {
                            callback.onError("api data empty")
                        } else {
                            productList = ArrayList(dataList)
                            callback.onFetched(productList)
                        }
                    } else {
                        callback.onError("api no data")
                    }
                }
            })
        } else {
            callback.onFetched(productList)
        }
    }

    fun getConfig(): SpeechTextConfig? {
        return this.config
    }

    /**
     * Returns the mutable LiveData itself, so any caller can also set or post values on it.
     */
    fun getConfigLiveData(): MutableLiveData<SpeechTextConfig?> {
        return configLiveData
    }

    fun hasTime(): Boolean {
        return config?.hasTime() ?: false
    }

    @Synchronized
    fun setCurrentUser(oldUser: OldUser): VideoInputVoiceHelper {
        this.currentUser = oldUser
        return this
    }

    /**
     * This and the following status checks return false while no config is stored.
     */
    fun isCloseAvailable(): Boolean {
        return config?.isCloseAvailable ?: false
    }

    fun isOpen(): Boolean {
        return config?.isOpen ?: false
    }

    fun isOpenAndTime(): Boolean {
        return config?.isOpenAndTime ?: false
    }

    fun isOpenAvailable(): Boolean {
        return config?.isOpenAvailable ?: false
    }

    /**
     * Config, channel and room info stay as they are. Until setCurrentUser runs again, every
     * request method returns without calling back.
     */
    fun clearUserAndProducts() {
        currentUser = null
        productList = null
    }
}
