/*
 * Request body whose single flag, no_go_video, starts true and has no setter.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class QuitVoiceVideoMatchRequest extends BaseRequest {
    @SerializedName("no_go_video")
    boolean quit = true;
}
