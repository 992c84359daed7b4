/*
 * Shows the point layout as a dialog that closes on a tap outside it or on its OK button. The
 * companion binding class routes that button's clicks to onOKClick.
 */
package com.quasaza.chacha.app.mvp.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class PointDialog extends BaseDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_me_point;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setCanceledOnTouchOutside(true);
        return view;
    }

    /**
     * The annotation names no id; PointDialog_ViewBinding attaches this handler to btn_ok.
     */
    @OnClick
    public void onOKClick() {
        dismiss();
    }
}
