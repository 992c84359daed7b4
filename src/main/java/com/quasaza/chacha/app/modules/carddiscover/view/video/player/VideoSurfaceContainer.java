/*
 * Sizes a FrameLayout to a video's aspect ratio. setVideoSize stores the video dimensions and
 * ratio and requests a layout; onMeasure first measures normally, then reshapes the box by resize
 * mode and forces the result with exact specs. Each measure pass hands the target and view ratios
 * to an AspectRatioListener through a dispatcher that keeps at most one callback pending.
 * onSizeChanged keeps the first laid-out size as the content size used for limiting and mode
 * resolution, and, when auto mode marked a pending scale, shifts the grown view with translations.
 * A ratio change also posts a scale ratio to the VideoScaleListener.
 */
package com.quasaza.chacha.app.modules.carddiscover.view.video.player;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.LayoutDirection;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;

import com.quasaza.chacha.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

public class VideoSurfaceContainer extends FrameLayout {
    /**
     * Video width divided by height; stays zero until setVideoSize gets a nonzero height, and
     * while zero or less onMeasure keeps the parent's measurement.
     */
    private float aspectRatio;
    private int videoWidth;
    private int videoHeight;
    private int resizeMode;
    private AspectRatioListener aspectRatioListener;
    private final AspectRatioUpdateDispatcher aspectRatioDispatcher;
    private VideoScaleListener scaleListener;
    /**
     * Mode 1 or 2 that auto mode (3) resolved to in full screen or on a tall, 1080-wide content
     * area; -1 means no re-centering is pending.
     */
    private int pendingScaleMode = -1;
    private boolean fullScreen = false;
    private boolean limitToVideoSize = false;
    /**
     * Size from the first layout out of 0x0, kept as the area the video should fill.
     */
    private int contentWidth = 0;
    private int contentHeight = 0;
    /**
     * Set in modes 1 and 2 when the box was enlarged to reach the content size; picks which axis
     * onSizeChanged shifts.
     */
    private boolean cropped = false;

