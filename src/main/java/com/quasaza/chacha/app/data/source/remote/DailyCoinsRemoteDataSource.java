/*
 * Claims the daily coin reward and reads daily coin info for a user given earlier through
 * setCurrentUser. While no user is set, both calls answer onDataNotAvailable without sending a
 * request, so setCurrentUser must run first. A successful claim writes the returned balance into
 * that user, saves the user through CurrentUserHelper and posts ClaimPrimeSuccessMessageEvent on
 * the default EventBus. Requests are asynchronous, and results arrive through
 * GetDataSourceCallback.
 */
package com.quasaza.chacha.app.data.source.remote;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.DailyCoinsInfo;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.request.ClaimDailyCoinsRequest;
import com.quasaza.chacha.app.data.response.ClaimDailyCoinsResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.DailyCoinsDataSource;
import com.quasaza.chacha.app.event.ClaimPrimeSuccessMessageEvent;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.TimeUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyCoinsRemoteDataSource implements DailyCoinsDataSource {
    /**
     * Supplies the token for every request and receives the new balance after a claim. It is null
     * until setCurrentUser runs.
     */
    private OldUser mCurrentUser;
    // 领取每日金币接口
    @Override
    public void claimCoins(String productId, BaseDataSource.GetDataSourceCallback<Integer> callback) {
        if (mCurrentUser == null) {
            callback.onDataNotAvailable();
            return;
        }

        ClaimDailyCoinsRequest request = new ClaimDailyCoinsRequest();
        request.setToken(mCurrentUser.getToken());
        // The device time zone from TimeUtil is sent along with the claim.
        request.setTimezone(TimeUtil.getTimeZone());
        request.setProductId(productId);

        ApiEndpointClient.getApiService().claimDailyCoins(request).enqueue(new Callback<HttpResponse<ClaimDailyCoinsResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<ClaimDailyCoinsResponse>> call, Response<HttpResponse<ClaimDailyCoinsResponse>> response) {
                if (HttpRequestUtil.isResponseSuccess(response)) {
                    ClaimDailyCoinsResponse data = response.body().getData();
                    // The server returns the balance, and it is passed to the caller as is.
                    int money = data.getMoney();
                    callback.onLoaded(money);
                    // onLoaded has already run by this point, so the caller's callback executes
                    // before the balance is written into mCurrentUser and saved.
                    mCurrentUser.setMoney(money);
                    CurrentUserHelper.getInstance().set(mCurrentUser, new BaseSetObjectCallback.SimpleCallback());
                    // Subscribers hear of a claim only on the success path; failures post nothing.
                    EventBus.getDefault().post(new ClaimPrimeSuccessMessageEvent());
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<ClaimDailyCoinsResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }
        });
    }

    // 获取每日金币信息
    @Override
    public void getDailyCoinsInfo(BaseDataSource.GetDataSourceCallback<DailyCoinsInfo> callback) {
        if (mCurrentUser == null) {
            callback.onDataNotAvailable();
            return;
        }

        BaseRequest request = new BaseRequest();
        request.setToken(mCurrentUser.getToken());

        ApiEndpointClient.getApiService().getDailyCoins(request).enqueue(new Callback<HttpResponse<DailyCoinsInfo>>() {
            @Override
            public void onResponse(Call<HttpResponse<DailyCoinsInfo>> call, Response<HttpResponse<DailyCoinsInfo>> response) {
                if (HttpRequestUtil.isResponseSuccess(response)) {
                    DailyCoinsInfo data = response.body().getData();
                    callback.onLoaded(data);
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<DailyCoinsInfo>> call, Throwable t) {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Sets the user for later requests. Claim responses that arrive after this call also write
     * into the new user.
     */
    @Override
    public void setCurrentUser(OldUser user) {
        this.mCurrentUser = user;
    }
}
