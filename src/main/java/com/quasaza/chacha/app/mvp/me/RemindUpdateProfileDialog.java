/*
 * Full-screen, titleless dialog with a transparent decor background and one confirm text view.
 * Tapping that view calls the optional OnConfirmListener and then dismisses the dialog. onCreate
 * has to run its steps in order: title feature, content view, window size, view binding, and only
 * then the click listener on the bound mTvConfirm.
 */
package com.quasaza.chacha.app.mvp.me;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;

public class RemindUpdateProfileDialog extends Dialog {
    private Activity activity;
    /**
     * May stay null; the click handler checks it before calling.
     */
    private OnConfirmListener listener;
    @BindView(R.id.tv_dialog_single_content_ok)
    protected TextView mTvConfirm;

    public interface OnConfirmListener {
        void onConfirm();
    }

    protected RemindUpdateProfileDialog() {
        super(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_first_enter_me_info);
        Window dialogWindow = getWindow();
        dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window fills the screen in both directions.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // Binding must follow setContentView so the confirm view exists; mTvConfirm stays null
        // until this runs.
        ButterKnife.bind(this);
        // Clears the decor background, so across the full-screen window only the layout's own
        // drawing is visible.
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        this.mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RemindUpdateProfileDialog.this.listener != null) {
                    RemindUpdateProfileDialog.this.listener.onConfirm();
                }
                // Runs after the listener returns and whether or not a listener is set.
                RemindUpdateProfileDialog.this.dismiss();
            }
        });
    }
}
