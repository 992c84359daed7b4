/*
 * Keeps a RoundedImageView square by passing the width measure spec, including its mode, for both
 * width and height, so the height always follows the width constraint.
 */
package com.quasaza.chacha.app.view;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

public class SquareCornerImageView extends RoundedImageView {
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = widthMeasureSpec;
        super.onMeasure(size, size);
    }

    protected SquareCornerImageView() {
        super(null, null);
    }

    public SquareCornerImageView(Context context) {
        super(context);
    }

    public SquareCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
