/*
 * Draws a 10-pixel stroked ring whose colour sweeps through four hues around the view's centre.
 * The SweepGradient is rebuilt from the current width and height on every measure and size change,
 * and onDraw draws nothing while it is null.
 */
package com.quasaza.chacha.app.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class GradientRingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 10f
        isDither = true
    }

    private val colors = intArrayOf(
        Color.parseColor("#ff278a"),
        Color.parseColor("#00ffc7"),
        Color.parseColor("#00ddff"),
        Color.parseColor("#ff3fff")
    )

    private var shader: SweepGradient? = null

    fun updateShader() {
        // Null positions spread the four colours evenly around the sweep, which starts along the
        // positive x axis from the centre.
        shader = SweepGradient(width / 2f, height / 2f, colors, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val shader = shader ?: return
        val centerX = width / 2f
        val centerY = height / 2f
        // The stroke straddles the circle, so taking off the full width keeps it inside the
        // bounds: a 200 by 120 view gets centre (100, 60) and radius 50.
        val radius = min(centerX, centerY) - paint.strokeWidth
        paint.shader = shader
        canvas.drawCircle(centerX, centerY, radius, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Nothing is drawn until the first measure; onSizeChanged recentres the gradient once the
        // view has its size.
        updateShader()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
    }
}
