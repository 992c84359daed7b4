/*
 * Keeps the Firebase push token in sync. When Firebase issues a new registration token,
 * onTokenRefresh stores it on the current user and persists that user. If the user also holds a
 * login token, it sends both tokens to the server through updatePushTokenForAndroid.
 */
package com.quasaza.chacha.services;

import android.text.TextUtils;

import com.quasaza.chacha.CCApplication;
import com.quasaza.chacha.data.bean.BaseBean;
import com.quasaza.chacha.data.bean.UserBean;
import com.quasaza.chacha.utils.LogUtil;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CFirebaseInstanceIdService extends FirebaseInstanceIdService {


    //用来获取token，以便以后可以发推送
    @Override
    public void onTokenRefresh() {
        LogUtil.log("info", "firebase send message token refreshed");

        //将token存起来
        CCApplication.getCurrentUser().firebase_token = FirebaseInstanceId.getInstance().getToken();
        // Saving locally before any upload keeps the new token even when the user is logged out or
        // the request never succeeds.
        CCApplication.saveCurrentUser();

        //若用户有已经登录上的情况就更新token
        if (!TextUtils.isEmpty(CCApplication.getCurrentUser().token)) {

            JsonObject params = new JsonObject();
            params.addProperty("token", CCApplication.getCurrentUser().token);
            params.addProperty("push_token", CCApplication.getCurrentUser().firebase_token);
            Call<BaseBean<UserBean>> call = CCApplication.getNetApi().updatePushTokenForAndroid(params);

            // The request runs asynchronously and both callbacks are empty, so the server's reply
            // and any network failure are ignored.
            call.enqueue(new Callback<BaseBean<UserBean>>() {
                @Override
                public void onResponse(Call<BaseBean<UserBean>> call, Response<BaseBean<UserBean>> response) {

                }

                @Override
                public void onFailure(Call<BaseBean<UserBean>> call, Throwable t) {

                }
            });

        }
    }
}
