package com.quasaza.chacha.app.widget.recycleview;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out in one row (HORIZONTAL) or column (VERTICAL) so that item 0 sits in the
 * centre of the list at rest; scrolling moves the row, and stops where the first or last item is
 * centred. Smooth scrolls find their direction through the ScrollVectorProvider.
 */
public class GalleryLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int orientation;
    /** how far the row has scrolled from item 0 being centred, in pixels */
    private int scrollOffset;
    /** the start of each item along the row, measured from the start of item 0; one more for the end */
    private int[] itemStarts = new int[0];

    public GalleryLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        itemStarts = new int[count + 1];
        if (count == 0) {
            scrollOffset = 0;
            return;
        }
        int position = 0;
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            measureChildWithMargins(child, 0, 0);
            itemStarts[i] = position;
            position += orientation == HORIZONTAL ? getDecoratedMeasuredWidth(child) : getDecoratedMeasuredHeight(child);
            recycler.recycleView(child);
        }
        itemStarts[count] = position;
        scrollOffset = Math.max(minOffset(), Math.min(scrollOffset, maxOffset()));
        fill(recycler, state);
    }

    private int space() {
        return orientation == HORIZONTAL ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int itemSize(int position) {
        return itemStarts[position + 1] - itemStarts[position];
    }

    private int minOffset() {
        return 0;
    }

    private int maxOffset() {
        int last = itemStarts.length - 2;
        return last <= 0 ? 0 : itemStarts[last] + itemSize(last) / 2 - itemSize(0) / 2;
    }

    /** where item 0 starts on screen along the row */
    private int firstItemStart() {
        int start = orientation == HORIZONTAL ? getPaddingLeft() : getPaddingTop();
        return start + space() / 2 - (itemStarts.length > 1 ? itemSize(0) / 2 : 0) - scrollOffset;
    }

    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        int base = firstItemStart();
        int end = orientation == HORIZONTAL ? getWidth() : getHeight();
        for (int i = 0; i < count; i++) {
            int start = base + itemStarts[i];
            int stop = start + itemSize(i);
            if (stop < 0 || start > end) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            if (orientation == HORIZONTAL) {
                int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - getDecoratedMeasuredHeight(child)) / 2;
                layoutDecoratedWithMargins(child, start, top, stop, top + getDecoratedMeasuredHeight(child));
            } else {
                int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - getDecoratedMeasuredWidth(child)) / 2;
                layoutDecoratedWithMargins(child, left, start, left + getDecoratedMeasuredWidth(child), stop);
            }
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(minOffset(), Math.min(scrollOffset + delta, maxOffset()));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        fill(recycler, state);
        return consumed;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == HORIZONTAL ? scrollBy(dx, recycler, state) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == VERTICAL ? scrollBy(dy, recycler, state) : 0;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position >= 0 && position < itemStarts.length - 1) {
            scrollOffset = itemStarts[position] + itemSize(position) / 2 - itemSize(0) / 2;
            requestLayout();
        }
    }

    /** the direction from the centred item towards targetPosition */
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }
        int centre = centredPosition();
        int direction = targetPosition < centre ? -1 : 1;
        return orientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    private int centredPosition() {
        int centre = scrollOffset + (itemStarts.length > 1 ? itemSize(0) / 2 : 0);
        for (int i = 0; i < itemStarts.length - 1; i++) {
            if (centre < itemStarts[i + 1]) {
                return i;
            }
        }
        return Math.max(0, itemStarts.length - 2);
    }
}
