/*
 * Button-styled text view whose look follows its clickability: clickable gives white text on the
 * default button background, and not clickable gives the disabled background with a text color
 * chosen by a mode read from XML.
 */
package com.quasaza.chacha.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.ResourceUtil;

public class DefaultBtnTextView extends AppCompatTextView {
    /**
     * The two modes the XML attribute can select; any value other than 1 is styled as normal.
     */
    private final int normalMode = 0;
    private final int alternateMode = 1;
    private int mode = normalMode;

    public DefaultBtnTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultBtnTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DefaultBtnTextView);
        if (typedArray != null) {
            // Reads the first attribute of the styleable, defaulting to normal mode.
            mode = typedArray.getInt(0, normalMode);
            typedArray.recycle();
        }
        // The constructor always starts with the enabled look, whatever the view's clickable state
        // is at that point.
        applyInitialStyle();
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        if (clickable) {
            applyEnabledStyle();
        } else {
            // Only alternate mode keeps white text when disabled; every other mode uses the color
            // given by its numeric resource id.
            if (mode != alternateMode) {
                setTextColor(ResourceUtil.getColor(2131099765));
            } else {
                setTextColor(ResourceUtil.getColor(R.color.color_white));
            }
            setBackgroundResource(R.drawable.shape_btn_disabled);
        }
    }

    private void applyInitialStyle() {
        applyEnabledStyle();
    }

    private void applyEnabledStyle() {
        setTextColor(ResourceUtil.getColor(R.color.color_white));
        setBackgroundResource(R.drawable.background_default_button);
    }
}
