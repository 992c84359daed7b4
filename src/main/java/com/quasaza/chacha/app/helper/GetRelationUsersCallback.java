/*
 * Turns a Retrofit other-users reply into a list of relation users, one per V3 entry in the same
 * order. Each entry is stamped with the current time and stored in ConversationHelper before the
 * whole list goes to the callback. A transport failure, an unsuccessful response, or a null or
 * empty V3 list ends in onError with a fixed message.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.response.GetOldOtherUserV3Response;
import com.quasaza.chacha.app.data.response.GetOtherInformationResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GetRelationUsersCallback implements Callback<HttpResponse<GetOtherInformationResponse>> {
    /**
     * Raw-typed receiver whose onFetched gets a List of RelationUser; it must be assigned before
     * the Retrofit call completes.
     */
    BaseGetObjectCallback callback;

    @Override
    public void onFailure(Call<HttpResponse<GetOtherInformationResponse>> call, Throwable t) {
        callback.onError("api onFailure");
    }

    @Override
    public void onResponse(Call<HttpResponse<GetOtherInformationResponse>> call, Response<HttpResponse<GetOtherInformationResponse>> response) {
        if (HttpRequestUtil.isResponseSuccessful(response)) {
            List<GetOldOtherUserV3Response> getOldOtherUserV3ResponseList = response.body().getData().getGetOldOtherUserV3ResponseList();
            if (getOldOtherUserV3ResponseList != null && !getOldOtherUserV3ResponseList.isEmpty()) {
                List<RelationUser> relationUserList = new ArrayList<>();
                for (GetOldOtherUserV3Response v3Response : getOldOtherUserV3ResponseList) {
                    RelationUser relationUser = v3Response.getRelationUser(false);
                    // The same object is stamped, stored and added to the result, so
                    // ConversationHelper and the caller both see the update time.
                    relationUser.setUpdateAt(TimeUtil.getCurrentTime());
                    ConversationHelper.getInstance().setRelationUser(relationUser);
                    relationUserList.add(relationUser);
                }
                callback.onFetched(relationUserList);
                return;
            }
        }
        callback.onError("response no data");
    }

}
