/*
 * Adds space on the right edge of a RecyclerView's last item only, converting a dp amount to
 * pixels each time offsets are measured.
 */
package com.quasaza.chacha.app.widget.recycleview.Itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.app.util.DensityUtil;

public class EndItemDecorator extends RecyclerView.ItemDecoration {
    private int spacing;

    /**
     * @param spacing the space after the last item, in dp
     */
    public EndItemDecorator(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 最后一项右侧添加间距
        if (parent.getAdapter() != null && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            // Converted on each call using DensityUtil. Other items keep the zero offset that
            // RecyclerView passes in.
            outRect.right = DensityUtil.dpToPx(spacing);
        }
    }
}
