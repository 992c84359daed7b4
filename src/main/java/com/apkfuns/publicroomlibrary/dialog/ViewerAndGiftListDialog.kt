/*
 * Builds a multi-user list dialog with one tab: a viewer list for one live room. newInstance puts
 * the room id and viewer count into the arguments, and the two overridden properties read them
 * back when the base dialog asks.
 */
package com.apkfuns.publicroomlibrary.dialog

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.apkfuns.commomlibrary.util.ResourceUtil
import com.apkfuns.publicroomlibrary.R
import com.apkfuns.publicroomlibrary.room.ViewerListFragment
import com.apkfuns.publicroomlibrary.util.StringUtil

class ViewerAndGiftListDialog : BaseMultiUserListDialog() {
    companion object {
        fun newInstance(
            viewerCount: Long,
            liveRoomId: String
        ): ViewerAndGiftListDialog {
            val viewerAndGiftListDialog = ViewerAndGiftListDialog()
            val bundle = Bundle()
            bundle.putLong("viewerCount", viewerCount)
            bundle.putString("liveRoomId", liveRoomId)
            viewerAndGiftListDialog.arguments = bundle
            return viewerAndGiftListDialog
        }
    }

    /**
     * Each read builds a new ViewerListFragment. A missing room id becomes an empty string.
     */
    override val fragments: List<Fragment>
        get() {
        val liveRoomId  = arguments?.getString("liveRoomId") ?: ""
        return listOf(
            ViewerListFragment.newInstance(liveRoomId)
        )
    }

    override val titles: List<String>
        get() {
        // getLong also returns 0 when the key is absent. The count is appended in parentheses
        // after the resource title and formatted by StringUtil.formatCount.
        val count = arguments?.getLong("viewerCount") ?: 0L
        return listOf("${ResourceUtil.getString(R.string.l)}(${StringUtil.formatCount(count)})")
    }

}
