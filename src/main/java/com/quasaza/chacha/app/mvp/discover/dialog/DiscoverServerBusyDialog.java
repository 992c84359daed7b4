/*
 * Adds discover-specific behaviour to the server-busy dialog: it pauses the discover presenter
 * while shown and decides from the current online option whether the message line is visible.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;

/**
 * Discover 进行匹配的时候出现异常，比如server busy
 */
public class DiscoverServerBusyDialog extends ServerBusyDialog {

    private OnlineOption onlineOption;

    private DiscoverContract.Presenter presenter;

    @Override
    public void onDestroyView() {
        // The presenter is resumed only when the inherited confirmed flag is unset; the flag is
        // then cleared so a reused instance starts unconfirmed.
        if (!confirmed) {
            presenter.resume();
        }
        confirmed = false;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The message is hidden only when an option is set, has a null or empty region list and is
        // not a spend-gems-gender option; a null option keeps it visible.
        if (onlineOption != null && (onlineOption.getRegionList() == null || onlineOption.getRegionList().isEmpty()) && !onlineOption.isSpendGemsGender()) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
        }
        presenter.pause();
    }

    public void setOnlineOption(OnlineOption onlineOption) {
        this.onlineOption = onlineOption;
    }

    public void setPresenter(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
