/*
 * Syncs the app clock with the server by fetching server info and passing the server time to
 * DwhAnalyticHelp and TimeUtil. It then stores the resulting current server time in preferences
 * and tracks how long the round trip took, tagged with the caller's source string. The call is
 * fire-and-forget, with no callback and silent failure.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.ServerInfoResponse;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServerInfoHelper {
    /**
     * The nested holder class is initialized on the first getInstance call, and the JVM runs that
     * initialization once, so there is a single instance.
     */
    public static ServerInfoHelper getInstance() {
        return LazyHolder.instance;
    }

    private void requestServerInfo(String from) {
        final long startTime = TimeUtil.currentTimeMillis();
        ApiEndpointClient.getApiService().getServerInfo().enqueue(new Callback<HttpResponse<ServerInfoResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<ServerInfoResponse>> call, Response<HttpResponse<ServerInfoResponse>> response) {
                if (HttpRequestUtil.hasData(response)) {
                    ServerInfoResponse serverInfoResponse = response.body().getData();
                    // A response whose data is null is dropped without updating any clock or
                    // tracking event.
                    if (serverInfoResponse == null) {
                        return;
                    }

                    DwhAnalyticHelp.getInstance().setServerTime(serverInfoResponse.getServerTime());
                    TimeUtil.setServerTime(serverInfoResponse.getServerTime());
                    // The value stored is read back from TimeUtil after setServerTime, so it
                    // reflects the time just received.
                    SharedPrefUtils.getInstance().putLong("LAST_CHECK_IN_APP_NOTIFICATION_TIME", TimeUtil.getCurrentServerTime());
                    final long endTime = TimeUtil.currentTimeMillis();
                    StatisticUtils.create("TIME_SET")
                            .addParam("all_through", String.valueOf(endTime - startTime))
                            .addParam("call", String.valueOf(startTime))
                            .addParam("response", String.valueOf(serverInfoResponse.getServerTime()))
                            .addParam("receive", String.valueOf(endTime))
                            .addParam("from", from)
                            .track();
                }
            }

            // Network failures are ignored, so the previous server time stays in effect until a
            // later sync succeeds.
            @Override
            public void onFailure(Call<HttpResponse<ServerInfoResponse>> call, Throwable t) {

            }
        });
    }

    public void syncServerInfo(String from) {
        requestServerInfo(from);
    }

    private static class LazyHolder {
        private static final ServerInfoHelper instance = new ServerInfoHelper();
    }
}
