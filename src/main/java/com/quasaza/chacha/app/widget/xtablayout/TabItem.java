package com.quasaza.chacha.app.widget.xtablayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Placeholder view carrying the text, icon and custom layout id of a tab.
 */
public final class TabItem extends View {
    /**
     * There are no accessors here; only classes in this package can set or read these fields.
     */
    CharSequence text;
    Drawable icon;
    int customLayout;

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
