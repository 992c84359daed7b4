package com.quasaza.chacha.app.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Full-screen photo that can be dragged vertically to close. While dragged the listener hears the
 * offset (the viewer fades its background with it); released far or fast enough it reports
 * onDismiss, otherwise it slides back and reports onRestore. A tap without a drag is a click.
 */
public class PhotoView2 extends AppCompatImageView {

    public interface Listener {
        void onDrag(@NonNull PhotoView2 photoView2, float offsetY);

        void onRestore(@NonNull PhotoView2 photoView2, float velocityY);

        void onDismiss(@NonNull PhotoView2 photoView2);
    }

    private static final long RESTORE_DURATION = 200L;

    private final int touchSlop;
    private final int minFlingVelocity;
    private Listener listener;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private boolean dragging;

    public PhotoView2(Context context) {
        this(context, null);
    }

    public PhotoView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 8;
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                animate().cancel();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    setTranslationY(dy);
                    if (listener != null) listener.onDrag(this, dy);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                velocityTracker.computeCurrentVelocity(1000);
                float velocityY = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (dragging) {
                    dragging = false;
                    float offsetY = getTranslationY();
                    boolean farEnough = Math.abs(offsetY) > getHeight() / 6f;
                    boolean fastEnough = Math.abs(velocityY) > minFlingVelocity;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && (farEnough || fastEnough)) {
                        if (listener != null) listener.onDismiss(this);
                    } else {
                        animate().translationY(0f).setDuration(RESTORE_DURATION).start();
                        if (listener != null) listener.onRestore(this, velocityY);
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
