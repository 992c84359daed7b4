/*
 * Hides view with GONE when an animation ends and ignores start and repeat; view is lateinit and
 * must be assigned before the animation ends.
 */
package com.apkfuns.publicroomlibrary.util

import android.view.View
import android.view.animation.Animation

class SlideOutBottomAnimationListener : Animation.AnimationListener {
    lateinit var view : View

    override fun onAnimationStart(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {
        view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {

    }
}
