/*
 * Sends a match-risk lookup for the current match room, then applies and reports the result.
 * requestMatchRisk posts the user token, the room's channel name and the first matched user's
 * union id, then answers the callback asynchronously. updateMatchRiskInfo writes a fetched info
 * onto that same first user, and reportMatchRiskShown logs a statistics event when a risk is
 * shown. The class is a singleton with no fields of its own.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.MatchRiskInfo;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.request.MatchRiskRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.MatchRiskResponse;
import com.quasaza.chacha.app.mvp.chatmessage.helper.ConversationCommonParamFactory;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * des: 房间操作辅助类
 */
public class RoomOperationHelper {

    private static class LazyHolder {
        private static final RoomOperationHelper INSTANCE = new RoomOperationHelper();
    }

    public static RoomOperationHelper getInstance() {
        return LazyHolder.INSTANCE;
    }


    /**
     * Returns without calling the callback when the match or its room is null, so callers should
     * not wait on it in that case. Otherwise the callback must be non-null: success passes the
     * response data, a non-success HTTP result gives "api no data", and a transport failure gives
     * "api failed".
     */
    public void requestMatchRisk(OldMatch match, BaseGetObjectCallback<MatchRiskResponse> callback) {
        if (match == null || match.getMatchRoom() == null) {
            return;
        }
        MatchRiskRequest request = new MatchRiskRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setRoomId(match.getChannelName());
        request.setTargetUnionUid(match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getUnionId());
        ApiEndpointClient.getApiService()
                .getMatchRisk(request)
                .enqueue(new Callback<HttpResponse<MatchRiskResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<MatchRiskResponse>> call, Response<HttpResponse<MatchRiskResponse>> response) {
                        if (HttpRequestUtil.isResponseSuccess(response)) {
                            MatchRiskResponse resp = response.body().getData();
                            callback.onFetched(resp);
                        } else {
                            callback.onError("api no data");
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<MatchRiskResponse>> call, Throwable t) {
                        callback.onError("api failed");
                    }
                });
    }

    /**
     * Stores a fetched risk info on the match's first user, where needRefreshRiskInfo and the
     * warning read it.
     */
    public void updateMatchRiskInfo(MatchRiskInfo matchRiskInfo, OldMatch match) {
        if (matchRiskInfo == null || match == null || match.getMatchRoom() == null) {
            return;
        }
        match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().setMatchRiskInfo(matchRiskInfo);
    }

    /**
     * Level 0 counts as no risk and is not reported. risk_role is violator when the info is a ban
     * and viewer otherwise; match-user params and the room id are added only when a match is
     * given.
     */
    public void reportMatchRiskShown(MatchRiskInfo matchRiskInfo, OldMatch oldMatch) {
        if (matchRiskInfo == null || matchRiskInfo.getRiskLevel() == 0) {
            return;
        }
        StatisticUtils utils = StatisticUtils.create("MATCH_DISCOMFORT_SHOW")
                .addParam("risk_level", String.valueOf(matchRiskInfo.getRiskLevel()))
                .addParam("risk_label_key", matchRiskInfo.getRiskLabelKey())
                .addParam("risk_role", matchRiskInfo.isBan() ? "violator" : "viewer");

        if (oldMatch != null) {
            utils.addParams(ConversationCommonParamFactory.buildMatchUserParams(oldMatch));
            utils.addParam("room_id", oldMatch.getChannelName());
        }
        utils.track();
    }

}
