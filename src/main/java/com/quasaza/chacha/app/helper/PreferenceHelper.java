/*
 * Keeps one in-memory copy of the match-option choices the server offers (age range, regions,
 * languages) for the current user, and answers questions about them. fetchAllMatchOptions fills
 * the cache once. The age, region and language getters read from it lazily and return null until
 * it is filled, and the min and max age fall back to fixed defaults. isPreferOptionModified
 * compares a saved preference against these choices, and clear or clearMatchOptions drop the cache
 * so that the next fetch asks the server again.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.PreferOption;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.request.GetAccountInfoRequest;
import com.quasaza.chacha.app.data.response.GetAllMatchOptionsResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.PreferOptionResp;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreferenceHelper {

    /**
     * Set by initialize; while it is null, fetchAllMatchOptions returns at once.
     */
    private volatile OldUser currentUser;
    /**
     * Cached server response; age, regions and languages are copied lazily from it and reset
     * together with it.
     */
    private GetAllMatchOptionsResponse allMatchOptions;
    private List<GetAllMatchOptionsResponse.Region> regions;
    private GetAllMatchOptionsResponse.Age age;
    private ArrayList<GetAllMatchOptionsResponse.Language> languages;

    private static class LazyHolder {
        private static final PreferenceHelper INSTANCE = new PreferenceHelper();
    }

    public static PreferenceHelper getInstance() {
        return LazyHolder.INSTANCE;
    }

    public PreferenceHelper initialize(OldUser currentUser) {
        this.currentUser = currentUser;
        return this;
    }

    /**
     * No user means a return without calling the callback at all. A cached response is delivered
     * synchronously. Otherwise the request is enqueued and a valid response is cached before
     * onFetched. A response HttpRequestUtil rejects also leaves the callback uncalled; only
     * onFailure reaches onError.
     */
    public void fetchAllMatchOptions(BaseGetObjectCallback<GetAllMatchOptionsResponse> callback) {
        if (currentUser == null) {
            return;
        }

        if (allMatchOptions != null) {
            callback.onFetched(allMatchOptions);
            return;
        }

        // The request sent is a GetAccountInfoRequest with the current user's token set on it.
        BaseRequest getAllMatchedOptionsRequest = new GetAccountInfoRequest();
        getAllMatchedOptionsRequest.setToken(currentUser.getToken());

        Call<HttpResponse<PreferOptionResp>> call = ApiEndpointClient.getApiService()
                .getAllMatchOptions(getAllMatchedOptionsRequest);
        call.enqueue(new Callback<HttpResponse<PreferOptionResp>>() {
            @Override
            public void onResponse(Call<HttpResponse<PreferOptionResp>> call,
                                   Response<HttpResponse<PreferOptionResp>> response) {
                if (HttpRequestUtil.isResponseValid(response)) {
                    HttpResponse<PreferOptionResp> httpResponse = response.body();
                    allMatchOptions = httpResponse.getData().getAllMatchOptionsResponse();
                    callback.onFetched(allMatchOptions);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<PreferOptionResp>> call, Throwable t) {
                callback.onError("api onFailure");
            }
        });
    }

    /**
     * Null until a fetch has succeeded; after that the value is copied once from the response and
     * kept until a clear.
     */
    public GetAllMatchOptionsResponse.Age getAge() {
        if (allMatchOptions == null) {
            return null;
        }
        if (age == null) {
            age = allMatchOptions.getAge();
        }
        return age;
    }

    public List<GetAllMatchOptionsResponse.Region> getRegions() {
        if (allMatchOptions == null) {
            return null;
        }
        if (regions == null) {
            regions = allMatchOptions.getRegions();
        }
        return regions;
    }

    public ArrayList<GetAllMatchOptionsResponse.Language> getLanguages() {
        if (allMatchOptions == null) {
            return null;
        }
        if (languages == null) {
            languages = allMatchOptions.getLanguages();
        }
        return languages;
    }

    /**
     * Falls back to 35 when no age data is cached or the server sends 0.
     */
    public int getMaxAge() {
        GetAllMatchOptionsResponse.Age age = getAge();
        if (age == null || age.getMaxAge() == 0) {
            return 35;
        }

        return age.getMaxAge();
    }

    /**
     * Falls back to 18 when no age data is cached or the server sends 0.
     */
    public int getMinAge() {
        GetAllMatchOptionsResponse.Age age = getAge();
        if (age == null || age.getMinAge() == 0) {
            return 18;
        }

        return age.getMinAge();
    }

    /**
     * One past the maximum age, for example 36 with the default maximum of 35.
     */
    public int getMaxAgeUpperBound() {
        return getMaxAge() + 1;
    }

    /**
     * Also forgets the user, so fetchAllMatchOptions does nothing until initialize is called
     * again; clearMatchOptions keeps the user.
     */
    public void clear() {
        currentUser = null;
        allMatchOptions = null;
        age = null;
        regions = null;
        languages = null;
    }

    public void clearMatchOptions() {
        allMatchOptions = null;
        age = null;
        regions = null;
        languages = null;
    }

    public boolean isPreferOptionModified(OnlineOption onlineOption) {
        // Without cached options, a cached age range, an online option or its preference to
        // compare, the preference counts as unmodified.
        if (allMatchOptions == null || onlineOption==null || allMatchOptions.getAge() == null || onlineOption.getPreferOption()==null) {
            return false;
        }

        GetAllMatchOptionsResponse.Age currentAge = allMatchOptions.getAge();
        PreferOption preferOption = onlineOption.getPreferOption();

        // A value of 0 means unset. The preference counts as modified when the max age is set to
        // anything but 99, when the min age is set and differs from the server minimum, or when
        // any region or language list is non-empty. For example, max 99, min 0 and empty lists
        // give false, while min 20 against a server minimum of 18 gives true.
        if ((preferOption.getMaxAge() != 0 && preferOption.getMaxAge() != 99)
                || (preferOption.getMinAge() != 0 && preferOption.getMinAge() != currentAge.getMinAge())
                || !ListUtil.isEmpty(preferOption.getLikeRegionList())
                || !ListUtil.isEmpty(preferOption.getDisLikeRegionList())
                || !ListUtil.isEmpty(preferOption.getLanguagesList())) {
            return true;
        }

        return false;
    }
}
