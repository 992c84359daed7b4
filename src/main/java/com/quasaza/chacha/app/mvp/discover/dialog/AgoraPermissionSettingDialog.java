/*
 * Full-screen dialog with no title bar that offers two actions, cancel and open settings, and
 * passes each to the PermissionDialogListener given at construction. onCreate inflates the layout,
 * stretches the window to fill its parent in both directions, and makes the decor background
 * transparent so that only the layout itself is drawn.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;

public class AgoraPermissionSettingDialog extends Dialog {

    public interface PermissionDialogListener {
        void onCancel();
        void onConfirm();
    }

    private PermissionDialogListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_discover_permission_show_request);
        ButterKnife.bind(this);

        Window window = getWindow();
        // The attributes object is edited and then handed back through setAttributes, which is the
        // call that applies the new width and height.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // A transparent decor background removes the default dialog frame behind the full-screen
        // layout.
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
    }

    @OnClick(R.id.tv_discover_permission_show_request_cancel)
    public void onCancelClick() {
        listener.onCancel();
    }

    @OnClick(R.id.tv_discover_permission_show_request_setting)
    public void onConfirmClick() {
        listener.onConfirm();
    }

    protected AgoraPermissionSettingDialog() {
        super(null);
    }

    /**
     * The listener is kept for the dialog's lifetime and receives both button clicks.
     */
    public AgoraPermissionSettingDialog(Context context, PermissionDialogListener listener) {
        super(context);
        this.listener = listener;
    }
}
