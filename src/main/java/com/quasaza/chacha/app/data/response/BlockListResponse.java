package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the users the current user blocked, and the number of the next page to ask for.
 */
public class BlockListResponse {
    @SerializedName("page_num")
    private int pageNum;
    @SerializedName("block_list")
    private List<BlockResponse> blockList;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<BlockResponse> getBlockList() {
        return blockList == null ? new ArrayList<>() : blockList;
    }

    public void setBlockList(List<BlockResponse> blockList) {
        this.blockList = blockList;
    }

    /** One blocked user. */
    public static class BlockResponse {
        @SerializedName("user")
        private GetOldOtherUserV3Response user;

        public GetOldOtherUserV3Response getUser() {
            return user;
        }

        public void setUser(GetOldOtherUserV3Response user) {
            this.user = user;
        }
    }
}
