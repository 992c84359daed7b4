/*
 * A contact dialog that closes when the user taps outside it and fills its four option labels from
 * string resources. Outside-tap cancelling is enabled as soon as the base view is created.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.widget.dialog.BaseContactDialog;

public class ContactUsDialog extends BaseContactDialog {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setCanceledOnTouchOutside(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The labels are set only after super.onViewCreated has finished, so the base class setup
        // runs before the texts are replaced.
        tvBaseCenterSelectOne.setText(2131951852);
        tvBaseCenterSelectTwo.setText(2131951863);
        tvBaseCenterSelectThree.setText(2131951707);
        tvBaseCenterSelectFour.setText(2131951708);
    }
}
