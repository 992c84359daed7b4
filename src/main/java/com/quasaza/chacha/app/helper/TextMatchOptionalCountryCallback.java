/*
 * Forwards an account-info result to a wrapped callback, first storing the text-match optional
 * countries in the helper's field. Both fields must be set before it is used; errors are passed
 * through unchanged.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse;

class TextMatchOptionalCountryCallback implements BaseGetObjectCallback<GetAccountInfoResponse> {
    BaseGetObjectCallback callback;
    AccountInfoHelper helper;

    @Override
    public void onFetched(GetAccountInfoResponse data) {
        helper.textMatchOptionalCountryResponse = data.getmTextMatchOptionalCountryResponse();
        callback.onFetched(helper.textMatchOptionalCountryResponse);
    }

    @Override
    public void onError(String msg) {
        callback.onError(msg);
    }
}
