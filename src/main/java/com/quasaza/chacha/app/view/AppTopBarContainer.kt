/*
 * Lets the user drag this bar vertically and clear its contents. dispatchTouchEvent records where
 * the gesture starts and decides whether it is a vertical swipe. Once it is, onInterceptTouchEvent
 * takes the gesture from the children and onTouchEvent moves the bar with the finger.
 */
package com.quasaza.chacha.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AppTopBarContainer(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {


    /**
     * Read by onInterceptTouchEvent and onTouchEvent, and cleared on each down, up and cancel.
     */
    private var isSwiping = false

    private var startX = 0f

    private var startY = 0f

    private val logger: Logger = LoggerFactory.getLogger("AppTopBarContainer")

    private fun handleSwipeDistance(dy: Float) {
        // Raw screen pixels: releasing 41 pixels from the start removes every child, while 40 does
        // not.
        if (dy > 40f) {
            onSwiped()
        }
    }


    private fun onSwiped() {
        logger.debug("onSwiped()")
        removeAllViews()
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // A clickable child takes ACTION_DOWN, so the rest of the gesture still passes through
        // this container's intercept check.
        child?.isClickable = true
        super.addView(child, index, params)
    }

    // Tracks whether the current gesture is a mostly vertical swipe.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                isSwiping = false
                startX = ev.rawX
                startY = ev.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isSwiping) {
                    val dy = Math.abs(ev.rawY - startY)
                    val dx = Math.abs(ev.rawX - startX)
                    // Set at most once per gesture: a move with dy 12 and dx 4 starts a swipe,
                    // while dy 3, or dy 8 with dx 10, leaves it off.
                    isSwiping = dy > 5 && dy > dx
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // Cleared before super dispatches, so onTouchEvent sees the release with isSwiping
                // false and puts translationY back to 0.
                isSwiping = false
            }
        }
        val result = super.dispatchTouchEvent(ev)
        logger.debug("dispatchTouchEvent: ev = ${ev?.action} , result = $result")
        return result
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (isSwiping) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return isSwiping
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        logger.debug("onTouchEvent: ev = {}", ev)
        translationY = if (isSwiping) ev.rawY - startY else 0f
        if (ev.action == MotionEvent.ACTION_CANCEL || ev.action == MotionEvent.ACTION_UP) {
            handleSwipeDistance(Math.abs(ev.rawY - startY))
        }
        return isSwiping
    }
}
