/*
 * Keeps the current match ban as LiveData in step with the server. refresh fetches account info,
 * and onBanResponse wraps any ban in a MatchBanBean, stores whether it is permanent, schedules a
 * refresh for just after a temporary ban ends, and posts the bean or null. checkBanActive drops an
 * expired temporary ban and records its end, so later responses with the same or an earlier end
 * are ignored. reset clears the bean, the pending refresh, the stored flag and the current user.
 */
package com.quasaza.chacha.app.helper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quasaza.chacha.app.callback.BaseGetObjectCallback
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse
import com.quasaza.chacha.app.data.response.MatchBanResp
import com.quasaza.chacha.app.util.SharedPrefUtils
import com.quasaza.chacha.app.util.ThreadExecutor
import kotlin.reflect.KFunction0
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object MatchBanHelper {
    private val logger: Logger = LoggerFactory.getLogger("MatchBanHelper")
    private val _matchBanData = MutableLiveData<MatchBanBean?>()
    val matchBanData: LiveData<MatchBanBean?> = _matchBanData
    private var currentUser: OldUser? = null
    private var matchBanOverride = false

    /**
     * A one-shot request to skip the next ban dialog; the page that reads it clears it.
     */
    var isSkipBanDialog = false

    /**
     * Kept as one reference so removeCallbacks gets the same object that postDelayed was given.
     */
    private var refreshAction: KFunction0<Unit> = ::refresh
    fun reset() {
        clearBanState()
        currentUser = null

    }
    /**
     * Cancels the pending refresh, posts null and removes the stored permanent flag.
     */
    private fun clearBanState() {
        ThreadExecutor.removeCallbacks(refreshAction)
        _matchBanData.postValue(null)
        SharedPrefUtils.getInstance().apply {
            this.remove("MATCH_PERMANENT_BANNED")
        }
    }

    // Cancels any pending refresh and schedules one shortly after a temporary ban ends
    private fun scheduleRefresh(matchBanBean: MatchBanBean) {
        ThreadExecutor.removeCallbacks(refreshAction)
        if (!matchBanBean.isPermanent && matchBanBean.remainingMs > 0) {
            // For example, a remainingMs of 60000 schedules refresh in 61000 ms, one second after
            // the ban ends.
            ThreadExecutor.postDelayed(refreshAction, matchBanBean.remainingMs + 1000)
        }
    }

    fun checkBanActive(): Boolean {
        val data = _matchBanData.value
        // remainingMs is fixed from serverTs when the bean is built, so this catches beans whose
        // end had already passed at that server time. setValue is used here, so this must run on
        // the main thread.
        if (data != null && !data.isPermanent && data.remainingMs <= 0) {
            SharedPrefUtils.getInstance()
                .putLong("LAST_MATCH_BAN_ENDAT", data.limitEndMs)
            _matchBanData.value = null
        }
        return matchBanData.value != null
    }

    fun getPunishReason(): String {
        return if (matchBanData.value == null) "" else matchBanData.value?.punishReason ?: ""
    }

    fun getMatchBanBean(): MatchBanBean? {
        return matchBanData.value
    }

    // Other names callers use for matchBanData, checkBanActive, getMatchBanBean and refresh.

    fun getBanLiveData(): LiveData<MatchBanBean?> = matchBanData

    fun isMatchBanned(): Boolean = checkBanActive()

    fun isBanned(): Boolean = checkBanActive()

    fun getBanBean(): MatchBanBean? = getMatchBanBean()

    fun getPunishStatusText(): String? {
        return if (matchBanData.value == null || matchBanData.value?.punishStatus.isNullOrEmpty()) "" else matchBanData.value?.getPunishStatusText() ?: ""
    }

    fun setCurrentUser(currentUser: OldUser) {
        this.currentUser = currentUser
    }

    val isMatchBanOverride: Boolean
        get() = matchBanOverride

    fun hasFilterLock(): Boolean {
        return if (matchBanData.value != null && !matchBanData.value?.punishStatus.isNullOrEmpty()) matchBanData.value?.hasFilterLock() == true else false
    }

    fun hasRvcLock(): Boolean {
        return if (matchBanData.value != null && !matchBanData.value?.punishStatus.isNullOrEmpty()) matchBanData.value?.hasRvcLock() == true else false
    }

    fun onBanResponse(matchBanResp: MatchBanResp?) {
        // Cleared first and set again only for a permanent ban, so the flag follows the latest
        // response, and a null response leaves it false.
        SharedPrefUtils.getInstance().putBoolean("MATCH_PERMANENT_BANNED", false)
        logger.debug("onDataReay:resp =  $matchBanResp")
        val banBean = matchBanResp?.let {
            MatchBanBean(it).apply {
                // This runs even if the bean is not posted below, and it replaces any earlier
                // scheduled refresh.
                scheduleRefresh(this)
                if (isPermanent) {
                    SharedPrefUtils.getInstance()
                        .putBoolean("MATCH_PERMANENT_BANNED", true)
                }
            }
        }
        when (matchBanResp) {
            null -> {
                _matchBanData.postValue(null)
            }
            else -> {
                // A temporary ban whose end is not after the stored one counts as over. For
                // example, a stored value of 5000 and a limitEndMs of 5000 posts null.
                if (banBean!!.isPermanent || banBean.limitEndMs > SharedPrefUtils.getInstance().getLong("LAST_MATCH_BAN_ENDAT")) {
                    _matchBanData.postValue(banBean)
                } else {
                    _matchBanData.postValue(null)
                }
            }
        }
    }

    fun refresh() {
        AccountInfoHelper.getInstance().fetchAccountInfo(object : BaseGetObjectCallback<GetAccountInfoResponse?> {
            override fun onFetched(t: GetAccountInfoResponse?) {
                onBanResponse(t?.matchBanResp)
            }

            override fun onError(reason: String?) {
                logger.debug("loadNodes onError: reason = $reason")
                // A failed fetch is handled the same as having no ban.
                onBanResponse(null)
            }
        }, "match_porn_punish")
    }

    fun setMatchBanOverride(override: Boolean) {
        matchBanOverride = override
    }

}
