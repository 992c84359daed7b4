/*
 * Shows a prompt that points the user to language settings. Tapping the container closes it and
 * logs a close event. Tapping the language option closes it, tells the listener, and logs a select
 * event. The back press is enabled once the view is created.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class LanguageSettingGuideDialog extends BaseDialog {

    private Listener listener;

    @Override
    protected int getLayoutId() {
        return 2131558550;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

        /**
         * Called after the dialog has been dismissed, when the user chooses to go to language
         * selection.
         */
        void onSelectLanguage();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setBackPressable(true);
    }

    @OnClick
    public void onClickContainer(View view){
        if (DoubleClickUtil.isDoubleClick()) return;
        StatisticUtils.createEvent("LANGUAGE_GUIDE_ENTER")
                .putParam("action","close")
                .track();
        dismiss();
    }

    @OnClick
    public void onLanguageSettingClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Without a listener, the language option does nothing: the dialog stays open and no event
        // is logged.
        if (listener == null) {
            return;
        }
        // The dialog is dismissed before the listener runs, so anything the listener opens is not
        // covered by this dialog.
        dismiss();
        listener.onSelectLanguage();
        StatisticUtils.createEvent("LANGUAGE_GUIDE_ENTER")
                .putParam("action","select_language")
                .track();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
