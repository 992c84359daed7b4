package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.quasaza.chacha.app.data.VoiceOption;

import java.util.ArrayList;
import java.util.List;

/**
 * The voice match filter as the options call returns it under "voice".
 */
public class GetVoiceOptionsResponse {
    @SerializedName("gender")
    private String gender;
    @SerializedName("languages")
    private List<String> languages;
    @SerializedName("languages_name")
    private List<String> languagesName;

    /**
     * Maps to VoiceOption. A missing object gives the default filter (any gender, no language); a
     * null gender becomes "" and null lists become empty ones.
     */
    public static VoiceOption convert(GetVoiceOptionsResponse response) {
        VoiceOption voiceOption = new VoiceOption();
        voiceOption.setGender("");
        voiceOption.setLanguages(new ArrayList<>());
        voiceOption.setLanguagesName(new ArrayList<>());
        if (response == null) {
            return voiceOption;
        }
        if (response.getGender() != null) {
            voiceOption.setGender(response.getGender());
        }
        if (response.getLanguages() != null) {
            voiceOption.setLanguages(response.getLanguages());
        }
        if (response.getLanguagesName() != null) {
            voiceOption.setLanguagesName(response.getLanguagesName());
        }
        return voiceOption;
    }

    public String getGender() {
        return gender;
    }

    public List<String> getLanguages() {
        return languages;
    }

    public List<String> getLanguagesName() {
        return languagesName;
    }
}
