/*
 * Sends one language string under system_language; the class does not check its format.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SaveSettingLangRequest extends BaseRequest {

    @SerializedName("system_language")
    private String systemLanguage;

    public void setSystemLanguage(String systemLanguage) {
        this.systemLanguage = systemLanguage;
    }
}
