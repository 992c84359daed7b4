/*
 * Animates a circle that bounces around a DrawView and pulses in size, recolouring itself and the
 * DrawView background on bounces. Each update() call moves the position by speedX and speedY and
 * reverses direction once the position passes 200 px before the right or bottom edge of the
 * DrawView, or 200 px past its left or top edge. Every bounce re-evaluates whether the circle
 * grows or shrinks and picks new colours. onDraw paints the circle and then steps its radius by 2,
 * so the circle changes size only as fast as the view is redrawn.
 */
package com.quasaza.chacha.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.ResourceUtil;

public class Rectangle extends View {

    private Paint paint;
    private int posX = 0;
    private int posY = 0;
    private int initialSize = 20;
    private int size = initialSize;
    private int growStep = 1;
    private int bounceCount = 0;
    private int colorIndex = 0;
    private boolean growing = true;
    private int speedX = 3;
    private int speedY = 3;
    private boolean hitRight = true;
    private boolean movingRight = true;
    private boolean movingDown = true;
    private boolean hitBottom = true;
    /**
     * Bounds are always read from this stored DrawView; the DrawView passed to update() only
     * receives background colours.
     */
    private DrawView drawView;

    private final int[] foregroundColors = {
            R.color.color_shape_black,
            R.color.color_shapr_pink,
            R.color.color_shape_orange,
            R.color.color_shape_green,
            R.color.color_shape_blue,
            R.color.color_shape_purple
    };

    private final int[] backgroundColors = {
            R.color.color_shape_purple,
            R.color.color_shape_black,
            R.color.color_shapr_pink,
            R.color.color_shape_orange,
            R.color.color_shape_green,
            R.color.color_shape_blue
    };

    public Rectangle(Context context, DrawView drawView) {
        super(context);
        this.drawView = drawView;
        paint = new Paint();
        paint.setARGB(255, 255, 0, 0);
        paint.setAntiAlias(true);
    }

    /**
     * Edges are checked before the step is taken, so the position can pass a bound by one step.
     * With viewWidth 1080 and speed 3, a position of 882 turns the circle left and the same call
     * moves it to 879.
     */
    private void move(int dx, int dy, DrawView drawView) {
        if (posX > this.drawView.viewWidth - 200) {
            movingRight = false;
            hitRight = true;
            updateGrowth();
            setBg(drawView);
            // Only right-edge bounces are counted, so the fixed colours in setBg are used until
            // two right-edge hits have occurred.
            bounceCount += 1;
        }

        if (posX < -200) {
            movingRight = true;
            hitRight = false;
            updateGrowth();
            setBg(drawView);
        }

        if (posY > this.drawView.viewHeight - 200) {
            movingDown = false;
            hitBottom = true;
            updateGrowth();
            setBg(drawView);
        }

        if (posY < -200) {
            movingDown = true;
            hitBottom = false;
            updateGrowth();
            setBg(drawView);
        }

        if (movingRight) {
            posX += dx;
        } else {
            posX -= dx;
        }
        if (movingDown) {
            posY += dy;
        } else {
            posY -= dy;
        }

    }

    /**
     * The branches inside the first block are not exclusive, and the last one that matches sets
     * the colours. In the starting state all four flags are true, so every branch runs and the
     * last pair wins. After two right-edge bounces, each call instead takes the next pair from the
     * six-entry arrays.
     */
    private void setBg(DrawView drawView) {
        if (bounceCount < 2) {
            if (hitRight) {
                if (hitBottom) {
                    paint.setARGB(255, 30, 242, 175);
                    drawView.setBackgroundColor(Color.parseColor("#FF9327"));
                }

                if (movingDown) {
                    paint.setARGB(255, 255, 243, 3);
                    drawView.setBackgroundColor(Color.parseColor("#ED77CA"));
                }

            }

            if (movingRight) {
                if (hitBottom) {
                    paint.setARGB(255, 255, 147, 39);
                    drawView.setBackgroundColor(Color.parseColor("#3EDBFF"));
                }

                if (movingDown) {
                    paint.setARGB(255, 62, 219, 255);
                    drawView.setBackgroundColor(Color.parseColor("#FFEA03"));
                }
            }
        } else {
            // Modulo 6 wraps around both arrays; e.g. colorIndex 7 picks color_shapr_pink on
            // color_shape_black.
            paint.setColor(ResourceUtil.getColor(foregroundColors[colorIndex % 6]));
            drawView.setBackgroundColor(ResourceUtil.getColor(backgroundColors[colorIndex % 6]));
            colorIndex++;
        }
    }

    public void update(DrawView drawView) {
        move(speedX, speedY, drawView);
    }

    public void setColor(int a, int r, int g, int b) {
        paint.setARGB(a, r, g, b);
    }

    /**
     * Changes direction only at the limits and only when called from a bounce. In between, onDraw
     * holds the radius at 352 or 248 until the next bounce.
     */
    public void updateGrowth() {
        if (growing) {
            if (size >= 350) growing = false;
        } else {
            if (size <= 250) growing = true;
        }
    }

    public int getSize() {
        return size;
    }

    public int getSpeedX() {
        return speedX;
    }

    public int getSpeedY() {
        return speedY;
    }

    /**
     * Overrides View.getX to return the logical position that move() updates, not the view's
     * layout position.
     */
    @Override
    public float getX() {
        return posX;
    }

    @Override
    public float getY() {
        return posY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // posX and posY are the top-left corner of the circle's bounding square, so its centre is
        // shifted by one radius.
        canvas.drawCircle(posX + size, posY + size, size, paint);

        if (growing) {
            // Starting from 20 in steps of 2, the radius reaches 350, takes one more step to 352,
            // and then stops.
            if (size <= 350) size += growStep*2;
        } else {
            if (size >= 250) size -= growStep*2;
        }
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSpeedX(int speedX) {
        this.speedX = speedX;
    }

    public void setSpeedY(int speedY) {
        this.speedY = speedY;
    }

    /**
     * Takes an int, so this overloads View.setX(float) rather than overriding it.
     */
    public void setX(int x) {
        this.posX = x;
    }

    public void setY(int y) {
        this.posY = y;
    }
}
