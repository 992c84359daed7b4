package com.quasaza.chacha.app.widget.recycleview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener that calls onScrollEnd when a list, scrolled forward, can scroll no further in
 * that direction (its last item is in view), so the caller can load the next page.
 */
public abstract class ScrollEndListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        boolean forward = dy > 0 || dx > 0;
        if (!forward) {
            return;
        }
        boolean atEnd = dy > 0 ? !recyclerView.canScrollVertically(1)
                : !recyclerView.canScrollHorizontally(1);
        if (atEnd) {
            onScrollEnd(recyclerView);
        }
    }

    public abstract void onScrollEnd(RecyclerView recyclerView);
}
