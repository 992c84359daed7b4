/*
 * Lets the user drag its content downward and, on release, either animates it back or reports a
 * close through SlideListener. Nothing changes until setTargetView supplies the inner view to
 * watch. On each event, dispatchTouchEvent lets this group intercept only while
 * ScrollingUtil.isViewToBottom holds for that view, and a down inside a hot area leaves the whole
 * gesture to the children. onInterceptTouchEvent takes over a gesture that moves clearly downward,
 * and onTouch then follows the finger with scrollBy and decides what happens on release. The
 * offset lives in the scroll position, which is negative while dragged down, and Scroller animates
 * it back to 0.
 */
package com.quasaza.chacha.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.lcodecore.tkrefreshlayout.utils.ScrollingUtil;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StoryLikeSlideGroup extends RelativeLayout implements View.OnTouchListener {
    private final int touchSlop;

    private ArrayList<RectF> hotAreas;
    /**
     * Finger Y that the next move is measured from; -1 means there is no baseline yet.
     */
    private int lastTouchY = -1;
    boolean interceptEnabled = true;
    /**
     * Set on each ACTION_DOWN and read by onInterceptTouchEvent for the rest of that gesture.
     */
    private boolean inHotArea = false;
    private int initialTop;

    private Logger logger = LoggerFactory.getLogger(StoryLikeSlideGroup.class);

    /**
     * 判断触点是否在热区内
     */
    private boolean isInHotArea(float x, float y) {
        // Edges count as inside, and a null or empty list never matches.
        if (hotAreas != null && hotAreas.size() > 0) {
            for (RectF rect : hotAreas) {
                if (x <= rect.right && x >= rect.left && y <= rect.bottom && y >= rect.top) {
                    return true;
                }
            }
        }

        return false;
    }

    public interface SlideListener {
        void onClose();
    }

    private GestureDetector gestureDetector;

    private static class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // True once the current point is more than 20 px below the gesture's first point.
            float disX = e2.getY() - e1.getY();
            return disX > 20;
        }
    }

    private void scrollBackToTop() {
        try {
            int startScrollY = getScrollY();
            // Scrolls by the negative of the current offset so it ends at 0; from -400 the 300 ms
            // animation runs +400, and computeScroll applies each frame.
            int targetScrollY = -getScrollY();
            scroller.startScroll(0, startScrollY, 0, targetScrollY, 300);
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Scroller scroller;
    private View targetView;

    /**
     * 通知关闭，并延迟恢复到初始位置
     */
    private void dismiss() {
        // Does nothing when no listener is set; otherwise the content is put back in place 500 ms
        // after the close is reported.
        if (slideListener != null) {
            slideListener.onClose();
            try {
                postDelayed(() -> {
                    scrollBackToTop();
                }, 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置是否启用拦截
     */
    public void setInterceptEnabled(boolean interceptEnabled) {
        this.interceptEnabled = interceptEnabled;
    }

    public StoryLikeSlideGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        gestureDetector = new GestureDetector(getContext(), new GestureListener());
        scroller = new Scroller(context);
        maxFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        // Events that this view handles itself go to onTouch before onTouchEvent.
        setOnTouchListener(this);
    }

    public StoryLikeSlideGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame applies its current Y and schedules another frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        } else {
            getScrollY();
            getHeight();
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With interception off or no target set, events follow the default dispatch.
        if (!interceptEnabled) {
            return super.dispatchTouchEvent(event);
        }

        if (targetView == null || gestureDetector == null) {
            return super.dispatchTouchEvent(event);
        } else {
            // 落点在热区内，直接分发，不修改拦截状态
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A down inside a hot area is passed on at once and leaves the disallow flag
                // untouched.
                if (isInHotArea(event.getX(), event.getY())) {
                    inHotArea = true;
                    return super.dispatchTouchEvent(event);
                } else {
                    inHotArea = false;
                }
            }

            // 中间的block的可侧滑的内容不可以往上滑，此时交给子view处理
            if (ScrollingUtil.isViewToBottom(targetView, touchSlop)) {
                // 不拦截
                requestDisallowInterceptTouchEvent(false);
            } else {
                // 拦截
                requestDisallowInterceptTouchEvent(true);
            }
        }

        // When the flag is true, the framework skips this group's onInterceptTouchEvent and passes
        // the request to ancestors; when false, interception may run.
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    private int lastX = 0;
    private int lastY = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (targetView == null || gestureDetector == null
                || !interceptEnabled) {
            return super.onInterceptTouchEvent(ev);
        }

        if (inHotArea) {
            return false;
        }

        // The detector sees every event, so it has the down; it returns true for that down and,
        // once it reports a scroll, for moves more than 20 px below it.
        boolean shouldIntercept = gestureDetector.onTouchEvent(ev);

        if (ScrollingUtil.isViewToBottom(targetView, touchSlop)) {
            // 中间的block的可侧滑的内容不可以往上滑
            if (shouldIntercept) {
                // An intercepted gesture never delivers ACTION_DOWN to onTouch, so its first move
                // starts from the point where the gesture is intercepted, set below.
                if (lastTouchY == -1) {
                    lastTouchY = (int) ev.getY();
                }

                int x = (int) ev.getX();
                int y = (int) ev.getY();
                boolean intercept = false;//事件是否需要拦截，如果拦截，则将事件传给onTouch处理
                // ACTION_DOWN only records the start point and returns false, so the children
                // still receive it.
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_UP:
                        lastX = 0;
                        lastY = 0;
                        break;
                    case MotionEvent.ACTION_DOWN:
                        lastX = x;
                        lastY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int deltaX = x - lastX;
                        int deltaY = y - lastY;
                        // Measured against the previous event, not the down: going from (100, 200)
                        // to (105, 230) gives deltaY 30 > 20 and 30 > 5, so the gesture is taken
                        // and onTouch starts from y 230.
                        if (deltaY > 20 && Math.abs(deltaY) > Math.abs(deltaX)) {
                            intercept = true;
                            lastTouchY = y;
                        }
                        lastX = x;
                        lastY = y;
                        break;
                    default:
                        break;
                }
                return intercept;
            } else {
                return super.onInterceptTouchEvent(ev);
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    private VelocityTracker velocityTracker;
    private float yVelocity;
    private int maxFlingVelocity;
    private int activePointerId;

    /**
     * 侧滑回调
     */
    private SlideListener slideListener;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = y;
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                // Units of 1 give pixels per millisecond, so the release check yVelocity > 4 means
                // faster than 4000 px/s downward.
                velocityTracker.computeCurrentVelocity(1, maxFlingVelocity);
                yVelocity = velocityTracker.getYVelocity(activePointerId);
                // A finger moving down makes dy negative, which scrolls the content down and
                // pushes the offset below 0.
                int dy = lastTouchY - y;

                lastTouchY = y;
                // The offset may not go above 0: at -50 with dy 80 the sum is 30, so the view
                // snaps to 0 and the move is not consumed.
                if (getScrollY() + dy > 0) {
                    scrollTo(0, 0);
                    return false;
                }
                scrollBy(0, dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastTouchY = -1;

                // 滑动速度较快时，松手后直接关闭
                if (yVelocity > 4) {
                    dismiss();
                } else {
                    // 未滑到30%的距离则还原，否则关闭
                    if (-getScrollY() < (getHeight() * 0.3)) {
                        //还原
                        scrollBackToTop();
                    } else {
                        // With a height of 1000, a release at offset -350 passes the 300 px
                        // threshold and closes; at -250 it would have sprung back.
                        dismiss();
                    }
                }

                yVelocity = 0;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (initialTop == 0) {
            initialTop = getTop();
        }
    }

    /**
     * 设置热区，落在此区域内的touch事件不拦截
     */
    public void setHotAreaList(ArrayList<RectF> hotAreas) {
        // Kept by reference, so later changes to the list affect hit tests; null disables hot
        // areas.
        this.hotAreas = hotAreas;
    }

    /**
     * 设置可以进行侧滑的View
     */
    public void setTargetView(View targetView) {
        // Null is ignored, so once set, the target cannot be cleared through this method.
        if (targetView != null) {
            this.targetView = targetView;
        }
    }

    /**
     * 设置侧滑回调
     */
    public void setmListener(SlideListener listener) {
        this.slideListener = listener;
    }
}
