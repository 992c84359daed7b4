/*
 * Handles the result of a Retrofit like request for one recommended user. On success it stores the
 * returned like status on that user and records a statistics event. On a transport failure it
 * tells the activity to show the user as not liked.
 */
package com.quasaza.chacha.app.mvp.recommand.forgirl;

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
  /**
   * Both fields must be set by the caller before the call is enqueued; neither is checked for
   * null.
   */
  UserInfo userInfo;

  RecommandActivity activity;

  @Override
  public void onFailure(Call<HttpResponse<LikeResponse>> call, Throwable t) {
    // Results that arrive after the activity starts finishing are dropped, so a closing screen is
    // never updated.
    if (activity.isFinishing()) {
      return;
    }

    activity.updateLikeStatus(userInfo, false);
  }

  @Override
  public void onResponse(Call<HttpResponse<LikeResponse>> call, Response<HttpResponse<LikeResponse>> response) {
    if (activity.isFinishing()) {
      return;
    }
    // An unsuccessful HTTP response is ignored; only onFailure reverts the like state.
    if (HttpRequestUtil.isSuccessful(response)) {
      LikeStatus likeStatus = response.body().getData().getLikeStatus();
      userInfo.setLikeStatus(likeStatus);
      StatisticUtils.event("PROFILE_LIKE_CLICK").put("source", "recommend").put("receiver_id", String.valueOf(userInfo.getId())).put("receiver_gender", EventParamUtil.getGender(userInfo.convertMatchUser())).put("receiver_app", userInfo.getAppName()).send();
    }
  }
}
