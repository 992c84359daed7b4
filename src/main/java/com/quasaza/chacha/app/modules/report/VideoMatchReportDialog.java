/*
 * Reports the peer of a video match to the common report endpoint. setMatch or setMatchInfo must
 * be called first, since submitReport reads targetUid, roomId and match, and setType is needed for
 * the scene and analytics origin. The request carries the room id and never asks for a block. The
 * target union id comes from the first entry of the match's user list when that entry is present.
 * On success the callback fires first and a REPORT_ACTION event built from the match room's first
 * user follows; on failure only onError runs.
 */
package com.quasaza.chacha.app.modules.report;

import com.quasaza.chacha.app.callback.ResultCallback;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.request.CommonReportRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.GetOldOtherUserV2Response;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoMatchReportDialog extends BaseReportDialog {

    private long targetUid;
    private String roomId;
    private OldMatch match;

    @Override
    protected void submitReport(Item item, ResultCallback callback) {
        CommonReportRequest request = new CommonReportRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setRoomId(roomId);
        request.setReason(item.reason);
        // 0 sends the report without asking for a block.
        request.setAddBlock(0);
        request.setScene(type.requestSource);
        request.setTargetUid(String.valueOf(targetUid));
        // The cast expects the first list entry to be a GetOldOtherUserV2Response.
        if (match.getMatchUserResponseList() != null && match.getMatchUserResponseList().get(0) != null) {
            request.setTargetUnionUid(String.valueOf(((GetOldOtherUserV2Response) match.getMatchUserResponseList().get(0)).getUnionUid()));
        }
        Call<HttpResponse<BaseResponse>> call = ApiEndpointClient.getService().commonReport(request);
        call.enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (HttpRequestUtil.isSuccessful(response)) {
                    // The callback runs before analytics, so the dialog moves to its confirmation
                    // even if the event is then skipped.
                    callback.onSuccess();
                    if (match != null) {
                        Map<String, String> paramMap = new HashMap<>();
                        OldMatchUser user = match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();
                        // With no match user the event is skipped; the report has already counted
                        // as a success.
                        if (user == null) {
                            return;
                        }
                        paramMap.put("origin", type.origin);
                        paramMap.put("source", item.source);
                        // Here with_tp comes from the match user's pc-girl flag, not from
                        // setWithTp; BaseReportDialog.reportItem logs its own REPORT_ACTION too
                        // unless the type is rvc_video.
                        paramMap.put("with_tp", String.valueOf(user.getIsPcGirl()));
                        paramMap.put("receiver_id", String.valueOf(user.getUid()));
                        paramMap.put("receiver_app", user.getAppName());
                        paramMap.put("receiver_gender", EventParamUtil.getMatchGenderParam(match));
                        StatisticUtils.create("REPORT_ACTION").addParams(paramMap).track();
                    }
                } else {
                    callback.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable requestError) {
                callback.onError(requestError.getMessage());
            }
        });
    }

    public void setMatchInfo(long peerUid, String roomId, OldMatch match) {
        this.targetUid = peerUid;
        this.roomId = roomId;
        this.match = match;
    }

    public void setMatch(OldMatch match) {
        // Takes the first match user's uid as the target and the channel name as the room id.
        setMatchInfo(match.getMatchRoom().getFirstMatchUserWrapper().getUid(), match.getChannelName(), match);
    }
}
