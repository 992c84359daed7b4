/*
 * Builds styled text for one TextView. Each builder call finds the first occurrence of a target
 * substring in the original text, attaches a span (click, colour, image or font) to one shared
 * SpannableStringBuilder, and returns this for chaining. Only spans are ever added or removed,
 * never characters, so offsets taken from text stay valid on the builder. Synchronous spans show
 * only after applyToTextView. addImageFromUrl assigns the builder to the view itself whenever an
 * image arrives. Two nested spans handle centred image drawing and font substitution.
 */
package com.apkfuns.publicroomlibrary.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.apkfuns.publicroomlibrary.R
import com.apkfuns.publicroomlibrary.util.DensityUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation

/**
 * The view is also the source of the context for font loading, and image callbacks write to it
 * directly.
 */
class SpannableBuilder(val text: String, val textView: TextView) {

    private val spannable = SpannableStringBuilder(text)

    // 保存当前的 ImageSpan
    var currentImageSpan: VerticalImageSpan? = null

    /**
     * 设置 TextView 的 Spannable
     */
    fun applyToTextView() {
        // Call this after the synchronous span methods, because they only change the builder.
        textView.text = spannable
    }

    /**
     * 添加点击事件
     */
    fun clickStartToTarget(target: String, onClick: (() -> Unit)?): SpannableBuilder {
        // An empty or absent target leaves the text untouched and still returns this, so chains
        // keep working.
        if (target.isEmpty()) return this

        val startIndex = text.indexOf(target)
        if (startIndex == -1) return this

        val endIndex = startIndex + target.length

        val customClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                NBSActionInstrumentation.onClickEventEnter(widget)
                onClick?.invoke()
                NBSActionInstrumentation.onClickEventExit()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // 设置点击文字的颜色
                ds.color = Color.parseColor("#99ffffff") // 自定义颜色
                ds.isUnderlineText = false // 设置没有下划线
            }
        }
        // The span runs from index 0, not startIndex, to the end of the target, so everything
        // before the target is clickable too. For example, "Read the Terms" with target "Terms"
        // gives the range 0 to 14.
        spannable.setSpan(
            customClickableSpan,
            0,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return this
    }

    /**
     * 添加点击事件
     */
    fun clickTwoPart(
        target: String,
        onBeforeClick: (() -> Unit)?,
        onAfterClick: (() -> Unit)?,
    ): SpannableBuilder {
        if (target.isEmpty()) return this

        val startIndex = text.indexOf(target)
        if (startIndex == -1) return this

        val endIndex = startIndex + target.length


        val customClickableSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                NBSActionInstrumentation.onClickEventEnter(widget)
                onBeforeClick?.invoke()
                NBSActionInstrumentation.onClickEventExit()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // 设置点击文字的颜色
                ds.color = Color.parseColor("#99ffffff") // 自定义颜色
                ds.isUnderlineText = false // 设置没有下划线
            }
        }
        // The first span covers index 0 through the end of the target, the same as
        // clickStartToTarget.
        spannable.setSpan(customClickableSpan1, 0, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val customClickableSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                NBSActionInstrumentation.onClickEventEnter(widget)
                onAfterClick?.invoke()
                NBSActionInstrumentation.onClickEventExit()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // 设置点击文字的颜色
                ds.color = Color.parseColor("#ffffff") // 自定义颜色
                ds.isUnderlineText = false // 设置没有下划线
            }
        }
        // The second span starts one character past the target, so that character is in neither
        // span. For "Agree|Terms" with target "Agree", endIndex is 5 and the second span covers 6
        // to 11. If nothing follows that character, no second span is added.
        if (endIndex + 1 < spannable.length) {
            spannable.setSpan(
                customClickableSpan2,
                endIndex + 1,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }


        return this
    }

    /**
     * 设置目标文本的颜色
     */
    fun colorTarget(target: String, color: Int): SpannableBuilder {
        if (TextUtils.isEmpty(target)) return this
        if (spannable.isEmpty()) return this
        // Only the first occurrence is coloured; later repeats of the target stay plain.
        val startIndex = text.indexOf(target).takeIf { it != -1 } ?: return this
        val endIndex = startIndex + target.length
        val colorSpan = ForegroundColorSpan(color)
        spannable.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * 在目标文本位置显示 URL 图片（先显示默认图，再替换为 URL 图片）
     */
    fun addImageFromUrl(
        context: Context,
        target: String,
        size: Int,
        url: String
    ): SpannableBuilder {
        // Returns this at once, and both images load asynchronously into the same builder and
        // view. Exceptions thrown while starting the request are swallowed.
        try {
            if (TextUtils.isEmpty(target)) return this
            if (spannable.isEmpty()) return this
            // 第一步：加载默认图
            Glide.with(context)
                .asDrawable()
                .load(R.drawable.a) // 默认占位图
                .transform(CircleCrop())
                .into(object : CustomTarget<Drawable?>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?
                    ) {
                        // The target is looked up again when the placeholder arrives. If it is
                        // missing, nothing is drawn and the URL is never requested.
                        val startIndex = text.indexOf(target).takeIf { it != -1 } ?: return
                        val endIndex = startIndex + target.length
                        // 设置默认图到 Spannable
                        resource.setBounds(0, 0, size, size)
                        // Also kept in a field; the URL callback uses this local reference to find
                        // this span's range.
                        val placeholderSpan = VerticalImageSpan(resource)
                        // Overwritten on every call, so with several images this holds only the
                        // most recent placeholder.
                        currentImageSpan = placeholderSpan
                        spannable.setSpan(
                            placeholderSpan,
                            startIndex,
                            endIndex,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        // Assigned here rather than left to applyToTextView, because this callback
                        // can run after the builder chain has finished.
                        textView.text = spannable // 更新 TextView
                        // 第二步：加载 URL 图并替换
                        if (TextUtils.isEmpty(url)) return
                        // The request is sized size by size, and the RoundedCorners radius equals
                        // size, the full edge length.
                        Glide.with(context)
                            .asDrawable()
                            .centerCrop()
                            .load(url)
                            .override(size)
                            .transform(
                                CenterCrop(),
                                RoundedCorners(size)
                            )
                            .into(object : CustomTarget<Drawable?>() {
                                override fun onResourceReady(
                                    resource: Drawable,
                                    transition: Transition<in Drawable?>?
                                ) {
                                    resource.setBounds(0, 0, size, size)
                                    // 替换图片
                                    if (spannable != null) {
                                        // 获取当前 ImageSpan 的范围
                                        val spanStart = spannable.getSpanStart(placeholderSpan)
                                        // The range is read from the placeholder span itself
                                        // rather than searched again, so the replacement covers
                                        // exactly the same characters.
                                        val spanEnd = spannable.getSpanEnd(placeholderSpan)
                                        // 删除当前 ImageSpan
                                        spannable.removeSpan(placeholderSpan)
                                        // 创建新的 VerticalImageSpan
                                        val replacementImageSpan = VerticalImageSpan(resource)
                                        // 设置新的 ImageSpan
                                        spannable.setSpan(
                                            replacementImageSpan,
                                            spanStart,
                                            spanEnd,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        // 更新 TextView
                                        textView.text = spannable
                                    }
                                }

                                // No failure handler is overridden. A failed URL load therefore
                                // keeps the placeholder, and a failed placeholder load shows
                                // nothing.
                                override fun onLoadCleared(placeholder: Drawable?) {}
                            })
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } catch (e: Throwable) {
        }
        return this
    }

    /**
     * 在目标文本位置显示图片
     */
    fun addDrawable(
        target: String,
        size: Int,
        drawable: Drawable?
    ): SpannableBuilder {
        if (drawable == null) return this
        if (TextUtils.isEmpty(target)) return this
        if (spannable.isEmpty()) return this
        val startIndex = text.indexOf(target).takeIf { it != -1 } ?: return this
        val endIndex = startIndex + target.length
        // Bounds are forced to a size-by-size square, which VerticalImageSpan uses for both
        // measuring and drawing. Unlike addImageFromUrl, the span is set immediately but shows
        // only after applyToTextView.
        drawable.setBounds(0, 0, size, size)
        val imageSpan = VerticalImageSpan(drawable)
        spannable.setSpan(imageSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        return this
    }

    /**
     * 设置特定文本的字体样式
     * @param target 要设置的目标文本
     * @param fontResId 字体资源ID
     */
    fun setTargetFont(
        target: String,
        fontResId: Int
    ): SpannableBuilder {
        if (TextUtils.isEmpty(target)) return this
        if (spannable.isEmpty()) return this
        try {
            // 查找目标文本的位置
            val startIndex = text.indexOf(target).takeIf { it != -1 } ?: return this
            val endIndex = startIndex + target.length
            // 为指定文本设置字体样式
            val typeface = ResourcesCompat.getFont(textView.context, fontResId)
            if (typeface != null) {
                val customTypefaceSpan = CustomTypefaceSpan(typeface)
                spannable.setSpan(customTypefaceSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } catch (e: Throwable) {

        }
        return this
    }

    /**
     * 与文字垂直居中对齐的 ImageSpan
     */
    inner class VerticalImageSpan(drawable: Drawable) : ImageSpan(drawable) {

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            val drawable = drawable
            // Centres the drawable between the line's top and bottom, then moves it 1dp lower. For
            // example, top 0, bottom 60 and drawable height 40 give an offset of 10 plus 1dp.
            val transY = top + (bottom - top - drawable.bounds.bottom) / 2 + DensityUtil.dp2px(1f)
            canvas.save()
            canvas.translate(x, transY.toFloat())
            drawable.draw(canvas)
            canvas.restore()
        }

        override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            val drawable = drawable
            val rect = drawable.bounds
            // Rewriting the metrics makes the line reserve exactly the drawable's height, with its
            // middle a quarter of the text height above the baseline. With drawable height 40 and
            // text height 48, ascent becomes -32 and descent 8.
            if (fm != null) {
                val textFmInt = paint.fontMetricsInt
                val textFmHeight = textFmInt.bottom - textFmInt.top
                val halfDrawableHeight = (rect.bottom - rect.top) / 2
                val quarterTextHeight = textFmHeight / 4
                fm.ascent = -(halfDrawableHeight + quarterTextHeight)
                fm.top = fm.ascent
                fm.bottom = halfDrawableHeight - quarterTextHeight
                fm.descent = fm.bottom
            }
            // The width is bounds.right, which equals the drawable width only because callers set
            // the bounds from 0.
            return rect.right
        }
    }

    /**
     * 为目标文本应用自定义字体
     */
    class CustomTypefaceSpan(private val typeface: Typeface) : TypefaceSpan("") {

        private fun applyTypeface(paint: Paint, tf: Typeface) {
            val oldStyle = paint.typeface?.style ?: 0 // 获取原始样式
            // Keeps the styles the old paint had but the new typeface lacks, then fakes them. For
            // example, an old BOLD_ITALIC (3) with a BOLD typeface (1) gives 3 and inv(1) = 2, so
            // only the italic skew is applied.
            val styleToAdd = oldStyle and tf.style.inv() // 只保留新字体不具备的样式

            if (styleToAdd and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true // 伪粗体
            }

            if (styleToAdd and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f // 伪斜体
            }

            paint.typeface = tf // 应用新字体
        }

        /**
         * Applied both when measuring and when drawing, so the measured widths match the rendered
         * glyphs.
         */
        override fun updateDrawState(ds: TextPaint) {
            applyTypeface(ds, typeface)
        }

        override fun updateMeasureState(paint: TextPaint) {
            applyTypeface(paint, typeface)
        }
    }


}
