/*
 * Sizes a frame around video content so that it keeps the video's width/height ratio under a
 * resize mode, and can crop or shift it. setVideoSize sets the ratio, which clears any shift and
 * requests layout; onMeasure then resizes the measured box to the mode and records whether
 * cropping made it overflow; onSizeChanged uses that flag and the first size it saw to shift the
 * view back to center when it grows. Ratio results reach the listener through a dispatcher that
 * folds several measures into one posted callback, and the scale listener gets view width over
 * video width after each ratio change.
 */
package com.quasaza.chacha.app.video.player;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;

import com.quasaza.chacha.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

public class VideoSurfaceContainer extends FrameLayout {
    private float aspectRatio;
    private int videoWidth;
    private int videoHeight;

    /**
     * -1 means no shift is applied in onSizeChanged; otherwise it holds the zoom mode resolved to
     * 1 or 2 in onMeasure.
     */
    private int translationMode = -1;
    private boolean forceScale = false;
    private boolean cropEnabled = false;

    /**
     * The first size this view was given, recorded in onSizeChanged when the old size was 0 by 0;
     * used as the crop target and in the zoom check.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;

    /**
     * Set by onMeasure when cropping grew the box beyond the recorded size; picks the shift axis
     * in onSizeChanged.
     */
    private boolean overflowing = false;
    private int resizeMode;
    private final AspectRatioUpdateDispatcher dispatcher;
    private AspectRatioListener aspectRatioListener;
    private VideoScaleListener scaleListener;

    public VideoSurfaceContainer(@NonNull Context context) {
        this(context, null);
    }

