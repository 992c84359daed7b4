/*
 * Confirm dialog asking whether to leave text matching, shown with a red icon and yes/no buttons
 * instead of a title. It pauses the presenter when its view is created and resumes it in
 * onDestroyView, so the presenter stays paused for as long as the dialog's view exists.
 */
package com.quasaza.chacha.app.mvp.textmatch.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextMatchExitMatchDialog extends NewStyleBaseConfirmDialog {
    Logger logger = LoggerFactory.getLogger(TextMatchExitMatchDialog.class);

    private TextMatchContract.Presenter presenter;

    public void setPresenter(TextMatchContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroyView() {
        // Resume runs before super.onDestroyView. With no presenter set, neither pause nor resume
        // happens.
        if (presenter != null) {
            presenter.resume();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);
        // The icon size switches to wrap_content so the drawable shows at its own size.
        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        iconView.setLayoutParams(layoutParams);
        iconView.setImageResource(R.drawable.ic_dialog_red);
        cancelButton.setText(R.string.no);
        confirmButton.setText(R.string.yes);
        messageView.setText(R.string.text_match_exit_message);
        if (presenter != null) {
            presenter.pause();
        }
        logger.debug("show TextMatchExitMatchDialog");
    }
}
