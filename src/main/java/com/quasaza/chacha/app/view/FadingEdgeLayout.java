/*
 * Fades the children of a FrameLayout toward transparent along up to four strips of the padded
 * area. Each strip has its own enabled flag, fade length, Rect, and Paint that carries a gradient
 * shader in DST_IN mode. A change in size, padding or enabled edges only sets a bit in dirtyFlags,
 * and dispatchDraw rebuilds the matching shaders just before drawing. Children are drawn into an
 * offscreen layer, then each strip's gradient scales their alpha, and the layer is composited
 * back.
 */
package com.quasaza.chacha.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.quasaza.chacha.R;

/**
 * A FrameLayout which adds fading edges to the layout.
 */
public class FadingEdgeLayout extends FrameLayout {

    /**
     * Gradient stops. The in-array runs from transparent at the gradient start to opaque at its
     * end, and the out-array runs the other way. Under DST_IN only their alpha counts, so black
     * keeps pixels and transparent erases them.
     */
    private static final int[] edgeFadeInColors = {Color.TRANSPARENT, Color.BLACK};
    private static final int[] edgeFadeOutColors = {Color.BLACK, Color.TRANSPARENT};

    /**
     * One Paint and one Rect per strip; the update*Shader methods rebuild them and dispatchDraw
     * reads them.
     */
    private Paint leftPaint, bottomPaint, topPaint, rightPaint;
    private Rect leftRect, bottomRect, topRect, rightRect;

    private boolean leftEnabled, bottomEnabled, topEnabled, rightEnabled;
    /**
     * Fade lengths in pixels. Each is clamped to the padded width or height when its shader is
     * built.
     */
    private int leftFadeLength, bottomFadeLength, topFadeLength, rightFadeLength;

    /**
     * Bit set of shaders to rebuild before the next draw: 0x01 for leftPaint, 0x02 for
     * bottomPaint, 0x04 for topPaint and 0x08 for rightPaint.
     */
    private int dirtyFlags;

