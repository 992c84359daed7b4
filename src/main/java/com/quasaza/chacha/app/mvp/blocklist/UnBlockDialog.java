/*
 * Confirms or cancels unblocking one user from the block list. The activity sets the presenter and
 * the selected row before showing the dialog; confirm sends the unblock through the presenter, and
 * either button records a click event and closes the dialog. Tapping outside also closes it,
 * without recording anything.
 */
package com.quasaza.chacha.app.mvp.blocklist;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.response.BlockListResponse;
import com.quasaza.chacha.app.data.response.GetOldOtherUserV3Response;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class UnBlockDialog extends NewStyleBaseConfirmDialog {
    private BlockListContract.Presenter presenter;
    private BlockListResponse.BlockResponse blockResponse;

    /**
     * Always records the action; uid and country are added only when the row has a user, so an
     * event with just the action is still sent for a row without one.
     */
    private void trackUnblockClick(String action, GetOldOtherUserV3Response otherUser) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);

        if (otherUser != null) {
            params.put("uid", String.valueOf(otherUser.getUid()));
            params.put("country", otherUser.getCountry());
        }

        StatisticUtils.create("UNBLOCK_CLICK")
                .addParams(params)
                .track();
    }

    public void onCancelClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // With no row set, cancel still closes the dialog, just without recording an event.
        if (blockResponse != null) {
            trackUnblockClick("cancel", blockResponse.getUser());
        }
        dismissInternal();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onConfirmClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Both fields are required: without either one nothing is recorded or sent, but the dialog
        // still closes below.
        if (presenter != null && blockResponse != null) {
            trackUnblockClick("confirm", blockResponse.getUser());
            presenter.unblock(blockResponse);
        }
        // Dismissal does not wait for the request; the list updates later through the presenter's
        // success callback to the activity.
        dismissInternal();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setBlockResponse(BlockListResponse.BlockResponse blockResponse) {
        this.blockResponse = blockResponse;
    }

    public void setPresenter(BlockListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setText(R.string.block_txt_3);
        messageView.setText(R.string.block_txt_1);
        cancelButton.setText(R.string.OK_txt);
        confirmButton.setText(R.string.POP_txt_3);
        // Touching outside counts as closing without a choice, and neither click handler runs for
        // it.
        setCanceledOnTouchOutside(true);

        confirmButton.setOnClickListener(this::onConfirmClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }
}
