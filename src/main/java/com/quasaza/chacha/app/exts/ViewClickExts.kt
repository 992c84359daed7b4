package com.quasaza.chacha.app.exts

import android.view.View
import com.quasaza.chacha.app.R
import kotlin.math.abs

/**
 * Click listener that drops clicks coming within [interval] ms of the last accepted one on the
 * same view. The time of the last accepted click is kept in a tag on the view.
 */
fun View.setOnSingleClickListener(interval: Int = 500, onClick: (View) -> Unit) {
    setOnClickListener { v ->
        val last = getTag(R.id.last_click_time) as? Long ?: 0L
        val now = System.currentTimeMillis()
        if (abs(now - last) > interval) {
            setTag(R.id.last_click_time, now)
            onClick(v)
        }
    }
}

/** The same throttled click under the other names callers use. */
fun View.setSingleClickListener(interval: Int = 500, onClick: (View) -> Unit) =
    setOnSingleClickListener(interval, onClick)

fun View.onSingleClick(interval: Int = 500, onClick: (View) -> Unit) =
    setOnSingleClickListener(interval, onClick)
