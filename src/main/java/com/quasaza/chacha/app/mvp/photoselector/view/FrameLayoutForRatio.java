/*
 * Frame layout whose height follows its width: when the width spec is exact, the height becomes
 * width times ratio, which starts at 1.33. Example: an exact width of 300 pixels gives a height of
 * 399.
 */
package com.quasaza.chacha.app.mvp.photoselector.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FrameLayoutForRatio extends FrameLayout {
    private float ratio = 1.33f;

    public FrameLayoutForRatio(Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For any other width mode, the parent's height spec is passed through unchanged.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ?
                        MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * ratio), MeasureSpec.EXACTLY) :
                        heightMeasureSpec);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
