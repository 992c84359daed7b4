/*
 * A confirm dialog that, once its view exists, records a per-user flag in shared preferences and
 * fills its title icon, description and confirm text from resources, hiding the title text.
 * Whichever of its two buttons is tapped, the base class handling runs first and then a
 * TextMatchEnterCloseEvent is posted on the default EventBus, so subscribers react the same way to
 * either choice.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.event.TextMatchEnterCloseEvent;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

import org.greenrobot.eventbus.EventBus;

public class TextMatchEnterCloseDialog extends NewStyleBaseConfirmDialog {

    @Override
    protected void onCancelBtnClicked() {
        super.onCancelBtnClicked();
        // Confirm posts this same event, so subscribers cannot tell which button closed the
        // dialog.
        EventBus.getDefault().post(new TextMatchEnterCloseEvent());
    }

    @Override
    public void onConfirmBtnClicked(View v) {
        super.onConfirmBtnClicked(v);
        EventBus.getDefault().post(new TextMatchEnterCloseEvent());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Remember per user that this notice has been shown
        SharedPrefUtils.getInstance().putBoolean("HAS_SHOW_MATCH_BAN" + CurrentUserHelper.getInstance().getUid(), true);
        mTitleIcon.setVisibility(View.VISIBLE);
        mTitleIcon.setImageResource(2131231521);
        mTittleTextView.setVisibility(View.GONE);
        mCancelTextView.setVisibility(View.GONE);
        mDescriptionTextView.setText(ResourceUtil.getString(2131952793));
        mConfirmTextView.setText(ResourceUtil.getString(2131952348));
        setCancelBtnVisible(true);
    }
}
