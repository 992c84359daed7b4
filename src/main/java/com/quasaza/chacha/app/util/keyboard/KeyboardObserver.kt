/*
 * Measures the soft keyboard height for one activity with two full-height, untouchable,
 * non-focusable popups shown over the decor view. The sentinel popup is set up so the input method
 * can resize it, and a listener runs each time it lays out. That listener reshows the debug
 * ("ruler") popup. The ruler's next layout takes one measurement: the distance from the sentinel's
 * visible bottom to the ruler's. Changed heights go to the registered callbacks. showSentinel
 * starts observing, and release stops it and resets the state. The activity is held weakly and
 * checked before any popup is shown.
 */
package com.quasaza.chacha.app.util.keyboard

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import java.lang.ref.WeakReference
import java.util.LinkedList
import kotlin.math.max

class KeyboardObserver private constructor(
    activity: Activity,
    private val showDebug: Boolean
) {
    interface Callback {
        fun onKeyboardHeight(height: Int)
    }

    /**
     * Set by showSentinel. When true, the first measurement after a release is reported at once;
     * otherwise it only becomes the baseline for later changes.
     */
    private var notifyNow = false
    /**
     * Becomes true on the first measurement after showSentinel, whatever the height, and release
     * clears it. It marks that a baseline height exists.
     */
    private var keyboardVisible = false
    private val density = activity.resources.displayMetrics.density
    /**
     * Every use calls get() and also checks for a finishing or destroyed activity before touching
     * its window.
     */
    private val activityRef = WeakReference(activity)

    @Suppress("MemberVisibilityCanBePrivate")
    val isKeyboardVisible: Boolean
        get() {
            return keyboardVisible
        }

    /**
     * In debug mode the ruler shows the measured height as red text in an 80 dp column. Otherwise
     * it is a bare 1-pixel-wide view.
     */
    private val debugPopup by lazy {
        createDebugPopup(activity)
    }
    private val sentinelPopup by lazy {
        createSentinelPopup(activity)
    }

    // 用于接收debugPopup的高度，需要统一由同一个对象在同一个Layout变化时进行处理，同时判断是否要通知到外部
    private val debugRect = Rect()
    /**
     * Both rects are reused by every measurement and filled in screen coordinates by
     * getGlobalVisibleRect.
     */
    private val sentinelRect = Rect()

    /**
     * Runs on every layout of the sentinel's content. Dismissing and reshowing the ruler lays out
     * its content again, and the one-shot ruler listener added right after catches that layout.
     * The activity and attachment checks keep showAtLocation off a dead or detached window.
     */
    private val sentinelLayoutListener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
        if (debugPopup.isShowing) {
            debugPopup.dismiss()
        }
        val activity = activityRef.get()
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val decorView = activity.window?.decorView
            if (decorView != null && decorView.isAttachedToWindow) {
                debugPopup.showAtLocation(
                    decorView,
                    Gravity.END or Gravity.BOTTOM, 0, 0
                )
                debugPopup.contentView.addOnLayoutChangeListener(rulerLayoutListener)
            }
        }
    }

    /**
     * The listener removes itself on entry, so each reshow of the ruler yields exactly one
     * measurement.
     */
    private val rulerLayoutListener =
        object : View.OnLayoutChangeListener {
            // Holds the last height reported or taken as baseline. It lives in this object, so it
            // survives release while keyboardVisible does not.
            private var lastHeight = 0

            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                debugPopup.contentView.removeOnLayoutChangeListener(this)
                val wasVisible = isKeyboardVisible
                if (!isKeyboardVisible) {
                    keyboardVisible = true
                }
                debugPopup.contentView.getGlobalVisibleRect(debugRect)
                sentinelPopup.contentView.getGlobalVisibleRect(sentinelRect)
                // Example: a ruler bottom at 2400 and a sentinel bottom at 1600 give 800. Equal
                // bottoms give 0.
                val height = debugRect.bottom - sentinelRect.bottom
                // For the first measurement after showSentinel, notifyNow reports it even if it
                // equals the stored height; without notifyNow it only replaces lastHeight as the
                // baseline. Later measurements are reported only when they differ from lastHeight.
                if (notifyNow) {
                    if (wasVisible) {
                        if (height != lastHeight) {
                            notifyCallbacks(height)
                        }
                    } else {
                        notifyCallbacks(height)
                    }
                } else {
                    if (wasVisible) {
                        if (height != lastHeight) {
                            notifyCallbacks(height)
                        }
                    } else {
                        lastHeight = height
                    }
                }
                // notifyCallbacks stores the height in lastHeight, so this cannot report a height
                // already handled above.
                if (height != lastHeight) {
                    notifyCallbacks(height)
                }
                if (showDebug) {
                    val tv = v as TextView
                    tv.text = height.toString()
                    // The bottom padding keeps the number just above the measured gap. For height
                    // 800 and a 50 px line, the padding is 750, and it never goes below 0.
                    tv.setPadding(0, 0, 0, max(height - tv.lineHeight, 0))
                }
            }

            // Dispatch runs over a copy, so a callback may add or remove callbacks without
            // breaking the iteration. lastHeight is updated even when no callback is registered.
            private fun notifyCallbacks(height: Int) {
                if (callbacks.isNotEmpty()) {
                    val list = ArrayList(callbacks)
                    list.forEach {
                        it.onKeyboardHeight(height)
                    }
                    list.clear()
                }
                lastHeight = height
            }
        }
    /**
     * This is declared after the listeners, but they only read it when a layout event arrives, by
     * which time construction has finished.
     */
    private val callbacks = LinkedList<Callback>()

    /**
     * Its window is full-height, takes no focus or touches, and has SOFT_INPUT_ADJUST_RESIZE with
     * INPUT_METHOD_NEEDED so the input method can resize it. Its visible bottom is one end of the
     * measurement. In debug mode it is 80 dp wide, with a 1 dp red line marking that bottom.
     */
    private fun createSentinelPopup(activity: Activity): PopupWindow {
        val popup = PopupWindow(activity)

        val rootLayout: View

        if (showDebug) {
            rootLayout = FrameLayout(activity)
            val view = View(activity)
            view.background = ColorDrawable(Color.RED)
            rootLayout.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dpToPx(1), Gravity.BOTTOM))
        } else {
            rootLayout = View(activity)
        }

        popup.contentView = rootLayout
        popup.setBackgroundDrawable(null)
        popup.width = if (showDebug) dpToPx(80) else 1
        popup.height = ViewGroup.LayoutParams.MATCH_PARENT
        popup.elevation = 0f
        popup.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        popup.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        popup.isFocusable = false
        popup.isTouchable = false
        popup.isOutsideTouchable = false
        return popup
    }

    /**
     * This window lacks the sentinel's input-method settings, and its visible bottom is the other
     * end of the measurement.
     */
    private fun createDebugPopup(activity: Activity): PopupWindow {
        val popup = PopupWindow(activity)

        val rootLayout: View
        if (showDebug) {
            val text = TextView(activity)
            rootLayout = text
            val background = GradientDrawable()
            background.setStroke(dpToPx(1), Color.LTGRAY)
            text.background = background
            text.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            text.setTextColor(Color.RED)
        } else {
            rootLayout = View(activity)
        }
        popup.contentView = rootLayout
        popup.setBackgroundDrawable(null)
        popup.width = if (showDebug) dpToPx(80) else 1
        popup.height = ViewGroup.LayoutParams.MATCH_PARENT
        popup.elevation = 0f
        popup.isFocusable = false
        popup.isTouchable = false
        popup.isOutsideTouchable = false
        return popup
    }

    /**
     * The result is truncated toward zero: 80 dp at density 2.75 gives 220 px, and 1 dp at density
     * 0.75 gives 0.
     */
    private fun dpToPx(dp: Number): Int {
        return (density * dp.toFloat()).toInt()
    }

    /**
     * A callback already present is ignored, so each callback hears every height once.
     */
    fun addCallback(callback: Callback) {
        if (callbacks.contains(callback)) return
        callbacks.add(callback)
    }

    fun removeCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    /**
     * Detaches both listeners and hides both popups, then resets the flags so the next
     * showSentinel treats its first measurement as new. lastHeight inside the ruler listener is
     * kept.
     */
    fun release() {
        sentinelPopup.contentView.removeOnLayoutChangeListener(sentinelLayoutListener)
        if (sentinelPopup.isShowing) {
            sentinelPopup.dismiss()
        }
        debugPopup.contentView.removeOnLayoutChangeListener(rulerLayoutListener)
        if (debugPopup.isShowing) {
            debugPopup.dismiss()
        }
        notifyNow = false
        keyboardVisible = false
    }

    /**
     * notifyNow is recorded even when the activity checks fail. The listener is added only when
     * the sentinel is not already showing, so repeated calls don't stack listeners.
     */
    fun showSentinel(notifyNow: Boolean) {
        this.notifyNow = notifyNow
        val activity = activityRef.get()
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val decorView = activity.window?.decorView
            if (decorView != null && decorView.isAttachedToWindow) {
                if (!sentinelPopup.isShowing) {
                    sentinelPopup.showAtLocation(decorView, Gravity.END or Gravity.BOTTOM, 0, 0)
                    sentinelPopup.contentView.addOnLayoutChangeListener(sentinelLayoutListener)
                }
            }
        }
    }

    companion object {
        /**
         * This is the only way to build an observer, because the constructor is private.
         */
        fun create(activity: Activity, showDebug: Boolean): KeyboardObserver {
            return KeyboardObserver(activity, showDebug)
        }
    }
}
