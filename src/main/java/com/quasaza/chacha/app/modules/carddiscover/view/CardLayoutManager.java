package com.quasaza.chacha.app.modules.carddiscover.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the cards out as a stack filling the list: the top card (position 0) over the next one,
 * which is all that is shown. The top card is the last child drawn, so with two or more cards it
 * is the child at index 1. Dragging the top card starts its swipe in the given ItemTouchHelper.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {

    private static final int SHOW_COUNT = 2;
    /** Scale of the card below the top one. */
    private static final float UNDER_SCALE = 0.95f;

    private final RecyclerView recyclerView;
    private final ItemTouchHelper itemTouchHelper;

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
        this.recyclerView = recyclerView;
        this.itemTouchHelper = itemTouchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = Math.min(getItemCount(), SHOW_COUNT);
        // Bottom card first, so the top card is drawn last.
        for (int position = count - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);

            float scale = position == 0 ? 1f : UNDER_SCALE;
            view.setScaleX(scale);
            view.setScaleY(scale);
            if (position == 0) {
                final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                final int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                final float[] down = new float[2];
                view.setOnTouchListener((v, event) -> {
                    // The swipe starts only once the finger has moved, so a tap stays a click.
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        down[0] = event.getRawX();
                        down[1] = event.getRawY();
                    } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                            && Math.hypot(event.getRawX() - down[0], event.getRawY() - down[1]) > slop) {
                        itemTouchHelper.startSwipe(holder);
                    }
                    return false;
                });
            } else {
                view.setOnTouchListener(null);
            }
        }
    }
}
