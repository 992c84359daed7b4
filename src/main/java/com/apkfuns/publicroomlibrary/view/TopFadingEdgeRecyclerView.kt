/*
 * RecyclerView that shows only a top fading edge, at full strength, and never a bottom one.
 */
package com.apkfuns.publicroomlibrary.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class TopFadingEdgeRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {

    override fun getBottomFadingEdgeStrength(): Float = 0f
    override fun getTopFadingEdgeStrength(): Float = 1f
}
