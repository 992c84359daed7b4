/*
 * Tells the user the text-match server is busy, labelling the confirm button exit and the cancel
 * button retry. Like the exit dialog, it pauses the presenter once its view is created and resumes
 * it in onDestroyView, so the presenter stays paused for the life of the view.
 */
package com.quasaza.chacha.app.mvp.textmatch.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class TextMatchServerBusyDialog extends NewStyleBaseConfirmDialog {

    private TextMatchContract.Presenter presenter;

    public void setPresenter(TextMatchContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.resume();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        iconView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        iconView.setLayoutParams(layoutParams);
        iconView.setImageDrawable(ResourceUtil.getDrawable(R.drawable.ic_dialog_red));
        messageView.setText(ResourceUtil.getString(R.string.text_match_server_busy));
        confirmButton.setText(ResourceUtil.getString(R.string.exit));
        cancelButton.setText(ResourceUtil.getString(R.string.retry));
        // Pause runs last, after the labels are set. setPresenter must be called before the view
        // is created for the pause to happen; a presenter set later would be resumed without a
        // matching pause.
        if (presenter != null) {
            presenter.pause();
        }
    }
}
