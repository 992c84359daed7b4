/*
 * One-button notice explaining the text filter. It reuses the base confirm dialog with the title
 * and cancel button hidden, shows a filter icon at its natural size, and offers an OK button. It
 * holds no state, calls no presenter, and its onDestroyView only defers to the base class.
 */
package com.quasaza.chacha.app.mvp.textmatch.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class TextMatchFilterStatementDialog extends NewStyleBaseConfirmDialog {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        iconView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        iconView.setLayoutParams(layoutParams);
        iconView.setImageDrawable(ResourceUtil.getDrawable(R.drawable.ic_filter));
        messageView.setText(ResourceUtil.getString(R.string.filter_statement));
        confirmButton.setText(ResourceUtil.getString(R.string.ok));
    }

}
