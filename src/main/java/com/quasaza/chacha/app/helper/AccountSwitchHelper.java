/*
 * Keeps one shared helper that reads and writes per-account on/off switches on the server for the
 * user given to setUser. fetchSettings requests three fields once, caches the result in settings
 * and mirrors two of them into shared preferences; later calls are answered from that cache until
 * clearSettings or reset. Each setter sends its field name and boolean through saveSwitch with the
 * user's token, and wraps the caller's callback so that on success it can update the cache,
 * preferences, ad consent or statistics as its field needs. setUser must run first, because both
 * network paths return early while no user is set.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.GetAccountInfoRequest;
import com.quasaza.chacha.app.data.request.SaveAccountSwitchRequest;
import com.quasaza.chacha.app.data.response.AccountSwitchResponse;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.modules.ads.AdsPlatformManager;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountSwitchHelper {
    /**
     * Source of the token for every request; while null, fetchSettings and saveSwitch return
     * without calling their callbacks.
     */
    private OldUser user;

    /**
     * Cached server values: null until a fetch succeeds, and null again after clearSettings or
     * reset. The auto-translate, match-history and text-match setters only send anything once it
     * is loaded.
     */
    private AccountSwitchResponse settings;

    public static AccountSwitchHelper getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Success means HttpRequestUtil.isResponseSuccessful accepts the response, and onFinished then
     * always receives true. A transport failure reports "api failed" and any other response
     * reports "api no data".
     */
    private void saveSwitch(String field, boolean value, BaseSetObjectCallback<Boolean> callback) {
        if (user == null) return;

        SaveAccountSwitchRequest request = new SaveAccountSwitchRequest();
        request.setToken(user.getToken());
        request.setField(field);
        request.setValue(value);

        ApiEndpointClient.getApiService().saveAccountSwitch(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                callback.onError("api failed");
            }

            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if(HttpRequestUtil.isResponseSuccessful(response)) {
                    callback.onFinished(true);
                } else {
                    callback.onError("api no data");
                }
            }
        });
    }

    public void fetchSettings(BaseGetObjectCallback<AccountSwitchResponse> callback) {
        if (user == null) return;

        // A cached copy is returned at once without a request, so server-side changes are seen
        // only after clearSettings or reset.
        if (settings != null) {
            callback.onFetched(settings);
        } else {
            // Captured so the response can be compared with whatever user is set when it arrives.
            final OldUser requestUser = user;
            GetAccountInfoRequest request = new GetAccountInfoRequest();
            request.setToken(user.getToken());

            // The three requested fields are exactly the ones whose setters compare the new value
            // against the cache.
            List<String> fields = new ArrayList<>();
            fields.add("auto_translate");
            fields.add("enable_passive_text_match");
            fields.add("invisible_match_history");
            request.setFields(fields.toArray(new String[0]));
            ApiEndpointClient.getApiService().getAccountSwitch(request).enqueue(new Callback<HttpResponse<AccountSwitchResponse>>() {
                @Override
                public void onFailure(Call<HttpResponse<AccountSwitchResponse>> call, Throwable t) {
                    callback.onError("api failed");
                }

                @Override
                public void onResponse(Call<HttpResponse<AccountSwitchResponse>> call, Response<HttpResponse<AccountSwitchResponse>> response) {
                    // A response for a user that is no longer set is neither cached nor stored.
                    if (user != requestUser) {
                        callback.onError("api no data");
                        return;
                    }
                    // A response with data can still hold a null payload, which falls through to
                    // the error below. A non-null result is cached before the callback runs, and
                    // the preferences are written after it.
                    if (HttpRequestUtil.hasResponseData(response)) {
                        settings = response.body().getData();
                        if (settings != null) {
                            callback.onFetched(settings);
                            SharedPrefUtils.getInstance().putBoolean("LAST_SETTING_TRANSLATE_SWITCH", settings.isAutoTranslate());
                            SharedPrefUtils.getInstance().putBoolean("LAST_SETTING_TEXT_MATCH_SWITCH", settings.isEnableTextMatch());
                            return;
                        }
                    }
                    callback.onError("api no data");
                }
            });
        }
    }

    /**
     * Returns this for chaining, as in getInstance().setUser(u).fetchSettings(cb). The cache is
     * not cleared here, so settings fetched for an earlier user are still returned until
     * clearSettings or reset.
     */
    public AccountSwitchHelper setUser(OldUser user) {
        this.user = user;
        return this;
    }

    /**
     * Clears both user and cache, so every request path in this class returns early until setUser
     * runs again.
     */
    public void reset() {
        user = null;
        clearSettings();
    }

    public void clearSettings() {
        settings = null;
    }

    public void setAdAgreementConsent(boolean consent, BaseSetObjectCallback<Boolean> callback) {
        // Ad SDK consent changes only after the server accepts the value, and before the caller is
        // told.
        saveSwitch("ad_agreement_consent", consent, new BaseSetObjectCallback<Boolean>() {
            @Override
            public void onFinished(Boolean object) {
                AdsPlatformManager.getInstance().setAdConsent(consent);
                callback.onFinished(object);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    public void setAutoTranslate(boolean enabled, BaseSetObjectCallback<Boolean> callback) {
        // Sends nothing, and never calls the callback, when settings are not loaded or the value
        // already matches; for example, enabled true with a cached true does nothing.
        if (settings != null && enabled != settings.isAutoTranslate()) {
            saveSwitch("auto_translate", enabled, new BaseSetObjectCallback<Boolean>() {
                @Override
                public void onFinished(Boolean object) {
                    // Checked again because reset or clearSettings may run while the request is in
                    // flight. In that case the cache and preference are left alone, but the caller
                    // still gets success.
                    if (settings != null) {
                        settings.setAutoTranslate(enabled);
                        SharedPrefUtils.getInstance().putBoolean("LAST_SETTING_TRANSLATE_SWITCH", enabled);
                    }
                    callback.onFinished(object);
                }

                @Override
                public void onError(String error) {
                    callback.onError(error);
                }
            });
        }
    }

    public void setDisableFriendRequest(boolean disabled, BaseSetObjectCallback<Boolean> callback) {
        saveSwitch("disable_friend_request", disabled, new BaseSetObjectCallback<Boolean>() {
            @Override
            public void onFinished(Boolean object) {
                // This switch has no cache field, so the preference is written on every success
                // without a settings check.
                SharedPrefUtils.getInstance().putBoolean("LAST_DISABLE_FRIEND_REQUEST", disabled);
                callback.onFinished(object);
                // A true argument is tracked as "open" and false as "close".
                String status = disabled ? "open" : "close";
                StatisticUtils.create("SWITCH_FRIEND_PROTECT").addParam("switch_status", status).track();
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    public void setInvisibleMatchHistory(boolean invisible, BaseSetObjectCallback<Boolean> callback) {
        if (settings != null && invisible != settings.isInvisibleMatchHistory()) {
            saveSwitch("invisible_match_history", invisible, new BaseSetObjectCallback<Boolean>() {
                @Override
                public void onFinished(Boolean object) {
                    if(settings != null) {
                        settings.setInvisibleMatchHistory(invisible);
                        // Unlike the other switches, this preference is stored per user through
                        // putBooleanForUser.
                        SharedPrefUtils.getInstance().putBooleanForUser("LAST_INVISIBLE_MATCH_HISTORY", invisible);
                    }
                    callback.onFinished(object);

                    String status = invisible ? "open" : "close";
                    StatisticUtils.create("SWITCH_MATCHING_HISTORY_HIDE").addParam("switch_status", status).track();
                }

                @Override
                public void onError(String error) {
                    callback.onError(error);
                }
            });
        }
    }


    public void setAllowScreenRecording(boolean allowed, BaseSetObjectCallback<Boolean> callback) {
        saveSwitch("allow_screen_recording", allowed, new BaseSetObjectCallback<Boolean>() {
            @Override
            public void onFinished(Boolean object) {
                // Saved on every success, since this switch needs neither a loaded cache nor a
                // change check.
                SharedPrefUtils.getInstance().putBoolean("LAST_SETTING_ALLOW_RECORD", allowed);
                callback.onFinished(object);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    public void setEnableTextMatch(boolean enabled, BaseSetObjectCallback<Boolean> callback) {
        // Same guard as setAutoTranslate: no request and no callback unless settings are loaded
        // and the value differs.
        if (settings != null && enabled != settings.isEnableTextMatch()) {
            saveSwitch("enable_passive_text_match", enabled, new BaseSetObjectCallback<Boolean>() {
                @Override
                public void onFinished(Boolean object) {
                    if(settings != null) {
                        settings.setEnableTextMatch(enabled);
                        SharedPrefUtils.getInstance().putBoolean("LAST_SETTING_TEXT_MATCH_SWITCH", enabled);
                    }
                    callback.onFinished(object);
                }

                @Override
                public void onError(String error) {
                    callback.onError(error);
                }
            });
        }
    }

    /**
     * Holder idiom: class initialization creates INSTANCE once, on the first getInstance call.
     */
    private static class LazyHolder {
        private static final AccountSwitchHelper INSTANCE = new AccountSwitchHelper();
    }
}
