/*
 * Small view helpers. One reads a keyboard height from shared preferences with a dimension
 * fallback. Another sizes an ImageView to a bitmap's aspect ratio at a given width. A third
 * toggles visibility and reports whether it changed anything.
 */
package com.quasaza.chacha.app.util;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quasaza.chacha.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ViewUtils {
    private static final Logger logger = org.slf4j.LoggerFactory.getLogger("ViewUtils");

    /** Stored keyboard height, or the default keyboard height dimension when none is stored */
    public static int getKeyboardHeight() {
        // Only a positive stored value is used; zero or a negative value falls back to the
        // keyboard_height dimension in pixels.
        int height = SharedPrefUtils.getInstance().getInt("KEYBOARD_HEIGHT");
        if(height > 0) {
            return height;
        }
        return DensityUtil.getDimensionPixelSize(R.dimen.keyboard_height);
    }
    /**
     * Sets the layout size to expectedWidth by expectedWidth times height/width, truncating both
     * to int, then shows the bitmap. For example, a 200x100 bitmap at width 300 gives 300x150.
     * Without layout params only the bitmap is set.
     */
    public static void fitBitmapToView(Bitmap bitmap, ImageView view, float expectedWidth) {
        if (bitmap == null || bitmap.isRecycled() || view == null) {
            return;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        float aspectRatio = height / width;
        if (layoutParams != null) {
            layoutParams.width = (int) expectedWidth;
            layoutParams.height = (int) (expectedWidth * aspectRatio);
            view.setLayoutParams(layoutParams);
        }

        view.setImageBitmap(bitmap);
    }

    // 显示或者隐藏此view
    // view: 目标view
    // visible: true代表显示，false代表隐藏
    // 如果view已经可见，但visible == true，无需调用setVisibility，返回false
    // return: 如果调用了setVisibility，返回true；否则返回false
    public static boolean setViewVisible(View view, boolean visible) {
        if (view == null) return false;
        if (visible) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
                return true;
            }
        } else {
            // Hiding uses GONE and changes only a VISIBLE view. An INVISIBLE view asked to hide
            // stays INVISIBLE, and false is returned.
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
                return true;
            }
        }
        return false;
    }
}