    public VideoSurfaceContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Processing XML attributes
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VideoSurfaceContainer);
            // Reads the first attribute of the styleable, defaulting to mode 0 (fit), the same as
            // when no attributes are given.
            resizeMode = typedArray.getInt(0, 0);
            typedArray.recycle();
        } else {
            resizeMode = 0;
        }
        dispatcher = new AspectRatioUpdateDispatcher();
    }

    /**
     * Scale is view width over video width, e.g. a 1080 px wide view showing a 720 px wide video
     * gives 1.5; nothing is reported until a ratio is known.
     */
    private void notifyScaleChanged() {
        if (aspectRatio > 0) {
            int viewWidth = getWidth();
            float screenRatio = viewWidth / (float) videoWidth;
            Log.i("PlayerView", "Scale ratio: " + screenRatio);
            if (scaleListener != null) {
                scaleListener.onScaleChanged(screenRatio);
            }
        }
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        // A height of 0 gives no ratio, so the sizes are stored but the ratio and layout stay as
        // they were.
        if (height != 0) {
            float videoAspectRatio = (float) width / height;
            setAspectRatio(videoAspectRatio);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without a ratio the size from super.onMeasure is kept as is.
        if (aspectRatio <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Get the view aspect ratio
        float viewAspectRatio = (float) width / height;
        // The aspect ratio of the video compared to the view (above 0 means the video is wider than the view,
        // below 0 means the video is narrower.)
        float aspectDiff = aspectRatio / viewAspectRatio - 1;
        // Within 1% counts as a match: a 16:9 video (1.778) in a 1.77 view differs by about 0.45%,
        // so the size is kept and the listener hears no mismatch; this return also comes before
        // overflowing is reset, so it keeps its previous value.
        if (Math.abs(aspectDiff) <= 0.01f) {
            //The aspect ratios of video and view are almost the same.
            dispatcher.scheduleUpdate(aspectRatio, viewAspectRatio, false);
            return;
        }
        overflowing = false;
        // Zoom mode (3) turns into fill height for wide videos and fill width for narrow ones
        int mode = resizeMode;
        if (mode == 3) {
            if (aspectRatio >= 1) {
                // height constrained
                mode = 2;
            } else {
                // width constrained
                mode = 1;
            }
            // A shift is armed only in zoom mode, and only when forceScale is set or the first
            // recorded size was 1080 wide and taller than 1920.
            if (forceScale || (screenHeight > 1920 && screenWidth == 1080)) {
                translationMode = mode;
            }
        }
        switch (mode) {
            case 1:
                // Fill width: a 1080 wide box with a 16:9 video gets height 607; with crop on and
                // a recorded height of 1920, width grows to 1080 * 1920 / 607 = 3416, height
                // becomes 1920 and the box overflows.
                height = (int) (width / aspectRatio);
                if (cropEnabled && screenHeight > height) {
                    width = (int) (width * ((float) screenHeight / height));
                    overflowing = true;
                    height = screenHeight;
                }
                break;
            case 2:
                // Fill height: a 1920 tall box with a 1:2 video gets width 960; with crop on and a
                // recorded width of 1080, height grows to 1920 * 1080 / 960 = 2160 and width
                // becomes 1080.
                width = (int) (height * aspectRatio);
                if (cropEnabled && screenWidth > width) {
                    height = (int) (height * ((float) screenWidth / width));
                    overflowing = true;
                    width = screenWidth;
                }
                break;
            case 5:
                // Fill grows the side that is short of covering the view: for a 1080x1920 view and
                // a 16:9 video, width becomes 1920 * 1.778 = 3413 and the height stays.
                if (aspectDiff > 0) {
                    width = (int) (height * aspectRatio);
                } else {
                    height = (int) (width / aspectRatio);
                }
                break;
            case 0:
                // Fit shrinks instead: the same 1080x1920 view with a 16:9 video keeps width 1080
                // and gets height 607.
                if (aspectDiff > 0) {
                    // video wider than the view, width-constrained, shrink the height
                    height = (int) (width / aspectRatio);
                } else {
                    // video narrower than the view, height-constrained, shrink the width
                    width = (int) (height * aspectRatio);
                }
                break;
            // Any other mode keeps the size from super.onMeasure, but still reports a mismatch
            // below.
            default:
                break;
        }
        dispatcher.scheduleUpdate(aspectRatio, viewAspectRatio, true);
        // Measures again with the adjusted size as exact specs, so the children are laid out to
        // the new box and not the first pass.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Log.i("PlayerView", "Size changed: (" + oldw + "," + oldh + ")-->(" + w + "," + h + ")");
        // Only the first layout, coming from a 0 by 0 size, is recorded; later changes leave the
        // recorded size alone.
        if (oldw == 0 && oldh == 0) {
            screenWidth = w;
            screenHeight = h;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Shifts only when a zoom shift is armed, after the first layout, and when the width grew;
        // the offset is half the growth, so the content center returns to where it was, e.g. 1080
        // to 3416 wide gives an offset of 1168.
        if (translationMode != -1 && oldw > 0 && w > oldw) {
            int direction = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
            // 1 is the right-to-left layout direction
            boolean rtl = direction == 1;
            switch (translationMode) {
                case 2:
                    if (overflowing) {
                        setTranslationY(-(h - oldh) / 2);
                    } else {
                        int horizontalOffset = (w - oldw) / 2;
                        setTranslationX(rtl ? horizontalOffset : -horizontalOffset);
                    }
                    break;
                case 1:
                    if (overflowing) {
                        int horizontalOffset = (w - oldw) / 2;
                        setTranslationX(rtl ? horizontalOffset : -horizontalOffset);
                    } else {
                        setTranslationY(-(h - oldh) / 2);
                    }
                    break;
            }
        }
    }

    /**
     * Only a real change does anything: the shift is cleared and re-armed by the next measure,
     * layout is requested, and the scale callback is posted, so it reads getWidth later on the
     * main thread rather than during this call.
     */
    void setAspectRatio(float widthHeightRatio) {
        if (aspectRatio != widthHeightRatio) {
            aspectRatio = widthHeightRatio;
            translationMode = -1;
            setTranslationX(0);
            setTranslationY(0);
            requestLayout();
            post(new Runnable() {
                @Override
                public void run() {
                    notifyScaleChanged();
                }
            });
        }
    }

    public void setAspectRatioListener(@Nullable AspectRatioListener listener) {
        this.aspectRatioListener = listener;
    }

    public void setResizeMode(@ResizeMode int resizeMode) {
        // Like a ratio change, but only the horizontal shift is reset: an old one would be wrong
        // for the new mode.
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            setTranslationX(0);
            translationMode = -1;
            requestLayout();
        }
    }

    public void setScaleListener(VideoScaleListener scaleListener) {
        this.scaleListener = scaleListener;
    }

    public interface AspectRatioListener {
        void onAspectRatioChanged(float targetAspectRatio, float naturalAspectRatio, boolean aspectRatioMismatch);
    }

    public interface VideoScaleListener {
        void onScaleChanged(float scale);
    }

    /**
     * Resize modes: 0 fit, 1 fill width, 2 fill height, 3 zoom (fill width or height by aspect ratio), 5 fill.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResizeMode {
    }

    /**
     * Folds aspect updates: each scheduleUpdate overwrites the values, but while one post is
     * pending no other is made, so several measures before it runs produce one callback with the
     * latest values.
     */
    private final class AspectRatioUpdateDispatcher implements Runnable {
        private boolean isScheduled;
        private float aspectRatio;
        private float naturalAspectRatio;
        private boolean aspectRatioMismatch;
        public AspectRatioUpdateDispatcher() {
        }

        public void scheduleUpdate(
                float aspectRatio, float naturalAspectRatio, boolean aspectRatioMismatch) {
            this.aspectRatio = aspectRatio;
            this.naturalAspectRatio = naturalAspectRatio;
            this.aspectRatioMismatch = aspectRatioMismatch;
            if (!isScheduled) {
                isScheduled = true;
                post(this);
            }
        }

        @Override
        public void run() {
            // Cleared before the listener runs, so an update scheduled during or after the
            // callback posts again.
            isScheduled = false;
            if (aspectRatioListener == null) {
                return;
            }
            aspectRatioListener.onAspectRatioChanged(aspectRatio, naturalAspectRatio, aspectRatioMismatch);
        }
    }
}
