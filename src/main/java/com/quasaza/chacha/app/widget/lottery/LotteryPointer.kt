/*
 * Draws a fixed pointer as two stacked upward triangles: a white outer one and a smaller one
 * inside it in the active or idle color, which leaves a white border. setActive picks the color
 * and onDraw paints it.
 */
package com.quasaza.chacha.app.widget.lottery

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import com.quasaza.chacha.R
import com.quasaza.chacha.app.exts.getColor
import com.quasaza.chacha.app.modules.carddiscover.util.SizeUtils

import kotlin.jvm.JvmOverloads

// 指针 固定 用path画短线加长三角形
class LotteryPointer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
        View(context, attrs, defStyleAttr) {
    private var paint = Paint()
    /**
     * Color of the inner triangle; it is the active color until setActive says otherwise.
     */
    private var pointerColor = getColor(R.color.colorLotteryPointerActive) // 默认可用色

    init {
        paint.isAntiAlias = true
    }

    fun setActive(enable: Boolean, visible: Boolean) {
        pointerColor = getColor(if (enable) R.color.colorLotteryPointerActive else R.color.colorLotteryPointerIdle)
        // When not visible, the new color is stored without a redraw and shows on the next draw.
        if (visible) {
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val viewSize = if (width < height) width else height
        val mid = viewSize.toFloat() / 2

        val outer = Path()
        // 先画外边
        outer.moveTo(mid, 0f)
        // The outer apex sits at the top center, and its base lies 35dp down and is 40dp wide.
        outer.lineTo(mid + SizeUtils.dp2px(20f), SizeUtils.dp2px(35f).toFloat())
        outer.lineTo(mid - SizeUtils.dp2px(20f), SizeUtils.dp2px(35f).toFloat())
        outer.close()

        paint.color = Color.WHITE
        canvas.drawPath(outer, paint)

        val inner = Path()
        // The inner apex is 11dp down, and the inner base shares the 35dp line at 28dp wide,
        // leaving white edges around it.
        inner.moveTo(mid, SizeUtils.dp2px(11f).toFloat())
        inner.lineTo(mid + SizeUtils.dp2px(14f), SizeUtils.dp2px(35f).toFloat())
        inner.lineTo(mid - SizeUtils.dp2px(14f), SizeUtils.dp2px(35f).toFloat())
        inner.close()

        paint.color = pointerColor
        canvas.drawPath(inner, paint)
    }
}
