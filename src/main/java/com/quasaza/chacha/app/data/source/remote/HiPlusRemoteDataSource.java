/*
 * Asks the server about the current user's HiPlus membership, using the token of the user set
 * through setCurrentUser. getHiPlusStatus fetches the active subscriptions and reduces them to a
 * HiPlusStatusInfo, marking vip when one named HiPlus is present and passing the result to
 * AnalyticsUtil before the callback. getHiPlusSubsInfo delegates to implGetHiPlusDetail, which
 * fetches details and hands them to conver with a new HiPlusSubsInfo. Both calls run
 * asynchronously through Retrofit and map every failure to onDataNotAvailable.
 */
package com.quasaza.chacha.app.data.source.remote;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.Subscription;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.response.ActiveSubsResponse;
import com.quasaza.chacha.app.data.response.HiPlusDetailsResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.HiPlusDataSource;
import com.quasaza.chacha.app.mvp.hiplus.HiPlusStatusInfo;
import com.quasaza.chacha.app.mvp.hiplus.HiPlusSubsInfo;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HiPlusRemoteDataSource implements HiPlusDataSource {

    private Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Must be set before either getter; while it is null, both answer onDataNotAvailable without
     * sending a request.
     */
    private OldUser mCurrentUser;

    @Override
    public void getHiPlusStatus(GetDataSourceCallback<HiPlusStatusInfo> callback) {
        // Created before the null check and captured by the anonymous callback, which fills it
        // only after an accepted response.
        HiPlusStatusInfo hiPlusStatusInfo = new HiPlusStatusInfo();
        if (mCurrentUser == null) {
            callback.onDataNotAvailable();
            return;
        }
        BaseRequest request = new BaseRequest();
        request.setToken(mCurrentUser.getToken());
        ApiEndpointClient.getService().getActiveSubscriptions(request).enqueue(new Callback<HttpResponse<ActiveSubsResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<ActiveSubsResponse>> call,
                    Response<HttpResponse<ActiveSubsResponse>> response) {
                if (HttpRequestUtil.isSuccess(response)) {
                    ActiveSubsResponse data = response.body().getData();
                    List<Subscription> list = data.getSubscriptionList();
                    // vip is set to false first, so a null list or a list without HiPlus still
                    // yields a definite non-member result.
                    hiPlusStatusInfo.setVip(false);
                    if (list != null) {
                        for (Subscription sub : list) {
                            // Matching is by exact, case-sensitive name; putting the constant
                            // first also copes with a subscription whose name is null.
                            if ("HiPlus".equals(sub.getName())) {
                                hiPlusStatusInfo.setVip(true);
                                // Only the first HiPlus entry counts, because break skips any
                                // later ones; with two such entries, the end time comes from
                                // whichever the server lists first.
                                hiPlusStatusInfo.setVipEndTime(sub.getEnd_at());
                                break;
                            }
                        }
                    }
                    // Analytics is updated before the caller is told, and only on success;
                    // failures make no analytics call.
                    AnalyticsUtil.getInstance().updateHiPlusStatus(hiPlusStatusInfo);
                    callback.onLoaded(hiPlusStatusInfo);
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<ActiveSubsResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void setHiPlusStatus(HiPlusStatusInfo info, GetDataSourceCallback<HiPlusStatusInfo> callback) {
    }

    @Override
    public void getHiPlusSubsInfo(GetDataSourceCallback<HiPlusSubsInfo> callback) {
        if (mCurrentUser == null) {
            callback.onDataNotAvailable();
            return;
        }
        BaseRequest request = new BaseRequest();
        request.setToken(mCurrentUser.getToken());
        // false is passed as multi, which implGetHiPlusDetail uses only in its debug log line.
        implGetHiPlusDetail(request, callback, false);
    }

    @Override
    public void setCurrentUser(OldUser user) {
        mCurrentUser = user;
    }

    @Override
    public void refresh() {

    }

    /**
     * Builds a fresh HiPlusSubsInfo for each call, so separate requests never share a result
     * object.
     */
    private void implGetHiPlusDetail(BaseRequest request, GetDataSourceCallback<HiPlusSubsInfo> callback, boolean multi) {
        logger.debug("implGetVipDetail: multi = {} ", multi);
        HiPlusSubsInfo hiPlusSubsInfo = new HiPlusSubsInfo();
        Callback<HttpResponse<HiPlusDetailsResponse>> callback1 = new Callback<HttpResponse<HiPlusDetailsResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<HiPlusDetailsResponse>> call,
                    Response<HttpResponse<HiPlusDetailsResponse>> response) {
                if (HttpRequestUtil.isSuccess(response)) {
                    HiPlusDetailsResponse data = response.body().getData();
                    // hiPlusSubsInfo is passed to conver and then to onLoaded, so whatever conver
                    // sets on it is all the caller receives.
                    data.conver(hiPlusSubsInfo);
                    callback.onLoaded(hiPlusSubsInfo);
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<HiPlusDetailsResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }
        };
        ApiEndpointClient.getService().getHiPlusDetail(request).enqueue(callback1);
    }
}
