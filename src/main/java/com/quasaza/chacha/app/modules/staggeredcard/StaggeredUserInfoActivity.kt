/*
 * Shows a user profile card that arrives in the launching intent under "USER", and closes at once
 * if there is none. It reads the "TRACK_SOURCE" extra as the entry source, which is passed to the
 * presenter and to every analytics event. The `UserProfileView` is set up with online and offline
 * texts, the user data, and close, like and gift handlers. The presenter and the profile view are
 * driven through the lifecycle callbacks. The cached online flag is kept current from
 * `OnlineChangeEvent`s received on the EventBus, which stays registered from `onCreate` to
 * `onDestroy`.
 */
package com.quasaza.chacha.app.modules.staggeredcard

import android.os.Bundle
import android.widget.ImageView
import com.quasaza.chacha.R
import com.quasaza.chacha.app.event.OnlineChangeEvent
import com.quasaza.chacha.app.exts.reportEvent
import com.quasaza.chacha.app.exts.clickWithDebounce
import com.quasaza.chacha.app.exts.trackEvent
import com.quasaza.chacha.app.helper.IMManageHelper
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity
import com.quasaza.chacha.app.util.ResourceUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.slf4j.LoggerFactory

class StaggeredUserInfoActivity : BaseAgoraActivity(), StaggeredUserInfoContract.View {
    private val logger = LoggerFactory.getLogger(StaggeredUserInfoActivity::class.java)

    private lateinit var presenter: StaggeredUserInfoPresenter

    private var userInfo: UserInfo? = null
    /**
     * Starts as true and is overwritten in onCreate from the IM helper. It is then updated by
     * online events and reapplied to the view on every onResume.
     */
    private var isOnline = true
    private lateinit var from: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staggered_user_info)
        // Defaults to "waterfall" when the extra is absent. The value "chat" hides the start-chat
        // button below.
        from = intent.getStringExtra("TRACK_SOURCE") ?: "waterfall"
        userInfo = intent.getParcelableExtra("USER")
        presenter = StaggeredUserInfoPresenter()
        // The fetch starts before attach. The fetched user is cached either way, and any follow-up
        // runs only when shouldSkip passes.
        presenter.loadCurrentUser()
        presenter.attach(this,this,from,userInfo)
        val onlineText = ResourceUtil.getString(R.string.online_status_online)
        val offlineText = ResourceUtil.getString(R.string.offline_status_online)
        if ("chat" == from){
            findViewById<UserProfileView>(R.id.profile_view)!!.hideStartChat()
        }
        findViewById<UserProfileView>(R.id.profile_view)!!.setActivity(this)
        // Without a user the screen finishes with no listeners and no PROFILE_ENTER event, yet the
        // EventBus registration below still runs and is undone in onDestroy.
        if (userInfo != null) {
            // The initial status is looked up by imUid, while later events are matched against id.
            isOnline = IMManageHelper.getInstance().isOnline(userInfo!!.imUid)
            findViewById<UserProfileView>(R.id.profile_view)!!.setStatusTexts(onlineText, offlineText)
            findViewById<UserProfileView>(R.id.profile_view)!!.setData(userInfo!!)
            initListeners()
            reportEvent("PROFILE_ENTER", "from", from, "pcg_uid", "${userInfo?.id}")
        } else {
            finish()
        }
        EventBus.getDefault().register(this)
    }

    private fun initListeners() {
        findViewById<ImageView>(R.id.iv_close)!!.clickWithDebounce {
            finish()
        }
        findViewById<UserProfileView>(R.id.profile_view)!!.setOnLikeClick {
            // Sends the opposite of the current flag, for example isLikeTalent false (or null)
            // gives like = true and tracks "like". The flag itself is not changed here.
            presenter.sendLikeClick(!(userInfo?.isLikeTalent ?: false))
        }
        findViewById<UserProfileView>(R.id.profile_view)!!.setOnSendGiftClick {
            presenter.sendGift()
            trackEvent( "PROFILE_CLICK", "action", "gift", "source", from)
        }
    }

    override fun onDestroy() {
        // Clearing the presenter's view first makes its pending callbacks skip before the profile
        // view releases its resources.
        presenter.onDestroy()
        findViewById<UserProfileView>(R.id.profile_view)!!.releaseResources()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        findViewById<UserProfileView>(R.id.profile_view)!!.onPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<UserProfileView>(R.id.profile_view)!!.onResume()
        // Reapplies the cached status, so events that arrived while paused are reflected.
        findViewById<UserProfileView>(R.id.profile_view)!!.setStatus(isOnline)
        updateVisibility()
    }

    private fun updateVisibility() {
        findViewById<UserProfileView>(R.id.profile_view)?.onVisibilityChanged(true)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    /**
     * Delivered on the main thread so the view can be updated directly. Only events whose uid
     * equals the shown user's id are applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onlineChangeEvent(onlineChangeEvent: OnlineChangeEvent) {
        if (userInfo != null && onlineChangeEvent.getUid().equals(userInfo!!.id)) {
            isOnline = onlineChangeEvent.isOnline()
            findViewById<UserProfileView>(R.id.profile_view)!!.setStatus(onlineChangeEvent.isOnline())
        }
    }
}
