package common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image (a back or forward arrow, a frame) drawn mirrored when the layout runs right to left,
 * so that it points the way the reader reads.
 */
public class AutoMirrorImageView extends AppCompatImageView {

    public AutoMirrorImageView(Context context) {
        super(context);
    }

    public AutoMirrorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoMirrorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        setScaleX(layoutDirection == View.LAYOUT_DIRECTION_RTL ? -1f : 1f);
    }
}
