package com.quasaza.chacha.app.widget

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Only onTouchEvent is overridden; interception and child dispatch keep RecyclerView behavior.
 */
class RecyclerViewNoTouchEvent: RecyclerView {
    protected constructor() : super(null)

    // Ignores all touch input so the list cannot be scrolled by the user
    override fun onTouchEvent(event: MotionEvent?) = false
}
