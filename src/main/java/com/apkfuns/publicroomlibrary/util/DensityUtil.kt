/*
 * Converts dp to pixels, reads the screen size from the application's display metrics and sets a
 * view's margins.
 */
package com.apkfuns.publicroomlibrary.util

import android.view.View
import android.view.ViewGroup
import com.apkfuns.publicroomlibrary.PublicRoomConfig

object DensityUtil {

    private var density: Float = 0.0f


    fun dp2px(dpValue: Float): Int {
        // Density is read once and then cached; this needs PublicRoomConfig.application to be set,
        // or the !! throws.
        if (density == 0.0f) {
            density = PublicRoomConfig.application!!.resources.displayMetrics.density
        }
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.625 gives 26.25 + 0.5 =
        // 26.75, which truncates to 26.
        return (dpValue * density + 0.5f).toInt()
    }

    fun getScreenHeight(): Int {
        return PublicRoomConfig.application!!.resources.displayMetrics.heightPixels
    }

    fun getScreenWidth(): Int {
        return PublicRoomConfig.application!!.resources.displayMetrics.widthPixels
    }

    fun setMargins(v: View?, start: Int, top: Int, end: Int, bottom: Int) {
        if (v != null) {
            if (v.layoutParams is ViewGroup.MarginLayoutParams) {
                val p = v.layoutParams as ViewGroup.MarginLayoutParams
                p.topMargin = top
                p.bottomMargin = bottom
                p.marginStart = start
                p.marginEnd = end
                v.requestLayout()
            }
        }
    }
}
