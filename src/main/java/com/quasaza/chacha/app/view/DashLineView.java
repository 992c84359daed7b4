/*
 * Draws one straight line through the view's centre with linePaint: across the middle when
 * orientation equals horizontalOrientation, otherwise down the middle.
 */
package com.quasaza.chacha.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DashLineView extends View {

    public static int horizontalOrientation;

    private int orientation;

    private Paint linePaint = new Paint();

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both fields start at 0, so the horizontal branch is taken unless one of them is changed.
        if (orientation == horizontalOrientation) {
            // For a view 10 pixels high, the line runs at y = 5 from x = 0 to the full width.
            float centerY = getHeight() * 0.5f;
            canvas.drawLine(0, centerY, getWidth(), centerY, linePaint);
        } else {
            float centerX = getWidth() * 0.5f;
            canvas.drawLine(centerX, 0, centerX, getHeight(), linePaint);
        }
    }
}
