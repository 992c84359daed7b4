/*
 * Confirmation dialog for unlocking one liker. setBean and setListener must be called before the
 * view is created, because onViewCreated reads the bean's gender to pick the title. Confirm passes
 * the bean to the listener's onUnlock and then dismisses; cancel only dismisses.
 */
package com.quasaza.chacha.app.mvp.likelist.forboy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class UnlockDialog extends NewStyleBaseConfirmDialog {

    private LikeBean bean;
    private Listener listener;
    private int unlockPrice = 100;

    public void setBean(LikeBean bean) {
        this.bean = bean;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setUnlockPrice(int unlockPrice) {
        this.unlockPrice = unlockPrice;
    }

    @Override
    protected boolean isStateSavedSafe() {
        // When a listener is set, it decides the answer; otherwise the base dialog's rule applies.
        return listener != null ? listener.shouldInterceptDismiss() : super.isStateSavedSafe();
    }

    @OnClick(2131363313)
    public void onCancelClick() {
        dismiss();
    }

    @OnClick(2131363314)
    public void onConfirmBtnClicked(View view) {
        // Nothing is sent if either the listener or the bean is missing, but the dialog still
        // closes.
        if (listener != null && bean != null)
            listener.onUnlock(bean);
        dismiss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only an exact "F" picks the first title; a null bean, an empty gender or any other value
        // picks the second.
        final boolean isFemale = bean != null && !TextUtils.isEmpty(bean.getGender()) && "F".equals(bean.getGender());
        mTittleTextView.setText(isFemale ? 2131952898 : 2131952899);
        mDescriptionTextView.setText(2131952008);
        mConfirmTextView.setText(2131952695);
        mCancelTextView.setText(2131952535);
        cancelButton.setVisibility(View.VISIBLE);
    }

    public interface Listener {
        void onUnlock(LikeBean bean);

        boolean shouldInterceptDismiss();
    }
}
