package com.quasaza.chacha.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import com.quasaza.chacha.R;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * A confirm dialog with a title, a description and left and right buttons. The left button closes
 * the dialog and then notifies the listener. The right button asks the listener whether to close,
 * and closes on its own when no listener is set.
 */
public class BaseConfirmWithTitleDialog extends BaseDialog {

    @BindView(R.id.tv_base_title_dialog_title)
    protected TextView mTitleTextView;
    @BindView(R.id.tv_base_title_dialog_left)
    protected TextView mLeftTextView;
    @BindView(R.id.tv_base_title_dialog_right)
    protected TextView mRightTextView;
    @BindView(R.id.tv_base_title_dialog_content)
    protected TextView mDescriptionTextView;

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.tv_base_title_dialog_left)
    public void onLeftBtnClicked(View view) {
        // Here dismiss runs before onLeftClicked, the reverse of the order the right button uses.
        dismiss();
        if (listener != null) {
            listener.onLeftClicked();
        }
    }

    @OnClick(R.id.tv_base_title_dialog_right)
    public void onRightBtnClicked(View view) {
        // shouldDismiss is the right button's only hook, so any confirm work has to happen inside
        // it; returning false keeps the dialog open.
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
        return R.layout.dialog_confirm_with_title;
    }

    public interface Listener {
        boolean shouldDismiss();

        void onLeftClicked();
    }
}
