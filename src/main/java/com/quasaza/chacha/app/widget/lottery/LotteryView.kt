/*
 * Drives a spin-the-wheel widget: a click on the pointer circle asks the listener whether a spin
 * is allowed, then the view runs the wheel, and the host later calls spinToResult with the winning
 * index. After the wheel stops, an overlay scales in, stays for two seconds and fades out, and the
 * listener hears onSpinEnd, onItemSelected and onWinItem in that order. The locked flag, set by
 * setStatus, decides whether the pointer circle is enabled again after each animation. setListener
 * and setBonusList must be called before spinning, because the callbacks use listener!! and the
 * result index reads the stored list.
 */
package com.quasaza.chacha.app.widget.lottery

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import com.quasaza.chacha.R
import com.quasaza.chacha.app.data.LotteryItem
import com.quasaza.chacha.app.exts.debounceClick
import com.quasaza.chacha.app.exts.getString
import com.quasaza.chacha.app.exts.setVisible
import com.quasaza.chacha.databinding.UiLotteryViewBinding

class LotteryView @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attributes, defStyle), ILotteryView {
    private lateinit var bind: UiLotteryViewBinding
    private var listener: ILotteryView.OnLotteryViewEvent? = null
    private val bonusList = mutableListOf<LotteryItem>()
    private var selectedItem: LotteryItem? = null
    /**
     * True for any status other than 0. It is read when spins and overlay fades finish, so a view
     * locked mid-animation keeps the pointer circle disabled.
     */
    private var locked = false

    init {
        bind = UiLotteryViewBinding.bind(View.inflate(context, R.layout.ui_lottery_view, this))

        bind.pointerCircle.setClick {
            listener?.run {
                // The circle stays disabled until the end callbacks of startSpin or hideBonusBg
                // enable it, or until setStatus(0) does, so a second spin cannot be requested
                // during the first.
                if (isSpinAllowed()) {
                    bind.pointerBg.startPulse()
                    bind.pointerCircle.isEnabled = false
                    bind.pan.startSpin()
                }
            }
        }
        bind.pointerCircle.debounceClick {  }
    }

    private fun hideBonusBg() {
        val disapper = ObjectAnimator.ofFloat(bind.overlay, "alpha", 1f, 0f).apply {
            duration = 300

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    bind.overlay.setVisible(false)
                    bind.pointerCircle.isEnabled = !locked
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    // onWinItem is reported when the 300 ms fade begins, not after it ends.
                    selectedItem?.let { listener?.onWinItem(it) }
                }
            })
        }

        disapper.start()
    }

    private fun playBonusBgAnimEnter() {
        bind.overlay.setVisible(true)
        // Alpha is reset because hideBonusBg leaves the overlay at 0.
        bind.overlay.alpha = 1F

        val scaleXAnim = ObjectAnimator.ofFloat(bind.overlay, "scaleX", 0f, 1f).apply {
            interpolator = OvershootInterpolator()
        }

        val scaleYAnim = ObjectAnimator.ofFloat(bind.overlay, "scaleY", 0f, 1f).apply {
            interpolator = OvershootInterpolator()
        }

        AnimatorSet().apply {
            play(scaleXAnim).with(scaleYAnim)
            duration = 300

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The overlay stays fully shown for 2000 ms after its 300 ms scale-in, then
                    // the fade starts.
                    Handler().postDelayed({
                        hideBonusBg()
                    }, 2000)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    selectedItem?.let { listener?.onItemSelected(it) }
                }
            })
        }.start()
    }

    override fun startSpin() {
        bind.pan.playAnim(0, 2, 2000) {
            // After the pan animation completes, the pulsing pointer background fades, the circle
            // is enabled again unless locked, and the listener hears onSpinStart.
            bind.pointerBg.fadeOut()
            bind.pointerCircle.isEnabled = !locked
            listener!!.onSpinStart()
        }
    }

    override fun spinToResult(resultBonusIndex: Int) {
        // Stored first so the overlay callbacks can report it. An index outside 0 until
        // bonusList.size throws here, before any animation starts.
        selectedItem = bonusList[resultBonusIndex]
        bind.pan.playAnim(resultBonusIndex) {
            bind.pointerBg.fadeOut()
            // Timing after the wheel stops: onSpinEnd now, overlay and onItemSelected 300 ms
            // later, and onWinItem about 2600 ms after the stop (300 + 300 + 2000).
            listener!!.onSpinEnd(resultBonusIndex)
            Handler().postDelayed({
                playBonusBgAnimEnter()
            }, 300)
        }
    }

    override fun setListener(listener: ILotteryView.OnLotteryViewEvent) {
        this.listener = listener
    }

    override fun setBonusList(bonusList: MutableList<LotteryItem>) {
        // Copies the items, so later changes to the caller's list do not shift the indices used by
        // spinToResult. The pan receives this internal list.
        this.bonusList.clear()
        this.bonusList.addAll(bonusList)

        bind.pan.setBonusList(this.bonusList)
    }

    override fun setStatus(status: Int) {
        // Any value other than 0 locks the view, including values outside 0 to 2. Those values
        // change no controls here but are still passed to setUiStatus.
        locked = status != 0

        if (bind.pointerBg == null) {
            return
        }
        when (status) {
            0 -> {
                bind.pointerCircle.isEnabled = true
                bind.secondText.text = getString(R.string.lottery_click_spin)
                bind.secondText.visibility = View.VISIBLE
                // The second argument tells the pointer whether this view is currently visible.
                bind.pointer.setActive(true, visibility == View.VISIBLE)
            }
            1 -> {
                bind.pointerCircle.isEnabled = false
                bind.secondText.visibility = View.GONE
                bind.pointer.setActive(false, visibility == View.VISIBLE)
            }
            2 -> {
                bind.pointerCircle.isEnabled = false
                bind.secondText.text = getString(R.string.lottery_free_in)
                bind.secondText.visibility = View.VISIBLE
                bind.pointer.setActive(false, visibility == View.VISIBLE)
            }
        }
        bind.pointerCircle.setUiStatus(status)
    }

    override fun setTickTime(time: String) {
        if (bind.secondText == null) {
            return
        }
        // Overwrites whatever label setStatus wrote, such as the free-in text, and shows it even
        // when status 1 had hidden it.
        bind.secondText.text = time
        bind.secondText.visibility = View.VISIBLE
    }

    override fun setFreeTagVisible(isShow: Boolean) {
        bind.firstText.setVisible(isShow)
    }

    companion object
}
