package com.quasaza.chacha.app.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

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
    View rootView;
    private int portraitHeight;
    private int landscapeHeight;

    private int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    /**
     * Keyboard height is the screen height minus the bottom of the visible frame. For example,
     * with a screen of 2000, a bottom of 1200 and a top of 60, the height is 800 + 60 = 860.
     * Values under 50 are reported as 0, meaning closed.
     */
    final void updateKeyboardHeight() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        int orientation = getOrientation();
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int keyboardHeight = screenSize.y - rect.bottom;
        // rect.top is added only when the keyboard is showing, so a closed keyboard still reads
        // exactly 0.
        if (keyboardHeight != 0) {
            keyboardHeight = keyboardHeight + rect.top;
        }
        if (keyboardHeight > 50) {
            SharedPrefUtils.getInstance().putInt("KEYBOARD_HEIGHT", keyboardHeight);
        }
        if (keyboardHeight < 50) {
            notifyObserver(0, orientation);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The last open height is remembered separately for portrait and landscape.
            portraitHeight = keyboardHeight;
            notifyObserver(keyboardHeight, orientation);
        } else {
            landscapeHeight = keyboardHeight;
            notifyObserver(keyboardHeight, orientation);
        }
    }

    private void notifyObserver(int height, int orientation) {
        KeyboardHeightObserver observer = this.observer;
        if (observer != null) {
            observer.onKeyboardHeightChanged(height, orientation);
        }
    }
}
