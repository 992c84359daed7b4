/*
 * View helpers: a repeat-click check that stamps a view tag with the call time, and a Glide image
 * loader with an optional placeholder.
 */
package com.apkfuns.publicroomlibrary.view

import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import com.apkfuns.publicroomlibrary.R
import com.bumptech.glide.Glide

fun View.isRepeatedClick(clickInternal: Long = 600L): Boolean {
    var repeat = false
    val now = SystemClock.elapsedRealtime()
    val lastClickTag = R.id.I
    val last = getTag(lastClickTag) as? Long
    if (now - (last ?: 0L) < clickInternal) {
        repeat = true
    }
    // The tag is updated even on repeats, so tapping steadily faster than clickInternal keeps
    // every tap reported as repeated.
    setTag(lastClickTag, now)
    return repeat
}

fun ImageView.loadImage(any: Any?, placeholder: Int = R.drawable.a) {
    if (any == null || context == null) return
    // A zero or negative id turns off both the placeholder and the error image.
    if (placeholder <= 0) {
        Glide.with(this).load(any).into(this)
    } else {
        Glide.with(this).load(any)
            .placeholder(placeholder)
            .error(placeholder)
            .into(this)
    }
}
