/*
 * Loads and saves the user's video-match option through the server API and converts the server's
 * reply into a VideoMatchOption. get sends a token-only request. set copies the tag ids, gender,
 * language and location from the new option into a request. Both enqueue an asynchronous Retrofit
 * call and pass the returned data through GetVideoMatchOptionV3Response.convert. Success reaches
 * the caller through onLoaded or onUpdated; a rejected response or a transport failure reaches it
 * through onDataNotAvailable or onError. refresh is empty because nothing is cached here.
 */
package com.quasaza.chacha.app.data.source.remote;

import com.quasaza.chacha.app.data.MatchOptionTag;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.VideoMatchOption;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.request.SetVideoMatchOptionV2Request;
import com.quasaza.chacha.app.data.response.GetVideoMatchOptionV3Response;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.VideoMatchOptionDataSource;
import com.quasaza.chacha.app.util.ApiFactory;
import com.quasaza.chacha.app.util.ResponseChecker;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoMatchOptionRemoteDataSource implements VideoMatchOptionDataSource {
    private static final Logger logger = LoggerFactory.getLogger(VideoMatchOptionRemoteDataSource.class);

    @Override
    public void refresh() {

    }

    @Override
    public void get(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<VideoMatchOption> callback) {
        // The request carries only the user's token.
        BaseRequest request = new BaseRequest();
        request.setToken(currentUser.getToken());
        ApiFactory.getApiService().getVideoMatchOptionV2(request).enqueue(new Callback<HttpResponse<GetVideoMatchOptionV3Response>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetVideoMatchOptionV3Response>> call, Response<HttpResponse<GetVideoMatchOptionV3Response>> response) {
                // The body is read before the success check but is dereferenced only inside the
                // success branch.
                HttpResponse<GetVideoMatchOptionV3Response> body = response.body();
                if (ResponseChecker.isSuccessful(response)) {
                    GetVideoMatchOptionV3Response data = body.getData();
                    // convert turns the server's response shape into the app's VideoMatchOption
                    // model.
                    VideoMatchOption videoMatchOption = GetVideoMatchOptionV3Response.convert(data);
                    // The callback runs before the debug log line, so the log entry follows the
                    // caller's handling.
                    callback.onLoaded(videoMatchOption);
                    logger.debug("get videoMatchOption {} from remote source.", data);
                } else {
                    logger.warn("no data returned fromr response {}", response.body());
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetVideoMatchOptionV3Response>> call, Throwable t) {
                // Transport failures end the same way as a rejected response: the caller sees only
                // onDataNotAvailable.
                logger.warn("failed to send request");
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void set(OldUser user, VideoMatchOption newData, boolean updatePrice, final BaseDataSource.SetDataSourceCallback<VideoMatchOption> callback) {
        SetVideoMatchOptionV2Request matchOptionV2Request = new SetVideoMatchOptionV2Request();
        matchOptionV2Request.setToken(user.getToken());
        // Tags are sent as ids only. For tags with tids 3 and 7 the request carries [3, 7], and an
        // empty tag list sends an empty list.
        List<Integer> tagList = new ArrayList<>();
        for (MatchOptionTag tag : newData.getMatchTagList()) {
            tagList.add(tag.getTid());
        }
        matchOptionV2Request.setTagList(tagList);
        matchOptionV2Request.setGender(newData.getGender());
        matchOptionV2Request.setLanguage(newData.getLanguage());
        matchOptionV2Request.setLocation(newData.getLocation());
        // The set endpoint answers with the same response type as get, so the saved option can be
        // rebuilt from the reply.
        ApiFactory.getApiService().setVideoMatchOptionV2(matchOptionV2Request).enqueue(new Callback<HttpResponse<GetVideoMatchOptionV3Response>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetVideoMatchOptionV3Response>> call, Response<HttpResponse<GetVideoMatchOptionV3Response>> response) {
                if (ResponseChecker.isSuccessful(response)) {
                    GetVideoMatchOptionV3Response data = response.body().getData();
                    VideoMatchOption option = GetVideoMatchOptionV3Response.convert(data);
                    // showAccept is not put into the request, so the converted result is
                    // overwritten with newData's value and the returned option keeps the caller's
                    // setting whatever convert produced.
                    option.setShowAccept(newData.getShowAccept());
                    logger.debug("set videomatchoption {} succeed", option);
                    callback.onUpdated(option);
                } else {
                    logger.warn("no data returned from response {}", response.body());
                    // A rejected save and a failed call both report only onError, without details.
                    callback.onError();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetVideoMatchOptionV3Response>> call, Throwable t) {
                logger.warn("failed to send setVideoMatchOption");
                callback.onError();
            }
        });
    }
}
