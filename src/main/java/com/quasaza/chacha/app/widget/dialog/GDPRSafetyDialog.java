/*
 * Shows a consent dialog made non-cancelable and set full screen in onViewCreated. One click
 * target opens a web page through ActivityUtil. The other stores show_gdpr as true, dismisses the
 * dialog and notifies the listener.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;

public class GDPRSafetyDialog extends BaseDialog {

    private View.OnClickListener listener;

    @Override
    protected int getLayoutId() {
        return 2131558572;
    }

    @OnClick(2131362542)
    public void onShowDetailClick() {
        if (getActivity() != null) {
            ActivityUtil.openWebPage(getActivity(), "http://www.app.example/privacy", ResourceUtil.getString(2131952313));
        }
    }

    @OnClick(2131363023)
    public void onConfirmClick() {
        SharedPrefUtils.getInstance().putBoolean("show_gdpr", true);

        // The flag is put before dismissing and before the listener runs.
        dismissDialog();
        if (listener != null) {
            // The listener receives null instead of a view, so it must not use its argument.
            listener.onClick(null);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelOnTouchOutside(false);
        this.setCancelable(false);
        setFullScreen(true);
    }
}
