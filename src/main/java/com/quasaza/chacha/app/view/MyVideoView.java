/*
 * A VideoView that always measures to videoWidth by videoHeight pixels, 480 by 360 until changed,
 * ignoring the parent's measure specs.
 */
package com.quasaza.chacha.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.widget.VideoView;

public class MyVideoView extends VideoView {
    protected int videoWidth = 480;
    protected int videoHeight = 360;

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Also fixes the surface buffer to the new size and requests layout so onMeasure reports it.
     */
    public void setFixedVideoSize(int width, int height) {
        videoHeight = height;
        videoWidth = width;
        SurfaceHolder surfaceHolder = getHolder();
        surfaceHolder.setFixedSize(width, height);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(videoWidth, videoHeight);
    }
}
