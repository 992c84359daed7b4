package com.quasaza.chacha.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import com.quasaza.chacha.R;

import butterknife.BindView;
import butterknife.OnClick;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A confirm dialog with left and right buttons and a description text. The left button closes the
 * dialog and then notifies the listener. The right button instead asks the listener whether to
 * close, so a listener can keep the dialog open.
 */
public class BaseConfirmDialog extends BaseDialog {
    private static final Logger logger = LoggerFactory.getLogger(BaseConfirmDialog.class);

    @BindView(R.id.left_btn)
    protected TextView mLeftTextView;
    @BindView(R.id.right_btn)
    protected TextView mRightTextView;
    @BindView(R.id.tv_base_dialog_content)
    protected TextView mDescriptionTextView;

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.left_btn)
    public void onLeftBtnClicked(View view) {
        logger.debug("onLeftBtnClicked");
        // dismiss is called before the callback, so onLeftClicked runs after the dialog has been
        // told to close.
        dismiss();
        if (listener != null) {
            listener.onLeftClicked();
        }
    }

    @OnClick(R.id.right_btn)
    public void onRightBtnClicked(View view) {
        logger.debug("onRightBtnClicked");
        // The right button has no callback of its own, so shouldDismiss is its only hook.
        // Returning false leaves the dialog showing, and with no listener set the dialog simply
        // closes.
        if (listener != null) {
            if (listener.shouldDismiss()) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    public interface Listener {
        boolean shouldDismiss();
        void onLeftClicked();
    }
}
