package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The voice match filter sent as "match_options": the partner gender code and the chosen
 * languages.
 */
public class SetVoiceOptionRequest extends BaseRequest {

    @SerializedName("match_options")
    SetVoiceOption mSetVoiceOption;

    public void setSetVoiceOption(SetVoiceOption setVoiceOption) {
        this.mSetVoiceOption = setVoiceOption;
    }

    public static class SetVoiceOption {
        @SerializedName("gender")
        private String gender;
        @SerializedName("languages")
        private List<String> languages;

        public void setGender(String gender) {
            this.gender = gender;
        }

        /**
         * Keeps the caller's list by reference.
         */
        public void setLanguages(List<String> languages) {
            this.languages = languages;
        }
    }
}
