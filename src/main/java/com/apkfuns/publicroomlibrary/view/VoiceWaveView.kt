/*
 * Draws one stroked, translucent green circle centred in the view, and startWave grows it from
 * 25dp to 39dp while fading it out. The animator's update listener writes radius and the view's
 * alpha and calls invalidate, and onDraw then reads radius to draw the ring. The animating flag
 * blocks overlapping starts until the end or cancel callback resets radius to 0 and clears the
 * flag.
 */
package com.apkfuns.publicroomlibrary.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.apkfuns.publicroomlibrary.util.DensityUtil

class VoiceWaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle) {
    private val tag = javaClass.simpleName
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#9933e090")
    }
    private val strokeWidth = DensityUtil.dp2px(2f)
    private val maxRadius = DensityUtil.dp2px(39f)
    private val minRadius = DensityUtil.dp2px(25f)
    private var radius = 0
    @Volatile
    private var animating = false
    private var animator: ValueAnimator? = null

    fun startWave() {
        // A call during a running wave returns here, so only one animator drives radius at a time.
        if (animating) {
            return
        }
        animating = true
        animator = ValueAnimator.ofFloat(minRadius.toFloat(), maxRadius.toFloat()).apply {
            duration = 800
            repeatMode = ValueAnimator.RESTART
            // ValueAnimator plays once and then repeats repeatCount times, so this is 4 passes of
            // 800ms, 3.2s in all.
            repeatCount = 3 // 重复3次
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                // Alpha falls as the ring grows: at 32dp between 25dp and 39dp it is 1 - 7/14 =
                // 0.5. After the last pass it stays near 0 until the next start sets it again.
                val value = it.animatedValue as Float
                // 范围[0-1]计算透明度，根据radius变换
                alpha = 1 - (value - minRadius) / (maxRadius - minRadius)
                radius = value.toInt()
                invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                // End and cancel reset the same state, so startWave works again whichever way the
                // run stops.
                override fun onAnimationEnd(animation: Animator) {
                    Log.d(tag, "声波动画执行结束")
                    radius = 0
                    animating = false
                    invalidate()
                }

                override fun onAnimationCancel(animation: Animator) {
                    Log.d(tag, "声波动画执行取消")
                    radius = 0
                    animating = false
                    invalidate()
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
        }
        animator?.start()
        Log.d(tag, "开启声波动画")
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Float division keeps the half pixel on odd sizes, so the ring stays centred.
        val cx = width * 1f / 2
        val cy = height * 1f / 2
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
        canvas.drawCircle(
            cx, cy, radius.toFloat(), paint
        )
    }
}
