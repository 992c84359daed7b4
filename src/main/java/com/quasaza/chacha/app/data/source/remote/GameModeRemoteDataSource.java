/*
 * Fetches the list of game modes for the current user from the server. The request carries the
 * user's token and an app version string set in code. The call is enqueued, so the parsed list
 * reaches the callback after getGameModeList returns. An invalid response and a transport failure
 * both become onDataNotAvailable and are logged at error level. refresh has an empty body.
 */
package com.quasaza.chacha.app.data.source.remote;

import com.quasaza.chacha.app.data.GameMode;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.GetGameModeListRequest;
import com.quasaza.chacha.app.data.response.GetGameModeListResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.GameModeDataSource;
import com.quasaza.chacha.app.util.ApiFactory;
import com.quasaza.chacha.app.util.ResponseChecker;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameModeRemoteDataSource implements GameModeDataSource {
    private static final Logger logger = LoggerFactory.getLogger(GameModeRemoteDataSource.class);

    @Override
    public void getGameModeList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<GameMode>> callback) {
        // This request type carries an app version along with the token, unlike the plain
        // BaseRequest used by the other remote sources.
        GetGameModeListRequest request = new GetGameModeListRequest();
        request.setToken(currentUser.getToken());
        // The version is a fixed literal, not read from the build, so it changes only when this
        // line is edited.
        request.setAppVersion("4.3.5");
        // enqueue returns at once, and the response is handled later on the HTTP client's callback
        // path.
        ApiFactory.getInstance().getGameModeList(request).enqueue(new Callback<HttpResponse<GetGameModeListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetGameModeListResponse>> call, Response<HttpResponse<GetGameModeListResponse>> response) {
                if (ResponseChecker.isValid(response)) {
                    // The list is passed on exactly as parsed, without sorting or filtering.
                    List<GameMode> gameModes = response.body().getData().getGameModeList();
                    logger.debug("get game mode list from remote source {}", gameModes);
                    callback.onLoaded(gameModes);
                } else {
                    logger.error("wrong response for get friend from remote source");
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetGameModeListResponse>> call, Throwable t) {
                logger.error("error to get friend list from remote source", t);
                // The throwable is logged, and the callback receives no error detail.
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void refresh() {

    }
}
