package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.response.TextMatchOptionalCountrysResponse;

/**
 * The countries a text match can be narrowed to. They come with the account info and are kept in
 * AccountInfoHelper; a fetch is made only while none are known.
 */
public class TextMatchRegionOptionHelper {

    private static class LazyHolder {
        private static final TextMatchRegionOptionHelper INSTANCE = new TextMatchRegionOptionHelper();
    }

    public static TextMatchRegionOptionHelper getInstance() {
        return LazyHolder.INSTANCE;
    }

    public void getOptionalCountries(BaseGetObjectCallback<TextMatchOptionalCountrysResponse> callback) {
        AccountInfoHelper accountInfoHelper = AccountInfoHelper.getInstance();
        if (accountInfoHelper.textMatchOptionalCountryResponse != null) {
            callback.onFetched(accountInfoHelper.textMatchOptionalCountryResponse);
            return;
        }
        TextMatchOptionalCountryCallback fetchCallback = new TextMatchOptionalCountryCallback();
        fetchCallback.helper = accountInfoHelper;
        fetchCallback.callback = callback;
        accountInfoHelper.fetchAccountInfo(fetchCallback, "text_match_optional_countrys");
    }

    public void setOptionalCountrys(TextMatchOptionalCountrysResponse response,
                                    BaseGetObjectCallback<TextMatchOptionalCountrysResponse> callback) {
        AccountInfoHelper.getInstance().textMatchOptionalCountryResponse = response;
        if (callback != null) {
            callback.onFetched(response);
        }
    }
}
