/*
 * A FrameLayout that fades its children to transparent along chosen edges. Each child is drawn
 * into an offscreen layer. A strip is then painted over that layer with an opaque-to-transparent
 * gradient in DST_OUT mode, which erases the child where the strip is opaque and leaves it intact
 * where the strip is clear. Only the top-edge strip is defined. The other edges reuse it by
 * rotating the canvas about the view centre. The edge mask, fade length and gradient stops are
 * read once at construction. onSizeChanged caches the size and builds the shader, so nothing is
 * faded before the first size change.
 */
package common.faceu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.quasaza.chacha.R;
import com.faceunity.core.utils.ScreenUtils;

public class EdgeTransparentView extends FrameLayout {

    private int viewWidth;
    private int viewHeight;

    private Paint paint;
    /**
     * Bit set built from the flag fields below; 0 fades all four edges.
     */
    private int edgeMask;

    /**
     * Depth of the faded strip in pixels, measured inward from each edge; it is also the end point
     * of the gradient.
     */
    private float fadeLength;
    //渐变色起始位置
    private float gradientStartPos;
    //渐变色终止位置
    private float gradientEndPos;



    //渐变色位置数组
    private float[] gradientPositions;
    //渐变色颜色数组
    private int[] gradientColors = {0xFFFFFFFF, 0x00000000};

    /**
     * Edge bits are top 1, bottom 2, left 4 and right 8, so a mask of 5 fades the top and left
     * edges.
     */
    private int flagTop = 1;
    private int flagBottom = flagTop << 1;
    private int flagLeft = flagTop << 2;
    private int flagRight = flagTop << 3;

    public EdgeTransparentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EdgeTransparentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //设置画笔样式为填充，填充内部和描边
        paint.setStyle(Paint.Style.FILL);
        //设置画笔模式为DST_OUT
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        //读取自定义参数
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EdgeTransparentView);
        // The attributes are read by raw index into the styleable array, so these indexes must
        // match the order of the declared attributes.
        edgeMask = typedArray.getInt(2, 0);
        fadeLength = typedArray.getDimension(3, ScreenUtils.a.a(getContext(), 20));
        gradientStartPos = typedArray.getFloat(1, 0f);
        gradientEndPos = typedArray.getFloat(0, 1f);
        // Stops for the two gradient colours; the two arrays must stay the same length.
        gradientPositions = new float[]{gradientStartPos, gradientEndPos};
        typedArray.recycle();
    }

    /**
     * The gradient runs down the y axis from 0 to fadeLength, which is why every edge rotates the
     * canvas so that its strip also starts at local y = 0.
     */
    private void updateGradient() {
        //创建线性渐变
        LinearGradient linearGradient = new LinearGradient(0, 0, 0,
                fadeLength, gradientColors,
                gradientPositions, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
    }


    /**
     * Sets how far the fade reaches into the view from each faded edge, in pixels; 0 turns the fade
     * off. The view is redrawn with the new strip.
     */
    public void setTransparentSize(float size) {
        fadeLength = size;
        // The gradient's end point is baked into the shader, so the shader has to be rebuilt
        // whenever the length changes.
        updateGradient();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The offscreen layer confines DST_OUT to this child's pixels; without it, the strip would
        // also punch through whatever lies behind the view.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
                Canvas.ALL_SAVE_FLAG);

        boolean isDraw = super.drawChild(canvas, child, drawingTime);


        if(edgeMask == 0 || (edgeMask & flagTop) != 0){
            canvas.drawRect(0, 0,
                    viewWidth,
                    fadeLength,
                    paint
            );
        }

        if(edgeMask == 0 || (edgeMask & flagBottom) != 0){
            int saveCount = canvas.save();
            // Turning the canvas 180 degrees about the centre maps the top strip onto the bottom
            // edge, with the opaque end at the edge.
            canvas.rotate(180, viewWidth/2f,
                    viewHeight/2f);
            canvas.drawRect(0, 0,
                    viewWidth,
                    fadeLength,
                    paint
            );
            canvas.restoreToCount(saveCount);
        }

        // For the side edges the strip has to span the height, not the width. For a 400x800 view,
        // delta is 200, so the rectangle runs from -200 to 600, which is 800 long. After a
        // 270-degree turn and the shift, local x from -200 to 600 lands on screen y from 800 to 0,
        // and local y lands on screen x, so the strip starts at the left edge.
        float delta = (viewHeight - viewWidth)/2f;
        if(edgeMask == 0 || (edgeMask & flagLeft) != 0){
            //drawRect还是通过画布来画的，所以代码的执行顺序应该和实际绘制顺序相反
            int saveCount = canvas.save();
            canvas.rotate(270, viewWidth/2f,
                    viewHeight/2f);
            canvas.translate(0, delta);
            canvas.drawRect(0-delta, 0,
                    viewWidth+delta,
                    fadeLength,
                    paint
            );
            canvas.restoreToCount(saveCount);
        }

        if(edgeMask == 0 || (edgeMask & flagRight) != 0){
            int saveCount = canvas.save();
            // A 90-degree turn with the same shift and widening puts the strip on the right edge.
            canvas.rotate(90, viewWidth/2f,
                    viewHeight/2f);
            canvas.translate(0, delta);
            canvas.drawRect(0-delta, 0,
                    viewWidth+delta,
                    fadeLength,
                    paint
            );
            canvas.restoreToCount(saveCount);
        }

        // Restoring the layer composites the faded child onto the real canvas.
        canvas.restoreToCount(save);
        return isDraw;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The width and height read by drawChild are only set here, so strips drawn before the
        // first size change are 0 wide.
        updateGradient();
        viewWidth = getWidth();
        viewHeight = getHeight();
    }



}
