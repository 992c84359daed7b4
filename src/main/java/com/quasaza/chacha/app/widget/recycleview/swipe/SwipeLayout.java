package com.quasaza.chacha.app.widget.recycleview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A row whose top view (the surface, its last child) can be dragged sideways to uncover a panel
 * registered with addDrag for that edge. In PullOut mode the panel slides in with the surface; in
 * LayDown mode it lies still under it. A drag past half the panel's width, or a fling, opens the
 * row; otherwise it springs back closed.
 */
public class SwipeLayout extends FrameLayout {

    public enum ShowMode {
        LayDown, PullOut
    }

    public enum DragEdge {
        Left, Right
    }

    public enum Status {
        Close, Middle, Open
    }

    /**
     * Start and end of an opening (onLayoutStart, onLayoutSettled) and of a closing (onLayoutBegin,
     * onLayoutEnd); every move of the surface reports its offset, and letting go reports the
     * fling speed.
     */
    public interface SwipeListener {
        void onLayoutStart(SwipeLayout layout);

        void onLayoutOffset(SwipeLayout layout, int offsetX, int offsetY);

        void onLayoutSettled(SwipeLayout layout);

        void onLayoutBegin(SwipeLayout layout);

        void onLayoutEnd(SwipeLayout layout);

        void onLayoutRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final ViewDragHelper dragHelper;
    private final Map<DragEdge, View> dragViews = new EnumMap<>(DragEdge.class);
    private final List<SwipeListener> listeners = new ArrayList<>();
    private ShowMode showMode = ShowMode.PullOut;
    private DragEdge currentEdge = DragEdge.Right;
    private boolean swipeEnabled = true;
    private Status lastStatus = Status.Close;
    /** Where the surface was dragged to, kept across layouts. */
    private int surfaceOffset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void setShowMode(ShowMode showMode) {
        this.showMode = showMode;
        requestLayout();
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    /**
     * The panel must already be a child of this layout; a null view is ignored.
     */
    public void addDrag(DragEdge edge, View child) {
        if (child == null) {
            return;
        }
        dragViews.put(edge, child);
        currentEdge = edge;
        requestLayout();
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public View getCurrentBottomView() {
        return dragViews.get(currentEdge);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void addSwipeListener(SwipeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    public Status getOpenStatus() {
        View surface = getSurfaceView();
        if (surface == null) {
            return Status.Close;
        }
        int left = surface.getLeft();
        if (left == getPaddingLeft()) {
            return Status.Close;
        }
        return Math.abs(left - getPaddingLeft()) >= dragDistance() ? Status.Open : Status.Middle;
    }

    public void open() {
        settleTo(openLeft());
    }

    public void close() {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        if (dragHelper.smoothSlideViewTo(surface, getPaddingLeft(), getPaddingTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            surface.offsetLeftAndRight(getPaddingLeft() - surface.getLeft());
            surfaceOffset = 0;
            layoutDragView();
            dispatchStatus();
        }
    }

    private void settleTo(int left) {
        View surface = getSurfaceView();
        if (surface != null && dragHelper.smoothSlideViewTo(surface, left, getPaddingTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private int dragDistance() {
        View bottom = getCurrentBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    private int openLeft() {
        return currentEdge == DragEdge.Right ? getPaddingLeft() - dragDistance() : getPaddingLeft() + dragDistance();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View surface = getSurfaceView();
        if (surface != null && surfaceOffset != 0) {
            surface.offsetLeftAndRight(surfaceOffset);
        }
        layoutDragView();
    }

    /**
     * Places the uncovered panel against the surface (PullOut) or against the layout's edge
     * (LayDown); panels of the other edge stay out of sight.
     */
    private void layoutDragView() {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        for (Map.Entry<DragEdge, View> entry : dragViews.entrySet()) {
            View bottom = entry.getValue();
            int width = bottom.getMeasuredWidth();
            int l;
            if (entry.getKey() != currentEdge) {
                l = entry.getKey() == DragEdge.Right ? getWidth() : -width;
            } else if (showMode == ShowMode.PullOut) {
                l = entry.getKey() == DragEdge.Right ? surface.getRight() : surface.getLeft() - width;
            } else {
                l = entry.getKey() == DragEdge.Right ? getWidth() - getPaddingRight() - width : getPaddingLeft();
            }
            bottom.layout(l, surface.getTop(), l + width, surface.getTop() + bottom.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || dragViews.isEmpty()) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || dragViews.isEmpty()) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Keeps the gesture once a drag has started, so the list does not scroll under the finger.
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Tells the listeners when the row starts to leave or reach a resting state.
     */
    private void dispatchStatus() {
        Status status = getOpenStatus();
        if (status == lastStatus) {
            return;
        }
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            if (lastStatus == Status.Close && status != Status.Close) {
                listener.onLayoutStart(this);
            } else if (lastStatus == Status.Open && status != Status.Open) {
                listener.onLayoutBegin(this);
            }
            if (status == Status.Open) {
                listener.onLayoutSettled(this);
            } else if (status == Status.Close) {
                listener.onLayoutEnd(this);
            }
        }
        lastStatus = status;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return swipeEnabled && child == getSurfaceView();
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return dragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Only the edges that have a panel can be uncovered, and never past the panel's width.
            int min = dragViews.containsKey(DragEdge.Right) ? getPaddingLeft() - widthOf(DragEdge.Right) : getPaddingLeft();
            int max = dragViews.containsKey(DragEdge.Left) ? getPaddingLeft() + widthOf(DragEdge.Left) : getPaddingLeft();
            return Math.max(min, Math.min(max, left));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return getPaddingTop();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            surfaceOffset = left - getPaddingLeft();
            if (left < getPaddingLeft()) {
                currentEdge = DragEdge.Right;
            } else if (left > getPaddingLeft()) {
                currentEdge = DragEdge.Left;
            }
            layoutDragView();
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onLayoutOffset(SwipeLayout.this, left - getPaddingLeft(), 0);
            }
            dispatchStatus();
            invalidate();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onLayoutRelease(SwipeLayout.this, xvel, yvel);
            }
            int offset = releasedChild.getLeft() - getPaddingLeft();
            int distance = dragDistance();
            boolean openIt;
            if (currentEdge == DragEdge.Right) {
                openIt = xvel < -dragHelper.getMinVelocity() || (xvel <= 0 && -offset > distance / 2);
            } else {
                openIt = xvel > dragHelper.getMinVelocity() || (xvel >= 0 && offset > distance / 2);
            }
            dragHelper.settleCapturedViewAt(openIt ? openLeft() : getPaddingLeft(), getPaddingTop());
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
        }
    }

    private int widthOf(DragEdge edge) {
        View view = dragViews.get(edge);
        return view == null ? 0 : view.getMeasuredWidth();
    }
}
