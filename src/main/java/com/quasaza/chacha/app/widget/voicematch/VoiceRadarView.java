/*
 * Animates expanding translucent rings around a filled inner circle while the view is attached and
 * visible. Ring positions live in the rings list. Each frame, onDraw advances them by elapsed time
 * times speed, drops those past maxRadius, spawns a new ring at zero once the newest passes
 * rootHalfWidth, and reposts itself until running is cleared. Attach and visibility changes start
 * and stop the loop, and stopping clears the rings so the next start begins fresh.
 */
package com.quasaza.chacha.app.widget.voicematch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.WindowUtil;

import java.util.LinkedList;
import java.util.List;

public class VoiceRadarView extends View {
    /**
     * Distance a ring moves per millisecond, since onDraw multiplies it by the milliseconds
     * between frames.
     */
    public static final float speed = WindowUtil.getScreenSize() / 4000f;
    /**
     * Radial positions in pixels, oldest first, because new rings are appended at zero.
     */
    private List<Integer> rings = new LinkedList<>();
    private int color = ResourceUtil.getColor(R.color.voice_message_self);
    private Paint paint;
    private float rootHalfWidth;
    private float maxRadius;
    private float innerRadius = DensityUtil.dpToPx(53.0F);
    boolean running;
    private long lastFrameTime;

    public VoiceRadarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(color);
    }

    /**
     * Posts the first frame only on the change to running. Later frames are posted by onDraw
     * itself, so repeated calls add no extra invalidation.
     */
    private void startAnimating() {
        if (!running) {
            running = true;
        } else {
            return;
        }
        postInvalidate();
    }

    /**
     * Clearing rings means the first frame after a restart takes the empty-list branch and never
     * applies the stale lastFrameTime.
     */
    private void stopAnimating() {
        running = false;
        if (rings != null) {
            rings.clear();
        }
    }

    public int getPaintColor() {
        return color;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimating();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimating();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long frameTime = System.currentTimeMillis();
        if (running) {
            if (rings.isEmpty()) {
                // A frame with no rings only seeds one; no elapsed time is applied.
                rings.add(0);
            } else {
                int movement = (int) ((frameTime - lastFrameTime) * speed);
                for (int i = 0; i < rings.size(); i++) {
                    int ringPos = rings.get(i);
                    int ringNewPos = ringPos + movement;
                    // Removing at i shifts later rings down, so i is decremented to revisit that
                    // index.
                    if (ringNewPos > maxRadius) {
                        rings.remove(i);
                        i--;
                    } else {
                        rings.set(i, ringNewPos);
                    }
                }
                if (!rings.isEmpty()) {
                    // The newest ring sits at the end of the list. Once it passes half the root
                    // width, a new ring starts at the centre.
                    if (rings.get(rings.size() - 1) > rootHalfWidth) {
                        rings.add(0);
                    }
                } else {
                    rings.add(0);
                }
            }

            for (Integer ring : rings) {
                // A stroke of width ring minus innerRadius, centred on their midpoint, fills the
                // band from innerRadius out to ring. Alpha fades linearly with distance: with a
                // maxRadius of 1000, a ring at 500 gets 0.01, which withAlpha turns into alpha
                // byte 2.
                if (ring > innerRadius) {
                    paint.setColor(withAlpha(color, (maxRadius - ring) / maxRadius * 0.02f));
                    paint.setStrokeWidth(ring - innerRadius);
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawCircle(getWidth() / 2, getWidth() / 2, (ring + innerRadius) / 2f, paint);
                }
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(withAlpha(color, 0.02f));
            canvas.drawCircle(getWidth() / 2, getWidth() / 2, innerRadius, paint);

            lastFrameTime = frameTime;
            postInvalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The ring limits come from the root view's size, not from this view's own size.
        rootHalfWidth = getRootView().getWidth() / 2f;
        maxRadius = getRootView().getHeight() / 2f;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != View.VISIBLE) {
            stopAnimating();
        } else {
            startAnimating();
        }
    }

    /**
     * Below 1, replaces the colour's alpha byte with alpha times 255, truncated, so 0.02 gives 5.
     * At 1 or more, the colour keeps its own alpha.
     */
    private int withAlpha(int colorInt, float alpha) {
        if (alpha < 1f) {
            int value =  (((int) (alpha * 255))) << 24;
            return colorInt & 0xffffff | value;
        }
        return colorInt;
    }

    public void setPaintColor(int colorInt) {
        this.color = colorInt;
        if (paint != null) {
            paint.setColor(colorInt);
        }
    }
}
