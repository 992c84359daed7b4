package com.quasaza.chacha.app.widget.swipecard.loading;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The app's radar animation: the live-room library's RadarView, with the colour names the call
 * and match screens use. Waiting screens use the default colour; a call or a match in progress
 * uses the accent colour.
 */
public class RadarView extends com.apkfuns.publicroomlibrary.view.RadarView {
    public static final int DEFAULT_PAINT_COLOR = DEFAULT_COLOR;
    public static final int PAINT_COLOR = ACCENT_COLOR;
    public static final int MATCHED_COLOR = ACCENT_COLOR;
    public static final int COLOR_PC = ACCENT_COLOR;

    public RadarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
