package com.quasaza.chacha.app.widget.dialog;

import android.widget.TextView;

import com.quasaza.chacha.R;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * A four-option dialog. Each of the four texts fires its own listener callback, if a listener is
 * set, and then closes the dialog.
 */
public class BaseContactDialog extends BaseDialog {
    @BindView(R.id.tv_base_center_select_one)
    public TextView tvBaseCenterSelectOne;
    @BindView(R.id.tv_base_center_select_two)
    public TextView tvBaseCenterSelectTwo;
    @BindView(R.id.tv_base_center_select_three)
    public TextView tvBaseCenterSelectThree;
    @BindView(R.id.tv_base_center_select_four)
    public TextView tvBaseCenterSelectFour;

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Handler names do not follow the view order. The first text calls onAboveSelected, the second
     * onBelowSelected, the third onOneSelected and the fourth onTwoSelected.
     */
    @OnClick(R.id.tv_base_center_select_one)
    public void onAboveSelect() {
        if (listener != null) {
            listener.onAboveSelected();
        }
        // dismiss is unconditional, so the dialog closes after any option even when no listener is
        // set.
        dismiss();
    }

    @OnClick(R.id.tv_base_center_select_two)
    public void onBelowSelect() {
        if (listener != null) {
            listener.onBelowSelected();
        }
        dismiss();
    }

    /**
     * The third text reports onOneSelected, not a callback named for the third position.
     */
    @OnClick(R.id.tv_base_center_select_three)
    public void onOneSelect() {
        if (listener != null) {
            listener.onOneSelected();
        }
        dismiss();
    }

    /**
     * The fourth text reports onTwoSelected, so the callback names are offset from the view order.
     */
    @OnClick(R.id.tv_base_center_select_four)
    public void onTwoSelect() {
        if (listener != null) {
            listener.onTwoSelected();
        }
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_contact;
    }

    /**
     * Implementers must handle all four callbacks. Each one is called after a single tap, before
     * the dialog is dismissed.
     */
    public interface Listener {
        void onAboveSelected();

        void onBelowSelected();

        void onOneSelected();

        void onTwoSelected();
    }
}
