/*
 * Shows a horizontal row of ImageViews, one per page, giving the selected item a different
 * background. Subclasses supply both drawables and may override the item margins. The drawables
 * are created once in the constructor and shared by every item. setItemCount resizes the row and
 * then calls setCurrentPosition to repaint it.
 */
package com.quasaza.chacha.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class IndicatorView extends LinearLayout {

    private Drawable selectedDrawable;
    private Drawable unselectedDrawable;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        selectedDrawable = createSelectedDrawable();
        unselectedDrawable = createUnselectedDrawable();

    }

    protected abstract Drawable createSelectedDrawable();

    protected abstract Drawable createUnselectedDrawable();

    private ImageView getNewItemView() {
        ImageView imageView = new ImageView(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(getItemMarginStart(), 0, getItemMarginEnd(), 0);
        imageView.setLayoutParams(lp);
        return imageView;
    }

    protected int getItemMarginStart() {
        return 0;
    }

    protected int getItemMarginEnd() {
        return 0;
    }

    /**
     * Clears the row when count is 0 or 1, then adds or removes trailing items to reach count.
     * With 3 items, count 5 appends 2 and count 2 removes index 2. For count 1 one item is added
     * back but gets no background, since setCurrentPosition ignores rows of one.
     */
    public void setItemCount(int count, int currentPosition) {
        if (count <= 1) removeAllViews();
        int nowCount = getChildCount();
        if (nowCount <= count) {
            for (int i = nowCount; i < count; i++) {
                ImageView imageView = getNewItemView();
                addView(imageView);
            }
        } else {
            for (int i = nowCount - 1; i >= count; i--) {
                removeViewAt(i);
            }
        }
        setCurrentPosition(currentPosition);
    }

    public void setCurrentPosition(int position) {
        if (position < 0 || getChildCount() <= 1)
            return;
        // An index past the end wraps to the first item, e.g. position 4 with 4 items selects item
        // 0.
        if (position > getChildCount() - 1) {
            position = 0;
        }

        for (int i = 0, n = getChildCount(); i < n; i++) {
            if (i == position) {
                getChildAt(i).setBackground(selectedDrawable);
            } else {
                getChildAt(i).setBackground(unselectedDrawable);
            }
        }
    }
}
