/*
 * Shows a paged list of a live room's viewers, fetching each page from the API and binding each
 * user to a row. loadPage adjusts the shared page counter, then runs a flow on the IO dispatcher
 * that calls userList, wraps the outcome in an HttpResult and passes it through
 * httpRequestHandler. The result is collected in lifecycleScope: a success takes the page number
 * from the server and hands the list to onSuccess, while a failure undoes the page step for
 * load-more before calling onError.
 */
package com.apkfuns.publicroomlibrary.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.apkfuns.commomlibrary.util.ResourceUtil
import com.apkfuns.publicroomlibrary.ApiClient
import com.apkfuns.publicroomlibrary.data.HttpResult
import com.apkfuns.publicroomlibrary.data.UserListRequest
import com.apkfuns.publicroomlibrary.data.UserListResponse
import com.apkfuns.publicroomlibrary.data.UserListResponse.RoomUser
import com.apkfuns.publicroomlibrary.databinding.LiveItemCommonUserBinding
import com.apkfuns.publicroomlibrary.util.httpRequestHandler
import com.apkfuns.publicroomlibrary.view.ToastUtils
import com.apkfuns.publicroomlibrary.view.loadImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ViewerListFragment : SimpleListFragment<RoomUser, LiveItemCommonUserBinding>() {
    companion object {
        fun newInstance(liveRoomId: String): ViewerListFragment {
            return ViewerListFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one read in liveRoomId.
                    putString("liveRoomId", liveRoomId)
                }
            }
        }
    }

    private val liveRoomId by lazy {
        // If the argument is absent, the request is sent with an empty room id.
        arguments?.getString("liveRoomId").orEmpty()
    }

    override fun getDataList(): List<RoomUser> {
        return mutableListOf()
    }

    /**
     * The page most recently requested, shared across loadPage calls; it starts at 1.
     */
    private var page = 1

    override fun loadPage(
        isRefresh: Boolean,
        onSuccess: (isRefresh: Boolean, hasNext: Boolean, list: List<RoomUser>) -> Unit,
        onError: () -> Unit
    ) {
        lifecycleScope.launch {
            // Refresh restarts at page 1; load-more steps forward before requesting, so from page
            // 3 it asks for 4.
            if (isRefresh) page = 1 else page++
            val showToast = false
            flow<HttpResult<UserListResponse>> {
                val response =
                    ApiClient.apiService.userList(UserListRequest(liveRoomId, page, "1"))
                if (response.isSuccess()) {
                    emit(HttpResult.Success(response.data!!))
                } else {
                    emit(HttpResult.Failed(response.code, response.data))
                    if (showToast) {
                        ToastUtils.showToast(response.msg)
                    }
                }
            }.httpRequestHandler(showToast)
                .flowOn(Dispatchers.IO)
                .collect {
                    if (it is HttpResult.Success) {
                        val response = it.data
                        // The page number the server reports replaces the local counter.
                        page = response.page
                        onSuccess.invoke(isRefresh, response.hasNext(), response.list)
                    }
                    if (it is HttpResult.Error) {
                        it.code
                        it.msg
                        it.exception
                        // Only load-more rolls back, so a failed request for page 4 returns the
                        // counter to 3; refresh already restarts at 1.
                        if (!isRefresh) page--
                        onError.invoke()
                    }
                    if (it is HttpResult.Failed) {
                        if (!isRefresh) page--
                        onError.invoke()
                    }
                }
        }
    }


    override fun bindItem(binding: LiveItemCommonUserBinding, item: RoomUser, position: Int) {
        binding.ivAvator.loadImage(item.getDisplayAvatar())
        binding.infoText.text = item.firstName
        // The flag icon is looked up from the user's nation code.
        binding.badgeImage.setImageResource(ResourceUtil.getFlagResourceId(item.nationCode!!))
        // The user's consumed coins are shown in the name field.
        binding.nameText.text = item.consumeCoins.toString()
    }

    override fun createItemBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup,
        isAdd: Boolean
    ): LiveItemCommonUserBinding {
        return LiveItemCommonUserBinding.inflate(layoutInflater)
    }
}
