package com.quasaza.chacha.app.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sets a view's margins (in pixels) and size through its layout params, then re-applies them so
 * the change is laid out. Margins are set only when the params support margins; a null view or
 * null params is left alone.
 * Callers use several names for the same operation; each synonym says which one it is.
 */
public final class MarginUtil {

    private MarginUtil() {
    }

    private static ViewGroup.MarginLayoutParams marginParams(View view) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return null;
        }
        return (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params == null) {
            return;
        }
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    /** Start and end margins follow the layout direction. */
    public static void setMarginsRelative(View view, int start, int top, int end, int bottom) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params == null) {
            return;
        }
        params.setMarginStart(start);
        params.topMargin = top;
        params.setMarginEnd(end);
        params.bottomMargin = bottom;
        view.setLayoutParams(params);
    }

    public static void setLeftMargin(View view, int left) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params == null) {
            return;
        }
        params.leftMargin = left;
        view.setLayoutParams(params);
    }

    public static void setTopMargin(View view, int top) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params == null) {
            return;
        }
        params.topMargin = top;
        view.setLayoutParams(params);
    }

    public static void setBottomMargin(View view, int bottom) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params == null) {
            return;
        }
        params.bottomMargin = bottom;
        view.setLayoutParams(params);
    }

    /** Width and height in pixels, or MATCH_PARENT / WRAP_CONTENT. */
    public static void setSize(View view, int width, int height) {
        if (view == null || view.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setWidth(View view, int width) {
        if (view == null || view.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    // Synonyms of setMargins.

    public static void setMargin(View view, int left, int top, int right, int bottom) {
        setMargins(view, left, top, right, bottom);
    }

    public static void setOuterMargins(View view, int left, int top, int right, int bottom) {
        setMargins(view, left, top, right, bottom);
    }

    public static void setLayoutMargins(View view, int left, int top, int right, int bottom) {
        setMargins(view, left, top, right, bottom);
    }

    public static void applyMargins(View view, int left, int top, int right, int bottom) {
        setMargins(view, left, top, right, bottom);
    }

    public static void updateMargins(View view, int left, int top, int right, int bottom) {
        setMargins(view, left, top, right, bottom);
    }

    /** Same as {@link #setBottomMargin(View, int)}: lifts the view by the given height. */
    public static void setMargin(View view, int bottom) {
        setBottomMargin(view, bottom);
    }

    // Synonyms of setSize and setWidth.

    public static void setViewSize(View view, int width, int height) {
        setSize(view, width, height);
    }

    public static void setLayoutSize(View view, int width, int height) {
        setSize(view, width, height);
    }

    public static void updateLayout(View view, int width, int height) {
        setSize(view, width, height);
    }

    public static void setLayoutWidth(View view, int width) {
        setWidth(view, width);
    }
}
