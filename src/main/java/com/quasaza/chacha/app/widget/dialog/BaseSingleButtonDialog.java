/*
 * Shows a title-less Dialog that fills its window, with a content text and a single confirm
 * button. onCreate sets the content view, stretches the window to match the parent and binds the
 * two TextViews. It then makes the dialog listen to the confirm click and to key events. A confirm
 * click dismisses the dialog.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;

public class BaseSingleButtonDialog extends Dialog implements View.OnClickListener,DialogInterface.OnKeyListener {
    @BindView(2131363504)
    protected TextView mTvConfirm;

    @BindView(2131363503)
    protected TextView mTvContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because the platform rejects window feature
        // requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2131558581);

        Window window = getWindow();
        window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // Binding happens only after setContentView, so both ids resolve within the inflated
        // layout.
        ButterKnife.bind(this);

        //设置dialog背景透明
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        mTvConfirm.setOnClickListener(this);

        this.setOnKeyListener(this);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false leaves every key event unconsumed, so default handling such as back
        // still applies.
        return false;
    }

    @Override
    public void onClick(View view) {
        Tracker.f(view);
        dismiss();
    }

    protected BaseSingleButtonDialog(Context context) {
        super(context);
    }
}
