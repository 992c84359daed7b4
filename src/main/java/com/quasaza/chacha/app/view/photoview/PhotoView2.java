package com.quasaza.chacha.app.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * A photo that can be dragged up or down with one finger to close the viewer. A drag past a quarter of the view's height (or a fast fling) dismisses; a shorter one springs back.
 * The listener follows the drag so the viewer can fade its background.
 */
public class PhotoView2 extends PhotoView {

    private Listener listener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    public PhotoView2(Context context) {
        this(context, null);
    }

    public PhotoView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            // a second finger ends the drag; the photo handles the gesture as usual
            if (dragging) {
                restore(0f);
            }
            return super.dispatchTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - downY;
                float dx = event.getRawX() - downX;
                if (!dragging && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    setTranslationY(dy);
                    if (listener != null) {
                        listener.onDrag(this, dy);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityY = velocityTracker.getYVelocity();
                    releaseTracker();
                    boolean far = Math.abs(getTranslationY()) > getHeight() / 4f;
                    boolean fast = Math.abs(velocityY) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() * 8;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && (far || fast)) {
                        dragging = false;
                        if (listener != null) {
                            listener.onDismiss(this);
                        }
                    } else {
                        restore(velocityY);
                    }
                    return true;
                }
                releaseTracker();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void restore(float velocityY) {
        dragging = false;
        animate().translationY(0f).setDuration(Config.INSTANCE.getTransitionDuration()).start();
        if (listener != null) {
            listener.onRestore(this, velocityY);
        }
    }

    private void releaseTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public interface Listener {
        void onDismiss(@NonNull PhotoView2 photoView2);

        void onDrag(@NonNull PhotoView2 photoView2, float offsetY);

        void onRestore(@NonNull PhotoView2 photoView2, float velocityY);
    }
}
