/*
 * At the end of an animation, hides targetView with GONE and resets its alpha to 1, so that
 * showing it again later makes it fully opaque.
 */
package com.apkfuns.publicroomlibrary.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class FadeOutEndListener : AnimatorListenerAdapter() {
    lateinit var targetView : View

    override fun onAnimationEnd(animation: Animator) {
        targetView.visibility = View.GONE
        targetView.alpha = 1f
    }
}
