/*
 * Opens a chat screen for a user and keeps the on-device relation lists in step with block, skip
 * and friend actions, all through one companion object whose only state is its logger and two
 * aliases of itself. Opening a chat falls through up to three lookups: the local conversation,
 * then the local friend-user table, then the caller's user or a network fetch, each tried in the
 * error callback of the one before. Removing a user starts removals from the recent list, the
 * friend store and the conversation list, and announces them through EventBus events, some of them
 * sticky. Friend requests and the unlock-conversation path first fetch the current user
 * asynchronously, then use it to call the server or create a conversation.
 */
package com.quasaza.chacha.app.util.business

import android.text.TextUtils
import com.quasaza.chacha.app.CCApplication
import com.quasaza.chacha.app.callback.BaseGetObjectCallback
import com.quasaza.chacha.app.callback.BaseSetObjectCallback
import com.quasaza.chacha.app.callback.GetCurrentUser
import com.quasaza.chacha.app.callback.ResultCallback
import com.quasaza.chacha.app.data.CombinedConversationWrapper
import com.quasaza.chacha.app.data.OldMatchUser
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.data.request.AddFriendInConversationRequest
import com.quasaza.chacha.app.data.response.AddFriendInConversationResponse
import com.quasaza.chacha.app.data.response.HttpResponse
import com.quasaza.chacha.app.util.ApiEndpointClient
import com.quasaza.chacha.app.util.HttpRequestUtil
import com.quasaza.chacha.app.event.DeleteConvEvent
import com.quasaza.chacha.app.event.DeleteFriendEvent
import com.quasaza.chacha.app.event.WallItemReportEvent
import com.quasaza.chacha.app.helper.ConversationHelper
import com.quasaza.chacha.app.helper.ConversationMessageHelper
import com.quasaza.chacha.app.helper.CurrentUserHelper
import com.quasaza.chacha.app.helper.FriendUserHelper
import com.quasaza.chacha.app.helper.GetOtherInformationHelper
import com.quasaza.chacha.app.helper.VideoRecentUserHelper
import com.quasaza.chacha.app.util.ActivityUtil
import com.quasaza.chacha.app.util.ResourceUtil
import org.greenrobot.eventbus.EventBus
import org.slf4j.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import org.slf4j.LoggerFactory

