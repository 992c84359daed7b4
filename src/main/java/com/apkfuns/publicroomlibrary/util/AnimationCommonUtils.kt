/*
 * Fades groups of views in or out by driving one ValueAnimator from 0 to 1 and copying its
 * fraction into each view's alpha. fadeIn makes the targets VISIBLE when the animation starts and
 * leaves them at full opacity at the end. fadeOut fades only the visible targets and, when done,
 * hides them with GONE. It then resets their alpha to 1, so a later fadeIn starts from a known
 * state.
 */
package com.apkfuns.publicroomlibrary.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

object AnimationCommonUtils {
    private fun updateFadeIn(views: Array<out View>, animation: ValueAnimator) {
        val value = animation.animatedFraction
        for (v in views) {
            v.alpha = value
        }
    }

    private fun updateFadeOut(views: Array<out View>, animation: ValueAnimator) {
        val value = animation.animatedFraction
        for (v in views) {
            // Views that are not VISIBLE are skipped, so hidden targets keep their current alpha
            // during the fade.
            if (v.visibility == View.VISIBLE) {
                v.alpha = 1 - value
            }
        }
    }

    fun fadeIn(duration: Long, vararg targets: View) {
        for (v in targets) {
            // If any single target is already opaque and visible, the whole call returns and none
            // of the other targets is animated either.
            if (v.alpha == 1.0f && v.visibility == View.VISIBLE) {
                return
            }
        }
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = duration
        animator.addUpdateListener { updateFadeIn(targets, it) }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                for (v in targets) {
                    v.alpha = 1f
                }
            }

            override fun onAnimationStart(animation: Animator) {
                for (v in targets) {
                    v.visibility = View.VISIBLE
                }
            }
        })
        animator.start()
    }

    fun fadeOut(duration: Long, vararg targets: View) {
        if (targets.isEmpty()) {
            return
        }
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = duration
        animator.addUpdateListener { updateFadeOut(targets, it) }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                for (v in targets) {
                    v.visibility = View.GONE
                    v.alpha = 1f
                }
            }
        })
        animator.start()
    }
}
