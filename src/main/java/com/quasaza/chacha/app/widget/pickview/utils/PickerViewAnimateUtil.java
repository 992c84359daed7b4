/*
 * Maps a gravity and a direction (in or out) to an animation resource id; only bottom gravity has
 * ids, and any other gravity gets -1.
 */
package com.quasaza.chacha.app.widget.pickview.utils;

import android.view.Gravity;

public class PickerViewAnimateUtil {

    private static final int INVALID = -1;


    public static int getAnimStyle(int gravity, boolean isInAnim) {
        int res = INVALID;
        switch (gravity) {
            case Gravity.BOTTOM:
                res = isInAnim ? 2130772066 : 2130772076;
                break;
        }
        return res;
    }
}
