/*
 * Turns raw touches on a RecyclerView into item taps and long presses. It feeds each event to a
 * gesture detector and resolves the child view under the touch point to its view holder.
 * Subclasses supply onItemClick and onItemLongClick, and touches that land between items produce
 * no call.
 */
package com.quasaza.chacha.app.mvp.editprofile.PhotoGrids.internal;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetectorCompat gestureDetector;

    private RecyclerView recyclerView;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(),
                new ItemTouchHelperGestureListener());
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }


    /*
        OnItemTouchListener 中返回false 表示仅留意，而不会拦截事件
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Every event passes through the detector here, so gestures are recognised while
        // RecyclerView and its child views keep receiving the same events.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    public abstract void onItemLongClick(RecyclerView.ViewHolder vh);

    private class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The coordinates are in RecyclerView space; a null child means the tap hit a gap or
            // inset, so no callback fires.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                onItemClick(vh);
            }
            // Returning true marks the tap as consumed by the detector; the event still reaches
            // RecyclerView because interception returns false.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Fires once the long-press timeout passes without the finger moving away.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                onItemLongClick(vh);
            }
        }

    }
}
