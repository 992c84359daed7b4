package com.quasaza.chacha.app.view;

import com.makeramen.roundedimageview.RoundedImageView;

public class SquareCornerImageView extends RoundedImageView {
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so height always follows width.
        int size = widthMeasureSpec;
        super.onMeasure(size, size);
    }

    protected SquareCornerImageView() {
        super(null, null);
    }
}
