package com.quasaza.chacha.app.exts

import android.view.View
import android.view.ViewGroup

/**
 * View helpers (the single-click ones are in ViewClickExts): visibility by a flag (true: VISIBLE, false: GONE), clicks that ignore a repeat
 * within an interval (500 ms unless given), and lining up one view under another.
 */

private const val DEFAULT_CLICK_INTERVAL = 500L

private val lastClickTimes = HashMap<Int, Long>()

/**
 * Sets a click listener that drops a tap coming less than interval ms after the last one taken
 * on the same view.
 */
fun <T : View> T.clickWithDebounce(interval: Long = DEFAULT_CLICK_INTERVAL, onClick: (T) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        val key = System.identityHashCode(this)
        val last = lastClickTimes[key] ?: 0L
        if (now - last >= interval) {
            lastClickTimes[key] = now
            @Suppress("UNCHECKED_CAST")
            onClick(it as T)
        }
    }
}

fun <T : View> T.setOnSafeClickListener(interval: Long = DEFAULT_CLICK_INTERVAL, onClick: (T) -> Unit) =
    clickWithDebounce(interval, onClick)

fun <T : View> T.setSafeClickListener(interval: Long = DEFAULT_CLICK_INTERVAL, onClick: (T) -> Unit) =
    clickWithDebounce(interval, onClick)

fun <T : View> T.throttleClick(interval: Long = DEFAULT_CLICK_INTERVAL, onClick: (T) -> Unit) =
    clickWithDebounce(interval, onClick)

fun <T : View> T.setThrottleClick(interval: Long = DEFAULT_CLICK_INTERVAL, onClick: (T) -> Unit) =
    clickWithDebounce(interval, onClick)

fun <T : View> T.setThrottledClick(interval: Long = DEFAULT_CLICK_INTERVAL, onClick: (T) -> Unit) =
    clickWithDebounce(interval, onClick)

fun <T : View> T.setThrottledClickListener(interval: Long = DEFAULT_CLICK_INTERVAL, onClick: (T) -> Unit) =
    clickWithDebounce(interval, onClick)

fun <T : View> T.onThrottledClick(interval: Long = DEFAULT_CLICK_INTERVAL, onClick: (T) -> Unit) =
    clickWithDebounce(interval, onClick)

fun <T : View> T.onThrottleClick(interval: Long = DEFAULT_CLICK_INTERVAL, onClick: (T) -> Unit) =
    clickWithDebounce(interval, onClick)

fun <T : View> T.setOnDelayClickListener(interval: Long = DEFAULT_CLICK_INTERVAL, onClick: (T) -> Unit) =
    clickWithDebounce(interval, onClick)

fun <T : View> T.setOnClickListenerWithDelay(interval: Long = DEFAULT_CLICK_INTERVAL, onClick: (T) -> Unit) =
    clickWithDebounce(interval, onClick)

fun <T : View> T.clickWithTrigger(interval: Long = DEFAULT_CLICK_INTERVAL, onClick: (T) -> Unit) =
    clickWithDebounce(interval, onClick)

fun <T : View> T.setDebouncedClickListener(interval: Long = DEFAULT_CLICK_INTERVAL, onClick: (T) -> Unit) =
    clickWithDebounce(interval, onClick)

fun <T : View> T.setOnDebouncedClickListener(interval: Long = DEFAULT_CLICK_INTERVAL, onClick: (T) -> Unit) =
    clickWithDebounce(interval, onClick)

fun <T : View> T.setOnDebounceClick(interval: Long = DEFAULT_CLICK_INTERVAL, onClick: (T) -> Unit) =
    clickWithDebounce(interval, onClick)

fun <T : View> T.debounceClick(interval: Long = DEFAULT_CLICK_INTERVAL, onClick: (T) -> Unit) =
    clickWithDebounce(interval, onClick)

fun <T : View> T.singleClick(interval: Long = DEFAULT_CLICK_INTERVAL, onClick: (T) -> Unit) =
    clickWithDebounce(interval, onClick)

fun <T : View> T.onClick(interval: Long = DEFAULT_CLICK_INTERVAL, onClick: (T) -> Unit) =
    clickWithDebounce(interval, onClick)

/** true: VISIBLE, false: GONE. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

@JvmName("setVisibleOf")
fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

fun View.visible(visible: Boolean) = setVisible(visible)

fun View.visibleOrGone(visible: Boolean) = setVisible(visible)

fun View.setViewVisible(visible: Boolean) = setVisible(visible)

/**
 * Moves target sideways so that its centre lines up with the centre of anchor, after both are
 * laid out. Works through the left margin, so target's parent must give MarginLayoutParams.
 */
fun alignHorizontally(anchor: View, target: View) {
    anchor.post {
        val anchorPos = IntArray(2)
        val parentPos = IntArray(2)
        anchor.getLocationInWindow(anchorPos)
        (target.parent as? View)?.getLocationInWindow(parentPos)
        val params = target.layoutParams as? ViewGroup.MarginLayoutParams ?: return@post
        params.leftMargin = anchorPos[0] - parentPos[0] + (anchor.width - target.width) / 2
        target.layoutParams = params
    }
}
