/*
 * Measures the soft-keyboard height with an invisible popup window that resizes when the keyboard
 * opens. The popup has zero width and full height and uses adjust-resize. On every global layout
 * of its content, it compares its visible display frame with a reference height and passes the
 * result and the orientation to the observer. show(anchor) only opens the popup once the
 * activity's content view has a window token. close clears the anchor and the observer and then
 * dismisses the popup. Differences under 78px are reported as 0.
 */
package com.apkfuns.publicroomlibrary.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;

import com.apkfuns.publicroomlibrary.R;

public class LiveKeyboardHeightProvider extends PopupWindow {
    private Activity activity;
    private View rootContent;
    private View contentView;
    /**
     * Because this defaults to true, rect.top is always subtracted from the reference height
     * whenever an anchor is set, unless some other code clears the flag.
     */
    boolean needsTopOffset = true;
    View anchorView;

    private KeyboardHeightObserver keyboardObserver;

    public LiveKeyboardHeightProvider(Activity activity) {
        super(activity);

        this.activity = activity;
        LayoutInflater inflator = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // There is no parent at inflation time, because the popup's window hosts the view.
        contentView = inflator.inflate(R.layout.popup_keyboard_height, null, false);
        setContentView(contentView);

        // Adjust-resize makes the popup shrink when the keyboard opens, and that shrink is the
        // change checkKeyboardHeight measures.
        setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE | LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        rootContent = activity.findViewById(android.R.id.content);

        // A width of 0 means the popup takes up no screen area, while its height still spans the
        // screen so it can track the resize.
        setWidth(0);
        setHeight(LayoutParams.MATCH_PARENT);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (contentView != null) {
                    checkKeyboardHeight();
                }
            }
        });
    }

    private int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    private void checkKeyboardHeight() {
        int screenHeight;
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        // The display height is the default reference, used when there is no anchor or the anchor
        // has not been measured yet.
        screenHeight = point.y;

        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);

        int visibleBottom;

        // With an anchor, the reference is the anchor's height minus the top inset, and the
        // visible part is the frame's height. For example, an anchor height of 2000, rect.top of
        // 80 and a frame height of 1200 give 2000 - 80 - 1200 = 720px.
        if (anchorView != null) {
            int _screenHeight = anchorView.getHeight();
            if (_screenHeight > 0) {
                screenHeight = _screenHeight;
            }
            Rect anchorRect = new Rect();
            anchorView.getWindowVisibleDisplayFrame(anchorRect);
            if ((anchorRect.top != rect.top) || needsTopOffset) {
                screenHeight = (screenHeight - rect.top);
            }
            visibleBottom = rect.height();
        } else {
            // Without an anchor, the reference is the display height and the visible part ends at
            // the frame's bottom. For example, 2200 - 1400 = 800px.
            visibleBottom = rect.bottom;
        }
        int keyboardHeight = screenHeight - visibleBottom;
        int orientation = getOrientation();
        // small differences are treated as a closed keyboard
        if (keyboardHeight < 78) {
            notifyObserver(0, orientation);
        } else {
            // The last open height is stored separately for each orientation.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                portraitKeyboardHeight = keyboardHeight;
                notifyObserver(portraitKeyboardHeight, orientation);
            } else {
                landscapeKeyboardHeight = keyboardHeight;
                notifyObserver(landscapeKeyboardHeight, orientation);
            }
        }
    }

    /**
     * These fields hold the last open height for each orientation and are only written inside
     * checkKeyboardHeight.
     */
    private int portraitKeyboardHeight, landscapeKeyboardHeight;

    private void notifyObserver(int keyboardHeight, int orientation) {
        if (keyboardObserver != null) {
            keyboardObserver.onKeyboardHeightChanged(keyboardHeight, orientation);
        }
    }

    /**
     * Close the keyboard height provider,
     * this provider will not be used anymore.
     */
    public void close() {
        this.anchorView = null;
        this.keyboardObserver = null;
        // The observer is cleared before dismissing, so any layout pass triggered by the dismiss
        // notifies nobody.
        dismiss();
    }

    /**
     * Set the keyboard height observer to this provider. The
     * observer will be notified when the keyboard height has changed.
     */
    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.keyboardObserver = observer;
    }

    public void show(View view) {
        // The anchor is replaced even when the popup is already showing, so a later call can
        // switch the reference view.
        this.anchorView = view;

        // Showing a popup before the root content has a window token would fail, so the popup
        // opens only when that token exists and only once.
        if (!isShowing() && rootContent.getWindowToken() != null) {
            // ColorDrawable(0) is a fully transparent background.
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(rootContent, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * The observer interface for the Keyboard.
     */
    public interface KeyboardHeightObserver {
        /**
         * Called when the keyboard height has changed, 0 means keyboard is closed,
         * >= 1 means keyboard is opened.
         *
         * @param height        The height of the keyboard in pixels
         * @param orientation   The orientation either: Configuration.ORIENTATION_PORTRAIT or Configuration.ORIENTATION_LANDSCAPE
         */
        void onKeyboardHeightChanged(int height, int orientation);
    }
}
