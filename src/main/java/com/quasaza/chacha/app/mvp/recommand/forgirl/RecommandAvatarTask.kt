/*
 * Fetches a recommended user's avatar as soon as a task is constructed. It first gets the current
 * user, then sends that user's token to the recommendation list endpoint. It then looks up the
 * profile of the first returned id and passes its avatar string to the callback under key 1. Every
 * failure reports a message through the same callback's onError.
 */
package com.quasaza.chacha.app.mvp.recommand.forgirl

import com.quasaza.chacha.app.callback.BaseGetObjectCallback
import com.quasaza.chacha.app.callback.GetCurrentUser
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.data.request.BaseRequest
import com.quasaza.chacha.app.data.response.HttpResponse
import com.quasaza.chacha.app.helper.GetOtherInformationHelper
import com.quasaza.chacha.app.helper.CurrentUserHelper
import com.quasaza.chacha.app.mvp.recommand.forgirl.data.RecListResp
import com.quasaza.chacha.app.mvp.recommand.forgirl.data.RecMode
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo
import com.quasaza.chacha.app.util.ApiEndpointClient
import com.quasaza.chacha.app.util.GsonConverter
import com.quasaza.chacha.app.util.HttpRequestUtil
import com.quasaza.chacha.app.util.SharedPrefUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Construction alone starts the request chain, so the caller does nothing after creating the task,
 * and results arrive only through callback.
 */
class RecommandAvatarTask(private val recMode: RecMode, val callback: BaseGetObjectCallback<Map<Int, String>>) {

    init {
        implFetchCardList()
    }

    /**
     * A non-null user continues in ImplFetchCardListCallback; a login prompt or error ends with
     * callback.onError.
     */
    private fun implFetchCardList(){
        CurrentUserHelper.getInstance().getCurrentUser(ImplFetchCardListCallback(this))
    }

    /**
     * 网络层回调
     */
    private class RecListResponseCallback(private val task: RecommandAvatarTask) : Callback<HttpResponse<RecListResp>>{
        /**
         * Network or conversion failures carry the Throwable's text in the error message.
         */
        override fun onFailure(call: Call<HttpResponse<RecListResp>>, t: Throwable) {
            task.callback.onError("failed : Throwable : {$t}")
        }
        override fun onResponse(call: Call<HttpResponse<RecListResp>>, response: Response<HttpResponse<RecListResp>>) {
            // The body is force-unwrapped only after isSuccessful passes; a null data or ids field
            // becomes the "isNullOrEmpty" error.
            if (HttpRequestUtil.isSuccessful(response)) {
                val respBody: HttpResponse<RecListResp> = response.body()!!
                val respData : RecListResp? = respBody.data
                val ids: Array<Long>? = respData?.ids
                if (!ids.isNullOrEmpty()) {
                    if (task.recMode == RecMode.GIRL_WALL) {
                        // In GIRL_WALL mode the whole id list is saved as JSON together with its
                        // nextTime reload value; other modes skip saving and only fetch the
                        // avatar.
                        SharedPrefUtils.getInstance().putString("RECOMMAND_GIRL_IDS", GsonConverter.toJson(ids))
                        SharedPrefUtils.getInstance().putLong("RECOMMAND_GIRL_RELOAD_AT", response.body()!!.data!!.nextTime)
                    }
                    // Only the first id is resolved, and its avatar is delivered at position 1,
                    // for example ids [42, 7] yields a lookup of [42].
                    task.fetchUsersInfo(arrayOf(ids[0]), task.callback, 1)
                }else{
                    task.callback.onError("isNullOrEmpty")
                }
            }else{
                task.callback.onError("failed")
            }
        }
    }

    private class ImplFetchCardListCallback(private val task : RecommandAvatarTask) : GetCurrentUser{
        override fun onFetched(user: OldUser?) {
            if(user!= null){
                val request = BaseRequest()
                request.setToken(user.token)
                // The mode's requesttype selects the list, and the token-bearing request
                // authenticates it; the response goes to RecListResponseCallback.
                ApiEndpointClient.getApiService().getRecommandList(task.recMode.requesttype, request).enqueue(RecListResponseCallback(task))
            }
        }
        override fun onNeedLogin() {
            task.callback.onError("failed : onNeedLogin")
        }
        override fun onError() {
            task.callback.onError("failed : onError")
        }
    }

    /**
     * Position becomes the single key of the resulting map, so callers index the avatar by the
     * slot they asked for.
     */
    private fun fetchUsersInfo(ids: Array<Long>, callback: BaseGetObjectCallback<Map<Int, String>>, postion : Int){
        GetOtherInformationHelper.c().h(ids.toList(), object : BaseGetObjectCallback<List<UserInfo>> {
            override fun onFetched(userinfoList: List<UserInfo>?) {
                if(!userinfoList.isNullOrEmpty()){
                    val mapData : MutableMap<Int, String> = HashMap()
                    // Only the first returned UserInfo is used, so with position 1 the callback
                    // gets {1: that user's fetchAvatar() value}.
                    mapData[postion] = userinfoList[0].fetchAvatar()
                    callback.onFetched(mapData)
                }else{
                    callback.onError("error")
                }
            }
            // The lookup's own message is dropped and replaced with "error".
            override fun onError(message: String?) {
                callback.onError("error")
            }
        })
    }
}
