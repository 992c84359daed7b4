/*
 * A dialog offering to unlock match preferences. After the view is created it sets the title,
 * builds a description from two resource strings around the stored preference count, and shows the
 * caller's confirm text with a leading icon. Confirm calls the optional listener, then dismisses;
 * cancel only dismisses. The setters must run before the view is created, and setMainView must run
 * before the base dialog asks isStateSavedSafe, which delegates to mainView.canShowDialog.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class UnlockPreferenceDialog extends BaseDialog {

    @BindView(2131364134)
    TextView mTitleTextView;
    @BindView(R.id.tv_description)
    TextView mDescriptionTextView;
    @BindView(R.id.tv_confirm)
    TextView mConfirmTextView;

    /**
     * Defaults to 0 when never set, in which case the description shows 0.
     */
    private int preferenceCount;
    private Listener listener;
    private DiscoverContract.MainView mainView;
    private String confirmText;

    @Override
    protected boolean isStateSavedSafe() {
        return mainView.canShowDialog();
    }

    public void setPreferenceCount(int preferenceCount) {
        this.preferenceCount = preferenceCount;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMainView(DiscoverContract.MainView mainView) {
        this.mainView = mainView;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClick() {
        if (null != listener) {
            listener.onConfirm();
        }
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return 2131558600;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleTextView.setText(2131951971);
        // For a count of 3, the text is the first string, then "3 ", then the second string; no
        // space is added after the first string.
        String content = ResourceUtil.getString(2131951972) +
                preferenceCount + " " + ResourceUtil.getString(2131952695);
        mDescriptionTextView.setText(content);
        mConfirmTextView.setText(confirmText);
        mConfirmTextView.setCompoundDrawablesWithIntrinsicBounds(2131231392, 0, 0, 0);
    }

    public interface Listener {
        void onConfirm();
    }
}
