package com.quasaza.chacha.app.mvp.welcome;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

/**
 * Shown by the welcome screen when the app's native call library could not be loaded (the
 * application then skips its start-up). The app cannot work without it, so the only way on is
 * to get the app again from the store; the dialog cannot be dismissed with back.
 */
public class MissingLibraryDialog extends BaseDialog {

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_missing_library;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setBackPressable(false);
        setCanceledOnTouchOutside(false);
        view.findViewById(R.id.confirm).setOnClickListener(v -> {
            Activity activity = getActivity();
            if (ActivityUtil.isActivityUnavailable(activity)) {
                return;
            }
            ActivityUtil.startUpgradeActivity(activity);
            activity.finish();
        });
    }
}
