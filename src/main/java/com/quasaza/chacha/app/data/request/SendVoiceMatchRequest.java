/*
 * Request body to start a voice match: a can_go_video flag, the app version, and a nested
 * match_options object holding gender and preferred languages.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendVoiceMatchRequest extends BaseRequest {

    @SerializedName("can_go_video")
    private boolean canGoVideo;

    @SerializedName("app_version")
    private String appVersion;

    /**
     * Stays null unless setOption is called; when set, it is serialized as a nested object under
     * match_options.
     */
    @SerializedName("match_options")
    SetVoiceMatchOption mOption;

    public static class SetVoiceMatchOption {
        @SerializedName("gender")
        private String gender;
        @SerializedName("preferred_languages")
        private List<String> languages;

        public void setGender(String gender) {
            this.gender = gender;
        }

        /**
         * Keeps the caller's list itself, not a copy, so later edits to that list show up when the
         * request is serialized.
         */
        public void setLanguages(List<String> languages) {
            this.languages = languages;
        }
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCanGoVideo(boolean canGoVideo) {
        this.canGoVideo = canGoVideo;
    }

    public void setOption(SetVoiceMatchOption mOption) {
        this.mOption = mOption;
    }

}
