/*
 * Asks for one page of match history along with a use_new flag; both fields have getters, so
 * callers can read back the paging state before the next call.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class MatchHistoryRequest extends BaseRequest {
    /**
     * A primitive int, so if setPage is never called, page 0 is sent.
     */
    @SerializedName("page")
    private int page;

    @SerializedName("use_new")
    private boolean useNew;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isUseNew() {
        return useNew;
    }

    public void setUseNew(boolean useNew) {
        this.useNew = useNew;
    }

    @Override
    public String toString() {
        return "MatchHistoryRequest{" +
                "page=" + page +
                ", useNew=" + useNew +
                '}';
    }
}
