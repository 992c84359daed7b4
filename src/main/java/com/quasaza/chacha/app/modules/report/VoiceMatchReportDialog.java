/*
 * Reports the other participant of a voice match. The report is built from the stored match and
 * sent asynchronously, and the server's answer goes to the base dialog's callback as success or
 * error. setMatch must be called before a report is submitted, since submitReport dereferences
 * match without a null check.
 */
package com.quasaza.chacha.app.modules.report;

import com.quasaza.chacha.app.callback.ResultCallback;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.request.MatchReportRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoiceMatchReportDialog extends BaseReportDialog {
    private OldMatch match;

    @Override
    protected void submitReport(Item item, ResultCallback callback) {
        // Only the first match user wrapper's uid is reported, so the list built below always
        // holds exactly one id.
        long uid = match.getMatchRoom().getFirstMatchUserWrapper().getUid();
        MatchReportRequest request = new MatchReportRequest();
        request.setToken(CurrentUserHelper.getInstance().getToken());
        request.setRoomId(match.getChannelName());
        request.setReason(item.reason);
        List<Long> targetUids = new ArrayList<>();
        targetUids.add(uid);
        // The server receives the target ids as a JSON array string, e.g. a uid of 12345 is sent
        // as "[12345]".
        request.setTargetUids(GsonConverter.toJson(targetUids));
        ApiEndpointClient.getService().matchReport(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                // Network failures pass the throwable's message to the callback, and that message
                // may be null.
                callback.onError(t.getMessage());
            }

            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (HttpRequestUtil.isResponseSuccess(response)) {
                    callback.onSuccess();
                } else {
                    // On a non-success response, the error text comes from the HTTP status
                    // message.
                    callback.onError(response.message());
                }
            }
        });
    }

    public void setMatch(OldMatch match) {
        this.match = match;
    }
}
