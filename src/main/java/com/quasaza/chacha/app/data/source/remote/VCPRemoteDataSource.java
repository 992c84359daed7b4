/*
 * Fetches the signed-in user's VCP and SVIP subscription status, VCP subscription details and VCP
 * configuration from the app's API with Retrofit. Each public getter first checks the user set
 * through setCurrentUser and, if there is none, reports onDataNotAvailable without a request.
 * Otherwise it sends the user's token in a BaseRequest and enqueues the call. Results come back
 * through GetDataSourceCallback. Side effects are tied to successful replies: analytics logging
 * and shared-preference flags for status, and updates to the experiment helpers for configuration.
 * The setters and refresh do nothing, so this source never stores data.
 */
package com.quasaza.chacha.app.data.source.remote;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.Subscription;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.response.ActiveSubsResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.VCPDetailsResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.VCPDataSource;
import com.quasaza.chacha.app.helper.SVipPlusExperimentHelper;
import com.quasaza.chacha.app.helper.VcpExperimentGroupHelper;
import com.quasaza.chacha.app.mvp.vcpstore.VCPStatusInfo;
import com.quasaza.chacha.app.mvp.vcpstore.VCPSubsInfo;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VCPRemoteDataSource implements VCPDataSource {

    private Logger logger = LoggerFactory.getLogger(getClass());
    private OldUser mCurrentUser;

    @Override
    public void setCurrentUser(OldUser currentUser) {
        mCurrentUser = currentUser;
    }

    /**
     * Does nothing and never invokes the callback.
     */
    @Override
    public void setVCPStatus(VCPStatusInfo vcpStatusInfo, BaseDataSource.GetDataSourceCallback<VCPStatusInfo> callback) {

    }

    @Override
    public void getVCPStatus(BaseDataSource.GetDataSourceCallback<VCPStatusInfo> callback) {
        // Created before the user check, but filled and delivered only inside a successful
        // response.
        VCPStatusInfo info = new VCPStatusInfo();

        if (mCurrentUser == null) {
            callback.onDataNotAvailable();
            return;
        }

        BaseRequest request = new BaseRequest();
        request.setToken(mCurrentUser.getToken());
        Call<HttpResponse<ActiveSubsResponse>> call = ApiEndpointClient.getApiService().getActiveSubscriptions(request);
        call.enqueue(new Callback<HttpResponse<ActiveSubsResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<ActiveSubsResponse>> call, Response<HttpResponse<ActiveSubsResponse>> response) {

                if (HttpRequestUtil.isResponseSuccessful(response)) {
                    ActiveSubsResponse subsResponse = response.body().getData();
                    List<Subscription> subscriptions = subsResponse.getSubscriptionList();
                    // Both flags start false, so the reply's subscription list alone decides them.
                    // A null list leaves both false.
                    info.setVcpEnabled(false);
                    info.setIsSvip(false);

                    if (subscriptions != null) {
                        // There is no break, so if a name occurs more than once, the last matching
                        // entry's end time is the one kept.
                        for (Subscription subscription : subscriptions) {
                            if ("VCP".equals(subscription.getName())) {
                                info.setVcpEnabled(true);
                                info.setEndAt(subscription.getEnd_at());
                            } else if ("SVIP".equals(subscription.getName())) {
                                info.setIsSvip(true);
                                info.setSvipEndAt(subscription.getEnd_at());
                            }
                        }
                    }
                    // Logged on every successful reply, whether or not either subscription is
                    // active.
                    AnalyticsUtil.getInstance().logVcpStatus(info);
                    // Preferences are written only when a subscription is active. An inactive
                    // result leaves any earlier LAST_TIME_IS_VCP or LAST_TIME_IS_SVIP value
                    // unchanged.
                    if (info.getIsVCP()) {
                        SharedPrefUtils.getInstance().putBoolean("RENEW_VCP_DIALOG_SHOW", false);
                        SharedPrefUtils.getInstance().putBoolean("LAST_TIME_IS_VCP", info.isVcpEnabled());
                    }
                    if (info.getIsSvip()) {
                        // Either active subscription clears RENEW_VCP_DIALOG_SHOW, so when both
                        // are active it is written false twice.
                        SharedPrefUtils.getInstance().putBoolean("RENEW_VCP_DIALOG_SHOW", false);
                        SharedPrefUtils.getInstance().putBoolean("LAST_TIME_IS_SVIP", info.getIsSvip());
                    }
                    // Runs after the analytics and preference writes, so anything reading those
                    // preferences from the callback sees the updated values.
                    callback.onLoaded(info);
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
    public void getVCPSubsInfo(BaseDataSource.GetDataSourceCallback<VCPSubsInfo> callback) {
        if (mCurrentUser == null) {
            callback.onDataNotAvailable();
            return;
        }

        BaseRequest request = new BaseRequest();
        request.setToken(mCurrentUser.getToken());

        // The false flag is only written to the debug log. implGetVipDetail always calls
        // getVCPAllDetails.
        implGetVipDetail(request, callback, false);
    }

    @Override
    public void getVCPConfigs(BaseDataSource.GetDataSourceCallback<VCPConfigs> callback) {
        if (mCurrentUser == null) {
            callback.onDataNotAvailable();
            return;
        }

        BaseRequest request = new BaseRequest();
        request.setToken(mCurrentUser.getToken());
        Call<HttpResponse<VCPConfigs>> call = ApiEndpointClient.getApiService().getVCPConfigs(request);
        call.enqueue(new Callback<HttpResponse<VCPConfigs>>() {
            @Override
            public void onResponse(Call<HttpResponse<VCPConfigs>> call, Response<HttpResponse<VCPConfigs>> response) {
                if (HttpRequestUtil.isResponseSuccessful(response)) {
                    VCPConfigs vcpConfigs = response.body().getData();
                    // Null callbacks are tolerated once the request has been sent. The experiment
                    // helpers are updated either way.
                    if (callback != null) {
                        callback.onLoaded(vcpConfigs);
                    }
                    // The experiment helpers are updated after onLoaded, so a callback that reads
                    // them sees the values from before this reply.
                    VcpExperimentGroupHelper.getInstance().setExperimentGroup(vcpConfigs.getVcpExperimentGroup());
                    SVipPlusExperimentHelper.getInstance().setExperimentLevel(vcpConfigs.getSVipGroup());
                } else {
                    if (callback != null) {
                        callback.onDataNotAvailable();
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<VCPConfigs>> call, Throwable t) {
                if (callback != null) {
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    /**
     * Does nothing and never invokes the callback. Configuration is only ever read from the
     * server.
     */
    @Override
    public void setVCPConfigs(VCPConfigs vcpConfigs, BaseDataSource.GetDataSourceCallback<VCPConfigs> callback) {

    }

    @Override
    public void refresh() {
    }

    /**
     * showAll only affects the log line. The detail request and its handling are the same for
     * every value.
     */
    private void implGetVipDetail(BaseRequest request, final BaseDataSource.GetDataSourceCallback<VCPSubsInfo> callback, boolean showAll) {
        logger.debug("implGetVipDetail: multi = {} ", showAll);
        final VCPSubsInfo info = new VCPSubsInfo();
        Callback<HttpResponse<VCPDetailsResponse>> detailCallback =
                new Callback<HttpResponse<VCPDetailsResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<VCPDetailsResponse>> call, Response<HttpResponse<VCPDetailsResponse>> response) {
                        if (HttpRequestUtil.isResponseSuccessful(response)) {
                            VCPDetailsResponse vcpDetailsResponse = response.body().getData();
                            // conver copies the response's fields into info, which is created
                            // fresh for each call, so results from one call never leak into
                            // another.
                            vcpDetailsResponse.conver(info);
                            callback.onLoaded(info);
                        } else {
                            callback.onDataNotAvailable();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<VCPDetailsResponse>> call, Throwable t) {
                        callback.onDataNotAvailable();
                    }
                };
        Call<HttpResponse<VCPDetailsResponse>> detailCall = ApiEndpointClient.getApiService().getVCPAllDetails(request);
        detailCall.enqueue(detailCallback);

    }
}
