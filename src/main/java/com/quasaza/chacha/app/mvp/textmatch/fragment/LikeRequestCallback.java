/*
 * Receives the Retrofit answer to a wall like that TextMatchMainFragment.onLikeStatusChanged
 * sends. A successful answer writes the server's LikeStatus into the card's UserInfo and sends a
 * PROFILE_LIKE_CLICK statistic with the receiver's id, gender and app. A transport failure hands
 * the card back to the fragment through updateLikeStatus, with isSuperLike false.
 */
package com.quasaza.chacha.app.mvp.textmatch.fragment;

import com.quasaza.chacha.app.data.enums.LikeStatus;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.LikeResponse;
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LikeRequestCallback implements Callback<HttpResponse<LikeResponse>> {
    UserInfo userInfo;
    TextMatchMainFragment fragment;

    LikeRequestCallback(UserInfo userInfo, TextMatchMainFragment fragment) {
        this.userInfo = userInfo;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<HttpResponse<LikeResponse>> call, Response<HttpResponse<LikeResponse>> response) {
        // Either outcome is dropped while the presenter is loading or the fragment is hidden. A
        // response that HttpRequestUtil does not count as a success is also ignored, and the card
        // is left unchanged.
        if (!this.fragment.presenter.isLoading() && this.fragment.isVisible() && HttpRequestUtil.isSuccess(response)) {
            LikeStatus likeStatus = response.body().getData().getLikeStatus();
            this.userInfo.setLikeStatus(likeStatus);
            StatisticUtils.event("PROFILE_LIKE_CLICK").addParam("source", "recommend").addParam("receiver_id", String.valueOf(this.userInfo.getId())).addParam("receiver_gender", EventParamUtil.getGender(this.userInfo.convertMatchUser())).addParam("receiver_app", this.userInfo.getAppName()).send();
        }
    }

    @Override
    public void onFailure(Call<HttpResponse<LikeResponse>> call, Throwable error) {
        if (!this.fragment.presenter.isLoading() && this.fragment.isVisible()) {
            this.fragment.updateLikeStatus(this.userInfo, false);
        }
    }
}
