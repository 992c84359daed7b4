package com.quasaza.chacha.app.widget.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.DoubleClickUtil;

/**
 * Match request limit reached: a description (mDesText, filled by subclasses), a gender option
 * entry, a prime entry and a close button. Clicks go to the listener; the close button and the
 * gender option also dismiss the dialog.
 */
public class RequestLimitDialog extends BaseDialog {

    protected TextView mDesText;

    private Listener listener;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_request_limit;
    }

    /**
     * With a listener set, back is handled only while its view is active.
     */
    @Override
    protected boolean isStateSavedSafe() {
        if (listener != null) {
            return listener.isViewActive();
        }
        return super.isStateSavedSafe();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setBackPressable(true);
        setCanceledOnTouchOutside(false);
        mDesText = view.findViewById(R.id.des_text);
        view.findViewById(R.id.image_view_0a88).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCloseClicked();
            }
            dismiss();
        });
        view.findViewById(R.id.relative_layout_08d1).setOnClickListener(v -> {
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            if (listener != null) {
                listener.onPrimeClicked();
            }
        });
        view.findViewById(R.id.linear_layout_08d0).setOnClickListener(v -> {
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            if (listener != null) {
                listener.onGenderOptionClicked();
            }
            dismiss();
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        boolean isViewActive();

        void onGenderOptionClicked();

        void onPrimeClicked();

        void onCloseClicked();
    }
}
