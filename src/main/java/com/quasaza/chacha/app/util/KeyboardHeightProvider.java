/*
 * Measures the soft keyboard's height with an invisible popup whose window the keyboard resizes.
 * The constructor inflates the popup's layout, sets it to resize with the input method and hooks a
 * KeyboardLayoutListener to its root view, so every layout pass calls updateKeyboardHeight. That
 * method compares the display height with the popup window's visible frame, stores any height
 * above 50 in shared preferences and reports the height, or 0, with the orientation to the
 * observer. Nothing is measured until start() has shown the popup, and it only shows once the
 * activity's content view has a window token.
 */
package com.quasaza.chacha.app.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.quasaza.chacha.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 当键盘弹出时，获取当前的键盘高度
 */
@Deprecated
public class KeyboardHeightProvider extends PopupWindow {

    private static final Logger logger = LoggerFactory.getLogger(KeyboardHeightProvider.class);

    private Activity activity;
    private KeyboardHeightObserver observer;
    /**
     * Package-private so KeyboardLayoutListener can check it before asking for a measurement.
     */
    View rootView;
    /**
     * Last height of at least 50 measured in portrait; landscapeHeight below holds the same for
     * any other orientation.
     */
    private int portraitHeight;
    private int landscapeHeight;
    private View parentView;

    /**
     * A zero-width, full-height popup that the soft keyboard resizes; every layout pass of it
     * measures the keyboard. start() shows it over the activity's content.
     */
    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        rootView = LayoutInflater.from(activity).inflate(R.layout.popup_keyboard_height, null, false);
        setContentView(rootView);
        // ADJUST_RESIZE shrinks the popup's window above the keyboard, so the bottom of its
        // visible frame marks the keyboard's top edge.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        parentView = activity.findViewById(android.R.id.content);
        // Zero width keeps the popup from covering the content, while full height lets the
        // keyboard's resize show up in the visible frame.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        KeyboardLayoutListener layoutListener = new KeyboardLayoutListener();
        // The listener reaches back through this field rather than a constructor argument, so it
        // must be set before the first layout pass.
        layoutListener.provider = this;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Shows the popup once the activity's content has a window; before that it does nothing, so
     * call it again after the content is attached.
     */
    public void start() {
        if (!isShowing() && parentView != null && parentView.getWindowToken() != null) {
            // The background is made fully transparent before the popup is shown over the content
            // at the origin.
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * Stops measuring; the observer stays set, so a caller can carry it over to a new provider.
     */
    public void close() {
        dismiss();
    }

    public void setObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    public KeyboardHeightObserver getObserver() {
        return observer;
    }

    private int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    final void updateKeyboardHeight() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        int orientation = getOrientation();
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // Example: a display 2340 high with a visible frame from 80 to 1500 gives 2340 - 1500 =
        // 840, then 840 + 80 = 920 after the next step.
        int keyboardHeight = screenSize.y - rect.bottom;
        // A hidden keyboard gives 0 here, and the frame's top is skipped so that it stays 0
        // instead of becoming the top offset.
        if (keyboardHeight != 0) {
            keyboardHeight = keyboardHeight + rect.top;
        }
        // Exactly 50 is neither stored nor treated as closed: it goes to the observer as a real
        // height.
        if (keyboardHeight > 50) {
            SharedPrefUtils.getInstance().putInt("KEYBOARD_HEIGHT", keyboardHeight);
        }
        if (keyboardHeight < 50) {
            notifyObserver(0, orientation);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitHeight = keyboardHeight;
            notifyObserver(keyboardHeight, orientation);
        } else {
            landscapeHeight = keyboardHeight;
            notifyObserver(keyboardHeight, orientation);
        }
    }

    private void notifyObserver(int height, int orientation) {
        // Copied to a local so the null check and the call use the same observer even if
        // setObserver runs between them.
        KeyboardHeightObserver observer = this.observer;
        if (observer != null) {
            observer.onKeyboardHeightChanged(height, orientation);
        }
    }
}
