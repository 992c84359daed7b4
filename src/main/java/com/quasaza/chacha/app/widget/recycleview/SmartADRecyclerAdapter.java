/*
 * Wraps another adapter and gives view type 1000 to positions that
 * conversationAdapter.isAdPosition accepts, showing the stored footer view in those rows. When a
 * footer view is set, the count grows by one, and positions at or after
 * conversationAdapter.adPosition shift back by one before reaching the wrapped adapter.
 * onAttachedToRecyclerView records the layout manager, which onCreateViewHolder checks to make the
 * inserted row span a staggered grid.
 */
package com.quasaza.chacha.app.widget.recycleview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quasaza.chacha.app.mvp.chat.adapter.ConversationSwipeAdapter;

public class SmartADRecyclerAdapter extends RecyclerViewAdapterWrapper {
    private View footerView;
    private RecyclerView.LayoutManager layoutManager;
    private ConversationSwipeAdapter conversationAdapter;

    protected SmartADRecyclerAdapter() {
        super(null);
    }

    public boolean hasFooterView() {
        return footerView != null;
    }


    @Override
    public int getItemCount() {
        // Adds one row only when a footer view is set.
        return super.getItemCount() + (hasFooterView() ? 1 : 0);

    }

    @Override
    public int getItemViewType(int position) {
        if (conversationAdapter.isAdPosition(position)) {
            return 1000;// 1000 为广告条目的 view type
        }
        if (hasFooterView()) {
            // Example: with adPosition 3, position 5 maps to wrapped position 4, while position 2
            // stays 2.
            int realPosition = (position >= conversationAdapter.adPosition) ? position - 1 : position;
            return super.getItemViewType(realPosition);
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        layoutManager = recyclerView.getLayoutManager();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows of type 1000 need no binding, because their content is the footer view itself.
        if (getItemViewType(position) == 1000) {
            return;
        }

        if (hasFooterView()) {
            // Uses the same shift as getItemViewType, so a position reads its type and its data
            // from the same wrapped item.
            if (position < conversationAdapter.adPosition) {
                super.onBindViewHolder(holder, position);
            } else {
                super.onBindViewHolder(holder, position - 1);
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 1000 uses the footer view. Any other type, or type 1000 with no footer
        // set, is created by the wrapped adapter.
        View footHolder = viewType == 1000 ? footerView : null;
        if (footHolder != null) {
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                ViewGroup.LayoutParams layoutParams = footerView.getLayoutParams();
                StaggeredGridLayoutManager.LayoutParams lp;
                // Keeps the footer's existing width and height; without existing params it uses
                // full width and content height.
                if (layoutParams != null) {
                    lp = new StaggeredGridLayoutManager.LayoutParams(layoutParams.width, layoutParams.height);
                } else {
                    lp = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                }
                // Full span stretches the row across every column of the staggered grid instead of
                // one cell.
                lp.setFullSpan(true);
                footerView.setLayoutParams(lp);
            }
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(footHolder) {
            };
        }
        return super.onCreateViewHolder(parent, viewType);
    }
}
