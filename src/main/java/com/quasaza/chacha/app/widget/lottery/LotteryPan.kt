/*
 * Draws a prize wheel as alternating colored slices, each carrying an icon and a centered label,
 * and turns it with two rotation animators on the view itself. setBonusList copies the items, and
 * rebuildItems prepares one bitmap and one text width per item; onDraw reads both by index, so
 * both lists must stay the same length as the item list. startSpin runs an endless linear turn,
 * and playAnim cancels it and decelerates onto a chosen slice, calling its callback when that turn
 * ends. sliceAngle is only computed in onDraw, so playAnim relies on the wheel having been drawn
 * with the current list.
 */
package com.quasaza.chacha.app.widget.lottery

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quasaza.chacha.R
import com.quasaza.chacha.app.data.LotteryItem
import com.quasaza.chacha.app.exts.getColor
import com.quasaza.chacha.app.modules.carddiscover.util.SizeUtils
import com.quasaza.chacha.app.util.DensityUtil
import com.quasaza.chacha.app.util.ThreadExecutor

import kotlin.jvm.JvmOverloads

/// 转盘：需要绘制、外部控制转动参数、外部控制自转
class LotteryPan @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
        View(context, attrs, defStyleAttr) {

    private var circlePaint = Paint() // 圆盘画笔
    private var textSize = SizeUtils.sp2px(12f).toFloat() // 抽奖项目文字尺寸

    /**
     * Distance from the top of the view to the label area; onDraw adds textSize and 10dp to it to
     * get the text baseline.
     */
    private var textOffset = SizeUtils.dp2px(50f) // 文章到圆心
    private val padding = SizeUtils.dp2px(10f).toFloat() // 圆盘padding
    /**
     * Degrees per item, recomputed in each onDraw as 360 divided by the item count; 6 items give
     * 60.
     */
    private var sliceAngle = 0f // 扇形角度

    private val iconHeight = DensityUtil.dpToPx(30f)
    private val iconWidth = DensityUtil.dpToPx(30f)

    private var iconTop = SizeUtils.dp2px(20f) // 头像 top
    private var radius = 0f // 半径

    private val bonusList: ArrayList<LotteryItem> = ArrayList() // 项目列表

    private val sliceColors = listOf(getColor(R.color.colorLotterySliceA), getColor(R.color.colorLotterySliceB))

    private var spinning = false
    /**
     * Animates the view's own rotation property, so the whole drawn wheel turns while the canvas
     * drawing stays the same.
     */
    private val idleAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f)

    private var textPaint = Paint()

    private var iconBitmaps = ArrayList<Bitmap>()
    private var textWidths = ArrayList<Float>()
    private var placeholderBitmap: Bitmap

    init {
        circlePaint.isAntiAlias = true

        textPaint.isAntiAlias = true
        textPaint.color = getColor(R.color.color2C2257)
        textPaint.textSize = textSize
        textPaint.isFakeBoldText = true

        idleAnimator.interpolator = LinearInterpolator()
        // With a linear interpolator and infinite repeats this makes one full turn every 400 ms.
        idleAnimator.duration = 400L
        idleAnimator.repeatCount = ObjectAnimator.INFINITE

        // A newly created bitmap starts fully transparent, so remote icons draw as nothing until
        // they have loaded.
        placeholderBitmap = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_4444) // 透明占位图
    }

    private fun getIconBitmap(item: LotteryItem, index: Int): Bitmap {
        // 本地资源加载
        if (item.iconResId != -1) {
            // Local resources are decoded synchronously on the calling thread, and the real bitmap
            // is returned at once.
            return BitmapFactory.decodeResource(resources, item.iconResId)
        }

        // 网络资源加载
        ThreadExecutor.runOnMainThread {
            // Remote icons are requested on the main thread, and the placeholder stands in at this
            // index until the load replaces it.
            requestIcon(this, item, index = index)
        }
        return placeholderBitmap
    }

    private fun requestIcon(pan: LotteryPan, item: LotteryItem, index: Int) {
        Glide.with(pan).asBitmap()
                .load(item.smallIcon)
                .into(object : CustomTarget<Bitmap>(pan.iconHeight, pan.iconWidth) {
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The index check skips a result whose slot no longer exists, for example
                        // after a shorter list was set.
                        if (index < pan.iconBitmaps.size) {
                            pan.iconBitmaps[index] = resource
                            pan.invalidate()
                        }
                    }
                })
    }

    private fun rebuildItems() {
        iconBitmaps.clear()
        textWidths.clear()

        bonusList.forEach {
            // 加载图标
            val icon = getIconBitmap(it, bonusList.indexOf(it))
            // Appended in item order so that iconBitmaps[i] matches bonusList[i] in onDraw.
            iconBitmaps.add(icon)
            // 计算文字长度 for 居中
            val textPaint = textPaint
            // Measured once here so that onDraw can center each label by subtracting half its
            // width, without measuring on every frame.
            val strWidth = textPaint.measureText(it.text)
            textWidths.add(strWidth)
        }
    }

    /// 外部动画控制
    fun playAnim(pos: Int, count: Int = -1, time: Long = 2500L, whenAnimEnd: () -> Unit) {
        // 每个slice的角度
        val sliceAngle = sliceAngle

        // 计算到指定位置的动画 从0度 转到*圈的angle角度
        // 停留在中心点 = 第一条边 + 一半slice + (pos-1)个slice + 稍微转一点
        val endAngle = 4 * 360f - sliceAngle / 2 - sliceAngle * (pos - 1) - 0.5f * sliceAngle
        // The offsets in endAngle add up to sliceAngle * pos, so the wheel ends pos slices short
        // of four turns. Slice i is drawn centered i slices clockwise from 12 o'clock, so this
        // brings slice pos to the top. For example, with 6 items and pos 2: 1440 - 30 - 60 - 30 =
        // 1320, which is -120 modulo 360. The animation always starts from rotation 0.
        val spinToAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, endAngle)
        spinToAnimator.interpolator = DecelerateInterpolator()
        spinToAnimator.duration = time

        spinToAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // Android also calls onAnimationEnd after a cancel, so whenAnimEnd runs in that case
            // too.
            override fun onAnimationEnd(animation: Animator) {
                // 动画自然结束后回调
                whenAnimEnd()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })

        // 如果正在自转，停掉
        if (spinning) {
            // The idle spin must stop first, or both animators would drive rotation at the same
            // time.
            idleAnimator.cancel()
            spinning = false
        }

        // 执行停留动画
        spinToAnimator.start()
    }

    /**
     * Sets the flag so that a later playAnim knows to cancel the idle animator.
     */
    fun startSpin() {
        spinning = true
        idleAnimator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 圆盘
        val viewSize = if (width < height) width else height
        // The radius comes from the shorter side and the wheel is anchored at the top-left, so on
        // a non-square view the spare space lies to the right or below.
        radius = viewSize / 2f
        circlePaint.color = Color.WHITE // 背景白色
        canvas.drawCircle(radius, radius, radius, circlePaint)

        // The oval spans padding to viewSize - padding, so it is inset by padding on every side
        // and still centered at (radius, radius).
        val effectSize = viewSize - padding

        // An empty list gives an infinite angle, but the loop below then draws no slices.
        sliceAngle = 360f / bonusList.size
        // drawArc measures clockwise from 3 o'clock, so -90 is 12 o'clock; backing off half a
        // slice centers slice 0 on the top.
        var startAngle = -90f - sliceAngle / 2 // 起始角度向左偏移半个slice，对准12点钟
        val oval = RectF(padding, padding, effectSize, effectSize)
        // 画扇形
        val textY = textOffset + textSize // 文字offset加baseline
        bonusList.forEachIndexed { i, it ->
            circlePaint.color = sliceColors[i % 2]
            // Colors alternate by index parity, so an odd count puts two slices of the same color
            // side by side where the last slice meets the first.
            canvas.drawArc(oval, startAngle, sliceAngle, true, circlePaint)

            // 画图标
            canvas.drawBitmap(iconBitmaps[i], radius - SizeUtils.dp2px(20f), iconTop.toFloat(), circlePaint)
            // 画文字
            canvas.drawText(it.text, radius - (textWidths[i] / 2), SizeUtils.dp2px(10f) + textY, textPaint)

            // Rotating the canvas after each slice lets every icon and label be drawn at the same
            // top position; the rotations add up, so slice i ends i slices clockwise.
            canvas.rotate(sliceAngle, radius, radius)
        }
    }

    fun setBonusList(bonusList: List<LotteryItem>) {
        // execute rebuild
        this.bonusList.clear()
        // The items are copied, so later changes to the caller's list do not reach the wheel until
        // setBonusList is called again.
        this.bonusList.addAll(bonusList)
        // This must run before invalidate, so that onDraw finds one bitmap and one width for each
        // item.
        rebuildItems()
        invalidate()
    }

}
