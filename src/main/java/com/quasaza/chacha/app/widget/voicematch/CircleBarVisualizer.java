/*
 * Draws 64 short bars radiating from a ring at the view's centre, with heights driven by volume
 * readings fed through updateVolume. Each reading sets new target heights. onDraw moves every bar
 * toward its target by a fixed step, drops the target to zero once it is reached so the bar falls
 * back, and keeps invalidating until all bars rest at zero. onSizeChanged sizes the ring, stroke
 * width and gradient, so any draw before the first size pass uses the placeholder radius of -1.
 */
package com.quasaza.chacha.app.widget.voicematch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.RandomUtil;
import com.quasaza.chacha.app.util.collection.LimitQueue;

public class CircleBarVisualizer extends View {
    private int lineHeight = DensityUtil.dpToPx(16.0F);
    protected Paint paint;
    protected int color = Color.BLUE;
    /**
     * Heights are on a 0 to 100 scale, since onDraw divides them by 100 to get the fraction of
     * lineHeight that is drawn.
     */
    protected byte[] currentHeights = new byte[64];
    protected byte[] targetHeights = new byte[64];
    private float[] lineCoords;
    private float volume;
    private LimitQueue<Float> recentVolumes = new LimitQueue<Float>(8);
    private int radius;

    /**
     * Largest change in a bar's height per frame, in the same 0 to 100 units.
     */
    private byte speed = 5;

    public CircleBarVisualizer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * Treats the 64 bars as 8 levels of 8 blocks: levels 0, 2 and 6 copy a recorded volume and the
     * other levels get a random height. For example, bar 19 is block 3 of level 2 and takes
     * recentVolumes.get(3). Bar 12 is block 4 of level 1 and, at volume 50, draws from RandomUtil
     * with a bound of 40.
     */
    private void updateTargets(){
        for(int i = 0; i < 64; i++){
            int block = i  % 8;
            int level = i / 8;
            if (level == 0 || level == 6 || level == 2) {
                if (recentVolumes.size() > block) {
                    float volumeTemp = recentVolumes.get(block);
                    targetHeights[i] = (byte)volumeTemp;
                } else {
                    // The queue holds no more entries than this block index, so the bar gets no
                    // height.
                    targetHeights[i] = 0;
                }
            } else {
                int heightBase = (int)(volume * 0.8);
                targetHeights[i] = (byte)RandomUtil.nextInt(heightBase);
            }
        }
        // postInvalidate lets updateVolume be called from a thread other than the UI thread.
        postInvalidate();
    }

    /**
     * Bars that are already raised keep moving toward the new zero targets on later draws.
     */
    public void reset() {
        recentVolumes.clear();
        targetHeights = new byte[64];
    }

    protected void initPaint(){
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLUE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        radius = -1;
    }

    /**
     * The volume must be stored before updateTargets runs, because the random levels scale from
     * it.
     */
    public void updateVolume(float volume) {
        this.volume = volume;
        recentVolumes.enqueue(volume);
        updateTargets();
    }

    public int getLineHeight() {
        return lineHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean needInvalidate = false;
        if(targetHeights != null){
            if(lineCoords == null || lineCoords.length < targetHeights.length*4){
                lineCoords = new float[targetHeights.length*4];
            }
            double angleStep = 360/64f;
            double angle = 0;
            for(int i = 0; i < 64; i++){
                // Steps toward the target by at most speed. A bar going from 0 toward 12 reads 5,
                // 10, 12; its target then drops to 0 and it reads 7, 2, 0.
                int intDistance = targetHeights[i] - currentHeights[i];
                int direction = (int)Math.signum(intDistance);
                int distance = Math.abs(intDistance);
                currentHeights[i] += direction * Math.min(speed, distance);
                if(currentHeights[i] == targetHeights[i]){
                    targetHeights[i] = 0;
                }
                if(targetHeights[i] != 0 || currentHeights[i] != 0){
                    needInvalidate = true;
                }

                // Line Height
                float progress = currentHeights[i]/100f;
                // Bars keep at least one pixel, so each shows as a dot at rest. At a lineHeight of
                // 48 px and a height of 50, the bar is 24 px long.
                int lineHeight = Math.max((int)(this.lineHeight*progress), 1);
                // Each bar runs outward from radius to radius plus its length, along an angle that
                // advances 5.625 degrees per bar.
                lineCoords[i*4] = (float) ((getWidth()/2) + radius * Math.cos(Math.toRadians(angle)));
                lineCoords[i*4+1] = (float) ((getHeight()/2) + radius * Math.sin(Math.toRadians(angle)));
                lineCoords[i*4+2] = (float) ((getWidth()/2) + (radius+lineHeight) * Math.cos(Math.toRadians(angle)));
                lineCoords[i*4+3] = (float) ((getHeight()/2) + (radius+lineHeight) * Math.sin(Math.toRadians(angle)));
                angle += angleStep;
            }
            canvas.drawLines(lineCoords, paint);
        }
        super.onDraw(canvas);
        // Redraws again only while some bar is still moving or has a pending target.
        if(needInvalidate){
            postInvalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radius is half the smaller side minus lineHeight, so a full-length bar still fits
        // inside the view.
        radius = getHeight() < getWidth() ? getHeight() : getWidth();
        radius = radius / 2 - lineHeight;
        // The stroke width is half the arc given to each bar, leaving an equal gap. A radius of
        // 100 gives 2 times pi times 100 over 128, about 4.9 px.
        double resolution = radius*Math.PI*2/64/2;
        paint.setStrokeWidth((float) resolution);
        int[] colors = new int[2];
        colors[0] = 0xFF4E49FF;
        colors[1] = 0xFF60AAFF;
        // The gradient is centred on the view, with a radius of half its width, and is mirrored
        // beyond that radius.
        Shader shader = new RadialGradient(getWidth()/2,getHeight()/2, getWidth()/2, colors,null,Shader.TileMode.MIRROR);
        paint.setShader(shader);
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }
}
