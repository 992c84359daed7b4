/*
 * Loads the current user's filter entry list from the server using the user's token and passes the
 * parsed list to the callback. The request is enqueued, so the result arrives asynchronously after
 * getFilterEntryList returns. An invalid response and a transport failure both become
 * onDataNotAvailable, and only the log tells them apart. setFilterEntryList and refresh have empty
 * bodies.
 */
package com.quasaza.chacha.app.data.source.remote;

import com.quasaza.chacha.app.data.FilterEntry;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.response.GetFilterEntryListResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.FilterEntryDataSource;
import com.quasaza.chacha.app.util.ApiFactory;
import com.quasaza.chacha.app.util.ResponseChecker;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterEntryRemoteDataSource implements FilterEntryDataSource {
    private static final Logger logger = LoggerFactory.getLogger(FilterEntryRemoteDataSource.class);

    @Override
    public void getFilterEntryList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<FilterEntry>> callback) {
        BaseRequest request = new BaseRequest();
        request.setToken(currentUser.getToken());
        // enqueue returns at once, and onResponse or onFailure runs later from the HTTP client.
        ApiFactory.getInstance().getFilterList(request).enqueue(new Callback<HttpResponse<GetFilterEntryListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetFilterEntryListResponse>> call, Response<HttpResponse<GetFilterEntryListResponse>> response) {
                if (ResponseChecker.isValid(response)) {
                    // The list is passed on exactly as parsed, with no sorting, filtering or
                    // copying.
                    List<FilterEntry> entries = response.body().getData().getFilterEntryList();
                    logger.debug("get filter list from remote source {}", entries);
                    callback.onLoaded(entries);
                } else {
                    logger.error("wrong response for get filters from remote source");
                    // An invalid body is logged at error level and reported the same way as a
                    // network failure.
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetFilterEntryListResponse>> call, Throwable t) {
                // The throwable goes only to the log, and the callback receives no error detail.
                logger.error("error to get filters  from remote source", t);
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Has an empty body and never calls the callback.
     */
    @Override
    public void setFilterEntryList(OldUser currentUser, List<FilterEntry> item, BaseDataSource.SetDataSourceCallback<List<FilterEntry>> callback) {

    }

    @Override
    public void refresh() {
    }
}
