/*
 * Confirmation dialog for unlocking a voice preference that costs gems. The caller sets the cost,
 * confirm label, main view and listener before showing it, and onViewCreated writes them into the
 * layout. Confirm notifies the listener and then dismisses; cancel only dismisses.
 */
package com.quasaza.chacha.app.mvp.voice.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class VoiceUnlockPreferenceDialog extends BaseDialog {
    @BindView(R.id.title_text_view)
    TextView mTitleTextView;
    @BindView(R.id.description_text_view)
    TextView mDescriptionTextView;
    @BindView(R.id.confirm_button_text_view)
    TextView mConfirmTextView;

    private VoiceContract.MainView mainView;
    private Listener listener;
    private int gemsCost;
    private String confirmText;

    /**
     * Needs setMainView first, because this check reads mainView.
     */
    @Override
    protected boolean isStateSavedSafe() {
        return mainView.isAttached();
    }

    public void setGemsCost(int gemsCost) {
        this.gemsCost = gemsCost;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMainView(VoiceContract.MainView mainView) {
        this.mainView = mainView;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_voice_unlock_preference;
    }

    @OnClick
    public void onCancelClick() {
        dismissInternal();
    }

    @OnClick
    public void onConfirmClick() {
        // The listener runs before dismissal, while the dialog is still showing.
        if (listener != null) {
            listener.onConfirm();
        }
        dismissInternal();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleTextView.setText(R.string.age_restriction_title);
        // The cost is appended straight after the description text, followed by a space and the
        // diamonds word. E.g. a cost of 50 gives the description text, then "50", a space, and the
        // diamonds text.
        String description = ResourceUtil.getString(R.string.age_restriction_description) + gemsCost + " " + ResourceUtil.getString(R.string.global_diamonds);
        mDescriptionTextView.setText(description);
        // If setConfirmText was never called, the label is null and shows as empty text. The
        // diamond icon is drawn to its left.
        mConfirmTextView.setText(confirmText);
        mConfirmTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_diamond, 0, 0, 0);
    }

    public interface Listener {
        void onConfirm();
    }
}
