/*
 * A LinearLayout whose background switches between a pressed and a normal drawable chosen by its
 * buttonType attribute. The type is read once in the constructor and the normal background is
 * applied. A touch listener then swaps to the pressed drawable on ACTION_DOWN and back on up,
 * cancel or outside.
 */
package com.quasaza.chacha.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.DensityUtil;

public class DefaultCommonButton extends LinearLayout {
    /**
     * These are the type values compared in applyBackground. Any value other than 1, 4, 6, 9, 10,
     * 14 or 16, including the default 0, uses the default pair of drawables.
     */
    private final int typeZero = 0;
    private final int typeOne = 1;
    private final int typeFour = 4;
    private final int typeSix = 6;
    private final int typeTen = 10;
    private final int typeNine = 9;
    private final int typeFourteen = 14;
    private final int typeSixteen = 16;
    private int buttonType;
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Pressed state is shown as soon as the finger lands, before any click is
                    // recognised.
                    applyBackground(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    applyBackground(false);
                    break;
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own touch and click
            // handling still run.
            return false;
        }
    };

    public DefaultCommonButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultCommonButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DefaultCommonButton);
        if (typedArray != null) {
            // Reads the attribute at index 0 of the styleable, defaulting to 0. The TypedArray is
            // recycled straight after because only this one value is needed.
            buttonType = typedArray.getInt(0, 0);
            typedArray.recycle();
        }
        initBackground();
    }

    private void initBackground() {
        applyBackground(false);
        setOnTouchListener(touchListener);
    }

    private void applyBackground(boolean down) {
        DensityUtil.dpToPx(down ? 13.0F : 9.0F);
        int defaultId = down ? 2131231100 : 2131231084;
        int bg;
        if (buttonType == typeOne) {
            bg = down ? 2131231102 : 2131231101;
        } else if (buttonType == typeFour) {
            bg = down ? 2131231099 : 2131231098;
        } else if (buttonType == typeSix) {
            // Type 6 uses one drawable for both states, so pressing shows no change.
            bg = 2131231085;
        } else if (buttonType == typeTen) {
            bg = down ? 2131231091 : 2131231090;
        } else if (buttonType == typeNine) {
            bg = down ? 2131231023 : 2131231020;
        } else if (buttonType == typeFourteen) {
            bg = down ? 2131231095 : 2131231094;
        } else if (buttonType == typeSixteen) {
            bg = defaultId;
            // Type 16 also shifts content with top padding: 2 dp normally and 4 dp while pressed,
            // a 2 dp press-in. setPadding sets all four sides, so left, right and bottom become 0.
            int dp = down ? 4 : 2;
            setPadding(0, DensityUtil.dpToPx((float) dp), 0, 0);
        } else {
            bg = defaultId;
        }
        setBackgroundResource(bg);
    }
}