class UserRelationUtils {
    companion object {
        private val logger: Logger = LoggerFactory.getLogger("UserRelationUtils")

        /** This object, under the names some Java callers use. */
        @JvmField
        val INSTANCE: Companion = this

        /**
         * Another name for the same object, exposed as a static field for Java callers in the same
         * way as INSTANCE.
         */
        @JvmField
        val companion: Companion = this

        /**
         * Needs id, user or both, and when both are given user.uid must equal id. A non-empty
         * origin overrides the origin stored on the user that is opened in steps 2 and 3, but step
         * 1 and the unlock path ignore it.
         */
        private fun launchChatMessagesPage(id: Long?, user: OldMatchUser?, origin: String) {
            // With neither id nor user there is nothing to look up, so the error is only logged
            // and no screen opens.
            if (id == null && user == null) {
                logger.error("launchChatMessagesPage error", IllegalArgumentException("id = $id,user=$user"))
                return
            }
            // Conflicting input, for example id = 5 with user.uid = 7, is logged and dropped
            // rather than guessed at.
            if (id != null && user != null && user.uid != id) {
                logger.error("launchChatMessagesPage error", IllegalArgumentException("id = $id,user=$user"))
                return
            }
            // The id wins when present. The user!! cannot fail here, because the first check
            // already returned when both were null.
            val longValue = id ?: user!!.uid
            // 1.本地方找
            ConversationHelper.getInstance().getConversation(longValue, object : BaseGetObjectCallback<CombinedConversationWrapper> {
                override fun onFetched(conversationWrapper: CombinedConversationWrapper) {
                    ActivityUtil.startChatMessageAutoMenu(CCApplication.getInstance().currentActivity, conversationWrapper, true, "")
                }

                override fun onError(reason: String) {
                    // 2.本地方没有再本地匹配user表查
                    FriendUserHelper.getInstance().getFriendUser(longValue, object : BaseGetObjectCallback<OldMatchUser> {
                        override fun onFetched(oldMatchUser: OldMatchUser) {
                            // Precedence of the origin: the caller's origin if it is non-empty,
                            // otherwise the stored one, otherwise "online".
                            if (origin.isNotEmpty()) {
                                oldMatchUser.origin = origin
                            } else if (TextUtils.isEmpty(oldMatchUser.origin)) {
                                oldMatchUser.origin = "online"
                            }
                            ActivityUtil.startChatMessageForMatch(CCApplication.getInstance().currentActivity, oldMatchUser)
                        }

                        override fun onError(reason: String) {
                            // 3.本地也没有，再从网上查
                            if (user != null) {
                                // The caller's user is only used after both local lookups fail. It
                                // is opened with supMsg set and an origin that defaults to
                                // "online".
                                user.origin = if (origin.isEmpty()) "online" else origin
                                user.supMsg = true
                                ActivityUtil.startChatMessageForMatch(CCApplication.getInstance().currentActivity, user)
                            } else {
                                // Without a caller's user, the only remaining source is the
                                // network.
                                GetOtherInformationHelper.getInstance().getOldMatchUser(longValue, object : BaseGetObjectCallback<OldMatchUser> {
                                    override fun onFetched(user: OldMatchUser?) {
                                        if (user != null) {
                                            // A fetched user with both isPcGirl and unlockConv set
                                            // goes through getUnlockConv, which creates a
                                            // conversation instead of opening a match chat.
                                            if (user.isPcGirl && user.unlockConv) {
                                                getUnlockConv(user)
                                            } else {
                                                user.origin = if (origin.isEmpty()) "online" else origin
                                                user.supMsg = true
                                                ActivityUtil.startChatMessageForMatch(CCApplication.getInstance().currentActivity, user)
                                            }
                                        } else {
                                            // Failures on this path are only logged, and the
                                            // caller gets no signal.
                                            logger.error("getOtherInfoToMatchUser $longValue null")
                                        }
                                    }

                                    override fun onError(reason: String?) {
                                        logger.error("getOtherInfoToMatchUser $longValue faild ,reason = $reason")
                                    }
                                })
                            }
                        }
                    })
                }
            })
        }


        /**
         * Starts four removals in order without waiting for any callback. The recent-list call
         * comes first, then the friend delete and the conversation lookup, and the sticky
         * WallItemReportEvent is posted straight after them.
         */
        fun deleteUidWithAllList(uid: Long) {
            VideoRecentUserHelper.getInstance().removeByCardUserId(uid)
            FriendUserHelper.getInstance().deleteContainFriendUser(uid, object : BaseSetObjectCallback<Boolean> {
                // DeleteFriendEvent is posted as a sticky event on both success and error, so
                // subscribers, including ones that register later, hear of it even if the local
                // delete failed.
                override fun onFinished(t: Boolean?) {
                    EventBus.getDefault().postSticky(DeleteFriendEvent(uid))
                }

                override fun onError(reason: String?) {
                    EventBus.getDefault().postSticky(DeleteFriendEvent(uid))
                }
            })
            // Only the fetched case is handled here. If no conversation is found, nothing is
            // removed and no DeleteConvEvent is sent.
            ConversationHelper.getInstance().getConversation(uid, object : BaseGetObjectCallback.SimpleCallback<CombinedConversationWrapper>() {
                override fun onFetched(t: CombinedConversationWrapper?) {
                    // The t!! throws if the lookup reports a null wrapper as fetched.
                    val combinedConversation = t!!.conversation
                    ConversationHelper.getInstance().removeConversation(combinedConversation, object : BaseSetObjectCallback.SimpleCallback<Boolean>() {
                        override fun onFinished(t: Boolean?) {
                            // DeleteConvEvent is not sticky and is only posted once the removal
                            // finishes, so only subscribers registered at that moment receive it.
                            EventBus.getDefault().post(DeleteConvEvent(uid))
                        }
                    })
                }
            })
            EventBus.getDefault().postSticky(WallItemReportEvent(uid))
        }

        /**
         * After a block succeeded on the server: the blocked user leaves the recent list, friends
         * and conversations on this device.
         */
        fun addBlockedUser(uid: Long) {
            deleteUidWithAllList(uid)
        }

        /** Same as addBlockedUser: the block succeeded on the server. */
        fun blockUser(uid: Long) {
            addBlockedUser(uid)
        }

        /** Same as addBlockedUser. */
        fun onUserBlocked(uid: Long) {
            addBlockedUser(uid)
        }

        /**
         * A recommended user was skipped: the user's card leaves the recent list on this device,
         * so it is not offered again from there.
         */
        fun skipUser(uid: Long, source: String) {
            // The source only reaches the debug log; it does not change what is removed.
            logger.debug("skipUser uid = $uid, source = $source")
            VideoRecentUserHelper.getInstance().removeByCardUserId(uid)
        }

        /**
         * Asks the server to add uid as a friend of the current user; source names the screen the
         * request came from. The answer is only logged.
         */
        fun sendFriendRequest(uid: Long, source: String) {
            requestFriend(uid, source, null)
        }

        /** As sendFriendRequest without a source; callback hears whether the server took it. */
        fun addFriend(uid: Long, callback: ResultCallback?) {
            requestFriend(uid, null, callback)
        }

        /**
         * Shared body of sendFriendRequest, where callback is null, and addFriend, where source is
         * null. It fetches the current user for its token, builds the request and enqueues it, and
         * the result comes back on the Retrofit callback.
         */
        private fun requestFriend(uid: Long, source: String?, callback: ResultCallback?) {
            CurrentUserHelper.getInstance().get(object : GetCurrentUser.SimpleCallback() {
                override fun onFetched(oldUser: OldUser?) {
                    // Without a current user no request is sent, and only a caller with a callback
                    // learns of it.
                    if (oldUser == null) {
                        callback?.onError("no current user")
                        return
                    }
                    val request = AddFriendInConversationRequest()
                    request.token = oldUser.token
                    request.targetUid = uid
                    request.source = source
                    ApiEndpointClient.getService().addFriendInConversation(request)
                        .enqueue(object : Callback<HttpResponse<AddFriendInConversationResponse>> {
                            override fun onResponse(call: Call<HttpResponse<AddFriendInConversationResponse>>,
                                                    response: Response<HttpResponse<AddFriendInConversationResponse>>) {
                                logger.debug("sendFriendRequest uid = $uid, code = ${response.code()}")
                                // Success is what HttpRequestUtil.isDataSuccess decides for the
                                // response. Otherwise the callback receives the HTTP status, for
                                // example "code 500".
                                if (HttpRequestUtil.isDataSuccess(response)) {
                                    callback?.onSuccess()
                                } else {
                                    callback?.onError("code ${response.code()}")
                                }
                            }

                            override fun onFailure(call: Call<HttpResponse<AddFriendInConversationResponse>>, t: Throwable) {
                                logger.warn("sendFriendRequest uid = $uid failed", t)
                                // A throwable without a message gives the callback an empty
                                // string.
                                callback?.onError(t.message ?: "")
                            }
                        })
                }
            })
        }

        /** Same as updateRecentUserState: the recent-list status of the relation to uid. */
        fun updateRelationStatus(uid: Long, status: Int) {
            updateRecentUserState(uid, status)
        }

        /**
         * The state is handed straight to the recent-list helper and is not checked here.
         */
        fun updateRecentUserState(uid: Long, state: Int) {
            VideoRecentUserHelper.getInstance().updateItemStatus(uid, state)
        }

        /**
         * 付费pc消息未开通
         */
        fun getUnlockConv(user: OldMatchUser) {
            CurrentUserHelper.getInstance().get(object : GetCurrentUser.SimpleCallback() {
                override fun onFetched(oldUser: OldUser?) {
                    // With no current user the method returns silently: nothing opens and nothing
                    // is logged.
                    if (oldUser == null) {
                        return
                    }
                    //本地方没有通过接口创建
                    ConversationHelper.getInstance().createCommonConversation("createConversation", oldUser, user.uid, object : BaseGetObjectCallback<CombinedConversationWrapper> {
                        override fun onFetched(t: CombinedConversationWrapper?) {
                            if (t != null) {
                                // The unlock tip is only added when the relation user has a
                                // non-empty availableName. The chat screen opens either way.
                                if (t.relationUser != null && !TextUtils.isEmpty(t.relationUser.availableName)) {
                                    // string resource ids of the unlock tip, chosen by unlock type
                                    val tipResId = when (user.unlockConvType) {
                                        2, 3 -> 2132019599
                                        4 -> 2132019598
                                        5 -> 2132019601
                                        else -> 2132019597
                                    }
                                    val tip = ResourceUtil.getFormattedString(tipResId, t.relationUser.availableName)
                                    // The tip message is added before the chat screen is started.
                                    ConversationMessageHelper.getInstance().addUnlockConvMessage(t, tip)
                                }
                                ActivityUtil.startChatMessageAutoMenu(CCApplication.getInstance().currentActivity, t, true, "")
                            } else {
                                // A null wrapper on success is logged, and no screen opens.
                                logger.error("getUnlockConv " + user.uid + " faild, conv unlock but getConv is null")
                            }
                        }

                        override fun onError(reason: String?) {
                            logger.error("getUnlockConv " + user.uid + " faild, conv unlock but getConv is error ,reason = $reason")
                        }
                    }, 43)
                }
            })
        }

        /**
         * Uses only the two local lookups and never the network. The callback hears onSuccess once
         * a screen is asked to open, or onError with the friend-table reason.
         */
        fun goChatMessagesPage(uid: Long, callback: ResultCallback) {
            // 1.本地方找
            ConversationHelper.getInstance().getConversation(uid, object : BaseGetObjectCallback<CombinedConversationWrapper> {
                override fun onFetched(conversationWrapper: CombinedConversationWrapper) {
                    // Unlike step 2, the current activity is passed here without a null check.
                    ActivityUtil.startChatMessageAutoMenu(CCApplication.getInstance().currentActivity, conversationWrapper, true, "")
                    callback.onSuccess()
                }

                override fun onError(reason: String) {
                    // 2.本地方没有再本地匹配user表查
                    FriendUserHelper.getInstance().getFriendUser(uid, object : BaseGetObjectCallback<OldMatchUser> {
                        override fun onFetched(oldMatchUser: OldMatchUser) {
                            if (TextUtils.isEmpty(oldMatchUser.origin)) {
                                oldMatchUser.origin = "online"
                            }
                            val activity = CCApplication.getInstance().currentActivity
                            // With no current activity nothing opens, yet onSuccess is still
                            // reported below.
                            if (activity != null) {
                                ActivityUtil.startChatMessageForMatch(activity, oldMatchUser)
                            }
                            callback.onSuccess()
                        }

                        override fun onError(reason: String) {
                            // Only the friend-table reason reaches the caller; the reason from the
                            // conversation lookup is dropped.
                            callback.onError(reason)
                        }
                    })
                }
            })
        }

        /**
         * With only a uid and no user, a miss in both local lookups always leads to the network
         * fetch.
         */
        fun launchChatMessagesPageForUid(uid: Long, origin: String) {
            launchChatMessagesPage(uid, null, origin)
        }
    }
}
