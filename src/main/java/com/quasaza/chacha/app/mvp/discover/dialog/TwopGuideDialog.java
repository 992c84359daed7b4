/*
 * A guide dialog whose onGuideClick handler reports onGuideConfirmed to the optional listener and
 * then dismisses. It supplies its own layout through BaseDialog's layout hook. It may show when no
 * permission checker is set, or when the checker allows it.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class TwopGuideDialog extends BaseDialog {

    private DiscoverContract.MainView permissionChecker;
    private TwopGuideListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_twop_guide;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // No setNoTitleBar here: BaseDialog creates every window without a title (FEATURE_NO_TITLE).
        return view;
    }

    @Override
    protected boolean canShow() {
        return permissionChecker == null || permissionChecker.canShowDialog();
    }

    @OnClick
    public void onGuideClick() {
        // The listener hears the confirmation before dismiss runs; without a listener, the click
        // still closes the dialog.
        if (listener != null) {
            listener.onGuideConfirmed();
        }
        dismiss();
    }

    public void setListener(TwopGuideListener listener) {
        this.listener = listener;
    }

    public interface TwopGuideListener {
        void onGuideConfirmed();
    }
}
