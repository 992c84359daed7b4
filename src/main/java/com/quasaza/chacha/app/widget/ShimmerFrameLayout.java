package com.quasaza.chacha.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * A FrameLayout that sweeps a light band over its children while the shimmer runs. The band moves
 * in the direction of the mask angle (CW_0: left to right, CW_90: top to bottom, ...); a radial
 * mask grows a light spot from the centre instead.
 */
public class ShimmerFrameLayout extends FrameLayout {

    public enum MaskAngle {
        CW_0, CW_90, CW_180, CW_270
    }

    public enum MaskShape {
        LINEAR, RADIAL
    }

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MaskAngle angle = MaskAngle.CW_0;
    private MaskShape maskShape = MaskShape.LINEAR;
    private int duration = 1200;
    private int repeatDelay = 400;
    private float dropoff = 0.25f;
    private int highlightColor = Color.argb(128, 255, 255, 255);
    private float progress;
    private ValueAnimator animator;
    private boolean autoStart;

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    public void setAngle(MaskAngle angle) {
        this.angle = angle == null ? MaskAngle.CW_0 : angle;
        invalidate();
    }

    public MaskAngle getAngle() {
        return angle;
    }

    public void setMaskShape(MaskShape shape) {
        this.maskShape = shape == null ? MaskShape.LINEAR : shape;
        invalidate();
    }

    public MaskShape getMaskShape() {
        return maskShape;
    }

    public void setDuration(int duration) {
        this.duration = duration;
        restartIfRunning();
    }

    public void setRepeatDelay(int repeatDelay) {
        this.repeatDelay = repeatDelay;
        restartIfRunning();
    }

    public void setDropoff(float dropoff) {
        this.dropoff = dropoff;
        invalidate();
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        if (autoStart && isAttachedToWindow()) {
            startShimmer();
        }
    }

    public boolean isShimmerStarted() {
        return animator != null && animator.isStarted();
    }

    public void startShimmer() {
        if (isShimmerStarted()) {
            return;
        }
        float total = duration + repeatDelay;
        animator = ValueAnimator.ofFloat(0f, total / duration);
        animator.setDuration((long) total);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopShimmer() {
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator = null;
        }
        progress = 0f;
        invalidate();
    }

    public void startShimmerAnimation() {
        startShimmer();
    }

    public void stopShimmerAnimation() {
        stopShimmer();
    }

    private void restartIfRunning() {
        if (isShimmerStarted()) {
            stopShimmer();
            startShimmer();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoStart) {
            startShimmer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!isShimmerStarted() || progress > 1f || getWidth() == 0 || getHeight() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        maskPaint.setShader(buildShader());
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        canvas.restoreToCount(save);
    }

    private Shader buildShader() {
        int w = getWidth();
        int h = getHeight();
        int[] colors = {Color.TRANSPARENT, highlightColor, Color.TRANSPARENT};
        if (maskShape == MaskShape.RADIAL) {
            float radius = Math.max(1f, (float) Math.hypot(w, h) / 2f * progress);
            return new RadialGradient(w / 2f, h / 2f, radius,
                    new int[]{highlightColor, highlightColor, Color.TRANSPARENT},
                    new float[]{0f, Math.max(0f, 1f - dropoff), 1f}, Shader.TileMode.CLAMP);
        }
        boolean horizontal = angle == MaskAngle.CW_0 || angle == MaskAngle.CW_180;
        float length = horizontal ? w : h;
        float band = Math.max(1f, length * dropoff);
        // The band travels from just before the start edge to just past the far edge.
        float start = -band + (length + 2 * band) * progress;
        if (angle == MaskAngle.CW_180 || angle == MaskAngle.CW_270) {
            start = length - start - band;
        }
        float[] positions = {0f, 0.5f, 1f};
        return horizontal
                ? new LinearGradient(start, 0, start + band, 0, colors, positions, Shader.TileMode.CLAMP)
                : new LinearGradient(0, start, 0, start + band, colors, positions, Shader.TileMode.CLAMP);
    }
}
