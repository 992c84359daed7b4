package com.quasaza.chacha.app.mvp.pcgwall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.quasaza.chacha.R
import com.quasaza.chacha.app.helper.CurrentUserHelper
import com.quasaza.chacha.app.mvp.common.MainActivity
import com.quasaza.chacha.app.mvp.pcgwall.room.PcgRoomWallFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.jvm.internal.Ref

/**
 * The wall tab: shows the PCG wall, or the room wall to a group public match user, one at a time.
 * Which one follows the current user (PcgWallFragmentUserCallback); the room wall's empty view asks
 * for the PCG wall by posting WallTab.PcgWall on the EventBus. The host's MainActivity and
 * visibility hints are passed on to the wall shown.
 */
class PcgWallContainerFragment : MainActivity.AbstractMainFragment() {

    enum class WallTab { PcgWall, RoomWall }

    private var currentTab: WallTab? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context).apply {
            id = R.id.fl_content
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The PCG wall shows until the current user says otherwise.
        showTab(WallTab.PcgWall)
        CurrentUserHelper.getInstance().getCurrentUser(PcgWallFragmentUserCallback(Ref.BooleanRef(), this))
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWallTabRequested(tab: WallTab) {
        showTab(tab)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        currentWall()?.userVisibleHint = isVisibleToUser
    }

    private fun currentWall(): MainActivity.AbstractMainFragment? {
        if (!isAdded) return null
        return childFragmentManager.findFragmentById(R.id.fl_content) as? MainActivity.AbstractMainFragment
    }

    /**
     * Replaces the wall shown unless it is already the one asked for, or the view or state is
     * gone.
     */
    private fun showTab(tab: WallTab) {
        if (tab == currentTab || view == null || !isAdded || childFragmentManager.isStateSaved) {
            return
        }
        val wall: MainActivity.AbstractMainFragment =
            if (tab == WallTab.RoomWall) PcgRoomWallFragment() else PcgWallFragment()
        wall.mainActivity = mainActivity
        wall.userVisibleHint = isUserVisible
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_content, wall, tab.name)
            .commitAllowingStateLoss()
        currentTab = tab
    }

    companion object {
        /** The current user's answer: the room wall for a group public match user. */
        @JvmStatic
        fun setGroupPublicMatch(fragment: PcgWallContainerFragment, groupPublicMatch: Boolean) {
            fragment.showTab(if (groupPublicMatch) WallTab.RoomWall else WallTab.PcgWall)
        }
    }
}
