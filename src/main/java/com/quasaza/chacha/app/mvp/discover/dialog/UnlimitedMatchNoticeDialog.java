/*
 * Informational dialog with a single confirm button that only dismisses it; its layout comes from
 * a fixed resource id.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import butterknife.OnClick;

import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class UnlimitedMatchNoticeDialog extends BaseDialog {
    @OnClick(R.id.confirm)
    public void onConfirmClick() {
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return 2131558586;
    }
}
