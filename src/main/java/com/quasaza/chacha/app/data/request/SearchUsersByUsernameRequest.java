/*
 * Searches users by a search_term string one page at a time; the caller changes page between calls
 * to fetch further results.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SearchUsersByUsernameRequest extends BaseRequest {
    @SerializedName("search_term")
    String searchTerm;
    /**
     * A primitive int, sent as 0 unless setPage is called.
     */
    @SerializedName("page")
    int page;

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public String toString() {
        return "SearchUserByUsernameRequest{" +
                "searchTerm='" + searchTerm + '\'' +
                ", page=" + page +
                '}';
    }
}
