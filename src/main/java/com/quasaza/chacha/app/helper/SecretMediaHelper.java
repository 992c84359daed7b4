/*
 * Loads and caches a user's secret media and unlocks single media items through the API.
 * loadMediaMap returns the sid-to-URL map from MediaDaoHelper when it has one; otherwise it
 * fetches the list, writes the rows and a SecretMedias marker for the user, and only then hands
 * the map to the callback. unlockMedia posts an unlock request, stores the returned media, and
 * reports it to the caller. It then reads the current user, stores the balance the server
 * returned, and tracks the spent amount. The only state shared across calls is the set of media
 * ids whose unlock request is still in flight.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.callback.ICallback;
import com.quasaza.chacha.app.data.Media;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.SecretMedias;
import com.quasaza.chacha.app.data.request.SecretMediaRequest;
import com.quasaza.chacha.app.data.request.SecretMediaUnlockRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.SecretMediaListResponse;
import com.quasaza.chacha.app.data.response.SecretMediaResponse;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 处理和秘密媒体相关接口请求
 */
public class SecretMediaHelper {

    public static SecretMediaHelper getInstance() {
        if (instance == null) {
            synchronized (SecretMediaHelper.class) {
                if (instance == null) {
                    instance = new SecretMediaHelper();
                }
            }
        }
        return instance;
    }

    private static SecretMediaHelper instance;

    /**
     * Media ids whose unlock request has been sent and not yet answered. An id is added before the
     * request is enqueued and removed in both onResponse and onFailure, so it clears after
     * success, server error or network failure alike.
     */
    private ArrayList<String> pendingUnlockIds = new ArrayList<>();

    /**
     * 先确定是否获取过秘密媒体列表，如果获取过返回db的数据，没有获取过请求服务器获取
     * @param callback 获取流程结束后的回调
     */
    public void loadMediaMap(long userId, String token, ICallback<HashMap<String, String>> callback){
        // A non-null map, even an empty one, counts as already loaded and ends the call
        // synchronously with no network request.
        HashMap<String,String> localMap = MediaDaoHelper.getInstance().getSecretMediaMap(userId);
        // 本地数据库存在数据 直接返回并结束流程
        if(localMap != null){
            callback.onResult(localMap);
            return;
        }

        // 去服务器请求秘密媒体列表
        SecretMediaRequest request = new SecretMediaRequest();
        request.setTargetUid(userId);
        request.setToken(token);
        ApiEndpointClient.getApiService().getSecretMediaQuery(request).enqueue(new Callback<HttpResponse<SecretMediaListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<SecretMediaListResponse>> call, Response<HttpResponse<SecretMediaListResponse>> response) {
                if(HttpRequestUtil.isSuccess(response)){
                    // Each returned Media gets the requested user id set on it before it is
                    // stored, and its sid maps to its URL. If two items share a sid, the later one
                    // overwrites the earlier in the map, while both are still passed to
                    // insertMediaList.
                    List<Media> list = response.body().getData().getList();
                    HashMap<String,String> map = new HashMap<>();
                    for (Media media : list) {
                        media.setId(userId);
                        map.put(media.getSid(), media.getUrl());
                    }
                    // 将新返回的数据放入数据库
                    MediaDaoHelper.getInstance().insertMediaList(list);

                    // 给该用户的secretMedias存储一个标识
                    SecretMedias secretMedias = new SecretMedias();
                    secretMedias.setId(userId);
                    MediaDaoHelper.getInstance().insertSecretMedias(secretMedias);
                    callback.onResult(map);
                }else{
                    // An unsuccessful response reaches the caller as a NullPointerException built
                    // here, not as the server's error.
                    callback.onError(new NullPointerException());
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<SecretMediaListResponse>> call, Throwable t) {
                callback.onError(t);
            }
        });

    }

    /**
     * Two callbacks are involved: the caller's callback receives the unlocked media, and a
     * separate current-user callback then updates the stored balance.
     */
    public void unlockMedia(long userId, String mediaId, String token, ICallback<Media> callback){
        // A repeat call for an id that is still pending returns at once, and its callback is never
        // called, so only the first caller hears the result.
        if (pendingUnlockIds.contains(mediaId)) {
            return;
        }
        pendingUnlockIds.add(mediaId);

        SecretMediaUnlockRequest request = new SecretMediaUnlockRequest();
        request.setUid(userId);
        request.setMid(mediaId);
        request.setToken(token);
        ApiEndpointClient.getApiService().secretMediaUnlock(request).enqueue(new Callback<HttpResponse<SecretMediaResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<SecretMediaResponse>> call, Response<HttpResponse<SecretMediaResponse>> response) {
                if(HttpRequestUtil.isSuccess(response)) {
                    SecretMediaResponse data = response.body().getData();
                    Media media = data.getMedia();
                    media.setId(userId);
                    MediaDaoHelper.getInstance().insertMedia(media);

                    callback.onResult(media);
                    CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                        @Override
                        public void onFetched(OldUser oldUser) {
                            // The spent amount is the stored balance minus the balance the server
                            // returned. For example, a balance of 120 and a returned money of 100
                            // give spent 20. The stored user then takes the server's value, 100.
                            int spent = oldUser.getMoney() - data.getMoney();
                            oldUser.setMoney(data.getMoney());
                            CurrentUserHelper.getInstance().set(oldUser, new BaseSetObjectCallback.SimpleCallback());

                            StatisticUtils.create("SPEND_GEMS")
                                    .addParam("reason", "paid_msg")
                                    .addParam("reason_str", "paid_msg")
                                    .addParam("amount", String.valueOf(spent))
                                    .addParam("type", data.getGemsType())
                                    .track();
                        }
                    });
                } else {
                    callback.onError(new NullPointerException());
                }
                // This runs after the caller's onResult and after the balance lookup has been
                // started, so a new unlock of the same id is accepted only once this response has
                // been handled.
                pendingUnlockIds.remove(mediaId);
            }

            @Override
            public void onFailure(Call<HttpResponse<SecretMediaResponse>> call, Throwable t) {
                callback.onError(t);
                pendingUnlockIds.remove(mediaId);
            }
        });
    }

}
