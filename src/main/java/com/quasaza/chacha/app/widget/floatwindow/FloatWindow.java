package com.quasaza.chacha.app.widget.floatwindow;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * A small draggable window kept above the app's activities. Built once with {@link #with(Context)}
 * and then reached through {@link #get()}. The view is added to the window of the activity on top,
 * and moves with it when another activity comes to the front; activities given to
 * {@link Builder#setFilter(boolean, Class[])} either are the only ones that show it or never do.
 */
public class FloatWindow {

    /** {@link Builder#setMoveType(int)}: the view stays where it is put. */
    public static final int MOVE_INACTIVE = 1;
    /** The view can be dragged anywhere. */
    public static final int MOVE_ACTIVE = 2;
    /** The view can be dragged and slides back to the nearer side edge when let go. */
    public static final int MOVE_SLIDE = 3;

    /** {@link Builder#setX(int, float)} / {@link Builder#setY(int, float)}: ratio of the width. */
    public static final int SCREEN_WIDTH = 0;
    /** Ratio of the height. */
    public static final int SCREEN_HEIGHT = 1;

    private static FloatWindow instance;

    public static Builder with(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static FloatWindow get() {
        return instance;
    }

    private final Builder b;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private Activity host;
    private boolean showing;
    private int startedCount;
    private ValueAnimator moveAnimator;

    private FloatWindow(Builder builder) {
        this.b = builder;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.START | Gravity.TOP;
        params.x = b.x;
        params.y = b.y;
        if (b.moveType != MOVE_INACTIVE) {
            b.view.setOnTouchListener(new DragListener());
        }
        ((Application) b.context).registerActivityLifecycleCallbacks(new Lifecycle());
    }

    public boolean isShowing() {
        return showing;
    }

    /** Shows the window from now on, at once over {@code activity} when it may show there. */
    public void show(Activity activity) {
        if (showing) {
            return;
        }
        showing = true;
        if (b.permissionListener != null) {
            b.permissionListener.onSuccess();
        }
        if (activity != null && allowedOn(activity)) {
            attach(activity);
        }
        if (b.viewStateListener != null) {
            b.viewStateListener.onShow();
        }
    }

    public void hide() {
        if (!showing) {
            return;
        }
        showing = false;
        detach();
        if (b.viewStateListener != null) {
            b.viewStateListener.onHide();
        }
    }

    private boolean allowedOn(Activity activity) {
        // With show=true the filter lists the only activities that show the window; with false,
        // the ones that hide it.
        return b.filterShow == b.filter.contains(activity.getClass());
    }

    private void attach(Activity activity) {
        if (host == activity) {
            return;
        }
        detach();
        if (activity.isFinishing()) {
            return;
        }
        try {
            activity.getWindowManager().addView(b.view, params);
            host = activity;
        } catch (RuntimeException e) {
            // The activity's window is gone (or not ready); the next resumed activity takes it.
            host = null;
        }
    }

    private void detach() {
        if (moveAnimator != null) {
            moveAnimator.cancel();
        }
        if (host != null) {
            try {
                host.getWindowManager().removeViewImmediate(b.view);
            } catch (RuntimeException ignored) {
                // already removed together with its window
            }
            host = null;
        }
    }

    private void updatePosition() {
        if (host != null) {
            host.getWindowManager().updateViewLayout(b.view, params);
        }
        if (b.viewStateListener != null) {
            b.viewStateListener.onPositionUpdate(params.x, params.y);
        }
    }

    private void slideToEdge() {
        DisplayMetrics dm = b.context.getResources().getDisplayMetrics();
        int width = b.view.getWidth();
        int target = params.x + width / 2 < dm.widthPixels / 2 ? 0 : dm.widthPixels - width;
        if (target == params.x) {
            return;
        }
        moveAnimator = ValueAnimator.ofInt(params.x, target);
        moveAnimator.setDuration(b.moveDuration);
        if (b.moveInterpolator != null) {
            moveAnimator.setInterpolator(b.moveInterpolator);
        }
        moveAnimator.addUpdateListener(animation -> {
            params.x = (int) animation.getAnimatedValue();
            updatePosition();
        });
        moveAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                moveAnimator = null;
                if (b.viewStateListener != null) {
                    b.viewStateListener.onMoveAnimEnd();
                }
            }
        });
        if (b.viewStateListener != null) {
            b.viewStateListener.onMoveAnimStart();
        }
        moveAnimator.start();
    }

    /** Drags the view; a touch that does not pass the touch slop is left to the view as a click. */
    private class DragListener implements View.OnTouchListener {
        private final int slop = ViewConfiguration.get(b.context).getScaledTouchSlop();
        private float downX, downY;
        private int startX, startY;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (moveAnimator != null) {
                        moveAnimator.cancel();
                    }
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    if (!dragging && Math.hypot(dx, dy) > slop) {
                        dragging = true;
                    }
                    if (dragging) {
                        params.x = startX + (int) dx;
                        params.y = startY + (int) dy;
                        updatePosition();
                    }
                    return dragging;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    boolean wasDragging = dragging;
                    dragging = false;
                    if (wasDragging && b.moveType == MOVE_SLIDE) {
                        slideToEdge();
                    }
                    return wasDragging;
                default:
                    return false;
            }
        }
    }

    /** Moves the view to each resumed activity and counts started ones to see the app leave. */
    private class Lifecycle implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            if (!showing) {
                return;
            }
            if (allowedOn(activity)) {
                attach(activity);
            } else if (host != null) {
                detach();
                if (b.viewStateListener != null) {
                    b.viewStateListener.onDismiss();
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            if (startedCount <= 0 && showing && !b.desktopShow && b.viewStateListener != null) {
                b.viewStateListener.onBackToDesktop();
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (host == activity) {
                detach();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int x;
        private int y;
        private int moveType = MOVE_INACTIVE;
        private long moveDuration = 300;
        private TimeInterpolator moveInterpolator;
        private boolean filterShow = true;
        private final Set<Class<?>> filter = new HashSet<>();
        private ViewStateListener viewStateListener;
        private PermissionListener permissionListener;
        private boolean desktopShow;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        public Builder setX(int screenType, float ratio) {
            this.x = (int) (screenSize(screenType) * ratio);
            return this;
        }

        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        public Builder setY(int screenType, float ratio) {
            this.y = (int) (screenSize(screenType) * ratio);
            return this;
        }

        public Builder setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.moveDuration = duration;
            this.moveInterpolator = interpolator;
            return this;
        }

        /**
         * @param show true: the window shows only over these activities; false: never over them
         * (with no activities given, false shows it everywhere).
         */
        public Builder setFilter(boolean show, Class<?>... activities) {
            this.filterShow = show;
            this.filter.clear();
            this.filter.addAll(Arrays.asList(activities));
            return this;
        }

        public Builder setViewStateListener(ViewStateListener listener) {
            this.viewStateListener = listener;
            return this;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.permissionListener = listener;
            return this;
        }

        public Builder setDesktopShow(boolean desktopShow) {
            this.desktopShow = desktopShow;
            return this;
        }

        /** Makes the window that {@link FloatWindow#get()} returns; a second build is ignored. */
        public void build() {
            if (view == null) {
                throw new IllegalArgumentException("FloatWindow needs a view");
            }
            if (instance == null) {
                instance = new FloatWindow(this);
            }
        }

        private int screenSize(int screenType) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return screenType == SCREEN_WIDTH ? dm.widthPixels : dm.heightPixels;
        }
    }
}
