/*
 * Fetches the current user's block list from the server using the user's token and passes it to
 * the callback after sorting it. The call is enqueued, so getBlockList returns at once and the
 * callback runs later from the HTTP client. The two set methods and refresh have empty bodies.
 */
package com.quasaza.chacha.app.data.source.remote;

import com.common.util.ListUtils;
import com.quasaza.chacha.app.data.BlockUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.response.BlockListResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.BlockListDataSource;
import com.quasaza.chacha.app.util.ApiFactory;
import com.quasaza.chacha.app.util.ResponseChecker;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockListRemoteDataSource implements BlockListDataSource {
    @Override
    public void getBlockList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<BlockUser>> callback) {
        BaseRequest request = new BaseRequest();
        request.setToken(currentUser.getToken());
        // enqueue sends the request asynchronously, so neither callback method has run when this
        // method returns.
        ApiFactory.getInstance().blockListGet(request).enqueue(new Callback<HttpResponse<BlockListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BlockListResponse>> call, Response<HttpResponse<BlockListResponse>> response) {
                // This check uses ResponseChecker.isSuccessful, while the other remote sources
                // here use isValid.
                if (ResponseChecker.isSuccessful(response)) {
                    HttpResponse<BlockListResponse> result = response.body();
                    List<BlockUser> blockUserList = result.getData().getBlockList();
                    // The list from the response is sorted in place by ListUtils.sort and is not
                    // copied before it is delivered.
                    ListUtils.sort(blockUserList);
                    callback.onLoaded(blockUserList);
                } else {
                    // A response that fails the check and a transport failure both end in
                    // onDataNotAvailable, so the caller cannot tell the two apart.
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BlockListResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Has an empty body and never calls the callback.
     */
    @Override
    public void setBlockList(OldUser currentUser, List<BlockUser> item, BaseDataSource.SetDataSourceCallback<List<BlockUser>> callback) {

    }

    @Override
    public void setBlockId(OldUser currentUser, BlockUser item, BaseDataSource.SetDataSourceCallback<BlockUser> callback) {

    }

    @Override
    public void refresh() {

    }
}
