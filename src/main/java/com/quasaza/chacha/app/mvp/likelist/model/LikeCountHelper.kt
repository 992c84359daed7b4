/*
 * Keeps one process-wide set of like counts for the current user and publishes them through four
 * LiveData streams: total, new, unlock flag and unlock gem cost. A stream that becomes active
 * while it still holds no value calls refreshCounts, which sends the stored new-start id and the
 * user's token to the like-count endpoint. While a request is pending, a refreshing flag makes
 * further calls return early. When the request finishes, results are posted only if the user
 * captured at send time is still current; otherwise a new request follows for a newly set user.
 */
package com.quasaza.chacha.app.mvp.likelist.model

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.data.response.HttpResponse
import com.quasaza.chacha.app.mvp.likelist.data.LikeCountReq
import com.quasaza.chacha.app.mvp.likelist.data.LikeCountResp
import com.quasaza.chacha.app.util.ApiEndpointClient
import com.quasaza.chacha.app.util.HttpRequestUtil
import com.quasaza.chacha.app.util.SharedPrefUtils
import com.quasaza.chacha.app.util.StringUtil
import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object LikeCountHelper {
    private var allCount = 0
    private var newCount = 0
    private var currentUser: OldUser? = null
    private var refreshing = false
    private val logger = LoggerFactory.getLogger("LikeCountHelper")
    /**
     * Reads the id last stored by saveNewStartId; each count request sends it as its id field.
     */
    private fun getNewStartId():Long{
        return SharedPrefUtils.getInstance().getLong("LIKES_NEW_START_ID")
    }
    private val allCountLiveData = object : MutableLiveData<Int>() {
        override fun onActive() {
            // The value stays null until a successful response posts one, so each activation of an
            // empty stream retries; while one request is pending, triggers from the other streams
            // return early.
            if (value == null) {
                refreshCounts()
            }
        }
    }
    fun observeAllCount(): LiveData<Int> {
        return allCountLiveData
    }
    private val newCountLiveData = object : MutableLiveData<Int>() {
        override fun onActive() {
            if (value == null) {
                refreshCounts()
            }
        }
    }
    fun observeNewCount(): LiveData<Int> {
        return newCountLiveData
    }
    private val isUnlockLiveData = object : MutableLiveData<Boolean>() {
        override fun onActive() {
            if (value == null) {
                refreshCounts()
            }
        }
    }
    fun observeIsUnlock(): LiveData<Boolean> {
        return isUnlockLiveData
    }

    private val unlockGemsLiveData = object : MutableLiveData<Int>() {
        override fun onActive() {
            if (value == null) {
                refreshCounts()
            }
        }
    }



    fun observeUnlockGems(): LiveData<Int> {
        return unlockGemsLiveData
    }

    /**
     * Always asks for fresh counts; a running request is followed by one for the new user.
     */
    fun setCurrentUser(currentUser: OldUser){
        this.currentUser = currentUser
        refreshCounts()
    }

    /**
     * Clears the user, so refreshes do nothing until setCurrentUser runs again, and a pending
     * response is dropped; the unlock flag and gem streams keep their last values.
     */
    fun resetCounts(){
        currentUser = null
        allCountLiveData.postValue(0)
        newCountLiveData.postValue(0)
    }

    fun refreshCounts(){
        // With no user set, either initially or after resetCounts, nothing is requested.
        val ou = currentUser?:return
        if(refreshing){
            return
        }
        // Set before enqueue. Both callbacks clear it first so that their own follow-up
        // refreshCounts is not blocked.
        refreshing = true
        val request = LikeCountReq(
                newStartId = getNewStartId()
        )
        request.token = ou.token
        ApiEndpointClient.getApiService().getLikesCount(request).enqueue(object : Callback<HttpResponse<LikeCountResp>>{
            override fun onFailure(call: Call<HttpResponse<LikeCountResp>>, t: Throwable) {
                refreshing = false
                logger.error("onFailure",t)
                // Users are compared by reference. Setting the same OldUser instance again counts
                // as no change, while a different instance triggers a new request even if it holds
                // the same token.
                if(currentUser != null && currentUser !== ou){
                    refreshCounts()
                }
            }

            override fun onResponse(call: Call<HttpResponse<LikeCountResp>>, response: Response<HttpResponse<LikeCountResp>>) {
                refreshing = false
                // A resetCounts or user change that happens during the request wins, late results
                // are ignored, and a newly set user gets its own request.
                if(currentUser !== ou){
                    if(currentUser != null){
                        refreshCounts()
                    }
                    return
                }
                // An unsuccessful response or a body without data posts nothing, so streams that
                // were still empty stay null and retry on their next activation.
                if (HttpRequestUtil.isSuccessful(response)) {
                    val body = response.body()
                    if (body != null && body.data != null) {
                        allCount = body.data.all
                        newCount = body.data.new
                        allCountLiveData.postValue(body.data.all)
                        newCountLiveData.postValue(body.data.new)
                        isUnlockLiveData.postValue(body.data.isUnLock)
                        unlockGemsLiveData.postValue(body.data.unLockGems)
                    }
                }
            }
        })
    }

    /**
     * Null or empty ids return early. An accepted id such as "42" is stored as 42L and is sent by
     * the next refreshCounts, not by a request that is already pending.
     */
    fun saveNewStartId(startId: String?){
        if(TextUtils.isEmpty(startId)){
            return
        }
        // Stored only when StringUtil.isLong accepts the string; otherwise the previous id is kept.
        if(StringUtil.isLong(startId!!)){
            SharedPrefUtils.getInstance().putLong("LIKES_NEW_START_ID",startId.toLong())
        }
    }
}
