/*
 * Bridges an animator's end to the match fragment: once the animation finishes it removes the
 * fragment, then passes needHideAnim to the fragment's listener.
 */
package com.quasaza.chacha.app.mvp.discover.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class HideWithAnimEndListener : AnimatorListenerAdapter() {
    var needHideAnim = false
    lateinit var fragment: PublicRoomMatchReceivedFragment

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        fragment.removeFragment()
        fragment.listener?.onVisibilityChanged(needHideAnim)
    }
}
