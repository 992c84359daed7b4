/*
 * Implements every Animation.AnimationListener callback as empty, so attaching it changes nothing
 * when an animation starts, ends or repeats.
 */
package com.apkfuns.publicroomlibrary.util

import android.view.animation.Animation

class SlideInFromBottomAnimationListener : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        // animation started event
    }

    override fun onAnimationEnd(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {

    }
}
