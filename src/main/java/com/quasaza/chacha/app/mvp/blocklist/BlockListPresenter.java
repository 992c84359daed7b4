/*
 * Runs the network calls for the block list screen and reports results to the view. fetchBlockList
 * loads a page and sends it to setBlocks or appendBlocks, depending on the loadMore flag; unblock
 * asks the server to unblock a user and reports success with the same row object so the view can
 * remove it. Every callback first checks that the activity is still available, so replies that
 * arrive after the screen is closed are dropped.
 */
package com.quasaza.chacha.app.mvp.blocklist;

import com.quasaza.chacha.app.data.request.BlockListRequest;
import com.quasaza.chacha.app.data.request.SingleTargetUidRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.BlockListResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.mvp.common.BaseActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockListPresenter implements BlockListContract.Presenter {
    private BaseActivity activity;
    private BlockListContract.MainView view;

    public BlockListPresenter(BaseActivity activity, BlockListContract.MainView view){
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void fetchBlockList(BlockListRequest request, boolean loadMore) {
        ApiEndpointClient.getApiService()
                .getBlockList(request)
                .enqueue(new Callback<HttpResponse<BlockListResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<BlockListResponse>> call, Response<HttpResponse<BlockListResponse>> response) {
                        // Checked before touching the view, because the reply can arrive after the
                        // activity has been finished or destroyed.
                        if(isViewInvalid()){
                            return;
                        }
                        // Replies that are not a success with data are ignored silently, so the
                        // refresh or load-more spinner is not stopped by this path.
                        if (HttpRequestUtil.isSuccessWithData(response) && view != null) {
                            int nextPageNum = response.body().getData().getPageNum();
                            // The flag captured from the call site decides between replacing and
                            // appending; both receive the server's next page number.
                            if(loadMore){
                                view.appendBlocks(response.body().getData().getBlockList(), nextPageNum);
                            }else{
                                view.setBlocks(response.body().getData().getBlockList(), nextPageNum);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<BlockListResponse>> call, Throwable t) {
                        if(isViewInvalid()){
                            return;
                        }
                        // Only transport failures reach the error view; an HTTP error reply goes
                        // through onResponse and is ignored there.
                        view.showNetworkError();
                    }
                });
    }

    @Override
    public void unblock(BlockListResponse.BlockResponse resp) {
        SingleTargetUidRequest request = new SingleTargetUidRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        // The row's user uid is the target, and the same row object is passed back on success so
        // the adapter can find and remove it.
        request.setTargetUid(resp.getUser().getUid());
        ApiEndpointClient.getApiService()
                .unBlock(request)
                .enqueue(new Callback<HttpResponse<BaseResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                        if(isViewInvalid()){
                            return;
                        }

                        if (HttpRequestUtil.isSuccess(response) && view != null) {
                            view.showUnblockSuccess(resp);
                        }
                    }

                    // A failed unblock is dropped without any message, so the row simply stays in
                    // the list.
                    @Override
                    public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                    }
                });
    }

    /**
     * True when the activity is unavailable or no view was supplied; the activity passed in is
     * also the view in practice.
     */
    private boolean isViewInvalid() {
        return ActivityUtil.isActivityUnavailable(activity) || view == null;
    }
}
