/*
 * Shows a report confirmation that closes on an outside tap, or by itself through dismissInternal
 * three seconds after its view is created, using a Handler made on the creating thread.
 */
package com.quasaza.chacha.app.modules.report;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class ReportSuccessDialog extends BaseDialog {
    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_report_success;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCanceledOnTouchOutside(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissInternal();
            }
        },3000);
    }
}
