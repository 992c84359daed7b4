/*
 * Swaps an ImageView's icon once an animation finishes and restores its scale to 1, so both
 * imageView and imageResId must be set before the animation ends.
 */
package com.apkfuns.publicroomlibrary.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView

class ChangeIconAnimationListener : AnimatorListenerAdapter() {
    lateinit var imageView : ImageView
    var imageResId : Int = 0

    override fun onAnimationEnd(animation: Animator) {
        imageView.setImageResource(imageResId)
        imageView.scaleX = 1.0f
        imageView.scaleY = 1.0f
    }
}
