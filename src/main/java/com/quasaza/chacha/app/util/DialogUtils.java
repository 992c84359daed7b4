/*
 * Builds the app's modal loading dialog: an 80 x 80 dp transparent-styled box centred over a
 * dimmed screen that the user cannot dismiss. The lazily created singleton holds no state, and
 * each call returns a new Dialog that the caller must show and dismiss.
 */
package com.quasaza.chacha.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quasaza.chacha.R;

public class DialogUtils {
    private static DialogUtils instance;

    public static DialogUtils getInstance() {
        // Creation is lazy and unsynchronized; the instance has no fields, so a second instance
        // would behave the same.
        if (instance == null) {
            instance = new DialogUtils();
        }
        return instance;
    }

    /** Same as {@link #createLoadingDialog(Activity)}. */
    public Dialog createProgressDialog(Activity activity) {
        return createLoadingDialog(activity);
    }

    public Dialog createLoadingDialog(Activity activity) {
        Dialog mLoadingDialog = new Dialog(activity, R.style.transparent_dialog);
        View view = activity.getLayoutInflater().inflate(R.layout.common_loading_layout, null);
        mLoadingDialog.setContentView(view);

        Window window = mLoadingDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // The size is given in dp and converted to pixels, so 80 dp is 240 px at 3x density.
        params.width = DensityUtil.dpToPx(Float.valueOf(80));
        params.height = DensityUtil.dpToPx(Float.valueOf(80));
        window.setAttributes(params);
        window.setDimAmount(0.7f);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        // Consuming the back key, together with setCanceledOnTouchOutside(false), leaves code as
        // the only way to close the dialog; other keys pass through.
        mLoadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        return mLoadingDialog;
    }
}
