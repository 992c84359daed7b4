/*
 * A two-choice sheet dialog whose views and clicks are wired by its view-binding class. Tapping
 * the above text confirms through the listener and then closes the dialog, while tapping the below
 * text only closes it and tells no one.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import com.quasaza.chacha.R;

import butterknife.BindView;
import butterknife.OnClick;

public class BaseActionSheetConfirmDialog extends BaseDialog {

    @BindView(R.id.tv_base_center_intro_above)
    public TextView mAboveView;
    @BindView(R.id.tv_base_center_intro_below)
    public View mBelowView;
    @BindView(R.id.tv_base_center_intro_content)
    public TextView mContentView;

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_action_sheet_confirm_intro;
    }

    @OnClick(R.id.tv_base_center_intro_above)
    public void onAboveClick() {
        // With no listener set, tapping the above text does nothing and the dialog stays open;
        // when a listener is set, onConfirm runs before the dialog is dismissed.
        if (listener != null) {
            listener.onConfirm();
            dismiss();
        }
    }

    @OnClick(R.id.tv_base_center_intro_below)
    public void onBelowClick() {
        dismiss();
    }

    public interface Listener {
        void onConfirm();
    }
}