    public FadingEdgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    /**
     * Reads the edge mask and lengths from R.styleable.FadingEdgeLayout. With no attributes every
     * edge stays disabled and all four lengths take the 80dp default.
     */
    private void initAttributes(AttributeSet attrs, int defStyle) {
        // 80dp converted to pixels at the current density, e.g. 240 px at density 3.
        final int defaultFadeLength = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, getResources().getDisplayMetrics());

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FadingEdgeLayout, defStyle, 0);

            // Index 0 holds a bit mask with the same bit values as dirtyFlags; a value of 0x05
            // enables only the left and top flags.
            int fadeEdgesFlag = a.getInt(0, 0);
            leftEnabled = ((fadeEdgesFlag & 0x01) == 0x01);
            bottomEnabled = ((fadeEdgesFlag & 0x02) == 0x02);
            topEnabled = ((fadeEdgesFlag & 0x04) == 0x04);
            rightEnabled = ((fadeEdgesFlag & 0x08) == 0x08);

            // Indexes 1 to 4 give the bottom, top, right and left lengths, each falling back to
            // the 80dp default.
            leftFadeLength = a.getDimensionPixelSize(4, defaultFadeLength);
            bottomFadeLength = a.getDimensionPixelSize(1, defaultFadeLength);
            topFadeLength = a.getDimensionPixelSize(2, defaultFadeLength);
            rightFadeLength = a.getDimensionPixelSize(3, defaultFadeLength);

            // Marks only enabled edges with a positive length, so those shaders are built on the
            // first full draw.
            if (leftEnabled && leftFadeLength > 0) {
                dirtyFlags |= 0x01;
            }

            if (topEnabled && topFadeLength > 0) {
                dirtyFlags |= 0x04;
            }

            if (bottomEnabled && bottomFadeLength > 0) {
                dirtyFlags |= 0x02;
            }

            if (rightEnabled && rightFadeLength > 0) {
                dirtyFlags |= 0x08;
            }

            a.recycle();
        } else {
            leftFadeLength = bottomFadeLength = topFadeLength = rightFadeLength = defaultFadeLength;
        }

        // DST_IN makes drawing a gradient scale the layer pixels already there by the gradient's
        // alpha, instead of painting colour over them.
        leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        topPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        leftRect = new Rect();
        topRect = new Rect();
        bottomRect = new Rect();
        rightRect = new Rect();
    }

    /**
     * Places a strip across the padded width at the bottom of the padded height, at most
     * bottomFadeLength tall, fading from opaque at its top to transparent at the bottom. Example:
     * height 1000, padding 20 top and bottom, length 240 gives inner height 960 and a rect from y
     * 740 to 980. With an inner height of 100 the strip shrinks to that 100.
     */
    private void updateBottomShader() {
        final int height = getHeight() - getPaddingTop() - getPaddingBottom();
        final int length = Math.min(bottomFadeLength, height);
        final int left = getPaddingLeft();
        final int top = getPaddingTop() + height - length;
        final int right = getWidth() - getPaddingRight();
        final int bottom = top + length;

        bottomRect.set(left, top, right, bottom);
        Shader shader = new LinearGradient(left, top, left, bottom, edgeFadeOutColors, null, Shader.TileMode.CLAMP);
        bottomPaint.setShader(shader);
    }

    /**
     * Places a vertical strip against the left of the padded area, spanning the padded height and
     * at most topFadeLength wide. Its horizontal gradient runs from transparent at the left edge
     * to opaque at the strip's right edge.
     */
    private void updateTopShader() {
        final int width = getWidth() - getPaddingLeft() - getPaddingRight();
        final int length = Math.min(topFadeLength, width);
        final int left = getPaddingLeft();
        final int top = getPaddingTop();
        final int right = left + length;
        final int bottom = getHeight() - getPaddingBottom();

        topRect.set(left, top, right, bottom);
        Shader shader = new LinearGradient(left, top, right, top, edgeFadeInColors, null, Shader.TileMode.CLAMP);
        topPaint.setShader(shader);
    }

    /**
     * Places a vertical strip against the right of the padded area, at most rightFadeLength wide,
     * fading from opaque to transparent toward the right edge. The local named height holds the
     * padded width.
     */
    private void updateRightShader() {
        final int height = getWidth() - getPaddingLeft() - getPaddingRight();
        final int length = Math.min(rightFadeLength, height);
        final int left = getPaddingLeft() + height - length;
        final int top = getPaddingTop();
        final int right = left + length;
        final int bottom = getHeight() - getPaddingBottom();

        rightRect.set(left, top, right, bottom);
        Shader shader = new LinearGradient(left, top, right, top, edgeFadeOutColors, null, Shader.TileMode.CLAMP);
        rightPaint.setShader(shader);
    }

    /**
     * Places a horizontal strip at the top of the padded area, spanning the padded width and at
     * most leftFadeLength tall. Its vertical gradient runs from transparent at the top edge to
     * opaque at the strip's bottom.
     */
    private void updateLeftShader() {
        final int width = getHeight() - getPaddingTop() - getPaddingBottom();
        final int length = Math.min(leftFadeLength, width);
        final int left = getPaddingLeft();
        final int top = getPaddingTop();
        final int right = getWidth() - getPaddingRight();
        final int bottom = top + length;

        leftRect.set(left, top, right, bottom);
        Shader shader = new LinearGradient(left, top, left, bottom, edgeFadeInColors, null, Shader.TileMode.CLAMP);
        leftPaint.setShader(shader);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();

        final boolean fadingEnabled = leftEnabled || bottomEnabled || topEnabled || rightEnabled;

        // Draws children directly, with no layer, when the view is gone, has zero size or has no
        // edge enabled. Pending dirty bits stay set until a later draw takes the full path.
        if (getVisibility() == GONE || width == 0 || height == 0 || !fadingEnabled) {
            super.dispatchDraw(canvas);
            return;
        }

        // Update shaders if dirty
        if ((dirtyFlags & 0x01) == 1) {
            // Each bit is cleared before its rebuild, so a later draw rebuilds only shaders whose
            // bits were set again. Shaders of disabled edges are rebuilt too; they are skipped
            // only at drawRect.
            dirtyFlags &= ~0x01;
            updateLeftShader();
        }

        if ((dirtyFlags & 0x04) == 4) {
            dirtyFlags &= ~0x04;
            updateTopShader();
        }

        if ((dirtyFlags & 0x02) == 2) {
            dirtyFlags &= ~0x02;
            updateBottomShader();
        }

        if ((dirtyFlags & 0x08) == 8) {
            dirtyFlags &= ~0x08;
            updateRightShader();
        }

        // The layer holds just this view's pixels, so DST_IN erases only what the children drew
        // and not what lies behind the view. restoreToCount composites the faded layer back.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);

        // Strips are drawn after all children so each gradient scales their finished pixels. The
        // enabled and positive-length tests match those in initAttributes.
        if (leftEnabled && leftFadeLength > 0) {
            canvas.drawRect(leftRect, leftPaint);
        }

        if (bottomEnabled && bottomFadeLength > 0) {
            canvas.drawRect(bottomRect, bottomPaint);
        }

        if (topEnabled && topFadeLength > 0) {
            canvas.drawRect(topRect, topPaint);
        }

        if (rightEnabled && rightFadeLength > 0) {
            canvas.drawRect(rightRect, rightPaint);
        }

        canvas.restoreToCount(saveCount);
    }

    /**
     * Sets the fading edges that should be visible on the layout.
     */
    public void setFadingEdges(boolean left, boolean top, boolean bottom, boolean right) {
        // Only a real change marks an edge dirty. invalidate runs whenever any bit is pending,
        // including bits set earlier by a size or padding change.
        if (leftEnabled != left) {
            leftEnabled = left;
            dirtyFlags |= 0x01;
        }

        if (topEnabled != top) {
            topEnabled = top;
            dirtyFlags |= 0x04;
        }

        if (bottomEnabled != bottom) {
            bottomEnabled = bottom;
            dirtyFlags |= 0x02;
        }

        if (rightEnabled != right) {
            rightEnabled = right;
            dirtyFlags |= 0x08;
        }

        if (dirtyFlags != 0) {
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Bits 0x08 and 0x04 clamp their length to the inner width; 0x02 and 0x01 clamp to the
        // inner height. Each strip spans the other dimension, so either change rebuilds all four.
        if (w != oldw || h != oldh) {
            dirtyFlags |= 0x08 | 0x04 | 0x02 | 0x01;
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Compares against the current padding before super stores the new values, so a call with
        // unchanged values leaves dirtyFlags alone.
        if (getPaddingLeft() != left) {
            dirtyFlags |= 0x04;
        }
        if (getPaddingTop() != top) {
            dirtyFlags |= 0x01;
        }
        if (getPaddingRight() != right) {
            dirtyFlags |= 0x08;
        }
        if (getPaddingBottom() != bottom) {
            dirtyFlags |= 0x02;
        }

        super.setPadding(left, top, right, bottom);
    }
}
