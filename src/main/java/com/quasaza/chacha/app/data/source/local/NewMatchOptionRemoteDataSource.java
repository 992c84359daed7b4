/*
 * Reads and writes the signed-in user's match options through the remote API via Retrofit, sending
 * the user's token with every request. Each call is enqueued asynchronously, so the method returns
 * before its callback fires. The read path fetches all option groups at once and repacks them into
 * a map of NewMatchOption entries keyed by group name, most of them holding JSON. Each write path
 * builds a type-specific request and, on a good response, passes the caller's own option object
 * back through onUpdated rather than anything parsed from the server. The single-option getters
 * and the NewMatchOption setters return without invoking their callbacks.
 */
package com.quasaza.chacha.app.data.source.local;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.MatchSeparateOption;
import com.quasaza.chacha.app.data.NewMatchOption;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.TextMatchOption;
import com.quasaza.chacha.app.data.VoiceOption;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.request.SetNewMatchModeRequest;
import com.quasaza.chacha.app.data.request.SetOnlineOptionRequest;
import com.quasaza.chacha.app.data.request.SetTextMatchOptionRequest;
import com.quasaza.chacha.app.data.request.SetVoiceOptionRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.GetNewMatchOptionsResponse;
import com.quasaza.chacha.app.data.response.GetOnlineOptionsResponse;
import com.quasaza.chacha.app.data.response.GetTextMatchOptionsResponse;
import com.quasaza.chacha.app.data.response.GetVoiceOptionsResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.NewMatchOptionDataSource;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewMatchOptionRemoteDataSource implements NewMatchOptionDataSource {
    private static final Logger logger = LoggerFactory.getLogger(NewMatchOptionRemoteDataSource.class);

    @Override
    public void refresh() {
        // ignore
    }

    /**
     * Fetches every option group in one request and delivers them as a map of five entries; a
     * transport failure or an unsuccessful response both reach the caller as onDataNotAvailable.
     */
    @Override
    public void getNewMatchOption(@NonNull OldUser currentUser, GetDataSourceCallback<Map<String, NewMatchOption>> callback) {
        // A plain BaseRequest is enough because this read needs only the user's token.
        BaseRequest request = new BaseRequest();
        request.setToken(currentUser.getToken());
        Call<HttpResponse<GetNewMatchOptionsResponse>> call = ApiEndpointClient.getApi().getNewMatchOptions(request);
        // enqueue returns at once; the request runs in the background and exactly one of onFailure
        // or onResponse runs later.
        call.enqueue(new Callback<HttpResponse<GetNewMatchOptionsResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetNewMatchOptionsResponse>> call, Throwable t) {
                // Only this failure branch logs; a rejected response in onResponse ends in the
                // same onDataNotAvailable call without a log line.
                logger.warn("can not get new match option from remote data source");
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(Call<HttpResponse<GetNewMatchOptionsResponse>> call, Response<HttpResponse<GetNewMatchOptionsResponse>> response) {
                if (HttpRequestUtil.isSuccessful(response)) {
                    // This line runs only after isSuccessful has passed, which is the only path
                    // that reads the body and its data.
                    final GetNewMatchOptionsResponse data = response.body().getData();
                    Map<String, NewMatchOption> map = new HashMap<>();
                    // Each group goes through its own static convert before GsonConverter
                    // serialises it, so the stored values are JSON of the app model types, not of
                    // the wire responses.
                    final OnlineOption onlineOption = GetOnlineOptionsResponse.convert(data.getOnlineOptionsResponse());
                    final VoiceOption voiceOption = GetVoiceOptionsResponse.convert(data.getVoiceOptionsResponse());
                    final TextMatchOption textMatchOption = GetTextMatchOptionsResponse.convert(data.getTextMatchOptionsResponse());
                    // The mode string is used twice: inside the separate option, and unserialised
                    // as the DISCOVER_MODE value.
                    final String matchOptionsMode = data.getMatchOptionsMode();
                    MatchSeparateOption separateOption = new MatchSeparateOption();
                    separateOption.setMatchOptionsMode(matchOptionsMode);
                    separateOption.setEnableTextMatch(data.isEnableTextMatch());
                    // Each key is the same literal as the NewMatchOption name it holds.
                    // DISCOVER_MODE is the only entry whose value is a raw string rather than
                    // JSON: a mode of X is stored as X, while the online option is stored as a
                    // JSON object.
                    map.put("ONLINE_OPTION", new NewMatchOption("ONLINE_OPTION", GsonConverter.toJson(onlineOption)));
                    map.put("VOICE_OPTION", new NewMatchOption("VOICE_OPTION", GsonConverter.toJson(voiceOption)));
                    map.put("TEXT_MATCH_MODE", new NewMatchOption("TEXT_MATCH_MODE", GsonConverter.toJson(textMatchOption)));
                    map.put("DISCOVER_MODE", new NewMatchOption("DISCOVER_MODE", matchOptionsMode));
                    map.put("SEPERATE_OPTION", new NewMatchOption("SEPERATE_OPTION", GsonConverter.toJson(separateOption)));
                    callback.onLoaded(map);
                } else {
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    /**
     * Returns without invoking the callback; the separate option is available from the
     * SEPERATE_OPTION entry built in getNewMatchOption.
     */
    @Override
    public void getMatchSeparateOption(@NonNull OldUser currentUser, GetDataSourceCallback<MatchSeparateOption> callback) {

    }

    /**
     * Sends the chosen discover mode and, on success, reports back the same string the caller
     * passed in; no value is read from the server.
     */
    @Override
    public void setDiscoverMode(@NonNull OldUser currentUser, String discoverMode, SetDataSourceCallback<String> callback) {
        SetNewMatchModeRequest request = new SetNewMatchModeRequest();
        request.setToken(currentUser.getToken());
        request.setMode(discoverMode);
        Call<HttpResponse<BaseResponse>> call = ApiEndpointClient.getApi().setNewMatchMode(request);
        call.enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                // Transport failures become onError without logging, unlike the read path, which
                // logs a warning and calls onDataNotAvailable.
                callback.onError();
            }

            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                // The setters gate on isResponseOk, a different HttpRequestUtil helper from the
                // isSuccessful check used by getNewMatchOption.
                if (HttpRequestUtil.isResponseOk(response)) {
                    callback.onUpdated(discoverMode);
                } else {
                    callback.onError();
                }
            }
        });
    }

    @Override
    public void getDiscoverMode(@NonNull OldUser currentUser, GetDataSourceCallback<String> callback) {
    }

    @Override
    public void setOnlineOption(@NonNull OldUser currentUser, OnlineOption onlineOption, SetDataSourceCallback<OnlineOption> callback) {
        SetOnlineOptionRequest request = new SetOnlineOptionRequest();
        request.setToken(currentUser.getToken());
        // The nested request object carries the option's gender, location and region list.
        SetOnlineOptionRequest.SetOnlineOptiion setOnlineOptiion = new SetOnlineOptionRequest.SetOnlineOptiion();
        setOnlineOptiion.setGender(onlineOption.getGender());
        setOnlineOptiion.setLocation(onlineOption.getLocation());
        setOnlineOptiion.setRegionList(onlineOption.getRegionList());
        request.setSetOnlineOptiion(setOnlineOptiion);
        Call<HttpResponse<BaseResponse>> call =  ApiEndpointClient.getApi().setOnlineOption(request);
        call.enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                callback.onError();
            }

            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (HttpRequestUtil.isResponseOk(response)) {
                    // The callback receives the caller's object, so it reflects what was sent, not
                    // a copy confirmed by the server.
                    callback.onUpdated(onlineOption);
                } else {
                    callback.onError();
                }
            }
        });
    }

    @Override
    public void getOnlineOption(@NonNull OldUser currentUser, GetDataSourceCallback<OnlineOption> callback) {
    }

    /**
     * Sends only the text-match gender preference.
     */
    @Override
    public void setTextMatchOption(@NonNull OldUser currentUser, TextMatchOption textMatchOption, SetDataSourceCallback<TextMatchOption> callback) {
        SetTextMatchOptionRequest request = new SetTextMatchOptionRequest();
        request.setToken(currentUser.getToken());
        SetTextMatchOptionRequest.SetTextMatchOption option = new SetTextMatchOptionRequest.SetTextMatchOption();
        String gender = textMatchOption.getGender();
        // An empty gender is sent as B. Any other value passes through unchanged, including null,
        // because "".equals(null) is false. For example, "" becomes B and M stays M.
        option.setGender("".equals(gender) ? "B" : gender);
        request.setSetTextMatchOption(option);
        Call<HttpResponse<BaseResponse>> call = ApiEndpointClient.getApi().setTextMatchOption(request);
        call.enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                callback.onError();
            }

            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (HttpRequestUtil.isResponseOk(response)) {
                    // onUpdated receives the original option, so its gender is still empty even
                    // when B was sent.
                    callback.onUpdated(textMatchOption);
                } else {
                    callback.onError();
                }
            }
        });
    }

    @Override
    public void getTextMatchOption(@NonNull OldUser currentUser, GetDataSourceCallback<TextMatchOption> callback) {

    }

    /**
     * Sends the voice gender and language list as they are, with none of the empty-gender
     * substitution that setTextMatchOption applies.
     */
    @Override
    public void setVoiceOption(@NonNull OldUser currentUser, VoiceOption voiceOption, SetDataSourceCallback<VoiceOption> callback) {
        SetVoiceOptionRequest request = new SetVoiceOptionRequest();
        request.setToken(currentUser.getToken());
        SetVoiceOptionRequest.SetVoiceOption setVoiceOption = new SetVoiceOptionRequest.SetVoiceOption();
        setVoiceOption.setGender(voiceOption.getGender());
        setVoiceOption.setLanguages(voiceOption.getLanguages());
        request.setSetVoiceOption(setVoiceOption);
        Call<HttpResponse<BaseResponse>> call = ApiEndpointClient.getApi().setVoiceOption(request);
        call.enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                callback.onError();
            }

            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (HttpRequestUtil.isResponseOk(response)) {
                    callback.onUpdated(voiceOption);
                } else {
                    callback.onError();
                }
            }
        });
    }

    @Override
    public void getVoiceOption(OldUser currentUser, GetDataSourceCallback<VoiceOption> callback) {

    }

    /**
     * Neither this method nor setNewMatchOptions sends anything or invokes its callback.
     */
    @Override
    public void setNewMatchOption(@NonNull OldUser currentUser, NewMatchOption newMatchOption, SetDataSourceCallback<NewMatchOption> callback) {
        /* do nothing */
    }

    @Override
    public void setNewMatchOptions(@NonNull OldUser currentUser, List<NewMatchOption> newMatchOptionList, SetDataSourceCallback<List<NewMatchOption>> callback) {

    }

}
