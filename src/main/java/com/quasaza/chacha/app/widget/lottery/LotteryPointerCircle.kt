/*
 * A round button that shrinks to 90% when pressed and springs back when released, and fires its
 * click on release. The press and release animations are kept from overlapping: ready is false
 * while the 100 ms press shrink runs, and a release during that time sets pendingClick so that the
 * rebound starts once the shrink ends. setUiStatus swaps the inner circle's background for the
 * three status values.
 */
package com.quasaza.chacha.app.widget.lottery

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import com.quasaza.chacha.R
import com.quasaza.chacha.databinding.UiLotteryPointerCircleBinding

import kotlin.jvm.JvmOverloads

class LotteryPointerCircle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
        FrameLayout(context, attrs, defStyleAttr) {
    private var clickListener: (() -> Unit)? = null
    /**
     * False only while the press animation is running.
     */
    private var ready = true
    /**
     * Set on release and cleared when the rebound ends; a press animation that finishes while it
     * is set starts the rebound itself.
     */
    private var pendingClick = false

    lateinit var binding: UiLotteryPointerCircleBinding

    init {
        // 初始化view
        val root = View.inflate(context, R.layout.ui_lottery_pointer_circle, this)
        // View.inflate with this view as root attaches the layout to this view and returns it, so
        // the binding is looked up inside it.
        binding = UiLotteryPointerCircleBinding.bind(root)
    }

    private fun playPressAnim() {
        val animX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.9f)
        animX.interpolator = AccelerateDecelerateInterpolator()
        val animY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.9f)
        animY.interpolator = AccelerateDecelerateInterpolator()

        val animatorSet = AnimatorSet().apply {
            play(animX).with(animY)
            duration = 100
        }

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                ready = true

                // 有等待的事项，直接执行
                if (pendingClick) {
                    // The release came during the press, so the rebound plays now and not at
                    // release time.
                    playReleaseAnim()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                ready = false
            }
        })
        animatorSet.start()
    }

    private fun playReleaseAnim() {
        val animX = ObjectAnimator.ofFloat(this, "scaleX", 0.9f, 1f)
        animX.interpolator = AccelerateDecelerateInterpolator()
        val animY = ObjectAnimator.ofFloat(this, "scaleY", 0.9f, 1f)
        animY.interpolator = AccelerateDecelerateInterpolator()

        val animatorSet = AnimatorSet().apply {
            play(animX).with(animY)
            duration = 100
        }

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // 结束恢复最初状态
                pendingClick = false
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        animatorSet.start()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A disabled button neither animates nor fires.
                if (isEnabled) {
                    playPressAnim()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isEnabled) {
                    // The click fires on release, before the rebound animation. A cancelled press
                    // rebounds without firing the click.
                    if (event.action == MotionEvent.ACTION_UP) {
                        clickListener?.invoke()
                    }
                    // 动画互斥 执行回弹
                    pendingClick = true
                    // If the press shrink is still running, the rebound is left to its end
                    // listener.
                    if (ready) {
                        playReleaseAnim()
                    }
                }
            }
            else -> { }
        }

        // UP and CANCEL only reach this method if it returned true for DOWN, which View does when
        // the view is clickable.
        return super.onTouchEvent(event)
    }

    fun setClick(click: () -> Unit) {
        clickListener = click
    }

    /**
     * Values 1 and 2 share one background, and any other value leaves the background as it is.
     */
    fun setUiStatus(status: Int) {
        when (status) {
            0 -> binding.pointerCircle.setBackgroundResource(R.drawable.shape_shadow_18_000000_12_round)
            1 -> binding.pointerCircle.setBackgroundResource(R.drawable.shape_content_shadow)
            2 -> binding.pointerCircle.setBackgroundResource(R.drawable.shape_content_shadow)
        }
    }
}
