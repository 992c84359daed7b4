/*
 * Fetches the signed-in user's profile from the server and turns it into an OldUser. When the
 * response carries non-empty analytics common properties, these are pushed into both
 * DwhAnalyticHelp and AnalyticsUtil before the user is handed to the callback. The request sends
 * only the token, so userId plays no part in what is fetched. refresh and set have empty bodies.
 */
package com.quasaza.chacha.app.data.source.remote;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.GetMyInformationRequest;
import com.quasaza.chacha.app.data.response.AnalyticsResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.MyInformationResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.OldUserDataSource;
import com.quasaza.chacha.app.exts.StringUtilsKt;
import com.quasaza.chacha.app.helper.DwhAnalyticHelp;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OldUserRemoteDataSource implements OldUserDataSource {

    @Override
    public void get(String token, long userId, final BaseDataSource.GetDataSourceCallback<OldUser> callback) {
        GetMyInformationRequest getMyInformationRequest = new GetMyInformationRequest();
        getMyInformationRequest.setToken(token);
        ApiEndpointClient.getApiService().getMyInformation(getMyInformationRequest).enqueue(new Callback<HttpResponse<MyInformationResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<MyInformationResponse>> call, Response<HttpResponse<MyInformationResponse>> response) {
                if (HttpRequestUtil.isSuccess(response)) {
                    // The user is built from the nested current-user response before any analytics
                    // handling takes place.
                    OldUser user = response.body().getData().getGetCurrentUserResponse().toOldUser();
                    // The analytics block runs only when HttpRequestUtil.hasAnalytics agrees and
                    // the properties are present and non-empty. Otherwise both helpers keep
                    // whatever properties they already had.
                    if (HttpRequestUtil.hasAnalytics(response)) {
                        AnalyticsResponse analyticsResponse = response.body().getAnalyticsResponse();
                        if (analyticsResponse != null
                                && analyticsResponse.getCommonProperties() != null
                                && !analyticsResponse.getCommonProperties().isEmpty()) {
                            // The same converted map instance is given to both analytics helpers.
                            HashMap<String, Object> map = StringUtilsKt.toObjectMap(analyticsResponse.getCommonProperties());
                            DwhAnalyticHelp.getInstance().setCommonProperties(map);
                            AnalyticsUtil.getInstance().setCommonProperties(map);
                        }
                    }
                    // onLoaded runs after the common properties are set, so anything the caller
                    // records from there already sees them.
                    callback.onLoaded(user);
                }else{
                    // A non-successful response and a transport failure (below) both become
                    // onDataNotAvailable, without logging or any detail about the cause.
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<MyInformationResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void refresh() {

    }

    @Override
    public void set(OldUser oldUser, BaseDataSource.SetDataSourceCallback<OldUser> callback) {

    }
}
