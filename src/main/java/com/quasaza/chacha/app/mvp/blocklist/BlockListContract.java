/*
 * Declares the presenter and view roles for the block list, so the activity and presenter talk
 * only through these interfaces.
 */
package com.quasaza.chacha.app.mvp.blocklist;

import com.quasaza.chacha.app.data.request.BlockListRequest;
import com.quasaza.chacha.app.data.response.BlockListResponse;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

import java.util.List;

public class BlockListContract {

    public interface Presenter extends BasePresenter{

        /**
         * The loadMore flag decides whether the result reaches the view through appendBlocks or
         * through setBlocks.
         */
        void fetchBlockList(BlockListRequest request, boolean loadMore);

        void unblock(BlockListResponse.BlockResponse blockResponse);

    }

    public interface MainView extends BaseView<BlockListContract.Presenter> {

        /**
         * pageNum here is the next page to request as reported by the server, and the activity
         * uses 0 to mean no more pages.
         */
        void setBlocks(List<BlockListResponse.BlockResponse> blocks, int pageNum);

        void appendBlocks(List<BlockListResponse.BlockResponse> blocks, int pageNum);

        void showUnblockSuccess(BlockListResponse.BlockResponse resp);

        void showNetworkError();
    }
}
