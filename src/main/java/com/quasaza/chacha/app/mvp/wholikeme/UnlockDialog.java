/*
 * Confirmation dialog offering to unlock one liker's profile. The caller supplies the selected
 * bean and a listener before showing it. Confirming hands the bean to the listener and then
 * dismisses, cancelling only dismisses, and the back key is decided by the listener when one is
 * set.
 */
package com.quasaza.chacha.app.mvp.wholikeme;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class UnlockDialog extends NewStyleBaseConfirmDialog {

    private LikeBean selectedBean;
    private Listener listener;

    @Override
    protected boolean isBackEnabled() {
        // The listener's return value decides whether back is allowed; with no listener the base
        // dialog's rule applies.
        if (listener != null) {
            return listener.onBackPressed();
        }
        return super.isBackEnabled();
    }

    @OnClick(R.id.textview_common_confirm_dialog_cancel)
    public void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.textview_common_confirm_dialog_confirm)
    public void onConfirmBtnClicked(View v) {
        // The dialog is dismissed even when the listener or bean is missing, so confirm never
        // leaves it open.
        if (listener != null && selectedBean != null) {
            listener.onUnlock(selectedBean);
        }
        dismiss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a gender of exactly "F" picks the female title; a null bean, empty gender or any
        // other value shows the male title.
        boolean isMale = !(selectedBean != null && !TextUtils.isEmpty(selectedBean.getUserGender()) && "F".equals(selectedBean.getUserGender()));
        mTittleTextView.setText(isMale ? R.string.who_like_me_pop_title_m : R.string.who_like_me_pop_title_f);
        mDescriptionTextView.setText(R.string.like_list_popup);
        mConfirmTextView.setText(R.string.string_unlock);
        mCancelTextView.setText(R.string.string_cancel);
        setCanceledOnTouchOutside(true);
    }

    public void setPosition(int position) {

    }

    public void setSelectedBean(LikeBean selectedBean) {
        this.selectedBean = selectedBean;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        boolean onBackPressed();

        void onUnlock(LikeBean likeBean);
    }
}
