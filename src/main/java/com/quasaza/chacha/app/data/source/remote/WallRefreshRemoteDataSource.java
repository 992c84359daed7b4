/*
 * Fetches the recommendation wall list from the server for the current user. getWallRefreshData
 * first asks the match-option helper for the user's text match option. It then builds a request
 * from that option's gender, the stored user's token and the refresh type, and enqueues it through
 * the API service. A success stores the returned refresh count and price in the wall limit helper
 * before handing the data to the caller. No-data, no-coins and no-time replies are posted as
 * EventBus events instead, and other failures report data not available. setCurrentUser must be
 * called before any fetch.
 */
package com.quasaza.chacha.app.data.source.remote;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.TextMatchOption;
import com.quasaza.chacha.app.data.request.WallRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.WallRefreshSource;
import com.quasaza.chacha.app.event.RefreshNoCoinsEvent;
import com.quasaza.chacha.app.event.RefreshNoDataEvent;
import com.quasaza.chacha.app.event.RefreshNoTimeEvent;
import com.quasaza.chacha.app.helper.NewMatchOptionHelper;
import com.quasaza.chacha.app.helper.WallLimitHelper;
import com.quasaza.chacha.app.mvp.recommand.forgirl.data.RecListResp;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WallRefreshRemoteDataSource implements WallRefreshSource {
    /**
     * User whose token goes into every request; while it is null, getWallRefreshData does nothing.
     */
    private OldUser mCurrentUser;

    @Override
    public void setCurrentUser(OldUser currentUser) {
        this.mCurrentUser = currentUser;
    }

    @Override
    public void getWallRefreshData(int refreshType,
                                   final BaseDataSource.GetDataSourceCallback<RecListResp> callback) {
        // Returns without touching the callback, so a caller waiting on it gets neither onLoaded
        // nor onDataNotAvailable.
        if (null == mCurrentUser) return;

        NewMatchOptionHelper.getInstance().getTextMatchOption(new BaseGetObjectCallback<TextMatchOption>() {
            @Override
            public void onFetched(TextMatchOption matchOption) {
                final WallRequest param = new WallRequest();
                WallRequest.MatchOption mMatchOption = new WallRequest.MatchOption();
                // Only the gender is carried from the fetched option into the request's match
                // option.
                mMatchOption.setGender(matchOption.getGender());

                param.setToken(mCurrentUser.getToken());
                param.setMatchOption(mMatchOption);
                param.setRequestType(refreshType);

                ApiEndpointClient.getApiService().getRecommandNewList(param)
                        .enqueue(new Callback<HttpResponse<RecListResp>>() {
                            @Override
                            public void onResponse(Call<HttpResponse<RecListResp>> call, Response<HttpResponse<RecListResp>> response) {
                                if (HttpRequestUtil.isSuccess(response)) {
                                    // The refresh count and price from the reply are written to
                                    // the shared limit helper before the caller's onLoaded runs;
                                    // no completion callback is passed for either write.
                                    WallLimitHelper.getInstance().setRefreshTimes(response.body().getData().getRefreshTimes(), null);
                                    WallLimitHelper.getInstance().setRefreshPrice(response.body().getData().getRefreshPrice(), null);
                                    callback.onLoaded(response.body().getData());
                                } else if (HttpRequestUtil.isNoData(response)) {
                                    // For the no-data, no-coins and no-time outcomes the caller's
                                    // callback is never invoked; only EventBus subscribers learn
                                    // of the result.
                                    EventBus.getDefault().post(new RefreshNoDataEvent());
                                } else if (HttpRequestUtil.isNoCoins(response)) {
                                    EventBus.getDefault().post(new RefreshNoCoinsEvent());
                                } else if (HttpRequestUtil.isNoTime(response)) {
                                    EventBus.getDefault().post(new RefreshNoTimeEvent());
                                } else {
                                    // Any other non-success reply ends here.
                                    callback.onDataNotAvailable();
                                }
                            }

                            @Override
                            public void onFailure(Call<HttpResponse<RecListResp>> call, Throwable t) {
                                // Transport failures are reported like a rejected reply, and the
                                // throwable is dropped.
                                callback.onDataNotAvailable();
                            }
                        });
            }

            @Override
            public void onError(String errorMessage) {
                // If the match option cannot be fetched, no request is sent and the caller is told
                // data is not available.
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Does nothing here: this source only reads the wall.
     */
    @Override
    public void setWallRefreshData(RecListResp item, BaseDataSource.SetDataSourceCallback<RecListResp> callback) {

    }

    /**
     * Does nothing here: this source holds no cached wall data.
     */
    @Override
    public void refresh() {

    }
}
