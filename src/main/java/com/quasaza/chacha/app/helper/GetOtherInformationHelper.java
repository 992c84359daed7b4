/*
 * Fetches profile data for other users from the API on behalf of the session user, whose token
 * must be installed with setOldUser before any request is sent; while it is unset, every fetch
 * method returns at once without calling back. Replies from the other-users endpoint go through
 * cacheUserData, which keys UserInfo objects by id in an in-memory map and pushes each V3 entry's
 * relation user into ConversationHelper. Single-user lookups share fetchOtherUser and adapt its
 * first V3 entry into an OldMatchUser or a RelationUser, while V2 replies are passed on without
 * caching.
 */
package com.quasaza.chacha.app.helper;

import android.util.LongSparseArray;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.request.GetOtherInformationRequest;
import com.quasaza.chacha.app.data.request.GetOtherInformationV2Request;
import com.quasaza.chacha.app.data.response.GetOldOtherUserV3Response;
import com.quasaza.chacha.app.data.response.GetOtherInformationResponse;
import com.quasaza.chacha.app.data.response.GetOtherInformationV2Response;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetOtherInformationHelper {
    private static final Logger logger = LoggerFactory.getLogger(GetOtherInformationHelper.class);

    /**
     * A later put with the same id overwrites the earlier one, so the map holds the most recently
     * returned copy of each user.
     */
    private final LongSparseArray<UserInfo> userInfoMap = new LongSparseArray<>();
    /**
     * Session user supplying the request token; null until setOldUser and again after
     * clearOldUser.
     */
    private OldUser oldUser;

    /**
     * Package-private so the standalone callbacks in this package can feed it. Null or empty lists
     * and null elements are skipped; for example, a user list [A(id 5), null, B(id 5)] leaves a
     * single entry, B, under key 5.
     */
    final void cacheUserData(List<UserInfo> userInfoList, @Nullable List<GetOldOtherUserV3Response> responseList) {
        if (userInfoList != null && userInfoList.size() > 0) {
            for (UserInfo userInfo : userInfoList) {
                if (userInfo != null) {
                    userInfoMap.put(userInfo.getId(), userInfo);
                }
            }
        }

        if (responseList != null && responseList.size() > 0) {
            for (GetOldOtherUserV3Response userV3Response : responseList) {
                if (userV3Response != null) {
                    // Each non-null V3 entry updates ConversationHelper in list order, so a list
                    // of N entries makes N calls.
                    ConversationHelper.getInstance().setRelationUser(userV3Response.getRelationUser(false));
                }
            }
        }
    }

    /**
     * Initialization-on-demand holder: the JVM builds the instance on the first call, and class
     * loading makes that thread-safe without locking.
     */
    public static GetOtherInformationHelper getInstance() {
        return GetOtherInformationHelper.LazyHolder.instance;
    }

    /**
     * Requests exactly one id and reports the first V3 entry. With no session user it returns
     * without invoking callback, so the caller never hears back.
     */
    private void fetchOtherUser(long userId, BaseGetObjectCallback<GetOldOtherUserV3Response> callback) {
        if (oldUser == null) {
            return;
        }
        GetOtherInformationRequest request = new GetOtherInformationRequest();
        List<Long> userIdList = new ArrayList<>();
        userIdList.add(userId);
        request.setIds(userIdList);
        request.setToken(oldUser.getToken());
        ApiEndpointClient.getApiService().getOtherUsers(request).enqueue(new Callback<HttpResponse<GetOtherInformationResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetOtherInformationResponse>> call, Throwable t) {
                callback.onError("api onFailure");
            }

            @Override
            public void onResponse(Call<HttpResponse<GetOtherInformationResponse>> call, Response<HttpResponse<GetOtherInformationResponse>> response) {
                if (HttpRequestUtil.isResponseSuccessful(response)) {
                    List<GetOldOtherUserV3Response> getOldOtherUserV3ResponseList = response.body().getData().getGetOldOtherUserV3ResponseList();
                    // Both lists are cached before the emptiness check, so a reply with users but
                    // no V3 entries still fills the cache even though it ends in onError.
                    cacheUserData(response.body().getData().getUserInfoList(), getOldOtherUserV3ResponseList);
                    if (getOldOtherUserV3ResponseList != null && !getOldOtherUserV3ResponseList.isEmpty()) {
                        GetOldOtherUserV3Response v3Response = getOldOtherUserV3ResponseList.get(0);
                        callback.onFetched(v3Response);
                        return;
                    }
                }
                callback.onError("response no data");
            }
        });
    }

    /**
     * Maps the fetched V3 entry to an OldMatchUser; errors from fetchOtherUser are forwarded with
     * their message unchanged.
     */
    public void getOldMatchUser(long userId, BaseGetObjectCallback<OldMatchUser> callback) {
        fetchOtherUser(userId, new BaseGetObjectCallback<GetOldOtherUserV3Response>() {
            @Override
            public void onFetched(GetOldOtherUserV3Response response) {
                callback.onFetched(response.toOldMatchUser(false));
            }

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }
        });
    }

    /**
     * Same path as getOldMatchUser, but converts with getRelationUser; by the time onFetched runs,
     * caching has already pushed this relation user to ConversationHelper.
     */
    public void getRelationUser(long userId, BaseGetObjectCallback<RelationUser> callback) {
        fetchOtherUser(userId, new BaseGetObjectCallback<GetOldOtherUserV3Response>() {
            @Override
            public void onFetched(GetOldOtherUserV3Response response) {
                callback.onFetched(response.getRelationUser(false));
            }

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }
        });
    }

    /**
     * Batch lookup: userIdList is sent as given, and the whole UserInfo list is delivered rather
     * than its first item; an empty user list counts as no data.
     */
    public void getOtherUsers(List<Long> userIdList, BaseGetObjectCallback<List<UserInfo>> callback) {
        if (oldUser == null) {
            return;
        }
        GetOtherInformationRequest request = new GetOtherInformationRequest();
        request.setIds(userIdList);
        request.setToken(oldUser.getToken());
        ApiEndpointClient.getApiService().getOtherUsers(request).enqueue(new Callback<HttpResponse<GetOtherInformationResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetOtherInformationResponse>> call, Throwable t) {
                callback.onError("api onFailure");
            }

            @Override
            public void onResponse(Call<HttpResponse<GetOtherInformationResponse>> call, Response<HttpResponse<GetOtherInformationResponse>> response) {

                if (HttpRequestUtil.isResponseSuccessful(response)) {
                    List<UserInfo> userInfoList = response.body().getData().getUserInfoList();
                    cacheUserData(userInfoList, response.body().getData().getGetOldOtherUserV3ResponseList());
                    if (userInfoList != null && !userInfoList.isEmpty()) {
                        callback.onFetched(userInfoList);
                        return;
                    }
                }
                callback.onError("response no data");
            }
        });
    }


    /**
     * Requests selected fields for several users from the V2 endpoint; fields are attached only
     * when the array is non-empty. Unlike the other fetches, the payload is neither cached nor
     * checked for emptiness, and a successful reply delivers getData as it is.
     */
    public void getOtherInformationV2(List<Long> userIdList, String[] field, BaseGetObjectCallback<GetOtherInformationV2Response> callback) {
        if (oldUser == null) {
            return;
        }
        GetOtherInformationV2Request request = new GetOtherInformationV2Request();
        request.setToken(oldUser.getToken());
        request.setIds(userIdList);
        if (field != null && field.length > 0) {
            request.setFields(field);
        }
        ApiEndpointClient.getApiService().getOtherUsersInformationV2(request).enqueue(new Callback<HttpResponse<GetOtherInformationV2Response>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetOtherInformationV2Response>> call, Throwable t) {
                callback.onError("api onFailure");
            }

            @Override
            public void onResponse(Call<HttpResponse<GetOtherInformationV2Response>> call, Response<HttpResponse<GetOtherInformationV2Response>> response) {

                if (HttpRequestUtil.isResponseSuccessful(response)) {
                    GetOtherInformationV2Response dataResponse = response.body().getData();
                    callback.onFetched(dataResponse);
                } else {
                    callback.onError("api no data");
                }
            }
        });

    }

    public void setOldUser(OldUser oldUser) {
        this.oldUser = oldUser;
    }

    /**
     * Fetches started after this call return silently, while requests already enqueued keep their
     * captured token and still call back.
     */
    public void clearOldUser() {
        this.oldUser = null;
    }

    private static class LazyHolder {
        private static final GetOtherInformationHelper instance = new GetOtherInformationHelper();
    }
}
