package com.quasaza.chacha.app.widget.dialog;

import android.widget.TextView;

import com.quasaza.chacha.R;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * A two-option sheet dialog. A tap on either text reports that option to the listener, if one is
 * set, and then closes the dialog.
 */
public class BaseActionSheetDialog extends BaseDialog {
    @BindView(R.id.tv_above)
    public TextView tvAbove;
    @BindView(R.id.tv_below)
    public TextView tvBelow;

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.tv_above)
    public void onAboveSelect() {
        if (listener != null) {
            listener.onAboveSelected();
        }
        // dismiss runs even when no listener is set, so either tap always closes the sheet, and it
        // runs only after the callback has returned.
        dismiss();
    }

    @OnClick(R.id.tv_below)
    public void onBelowSelect() {
        if (listener != null) {
            listener.onBelowSelected();
        }
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_actionsheet;
    }

    public interface Listener {
        void onAboveSelected();

        void onBelowSelected();
    }
}
