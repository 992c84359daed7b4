/*
 * Draws rings that grow outward from the view's centre and fade as they expand. Each animated
 * frame moves every ring outward by the elapsed time multiplied by SPEED_SCALE, drops rings beyond
 * maxRadius, and starts a new ring at radius 0 once the newest ring passes ringSpacing. Animation
 * starts when the view is attached or becomes visible and stops when it is detached or hidden.
 * onDraw keeps the loop going with postInvalidateOnAnimation only while animating is set. Spacing
 * and maximum radius are taken from the root view's size.
 */
package com.apkfuns.publicroomlibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apkfuns.commomlibrary.util.ResourceUtil;
import com.apkfuns.publicroomlibrary.R;
import com.apkfuns.publicroomlibrary.util.DensityUtil;

import java.util.LinkedList;
import java.util.List;

public class RadarView extends View {
    public static final int ACCENT_COLOR = ResourceUtil.INSTANCE.getColor(R.color.radar_accent);
    public static final int DEFAULT_COLOR = ResourceUtil.INSTANCE.getColor(R.color.radar_default);
    /**
     * This is the speed in pixels per millisecond, computed once when the class loads. For
     * example, a 1080px screen gives 0.27px/ms, or 270px per second.
     */
    public static final float SPEED_SCALE = DensityUtil.INSTANCE.getScreenWidth()/ 4000f;

    private float ringSpacing;
    private float maxRadius;
    private Paint paint;
    /**
     * New rings are appended at radius 0, so the list runs from the oldest and largest ring to the
     * newest and smallest.
     */
    private List<Integer> rings = new LinkedList<>();
    private long lastDrawTime;
    private int paintColor = DEFAULT_COLOR;
    private int displayDensity;
    boolean animating;

    public RadarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private int applyAlpha(int color, float alpha) {
        if (alpha < 1) {
            // The alpha byte is replaced. For example, an alpha of 0.1 gives (int)25.5 = 25 (0x19)
            // in the top 8 bits. An alpha of 1 or more keeps the colour's own alpha.
            color = color & 0xffffff | ((int) (alpha * 255.0f)) << 24;
        }
        return color;
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(paintColor);
    }

    private void startAnimation() {
        // The guard stops a second start from posting another invalidate while the loop is already
        // running.
        if (!animating) {
            animating = true;
            postInvalidate();
        }
    }

    private void stopAnimation() {
        animating = false;
        if (rings != null) {
            // Clearing the rings makes the next start begin fresh, without using a stale
            // lastDrawTime.
            rings.clear();
        }
    }

    public int getPaintColor() {
        return paintColor;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        if (animating) {
            if (rings.isEmpty()) {
                // The first frame only seeds a ring at radius 0, because there is no previous
                // frame time to measure from yet.
                rings.add(0);
            } else {
                // The result is truncated, so a 16ms frame at 0.27px/ms moves each ring 4px, and a
                // frame under about 4ms moves it 0px.
                int speed = (int) ((now - lastDrawTime) * SPEED_SCALE);
                for (int i = 0; i < rings.size(); i++) {
                    int ring = rings.get(i);
                    ring += speed;

                    if (ring > maxRadius) {
                        // Decrementing i rechecks the element that shifted into this index after
                        // the removal.
                        rings.remove(i--);
                        continue;
                    }
                    rings.set(i, ring);
                }
                // For example, a root width of 1080 gives 270px spacing, so a new ring starts each
                // time the newest ring passes 270px.
                if (!rings.isEmpty() && rings.get(rings.size() - 1) > ringSpacing) {
                    rings.add(0);
                }
                else if (rings.isEmpty()) {
                    // If every ring grew past maxRadius in one frame, a single ring restarts the
                    // pattern.
                    rings.add(0);
                }
            }
            for (int ring : rings) {
                // Alpha falls linearly from 0.2 at the centre to 0 at maxRadius, so a ring halfway
                // out is drawn at alpha 0.1.
                float alpha = (maxRadius - ring) / maxRadius * 0.2f;
                paint.setColor(applyAlpha(paintColor, alpha));
                canvas.drawCircle(getWidth()/2, getHeight()/2, ring, paint);
            }
            lastDrawTime = now;
            // The next frame is only requested while animating, so stopAnimation ends the loop
            // after the current draw.
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both values come from the root view's size rather than this view's own size.
        ringSpacing = getRootView().getWidth()/ 4f;
        maxRadius = getRootView().getHeight()/ 2f;
        displayDensity = DensityUtil.INSTANCE.getScreenHeight();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != VISIBLE) {
            stopAnimation();
        } else {
            startAnimation();
        }
    }

    public void setPaintColor(int color) {
        // The colour's own alpha only applies until the next animated frame, because onDraw
        // replaces it for each ring.
        this.paintColor = color;
        if (paint != null) {
            paint.setColor(paintColor);
        }
    }

}
