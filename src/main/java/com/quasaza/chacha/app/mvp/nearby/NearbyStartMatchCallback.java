/*
 * Handles the server reply to a start-match request for the nearby presenter through its
 * package-visible fields. On success it stores the match token and the two server-time stamps that
 * setMatch later uses to validate arrivals and measure waiting time, then logs start analytics and
 * increments the session request count. On failure with a live screen, it ends the auto-match
 * phase, queues a retry and hides the match view.
 */
package com.quasaza.chacha.app.mvp.nearby;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.LogData;
import com.quasaza.chacha.app.data.MatchSession;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.StartMatchResponse;
import com.quasaza.chacha.app.helper.MatchSessionHelper;
import com.quasaza.chacha.app.util.DBLogDataUtils;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.AmplitudeAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.AppsFlyerUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NearbyStartMatchCallback implements Callback<HttpResponse<StartMatchResponse>> {
    NearbyInternalPresenter presenter;

    @Override
    public void onFailure(Call<HttpResponse<StartMatchResponse>> call, Throwable t) {
        if (presenter.isMatching()) {
            return;
        }

        // reconnect stops the auto-match timer, and setMuted(false) queues the retry runnable 1.5
        // s later.
        presenter.reconnect();
        presenter.setMuted(false);
        presenter.view.hideMatchView();
    }

    @Override
    public void onResponse(Call<HttpResponse<StartMatchResponse>> call, Response<HttpResponse<StartMatchResponse>> response) {
        if (HttpRequestUtil.isSuccessResponse(response)) {
            StartMatchResponse data = response.body().getData();
            // The token and stamps must be written before any match arrives, since setMatch
            // rejects a match whose token differs or that arrives more than 10 s after
            // requestSentTime.
            presenter.matchToken = data.getMatchToken();
            boolean newFirstSendRequest = SharedPrefUtils.getInstance().getBoolean("IS_NEW_FIRST_REQUEST", true);
            // This flag is cleared on every successful request and set again only on a new
            // registration's very first request. setMatch then logs MATCH_1ST_RECEIVE only for the
            // match answering that request.
            SharedPrefUtils.getInstance().putBoolean("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", false);
            presenter.waitStartTime = TimeUtil.getServerTimeMillis();
            presenter.requestSentTime = TimeUtil.getServerTimeMillis();
            if (presenter.currentUser != null && presenter.currentUser.isNewRegistration()) {
                SharedPrefUtils.getInstance().putBoolean("IS_NEW_USER_FIRST_MATCH_REQUEST", false);
                if (newFirstSendRequest) {
                    AnalyticsUtil.getInstance().logEvent("MATCH_1ST_REQUEST", presenter.getParams());
                    DBLogDataUtils.getInstance()
                            .insert(new LogData(TimeUtil.getCurrentTimeMillis(), "Event track- MATCH_1ST_REQUEST", presenter.getParams().toString(), 3));
                    AmplitudeAnalyticUtil.getInstance().trackEvent("MATCH_1ST_REQUEST", presenter.getParams());
                    DwhAnalyticUtil.getInstance().logEvent("MATCH_1ST_REQUEST", presenter.getParams());
                    AppsFlyerUtil.getInstance().trackEvent("MATCH_1ST_REQUEST", presenter.getParams());
                    SharedPrefUtils.getInstance().putBoolean("IS_NEW_FIRST_REQUEST", false);
                    SharedPrefUtils.getInstance().putBoolean("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", true);
                    if (presenter.currentUser.isLessOneDayCreate()) {
                        AmplitudeAnalyticUtil.getInstance().incrementUserProperty("1st_day_match_request", 1.0);
                    }
                }
            }
            if (presenter.currentUser != null && presenter.currentUser.isLessOneDayCreate()) {
                AnalyticsUtil.getInstance().logEventWithExtra("MATCH_START", presenter.getParams(), "sign_up", "d1");
                DwhAnalyticUtil.getInstance().logEventWithExtra("MATCH_START", presenter.getParams(), "sign_up", "d1");
            } else {
                AnalyticsUtil.getInstance().logEvent("MATCH_START", presenter.getParams());
                DwhAnalyticUtil.getInstance().logEvent("MATCH_START", presenter.getParams());
            }
            DBLogDataUtils.getInstance()
                    .insert(new LogData(TimeUtil.getCurrentTimeMillis(), "MATCH_START:" + TimeUtil.formatTime(TimeUtil.getCurrentTimeMillis()), presenter.getParams().toString(), 3));
            MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback.SimpleCallback<MatchSession>() {
                @Override
                public void onFetched(MatchSession result) {
                    result.setRequestCount(result.getRequestCount() + 1);
                    MatchSessionHelper.getInstance().setMatchSession(result, new BaseSetObjectCallback.SimpleCallback<>());
                }
            });
        }
    }
}
