/*
 * Fetches a user's match tags from the server through the Retrofit API and answers from the
 * enqueue callback. A successful reply records the highest tag change version seen in shared
 * preferences, sorts the tags by type and hands them to the callback. Network failures and invalid
 * replies both become onDataNotAvailable. Writing and refreshing do nothing on this side.
 */
package com.quasaza.chacha.app.data.source.remote;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.MatchTag;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.MatchTagResponse;
import com.quasaza.chacha.app.data.source.MatchTagDataSource;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchTagRemoteDataSource implements MatchTagDataSource {

    private static final Logger logger = LoggerFactory.getLogger(MatchTagRemoteDataSource.class);

    @Override
    public void getMatchTagList(@NonNull OldUser user, final GetDataSourceCallback<List<MatchTag>> callback) {
        // Only the user's token goes into the request; no uid is sent.
        BaseRequest request = new BaseRequest();
        request.setToken(user.getToken());
        ApiEndpointClient.getApi().getMatchTagList(request).enqueue(new Callback<HttpResponse<MatchTagResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<MatchTagResponse>> call, Throwable t) {
                logger.error("error to get match tags from remote source", t);
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(Call<HttpResponse<MatchTagResponse>> call, Response<HttpResponse<MatchTagResponse>> response) {
                // Once HttpRequestUtil accepts the response, its body data is read without further
                // null checks.
                if (HttpRequestUtil.isValidResponse(response)) {
                    MatchTagResponse responseData = response.body().getData();
                    List<MatchTag> matchTagList = responseData.getMatchTagList();
                    // The stored version only moves upward: with 5 stored, a reply of 7 stores 7,
                    // while a reply of 3 leaves 5.
                    long lastMatchTagChangeVersion = SharedPrefUtils.getInstance().getLong("LAST_MATCH_TAG_CHANGE_VERSION");
                    if (responseData.getTagChangeVersion() > lastMatchTagChangeVersion) {
                        SharedPrefUtils.getInstance().putLong("LAST_MATCH_TAG_CHANGE_VERSION", responseData.getTagChangeVersion());
                    }
                    //兴趣使用type排列顺序
                    Collections.sort(matchTagList, new Comparator<MatchTag>() {
                        @Override
                        public int compare(MatchTag o1, MatchTag o2) {
                            // Subtraction gives ascending order by type, so type 1 sorts before
                            // type 3.
                            return o1.getType() - o2.getType();
                        }
                    });

                    logger.debug("get match tags from remote source {}", matchTagList);
                    // The list sorted in place is the one passed on, so the callback sees the
                    // sorted order.
                    callback.onLoaded(matchTagList);
                } else {
                    logger.error("wrong response for get match tags from remote source");
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    /**
     * Does not call the callback at all, so a caller waiting on onUpdated or onError gets no
     * reply.
     */
    @Override
    public void setMatchTagList(OldUser user, List<MatchTag> matchTagList, SetDataSourceCallback<List<MatchTag>> callback) {
        // NO OP
    }

    @Override
    public void refresh() {
        // NO OP
    }
}
