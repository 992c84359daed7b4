package com.quasaza.chacha.app.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Helpers for the video views the engine renders into. A surface can be shown by only one parent
 * at a time, so screens take it out of its old container before adding it to a new one.
 */
public class AgoraVideoViewUtil {

    /**
     * Removes the view from its parent, if it has one. A null view or a view without a parent is
     * left as it is.
     */
    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
