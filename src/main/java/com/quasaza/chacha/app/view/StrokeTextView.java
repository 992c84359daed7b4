/*
 * Draws outlined text by pairing this view with a private TextView built from the same attributes.
 * The inner view gets a stroke paint style plus the stroke colour and width. It is kept in step by
 * copying the text in onMeasure and by forwarding measure, layout and layout params. onDraw paints
 * the inner outline first and this view's normal fill over it.
 */
package com.quasaza.chacha.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quasaza.chacha.R;

public class StrokeTextView extends AppCompatTextView {

    private TextView textView = null;

    public StrokeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new TextView(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StrokeTextView);

        // Index 0 gives the stroke colour, white by default. Index 1 gives the width, 2 px by
        // default, since getDimension returns its fallback unchanged.
        int strokeColor = typedArray.getColor(0, Color.WHITE);
        float strokeWidth = typedArray.getDimension(1, 2);
        typedArray.recycle();

        Paint paint = textView.getPaint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        textView.setTextColor(strokeColor);
        // Copying the gravity keeps the outline aligned with the fill text.
        textView.setGravity(getGravity());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is drawn first so the fill covers the inner half of each stroke, leaving only
        // the outer rim visible.
        textView.draw(canvas);
        super.onDraw(canvas);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        textView.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence stroke = textView.getText();
        // The text is synced at measure time, and postInvalidate requests a redraw so the new
        // outline gets painted.
        if (stroke == null || !stroke.equals(this.getText())) {
            textView.setText(this.getText());
            this.postInvalidate();
        }
        textView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        textView.setLayoutParams(params);
    }
}
