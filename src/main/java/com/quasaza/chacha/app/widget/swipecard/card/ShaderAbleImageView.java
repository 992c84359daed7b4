package com.quasaza.chacha.app.widget.swipecard.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose shader colour is laid over its image.
 */
public class ShaderAbleImageView extends AppCompatImageView implements ShaderAble {

    public ShaderAbleImageView(Context context) {
        super(context);
    }

    public ShaderAbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setShader(int color) {
        if (Color.alpha(color) == 0) {
            clearColorFilter();
        } else {
            setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }
}
