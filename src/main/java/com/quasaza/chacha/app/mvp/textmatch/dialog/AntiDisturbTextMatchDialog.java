/*
 * Asks the user whether to stop receiving text-match notifications and reports the answer to the
 * server. Both buttons log a TEXT_MATCH_NOTIFICATION_DISTURB event with their choice, send a
 * disable request with an action string through disableTextMatch, and dismiss at once without
 * waiting for the reply. When the request succeeds, the callback stores a next-show time under
 * NEXT_SHOW_TEXT_MATCH_DIALOG in shared preferences. For a confirm that time comes from the
 * server; for a cancel it is computed locally.
 */
package com.quasaza.chacha.app.mvp.textmatch.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.request.DisableReceivedTextMatchRequest;
import com.quasaza.chacha.app.data.response.DisableReceivedTextMatchResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@NBSInstrumented
public class AntiDisturbTextMatchDialog extends NewStyleBaseConfirmDialog {

    /**
     * Builds the request from the action and the current user's token and enqueues it
     * asynchronously. The dialog is already dismissed by the time the callback runs, and the
     * callback only writes preferences and touches no views.
     */
    private void disableTextMatch(String action) {
        DisableReceivedTextMatchRequest request = new DisableReceivedTextMatchRequest();
        request.setAction(action);
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        ApiEndpointClient.getApiService().disableReceivedTextMatch(request).enqueue(new Callback<HttpResponse<DisableReceivedTextMatchResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<DisableReceivedTextMatchResponse>> call, Response<HttpResponse<DisableReceivedTextMatchResponse>> response) {
                // Only a successful response writes the key. On a failure or an unsuccessful
                // response, the time stored earlier stays in place.
                if (HttpRequestUtil.isResponseSuccessful(response)) {
                    if ("forbidPassive".equals(action)) {
                        // For forbidPassive the server decides when the dialog may reappear, so
                        // its nextShowTime is stored unchanged under the same key the cancel path
                        // uses.
                        SharedPrefUtils.getInstance().putLong("NEXT_SHOW_TEXT_MATCH_DIALOG", response.body().getData().getNextShowTime());
                    } else {
                        // 一天后再次显示
                        SharedPrefUtils.getInstance().putLong("NEXT_SHOW_TEXT_MATCH_DIALOG", TimeUtil.getCurrentTimeSeconds() + 86400L);
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<DisableReceivedTextMatchResponse>> call, Throwable t) {

            }
        });
    }

    /**
     * Confirm maps to action forbidPassive, which defers to the server's next-show time.
     */
    public void onConfirmClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        StatisticUtils.create("TEXT_MATCH_NOTIFICATION_DISTURB")
                .addParam("action", "confirm")
                .track();
        disableTextMatch("forbidPassive");
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Cancel still sends a request, with action forbidPassivePop. On success it sets the next
     * showing to 86400 seconds past the current time in seconds.
     */
    public void onCancelClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        StatisticUtils.create("TEXT_MATCH_NOTIFICATION_DISTURB")
                .addParam("action", "cancel")
                .track();
        disableTextMatch("forbidPassivePop");
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setText(R.string.text_match_disturb_title);
        messageView.setText(R.string.text_match_disturb_message);
        // detailView is switched to VISIBLE here so the extra line of text appears under the
        // message.
        detailView.setVisibility(View.VISIBLE);
        detailView.setText(R.string.text_match_disturb_detail);
        cancelButton.setText(R.string.dialog_no);
        confirmButton.setText(R.string.dialog_yes);
        confirmButton.setOnClickListener(this::onConfirmClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }
}
