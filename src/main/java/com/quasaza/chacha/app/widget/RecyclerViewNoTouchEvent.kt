package com.quasaza.chacha.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Only onTouchEvent is overridden; interception and child dispatch keep RecyclerView behavior.
 */
class RecyclerViewNoTouchEvent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    // Ignores all touch input so the list cannot be scrolled by the user
    override fun onTouchEvent(event: MotionEvent?) = false
}
