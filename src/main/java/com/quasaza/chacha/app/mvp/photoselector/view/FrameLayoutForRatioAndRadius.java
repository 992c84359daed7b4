/*
 * CardView whose height is set from its width whenever the width spec is exact; otherwise it keeps
 * the parent's height spec. The ratio starts at zero, so until setRatio is called an exactly sized
 * width gives zero height. Example: width 200 with ratio 0.5 gives height 100.
 */
package com.quasaza.chacha.app.mvp.photoselector.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * 根据比例重置宽高的 framelayout
 */
public class FrameLayoutForRatioAndRadius extends CardView {
    private float ratio;

    public float getRatio() {
        return ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ?
                        MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * ratio), MeasureSpec.EXACTLY) :
                        heightMeasureSpec);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * Protected no-argument constructor that passes null context and attributes to CardView.
     */
    protected FrameLayoutForRatioAndRadius() {
        super(null, null);
    }

    public FrameLayoutForRatioAndRadius(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