    public VideoSurfaceContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VideoSurfaceContainer);
            // Reads the first attribute of the VideoSurfaceContainer styleable, defaulting to mode
            // 0 when absent.
            this.resizeMode = a.getInt(0, 0);
            a.recycle();
        } else {
            this.resizeMode = 0;
        }

        this.aspectRatioDispatcher = new AspectRatioUpdateDispatcher();
    }

    private void notifyScaleChanged() {
        // A ratio set through setVideoSize is positive only when videoWidth is nonzero, so the
        // division cannot be by zero on that path. Example: view width 1080 and video width 720
        // give 1.5.
        if (aspectRatio > 0) {
            float scaleRatio = ((float)getWidth()) / videoWidth;
            Log.i("PlayerView", "Scale ratio: " + scaleRatio);
            if (scaleListener != null) {
                scaleListener.onScaleChanged(scaleRatio);
            }
        }
    }

    public int getResizeMode() {
        return this.resizeMode;
    }

    public void setLimitToVideoSize(boolean limitToVideoSize) {
        this.limitToVideoSize = limitToVideoSize;
    }

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
        // A zero height updates the stored size but leaves the ratio and layout untouched.
        if (height != 0) {
            setAspectRatio(((float)width) / height);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.aspectRatio <= 0) {
            return;
        }
        // These locals shadow the video-size fields and hold the view's measured size, which the
        // steps below reshape.
        int videoWidth = getMeasuredWidth();
        int videoHeight = getMeasuredHeight();
        float viewAspectRatio = ((float)videoWidth) / videoHeight;
        // Positive means the video is wider than the view. Example: a 16:9 video (1.778) in a
        // 1080x1920 view (0.5625) gives 1.778 / 0.5625 - 1 ≈ 2.16.
        float aspectDeformation = this.aspectRatio / viewAspectRatio - 1.f;
        // Within 1 percent the parent's measurement stands and the listener is told there is no
        // mismatch.
        if (Math.abs(aspectDeformation) <= 0.01f) {
            this.aspectRatioDispatcher.scheduleUpdate(this.aspectRatio, viewAspectRatio, false);
            return;
        }

        cropped = false;
        int finalResizeMode = this.resizeMode;
        // Mode 3 resolves to mode 2 for landscape videos and mode 1 otherwise
        if (finalResizeMode == 3) {
            if (this.aspectRatio >= 1.0) {
                finalResizeMode = 2;
            } else {
                finalResizeMode = 1;
            }
            // && binds tighter than ||, so this means full screen, or a content area taller than
            // 1920 that is exactly 1080 wide.
            if (fullScreen || contentHeight > 1920 && contentWidth == 1080) {
                pendingScaleMode = finalResizeMode;
            }
        }
        // Mode 4 and any other value keep the measured size but still go through the exact
        // re-measure below.
        switch (finalResizeMode) {
            case 0:
                // Fit the whole video inside the view
                if (aspectDeformation > 0) {
                    // Example: a 1080x1920 view with ratio 1.778 becomes 1080x607.
                    videoHeight = (int) (videoWidth / this.aspectRatio);
                } else {
                    videoWidth = (int) (videoHeight * this.aspectRatio);
                }
                break;
            case 1:
                // Keep the width, derive the height
                videoHeight = (int) (videoWidth / this.aspectRatio);
                if (limitToVideoSize && contentHeight > videoHeight) {
                    // Example: width 1080 gives height 607; with content height 1920 the box grows
                    // to 3416x1920, both axes scaled by 1920/607.
                    videoWidth = (int) (videoWidth * (((float)contentHeight) / videoHeight));
                    videoHeight = contentHeight;
                    cropped = true;
                }
                break;
            case 2:
                // Keep the height, derive the width
                videoWidth = (int) (videoHeight * this.aspectRatio);
                if (limitToVideoSize && contentWidth > videoWidth) {
                    videoHeight = (int) (videoHeight * (((float)contentWidth) / videoWidth));
                    videoWidth = contentWidth;
                    cropped = true;
                }
                break;
            case 5:
                // Cover the view, overflowing on one side
                if (aspectDeformation > 0) {
                    // Example: a 1080x1920 view with ratio 1.778 becomes about 3413x1920,
                    // overflowing sideways.
                    videoWidth = (int) (videoHeight * this.aspectRatio);
                } else {
                    videoHeight = (int) (videoWidth / this.aspectRatio);
                }
                break;
        }

        this.aspectRatioDispatcher.scheduleUpdate(this.aspectRatio, viewAspectRatio, true);
        // Measuring again with EXACTLY specs fixes this size and measures the children to it.
        super.onMeasure(MeasureSpec.makeMeasureSpec(videoWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(videoHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Log.i("PlayerView", "Size changed: (" + oldw + "," + oldh + ")-->(" + w + "," + h + ")");
        // Only the first layout out of 0x0 records the content size; later growth from reshaping
        // does not overwrite it.
        if (oldw == 0 && oldh == 0) {
            contentWidth = w;
            contentHeight = h;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Re-centering runs only after auto mode resolved a pending mode, on a later pass, and
        // only when the width grew.
        if (pendingScaleMode == -1 || oldw <= 0 || w <= oldw) {
            return;
        }
        Locale locale = Locale.getDefault();
        final int layoutDirection = TextUtilsCompat.getLayoutDirectionFromLocale(locale);
        boolean ltr = layoutDirection != LayoutDirection.RTL ?  true : false;
        // Re-center the enlarged view; mode 1 applies both steps
        switch (pendingScaleMode) {
            case 1:
                if (cropped) {
                    // Half the width growth; example: 1080 to 3416 shifts by 1168, left in LTR
                    // layouts and right in RTL.
                    int translationX = (w - oldw) / 2;
                    setTranslationX(ltr ? -translationX : translationX);
                } else {
                    // The vertical shift is always upward by half the height growth.
                    setTranslationY(-((h - oldh) / 2));
                }
            case 2:
                if (cropped) {
                    setTranslationY(-((h - oldh) / 2));
                } else {
                    int translationX = (w - oldw) / 2;
                    setTranslationX(ltr ? -translationX : translationX);
                }
        }
    }

    /**
     * The same ratio is a no-op. A new ratio cancels any pending re-center and clears the X and Y
     * shifts.
     */
    void setAspectRatio(float widthHeightRatio) {
        if (this.aspectRatio != widthHeightRatio) {
            this.aspectRatio = widthHeightRatio;
            pendingScaleMode = -1;
            setTranslationX(0);
            setTranslationY(0);
            requestLayout();
            // The scale notice runs later from the view's message queue and reads whatever width
            // the view has then.
            post(new Runnable() {
                @Override
                public void run() {
                    notifyScaleChanged();
                }
            });
        }
    }

    public void setAspectRatioListener(AspectRatioListener listener) {
        this.aspectRatioListener = listener;
    }

    /**
     * Only the X translation is reset here.
     */
    public void setResizeMode(@ResizeMode int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            setTranslationX(0);
            pendingScaleMode = -1;
            requestLayout();
        }
    }

    public void setScaleListener(VideoScaleListener scaleListener) {
        this.scaleListener = scaleListener;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ResizeMode {

    }

    /**
     * Coalesces ratio reports: scheduleUpdate calls made before the post runs overwrite the values
     * but post only once, so the listener gets the latest values.
     */
    private final class AspectRatioUpdateDispatcher implements Runnable {
        private boolean isScheduled;
        private float targetAspectRatio;
        private float naturalAspectRatio;
        private boolean aspectRatioMismatch;

        private AspectRatioUpdateDispatcher() {

        }

        @Override
        public void run() {
            // Cleared before calling out, so a measure triggered by the listener can schedule a
            // new report.
            isScheduled = false;
            if (aspectRatioListener == null) {
                return;
            }
            aspectRatioListener.onAspectRatioChanged(
                    targetAspectRatio, naturalAspectRatio, aspectRatioMismatch);
        }

        public void scheduleUpdate(
                float targetAspectRatio, float naturalAspectRatio, boolean aspectRatioMismatch) {
            this.targetAspectRatio = targetAspectRatio;
            this.naturalAspectRatio = naturalAspectRatio;
            this.aspectRatioMismatch = aspectRatioMismatch;
            if (!isScheduled) {
                isScheduled = true;
                post(this);
            }
        }

    }

    public interface AspectRatioListener {
        void onAspectRatioChanged(float targetAspectRatio, float naturalAspectRatio,
                           boolean aspectRatioMismatch);
    }

    public interface VideoScaleListener {
        void onScaleChanged(float scaleRatio);
    }
}
