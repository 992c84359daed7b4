package com.quasaza.chacha.app.widget.swipecard.card;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * A CardView that draws its shader colour over its children.
 */
public class ShaderAbleCardView extends CardView implements ShaderAble {
    private int shaderColor = Color.TRANSPARENT;

    public ShaderAbleCardView(Context context) {
        super(context);
    }

    public ShaderAbleCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setShader(int color) {
        if (shaderColor != color) {
            shaderColor = color;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (Color.alpha(shaderColor) != 0) {
            canvas.drawColor(shaderColor);
        }
    }
}
