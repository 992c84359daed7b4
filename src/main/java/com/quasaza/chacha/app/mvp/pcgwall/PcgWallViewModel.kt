/*
 * Loads recommended talent users through Retrofit and publishes each result on talentLiveData as a
 * pair of the refresh flag and the user list, with null meaning the load failed. initCurrentUser
 * stores the user whose token goes on each request, then calls applyLanguageFilter with the saved
 * wall tags, which replaces the filter and starts a refresh. Until that fetch returns a user,
 * requests carry a null token. Called on its own, loadTalents creates and keeps a filter made of
 * empty lists.
 */
package com.quasaza.chacha.app.mvp.pcgwall

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quasaza.chacha.app.callback.GetCurrentUser
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.data.request.GetTalentRecommend
import com.quasaza.chacha.app.data.request.TalentFilter
import com.quasaza.chacha.app.data.response.HttpResponse
import com.quasaza.chacha.app.data.response.PcGirlRecommendResponse
import com.quasaza.chacha.app.helper.CurrentUserHelper
import com.quasaza.chacha.app.modules.carddiscover.helper.CardFilterHelper
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo
import com.quasaza.chacha.app.util.ApiEndpointClient
import com.quasaza.chacha.app.util.HttpRequestUtil
import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PcgWallViewModel : ViewModel() {
    private val logger = LoggerFactory.getLogger(PcgWallViewModel::class.java.simpleName)

    private val apiService by lazy { ApiEndpointClient.getApiService() }

    private val talentLiveData = MutableLiveData<Pair<Boolean, List<UserInfo>?>>()

    private var currentUser: OldUser? = null

    private var talentFilter: TalentFilter? = null

    fun loadTalents(isRefresh: Boolean) {
        // An all-empty filter is created and cached only when none exists; applyLanguageFilter
        // later replaces it.
        val filter = talentFilter ?: TalentFilter(listOf(), listOf(), listOf(), listOf(), listOf(), listOf()).also { talentFilter = it }
        val request = GetTalentRecommend(filter, 0, 20, if (isRefresh) 2 else 0)
        request.token = currentUser?.token
        apiService.getTalentRecommendList(request).enqueue(object : Callback<HttpResponse<PcGirlRecommendResponse>> {
            override fun onFailure(call: Call<HttpResponse<PcGirlRecommendResponse>>, t: Throwable) {
                // postValue may be called from any thread, and the pair keeps isRefresh so the
                // observer can tell which kind of load failed.
                talentLiveData.postValue(Pair(isRefresh, null))
            }

            override fun onResponse(
                call: Call<HttpResponse<PcGirlRecommendResponse>>,
                response: Response<HttpResponse<PcGirlRecommendResponse>>
            ) {
                // An unsuccessful response posts the null list, as a transport failure does.
                if (!HttpRequestUtil.isSuccessful(response)) {
                    talentLiveData.postValue(Pair(isRefresh, null))
                    return
                }
                // A successful response with a null body posts nothing, so the observer gets no
                // update in that case.
                response.body()?.let {
                    // Each recommend entry contributes its userInfo, in the order the server sent
                    // them.
                    val profiles = it.data.pcGirlRecommendList!!.map { it.userInfo }
                    talentLiveData.postValue(Pair(isRefresh, profiles))
                }
            }
        })
    }

    fun getTalentLiveData() = talentLiveData

    fun initCurrentUser() {
        CurrentUserHelper.getInstance().get(object : GetCurrentUser.SimpleCallback() {
            override fun onFetched(oldUser: OldUser?) {
                // A null user is ignored, so no filter is applied and no load starts.
                if (oldUser == null) return
                logger.debug("initCurrentUser $oldUser")
                currentUser = oldUser
                // The saved tags are copied into a list before being applied.
                val selectedLanguages = CardFilterHelper.getInstance().selectedPcgWallTags.toList()
                applyLanguageFilter(selectedLanguages)
            }
        })
    }

    fun applyLanguageFilter(labels: List<String>?) {
        // Only the language criterion comes from the caller, and it may be null; the other five
        // lists are reset to empty.
        talentFilter = TalentFilter(labels, listOf(), listOf(), listOf(), listOf(), listOf())
        loadTalents(isRefresh = true)
    }
}
