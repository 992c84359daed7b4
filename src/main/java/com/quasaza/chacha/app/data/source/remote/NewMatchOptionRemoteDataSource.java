/*
 * Reads and writes match options on the server through the Retrofit service from
 * ApiEndpointClient. Each call builds a request holding the user's token, enqueues it
 * asynchronously, and turns the outcome into callback calls. getNewMatchOption flattens one server
 * response into a map of NewMatchOption entries keyed by option name, with most values serialized
 * to JSON by GsonConverter. The setters send one option, return the caller's own object on
 * success, and report any failure as onError. The other overrides have empty bodies and never call
 * back.
 */
package com.quasaza.chacha.app.data.source.remote;

import com.quasaza.chacha.app.data.response.GetVoiceOptionsResponse;
import com.quasaza.chacha.app.data.request.SetVoiceOptionRequest;
import com.quasaza.chacha.app.data.VoiceOption;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.MatchSeparateOption;
import com.quasaza.chacha.app.data.NewMatchOption;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.TextMatchOption;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.request.SetOnlineOptionRequest;
import com.quasaza.chacha.app.data.request.SetTextMatchOptionRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.GetNewMatchOptionsResponse;
import com.quasaza.chacha.app.data.response.GetOnlineOptionsResponse;
import com.quasaza.chacha.app.data.response.GetTextMatchOptionsResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.NewMatchOptionDataSource;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.ListUtil;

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

    }

    @Override
    public void setNewMatchOption(@NonNull OldUser oldUser, NewMatchOption newMatchOption, BaseDataSource.SetDataSourceCallback<NewMatchOption> callback) {

    }

    @Override
    public void setNewMatchOptions(@NonNull OldUser oldUser, List<NewMatchOption> optionList, BaseDataSource.SetDataSourceCallback<List<NewMatchOption>> callback) {

    }

    @Override
    public void getNewMatchOption(@NonNull OldUser oldUser, BaseDataSource.GetDataSourceCallback<Map<String, NewMatchOption>> callback) {
        // Fetching the options needs nothing but the token, so the plain BaseRequest is enough.
        BaseRequest request = new BaseRequest();
        request.setToken(oldUser.getToken());
        ApiEndpointClient.getApiService().getNewMatchOptions(request).enqueue(new Callback<HttpResponse<GetNewMatchOptionsResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetNewMatchOptionsResponse>> call, Response<HttpResponse<GetNewMatchOptionsResponse>> response) {
                // The body and its data are read only after HttpRequestUtil.isSuccess passes. Any
                // other result goes to onDataNotAvailable.
                if (HttpRequestUtil.isSuccess(response)) {
                    GetNewMatchOptionsResponse data = response.body().getData();
                    Map<String, NewMatchOption> newMatchOptionMap = new HashMap<>();
                    // The online option combines the online-options part with the separate
                    // enable-prefer flag from the same response.
                    OnlineOption onlineOption = GetOnlineOptionsResponse.convert(data.getOnlineOptionsResponse(), data.isEnablePreferOption());
                    TextMatchOption textMatchOption = GetTextMatchOptionsResponse.convert(data.getTextMatchOptionsResponse());
                    String discoverMode = data.getMatchOptionsMode();
                    // The separate option is assembled from two top-level fields: the
                    // match-options mode, which is also stored on its own as the discover mode
                    // below, and the text-match flag.
                    MatchSeparateOption matchSeparateOption = new MatchSeparateOption();
                    matchSeparateOption.setMatchOptionsMode(discoverMode);
                    matchSeparateOption.setEnableTextMatch(data.isEnableTextMatch());

                    // Each key is repeated as the first constructor argument, so the map key and
                    // the entry's own name line up.
                    NewMatchOption onlineOptionNew = new NewMatchOption("ONLINE_OPTION", GsonConverter.toJson(onlineOption));
                    newMatchOptionMap.put("ONLINE_OPTION", onlineOptionNew);

                    NewMatchOption textMatchOptionNew = new NewMatchOption("TEXT_MATCH_MODE", GsonConverter.toJson(textMatchOption));
                    newMatchOptionMap.put("TEXT_MATCH_MODE", textMatchOptionNew);

                    // The voice option supplies its own NewMatchOption, so no JSON step is done
                    // here.
                    VoiceOption voiceOption = GetVoiceOptionsResponse.convert(data.getVoiceOptionsResponse());
                    newMatchOptionMap.put("VOICE_OPTION", voiceOption.getNewMatchOption());

                    // The discover mode is stored as the raw string, not passed through
                    // GsonConverter like the other entries.
                    NewMatchOption discoverModeNew = new NewMatchOption("DISCOVER_MODE", discoverMode);
                    newMatchOptionMap.put("DISCOVER_MODE", discoverModeNew);

                    // Any code that reads this entry must use the key spelled exactly as written
                    // here.
                    NewMatchOption separateOptionNew = new NewMatchOption("SEPERATE_OPTION", GsonConverter.toJson(matchSeparateOption));
                    newMatchOptionMap.put("SEPERATE_OPTION", separateOptionNew);


                    // On success the map always holds exactly five entries under distinct keys.
                    // Nothing is written to the local store here.
                    callback.onLoaded(newMatchOptionMap);
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetNewMatchOptionsResponse>> call, Throwable t) {
                // Transport failures are logged without the throwable and reported as
                // onDataNotAvailable, the same as a failed response.
                logger.warn("can not get new match option from remote data source");
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void setOnlineOption(@NonNull OldUser oldUser, OnlineOption onlineOption, BaseDataSource.SetDataSourceCallback<OnlineOption> callback) {
        SetOnlineOptionRequest request = new SetOnlineOptionRequest();
        request.setToken(oldUser.getToken());
        // The request's nested option object is built field by field from the OnlineOption.
        SetOnlineOptionRequest.SetOnlineOptiion setOnlineOptiion = new SetOnlineOptionRequest.SetOnlineOptiion();
        setOnlineOptiion.setGender(onlineOption.getGender());
        List<String> regionList = onlineOption.getRegionList();
        // The first region is also sent as the selected region. For ["A","B"], selectRegion is "A"
        // and the full list is sent too. When ListUtil reports the list empty, selectRegion stays
        // unset.
        if (!ListUtil.isEmpty(regionList)) {
            setOnlineOptiion.setSelectRegion(regionList.get(0));
        }
        setOnlineOptiion.setRegionList(onlineOption.getRegionList());
        setOnlineOptiion.setPreferOption(onlineOption.getPreferOption());
        request.setSetOnlineOptiion(setOnlineOptiion);
        ApiEndpointClient.getApiService().setOnlineOption(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                // Success here is judged by isResponseOk, not the isSuccess check that the getters
                // use.
                if (HttpRequestUtil.isResponseOk(response)) {
                    // The callback gets back the same instance the caller passed in, not anything
                    // read from the server.
                    callback.onUpdated(onlineOption);
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                callback.onError();
            }
        });
    }

    /**
     * Sends the voice filter's gender and languages; on success the caller gets its own option
     * back.
     */
    public void setVoiceOption(@NonNull OldUser oldUser, VoiceOption voiceOption, BaseDataSource.SetDataSourceCallback<VoiceOption> callback) {
        SetVoiceOptionRequest request = new SetVoiceOptionRequest();
        request.setToken(oldUser.getToken());
        SetVoiceOptionRequest.SetVoiceOption setVoiceOption = new SetVoiceOptionRequest.SetVoiceOption();
        setVoiceOption.setGender(voiceOption.getGender());
        setVoiceOption.setLanguages(voiceOption.getLanguages());
        request.setSetVoiceOption(setVoiceOption);
        // A rejected response and a transport failure both end in onError with no logging, so the
        // caller cannot tell them apart.
        ApiEndpointClient.getApiService().setVoiceOption(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (HttpRequestUtil.isResponseOk(response)) {
                    callback.onUpdated(voiceOption);
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                callback.onError();
            }
        });
    }

    @Override
    public void getOnlineOption(@NonNull OldUser oldUser, BaseDataSource.GetDataSourceCallback<OnlineOption> callback) {

    }

    @Override
    public void setTextMatchOption(@NonNull OldUser oldUser, TextMatchOption textMatchOption, BaseDataSource.SetDataSourceCallback<TextMatchOption> callback) {
        SetTextMatchOptionRequest request = new SetTextMatchOptionRequest();
        request.setToken(oldUser.getToken());
        SetTextMatchOptionRequest.SetTextMatchOption setTextMatchOption = new SetTextMatchOptionRequest.SetTextMatchOption();
        String gender = textMatchOption.getGender();
        String key = textMatchOption.getKey();
        // An empty gender is sent as "B". For example, "" becomes "B" and "M" stays "M". A null
        // gender is sent as null, because "".equals(null) is false.
        setTextMatchOption.setGender("".equals(gender) ? "B":gender);
        // TextUtils.isEmpty treats null and "" alike, so in either case no region is set on the
        // request.
        if (!TextUtils.isEmpty(key)) {
            setTextMatchOption.setRegion(key);
        }
        // The age range is always included. The enabled flag carries isEnable, and min and max are
        // sent even when it is false.
        SetTextMatchOptionRequest.AgeRange ageRange = new SetTextMatchOptionRequest.AgeRange();
        ageRange.setEnabled(textMatchOption.isEnable());
        ageRange.setMin(textMatchOption.getMinAge());
        ageRange.setMax(textMatchOption.getMaxAge());
        setTextMatchOption.setAgeRange(ageRange);
        request.setSetTextMatchOption(setTextMatchOption);
        ApiEndpointClient.getApiService().setTextMatchOption(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (HttpRequestUtil.isResponseOk(response)) {
                    // On success the caller's own TextMatchOption object is passed back unchanged.
                    callback.onUpdated(textMatchOption);
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                callback.onError();
            }
        });
    }

    @Override
    public void getTextMatchOption(@NonNull OldUser oldUser, BaseDataSource.GetDataSourceCallback<TextMatchOption> callback) {

    }

    @Override
    public void getMatchSeparateOption(@NonNull OldUser oldUser, BaseDataSource.GetDataSourceCallback<MatchSeparateOption> callback) {

    }

    @Override
    public void getDiscoverMode(@NonNull OldUser oldUser, BaseDataSource.GetDataSourceCallback<String> callback) {

    }
}
