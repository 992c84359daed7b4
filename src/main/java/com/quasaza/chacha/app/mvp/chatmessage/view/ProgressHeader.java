/*
 * Pull-to-refresh header that draws one material progress ring, centered horizontally, and drives
 * it from the PtrFrameLayout's UI callbacks. While the user pulls (status 2) the ring's arc grows
 * with the pull percentage, refresh begin starts the spin, and reset or completion stops it. The
 * view sizes itself to the drawable's intrinsic height plus vertical padding. It redraws whenever
 * the drawable asks to be invalidated.
 */
package com.quasaza.chacha.app.mvp.chatmessage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.header.MaterialProgressDrawable;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class ProgressHeader extends View implements PtrUIHandler {

    private MaterialProgressDrawable progressDrawable;

    public ProgressHeader(Context context) {
        super(context);
        initDrawable();
    }

    private void initDrawable() {
        progressDrawable = new MaterialProgressDrawable(getContext(), this);
        progressDrawable.updateSizes(0);
        progressDrawable.showArrow(false);
        // The library's ring turns only between start() and stop(), never on its own.
        progressDrawable.setColorSchemeColors(Color.parseColor("#ff2110"));
        // Makes the drawable's own invalidation requests reach invalidateDrawable below; without
        // it animation frames would never trigger a redraw of this view.
        progressDrawable.setCallback(this);
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // Only the progress ring forces a full redraw; any other drawable, such as a background,
        // keeps the default handling.
        if (drawable == progressDrawable) {
            invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int newHeight = progressDrawable.getIntrinsicHeight() + getPaddingTop() + getPaddingBottom();
        // The height is forced to exactly the ring plus padding whatever the parent offers; the
        // width spec passes through unchanged.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int size = progressDrawable.getIntrinsicHeight();
        // Bounds stay at the origin; onDraw moves the canvas to place the ring instead.
        progressDrawable.setBounds(0, 0, size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        progressDrawable.getBounds();
        // Integer centering, for example padding-left 10, measured width 200 and ring width 40
        // give a shift of 10 + (200 - 40) / 2 = 90 pixels.
        canvas.translate(getPaddingLeft() + (getMeasuredWidth() - progressDrawable.getIntrinsicWidth()) / 2, getPaddingTop());
        progressDrawable.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        progressDrawable.stop();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Alpha is restored to full before spinning in case the ring was drawn faded.
        progressDrawable.setAlpha(255);
        progressDrawable.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        progressDrawable.stop();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) { }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Pull percent is capped at 1 and the arc end at 0.8, so a pull of 0.5 gives an end trim
        // of 0.4 while 1.5 stops at 0.8. Only status 2 redraws the arc; other statuses leave it as
        // it was.
        final float scale = Math.min(1f, ptrIndicator.getCurrentPercent());
        if (status == 2) {
            progressDrawable.setAlpha(255);
            progressDrawable.setStartEndTrim(0f, Math.min(0.8f, scale * 0.8f));
            invalidate();
        }
    }
}
