/*
 * Fetches the signed-in user's VIP status, VIP subscription details and daily VIP gem state from
 * the app's API with Retrofit, and claims those gems. Each public method first checks the user set
 * through setCurrentUser, reports onDataNotAvailable if there is none, and otherwise sends the
 * user's token. Several flows chain requests. Status adds a gem lookup for VIP users. Subscription
 * info picks a details endpoint based on VIP status and the app configuration. A successful claim
 * updates the stored user and posts an EventBus event. Every result, success or failure, reaches
 * the caller through GetDataSourceCallback.
 */
package com.quasaza.chacha.app.data.source.remote;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.Subscription;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.request.VIPGemsRequest;
import com.quasaza.chacha.app.data.response.ActiveSubsResponse;
import com.quasaza.chacha.app.data.response.ClaimVIPGemResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.VIPDetailsResponse;
import com.quasaza.chacha.app.data.response.VIPGemsResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.VIPDataSource;
import com.quasaza.chacha.app.event.ClaimPrimeSuccessMessageEvent;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.mvp.vipstore.VIPStatusInfo;
import com.quasaza.chacha.app.mvp.vipstore.VIPSubsInfo;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VIPRemoteDataSource implements VIPDataSource {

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
    public void setVIPStatus(VIPStatusInfo vipStatusInfo, BaseDataSource.GetDataSourceCallback<VIPStatusInfo> callback) {

    }

    @Override
    public void getVIPStatus(BaseDataSource.GetDataSourceCallback<VIPStatusInfo> callback) {
        VIPStatusInfo info = new VIPStatusInfo();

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
                    // Starts as non-VIP, so a null or VIP-less subscription list yields a plain
                    // non-VIP status.
                    info.setVipStatus(false);

                    if (subscriptions != null) {
                        for (Subscription subscription : subscriptions) {
                            if ("VIP".equals(subscription.getName())) {
                                info.setVipStatus(true);
                                info.setEndAt(subscription.getEnd_at());
                                // Stops at the first VIP entry, so its end time is the one kept
                                // even if later entries match.
                                break;
                            }
                        }
                    }
                    AnalyticsUtil.getInstance().logVipStatus(info);
                    // mCurrentUser is checked again because setCurrentUser may have cleared it
                    // while the first request was in flight. In that case the status is delivered
                    // without gem data.
                    if (!info.isVipUser() || mCurrentUser == null) {
                        callback.onLoaded(info);
                    } else {
                        // Second request, made only for VIP users. The callback fires once, after
                        // this lookup finishes, not after the subscription reply.
                        VIPGemsRequest gemsRequest = new VIPGemsRequest();
                        gemsRequest.setToken(mCurrentUser.getToken());
                        gemsRequest.setTimezone(TimeUtil.getTimezone());
                        ApiEndpointClient.getApiService().getVIPGems(gemsRequest)
                                .enqueue(new Callback<HttpResponse<VIPGemsResponse>>() {
                                    @Override
                                    public void onResponse(Call<HttpResponse<VIPGemsResponse>> call, Response<HttpResponse<VIPGemsResponse>> response) {
                                        if (HttpRequestUtil.isResponseSuccessful(response)) {
                                            info.setGemAmount(response.body().getData().getAmout());
                                            info.setReclaimed(response.body().getData().isReclaimed());
                                            info.setCanReclaimed(response.body().getData().canReclaimed());
                                            info.setFirst(response.body().getData().isFirstDay());
                                            callback.onLoaded(info);
                                        } else {
                                            // A failed gem lookup still delivers the VIP status
                                            // rather than an error. Reclaimed is forced to true
                                            // and the other gem fields keep their defaults.
                                            info.setReclaimed(true);
                                            callback.onLoaded(info);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<HttpResponse<VIPGemsResponse>> call, Throwable t) {
                                        // A network failure here is handled the same way as an
                                        // unsuccessful reply.
                                        info.setReclaimed(true);
                                        callback.onLoaded(info);
                                    }
                                });
                    }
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

    /**
     * Chooses a details endpoint in two steps. A VIP user gets getVIPDetails. A non-VIP user gets
     * getVIPAllDetails only when the app config says isMultiSubscription, and getVIPDetails
     * otherwise. For example, a non-VIP user with multi-subscription enabled reaches
     * getVIPAllDetails.
     */
    @Override
    public void getVIPSubsInfo(BaseDataSource.GetDataSourceCallback<VIPSubsInfo> callback) {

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
                    boolean isVip = false;
                    if (subscriptions != null) {
                        for (Subscription subscription : subscriptions) {
                            if ("VIP".equals(subscription.getName())) {
                                isVip = true;
                                // Reuses the request built above, so the token sent is the one
                                // read when getVIPSubsInfo was called, even if the user has
                                // changed since.
                                implGetVipDetail(request, callback, false);
                                break;
                            }
                        }
                    }

                    // Only non-VIP users wait for the app configuration. If fetching it fails, the
                    // whole call reports onDataNotAvailable and no details request is made.
                    if (!isVip) {
                        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
                            @Override
                            public void onFetched(AppConfigInformation object) {
                                // A null configuration is treated as not multi-subscription.
                                implGetVipDetail(request, callback, object != null && object.isMultiSubscription());
                            }

                            @Override
                            public void onError(String error) {
                                callback.onDataNotAvailable();
                            }
                        });
                    }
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
    public void refresh() {
    }

    @Override
    public void claimGems(BaseDataSource.GetDataSourceCallback<Integer> callback) {
        if (mCurrentUser == null) {
            callback.onDataNotAvailable();
            return;
        }
        VIPGemsRequest request = new VIPGemsRequest();
        request.setToken(mCurrentUser.getToken());
        request.setTimezone(TimeUtil.getTimezone());
        ApiEndpointClient.getApiService().claimVIPGems(request)
                .enqueue(new Callback<HttpResponse<ClaimVIPGemResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<ClaimVIPGemResponse>> call, Response<HttpResponse<ClaimVIPGemResponse>> response) {
                        if (HttpRequestUtil.isResponseSuccessful(response)) {
                            // The caller is notified before the stored user is updated, so its
                            // callback sees the old money value in CurrentUserHelper.
                            callback.onLoaded(response.body().getData().getGemAmount());
                            // Copied into a local so that the null check and the updates below act
                            // on the same object, even if setCurrentUser runs in between.
                            OldUser currentUser = mCurrentUser;
                            if (currentUser != null) {
                                // The returned gem amount overwrites the user's money, and the
                                // user is saved through CurrentUserHelper. SimpleCallback is
                                // passed in and the outcome of the save is not checked here.
                                currentUser.setMoney(response.body().getData().getGemAmount());
                                CurrentUserHelper.getInstance().set(currentUser, new BaseSetObjectCallback.SimpleCallback());
                            }
                            // This event is posted on every successful claim, after any local user
                            // update has been started.
                            EventBus.getDefault().post(new ClaimPrimeSuccessMessageEvent());
                        } else {
                            callback.onDataNotAvailable();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<ClaimVIPGemResponse>> call, Throwable t) {
                        callback.onDataNotAvailable();
                    }
                });
    }

    /**
     * info is created fresh for each call and filled by conver only on a successful reply. Any
     * failure reports onDataNotAvailable and delivers no partial data.
     */
    private void implGetVipDetail(BaseRequest request, final BaseDataSource.GetDataSourceCallback<VIPSubsInfo> callback, boolean viewMulti) {
        logger.debug("implGetVipDetail: multi = {} ", viewMulti);
        final VIPSubsInfo info = new VIPSubsInfo();
        Callback<HttpResponse<VIPDetailsResponse>> detailCallback =
                new Callback<HttpResponse<VIPDetailsResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<VIPDetailsResponse>> call, Response<HttpResponse<VIPDetailsResponse>> response) {
                        if (HttpRequestUtil.isResponseSuccessful(response)) {
                            VIPDetailsResponse vipDetailsResponse = response.body().getData();
                            vipDetailsResponse.conver(info);
                            callback.onLoaded(info);
                        } else {
                            callback.onDataNotAvailable();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<VIPDetailsResponse>> call, Throwable t) {
                        callback.onDataNotAvailable();
                    }
                };
        // Both endpoints share the same response type and callback. viewMulti decides only which
        // server route is called.
        if (viewMulti) {
            Call<HttpResponse<VIPDetailsResponse>> detailCall = ApiEndpointClient.getApiService().getVIPAllDetails(request);
            detailCall.enqueue(detailCallback);
        } else {
            Call<HttpResponse<VIPDetailsResponse>> detailCall = ApiEndpointClient.getApiService().getVIPDetails(request);
            detailCall.enqueue(detailCallback);
        }

    }
}
