package com.quasaza.chacha.app.widget.recycleview.Itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap between the items of a wrapping (flexbox) list: each item gets space pixels after it on the
 * line (before it under right-to-left layouts) and below it, so rows and wrapped lines are
 * spaced alike.
 */
public class FlexboxLayoutManagerDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public FlexboxLayoutManagerDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            outRect.left = space;
        } else {
            outRect.right = space;
        }
        outRect.bottom = space;
    }
}
