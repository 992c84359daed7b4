// Stand-in for RollViewPager (com.jude.rollviewpager, not served): a row of dots drawn with two drawables; makeFocusDrawable()
// gives the current page's dot and makeNormalDrawable() the others'.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.jude.rollviewpager.HintView;

public abstract class ShapeHintView extends LinearLayout implements HintView {
    private ImageView[] dots = new ImageView[0];
    private Drawable focus;
    private Drawable normal;
    private int current = -1;

    public ShapeHintView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public abstract Drawable makeFocusDrawable();

    public abstract Drawable makeNormalDrawable();

    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        setGravity(gravity | Gravity.CENTER_VERTICAL);
        focus = makeFocusDrawable();
        normal = makeNormalDrawable();
        dots = new ImageView[length];
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < length; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            dot.setImageDrawable(normal);
            addView(dot, lp);
            dots[i] = dot;
        }
        current = -1;
        setCurrent(0);
    }

    @Override
    public void setCurrent(int index) {
        if (index < 0 || index >= dots.length) {
            return;
        }
        if (current >= 0 && current < dots.length) {
            dots[current].setImageDrawable(normal);
        }
        dots[index].setImageDrawable(focus);
        current = index;
    }
}
