/*
 * Reports to PcgWallContainerFragment whether group public match applies: on fetch the shared flag
 * becomes true only if it was false and the user qualifies, otherwise false; on error true is
 * reported.
 */
package com.quasaza.chacha.app.mvp.pcgwall

import com.quasaza.chacha.app.callback.GetCurrentUser
import com.quasaza.chacha.app.data.OldUser
import kotlin.jvm.internal.Ref

class PcgWallFragmentUserCallback(private val flag: Ref.BooleanRef, private val fragment: PcgWallContainerFragment) :
    GetCurrentUser.SimpleCallback() {
    override fun onFetched(oldUser: OldUser?) {
        flag.element = !flag.element && (oldUser?.isGroupPublicMatchUser ?: false)
        PcgWallContainerFragment.setGroupPublicMatch(fragment, flag.element)
    }

    override fun onError() {
        PcgWallContainerFragment.setGroupPublicMatch(fragment, true)
    }
}
