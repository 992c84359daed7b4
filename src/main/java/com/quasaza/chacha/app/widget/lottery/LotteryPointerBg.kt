/*
 * Draws a white circle behind the pointer and animates its scale and alpha. The first onDraw
 * starts the pulse once: the alpha drops to half, the circle grows from 0.8 to full size over 600
 * ms, and an endless shrink-and-grow loop follows. fadeOut takes the alpha to zero and stops that
 * loop once the view has faded.
 */
package com.quasaza.chacha.app.widget.lottery

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator

import kotlin.jvm.JvmOverloads

// 指针背景：画圆形+渐变动画
class LotteryPointerBg @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
        View(context, attrs, defStyleAttr) {
    private var paint = Paint()
    /**
     * Shared by startPulse, which configures it and later starts it, and by fadeOut, which cancels
     * it.
     */
    private val pulseAnimator = AnimatorSet()
    /**
     * Keeps later draws from starting the pulse again.
     */
    private var pulseStarted = false

    init {
        paint.isAntiAlias = true
    }

    // 稍微缩小比例再膨胀
    fun startPulse() {
        alpha = 0.5f
        val animX = ObjectAnimator.ofFloat(this, "scaleX", 0.8f, 1f)
        animX.interpolator = DecelerateInterpolator()
        val animY = ObjectAnimator.ofFloat(this, "scaleY", 0.8f, 1f)
        animY.interpolator = DecelerateInterpolator()

        val animatorSet = AnimatorSet().apply {
            play(animX).with(animY)
            duration = 600
        }

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The loop starts only when the intro ends; it is configured below, well before
                // the 600 ms intro can finish.
                pulseAnimator.start()
            }
            override fun onAnimationCancel(animation: Animator) { }
            override fun onAnimationStart(animation: Animator) { }

        })
        animatorSet.start()

        // Each loop scales both axes 1 to 0.8 to 1 over 1200 ms and repeats without end.
        val pulseAnimX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.8f, 1f)
        pulseAnimX.interpolator = AccelerateDecelerateInterpolator()
        pulseAnimX.repeatCount = ObjectAnimator.INFINITE

        val pulseAnimY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.8f, 1f)
        pulseAnimY.interpolator = AccelerateDecelerateInterpolator()
        pulseAnimY.repeatCount = ObjectAnimator.INFINITE

        pulseAnimator.play(pulseAnimX).with(pulseAnimY)
        pulseAnimator.duration = 1200
    }

    fun fadeOut() {
        // The fade starts from 0.5, the alpha that startPulse set, and not from whatever alpha the
        // view currently has.
        val fadeOutAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.5f, 0f)
        fadeOutAnimator.duration = 500
        fadeOutAnimator.start()

        fadeOutAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // The pulse keeps running under the fade and is cancelled only once the view is fully
            // transparent.
            override fun onAnimationEnd(animation: Animator) {
                // 关闭呼吸动画
                pulseAnimator.cancel()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val viewSize = if (width < height) width else height
        val mid = viewSize.toFloat() / 2
        // 背景白色圆
        paint.color = Color.WHITE
        // The circle fills the shorter side, anchored at the top-left.
        canvas.drawCircle(mid, mid, mid, paint)

        // 开启呼吸动画
        if (!pulseStarted) {
            pulseStarted = true
            startPulse()
        }
    }
}
