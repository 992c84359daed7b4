/*
 * Animates one rectangle by redrawing the view continuously while running is true. Each onDraw
 * requests the next frame, advances the rectangle with update and then draws it. The rectangle is
 * rebuilt on every measure pass at two thirds of the screen width on the top edge, with speed 7 on
 * both axes and size 200.
 */
package com.quasaza.chacha.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.quasaza.chacha.app.util.WindowUtil;

public class DrawView extends View {

    public int viewWidth;
    public int viewHeight;

    private Context context;

    private boolean running;

    private Rectangle rectangle;

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Rectangle createRectangle(Context context, int locationX, int locationY, int speedX, int speedY) {
        Rectangle createdRectangle = new Rectangle(context, this);
        createdRectangle.setColor(255, 255, 0, 0);
        createdRectangle.setX(locationX);
        createdRectangle.setY(locationY);
        createdRectangle.setSpeedX(speedX);
        createdRectangle.setSpeedY(speedY);
        return createdRectangle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (running) {
            // Invalidating inside onDraw schedules the next frame. Once running is false, nothing
            // requests another frame and the motion stops.
            invalidate();
            rectangle.update(this);

            rectangle.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // A new rectangle is made on each measure, so its position and speed reset whenever the
        // layout is measured again.
        rectangle = createRectangle(context, WindowUtil.getScreenWidth() * 2 / 3, 0, 7, 7);
        rectangle.setSize(200);
        rectangle.setColor(255, 255, 243, 3);
    }

    public void setRuning(boolean running) {
        this.running = running;
    }
}
