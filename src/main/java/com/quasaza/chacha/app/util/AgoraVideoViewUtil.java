package com.quasaza.chacha.app.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * A video view (camera preview, local or remote Agora view) can have one parent only: before it is
 * added to another container it is taken out of the one holding it.
 */
public final class AgoraVideoViewUtil {

    private AgoraVideoViewUtil() {
    }

    /**
     * Removes the view from its parent; a null view or one without a parent is left as it is.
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

    /** Same as {@link #removeFromParent(View)}. */
    public static void detachFromParent(View view) {
        removeFromParent(view);
    }
}
