package com.quasaza.chacha.app.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasaza.chacha.R;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * A titled confirm dialog with a description text and a content layout that callers can fill. Each
 * of the two buttons notifies the listener and then always closes the dialog.
 */
public class BaseConfirmWithTitleAndScrollDialog extends BaseDialog {
    @BindView(R.id.tv_base_scroll_dialog_title)
    public TextView mTitleText;
    @BindView(R.id.tv_base_scroll_dialog_content)
    public TextView mDesText;
    @BindView(R.id.fl_content)
    public LinearLayout mContent;

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The buttons are not stored as fields; they only exist as click targets that the binding
     * class wires to these methods.
     */
    @OnClick(R.id.scroll_left_btn)
    public void onLeftButtonClick(View view) {
        if (listener != null) {
            listener.onLeftClicked();
        }
        // The dialog closes with or without a listener, after the listener has run.
        dismiss();
    }

    @OnClick(R.id.scroll_right_btn)
    public void onRightButtonClick(View view) {
        if (listener != null) {
            listener.onRightClicked();
        }
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm_with_title_and_scroll;
    }

    public interface Listener {
        void onLeftClicked();

        void onRightClicked();
    }
}
