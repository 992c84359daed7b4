/*
 * When invoked with a Context, sets the online flag on the first wall item whose mbxUid equals
 * imUid, records that change in OnlineChangeEvent and redraws the wall adapter.
 */
package com.quasaza.chacha.app.mvp.recommand.forgirl.wall

import android.content.Context
import com.quasaza.chacha.app.event.OnlineChangeEvent

internal class OnlineStatusUpdater (private val fragment: WallFragment, private val imUid: String, private val online: Boolean) : (Context) -> Unit {
    override fun invoke(context: Context) {
        fragment.items.forEach {
            if (imUid == it.mbxUid) {
                it.isOnline = online
                OnlineChangeEvent.record(it.id, online)
                fragment.wallAdapter.notifyDataSetChanged()
                // Later items with the same uid are left unchanged.
                return
            }
        }
    }
}
