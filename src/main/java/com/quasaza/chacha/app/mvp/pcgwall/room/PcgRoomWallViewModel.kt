/*
 * Loads the public match list page by page for the room wall and publishes each result or failure
 * through LiveData. loadMatchList sets or advances pageIndex, sends the request with the cached
 * user's token, and posts a Pair of the refresh flag and items to matchListLiveData, or a message
 * to errorLiveData. onPageFailed rolls the counter back only when no newer load has moved it.
 * fetchCurrentUser supplies the token for later requests.
 */
package com.quasaza.chacha.app.mvp.pcgwall.room

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quasaza.chacha.app.ApiEndpointServiceV2
import com.quasaza.chacha.app.callback.GetCurrentUser
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.data.request.PublicMatchListRequest
import com.quasaza.chacha.app.data.response.HttpResponse
import com.quasaza.chacha.app.data.response.MatchItem
import com.quasaza.chacha.app.data.response.PublicMatchListResponse
import com.quasaza.chacha.app.helper.CurrentUserHelper
import com.quasaza.chacha.app.util.ApiEndpointClient
import com.quasaza.chacha.app.util.HttpRequestUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PcgRoomWallViewModel : ViewModel() {
    /**
     * Set only by fetchCurrentUser and only with a non-null user; stays null until that lookup
     * returns.
     */
    private var currentUser: OldUser? = null
    /**
     * Page number of the most recent request, reset to 1 by every refresh.
     */
    private var pageIndex = 1

    private val apiService by lazy { createApiService() }

    /**
     * first is true for a refresh and false for load-more; second is empty when the server
     * returned a null or empty list.
     */
    val matchListLiveData = MutableLiveData<Pair<Boolean, List<MatchItem>>>()
    val errorLiveData = MutableLiveData<String>()

    private fun createApiService(): ApiEndpointServiceV2 {
        return ApiEndpointClient.getApiService()
    }

    fun loadMatchList(isRefresh: Boolean) {
        // The page advances before the request and is rolled back on failure, but not on an empty page.
        // After page 3 fails, the next load-more asks for page 3 again.
        pageIndex = if (isRefresh) {
            1
        } else {
            pageIndex + 1 // Increment before making the request
        }

        // Captured so a failure can tell whether pageIndex has moved on since this request was
        // sent.
        val requestedPage = pageIndex
        val request = PublicMatchListRequest(pageIndex)

        request.token = currentUser?.token

        apiService.getPublicMatchList(request).enqueue(object : Callback<HttpResponse<PublicMatchListResponse>> {
            override fun onFailure(call: Call<HttpResponse<PublicMatchListResponse>>, t: Throwable) {
                onPageFailed(isRefresh, requestedPage, t.message)
            }

            override fun onResponse(
                call: Call<HttpResponse<PublicMatchListResponse>>,
                response: Response<HttpResponse<PublicMatchListResponse>>,
            ) {
                // An unsuccessful response or a null body posts to errorLiveData.
                if (HttpRequestUtil.isSuccessful(response)) {
                    response.body()?.let {
                        val matchItems = it.data?.list
                        if (!matchItems.isNullOrEmpty()) {
                            matchListLiveData.postValue(Pair(isRefresh, matchItems))
                        } else {
                            matchListLiveData.postValue(Pair(isRefresh, emptyList()))
                        }
                    } ?: onPageFailed(isRefresh, requestedPage, response.message())
                } else {
                    onPageFailed(isRefresh, requestedPage, response.message())
                }
            }
        })
    }

    private fun onPageFailed(isRefresh: Boolean, requestedPage: Int, message: String?) {
        // Rolls back only a load-more that is still current. If a refresh reset pageIndex to 1
        // while page 3 was in flight, the failure of page 3 leaves it at 1. A failed refresh never
        // changes it.
        if (!isRefresh && pageIndex == requestedPage) {
            pageIndex = requestedPage - 1
        }
        errorLiveData.postValue(message)
    }

    fun fetchCurrentUser() {
        CurrentUserHelper.getInstance().get(object : GetCurrentUser.SimpleCallback() {
            override fun onFetched(oldUser: OldUser?) {
                oldUser?.let {
                    currentUser = it
                }
            }
        })
    }
}
