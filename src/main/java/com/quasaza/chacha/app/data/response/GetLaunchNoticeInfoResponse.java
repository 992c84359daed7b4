/*
 * Holds one launch notice: id, image, link, text, a start and end time, and a version string. The
 * static convert method turns a list of these into AppLaunchNoticeInformation objects, copying all
 * seven fields one to one.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.AppLaunchNoticeInformation;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetLaunchNoticeInfoResponse {
    @SerializedName("id")
    private long id;

    @SerializedName("image")
    private String image;

    @SerializedName("link")
    private String link;

    @SerializedName("text")
    private String text;

    /**
     * These two keys are the camelCase strings "startAt" and "endAt", unlike the snake_case keys
     * used elsewhere, and the annotation values must match the payload exactly.
     */
    @SerializedName("startAt")
    private long startAt;

    @SerializedName("endAt")
    private long endAt;

    @SerializedName("version")
    private String version;

    public long getEndAt() {
        return endAt;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public long getStartAt() {
        return startAt;
    }

    public String getText() {
        return text;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Returns null, not an empty list, for a null or empty input, so callers have to check for
     * null. Otherwise the result holds one entry per input item in the same order; for example,
     * two notices give a two-element list.
     */
    public static List<AppLaunchNoticeInformation> convert(List<GetLaunchNoticeInfoResponse> response) {
        if (response == null || response.size() <= 0) {
            return null;
        }
        List<AppLaunchNoticeInformation> result = new ArrayList<>();
        for (GetLaunchNoticeInfoResponse item:response) {
            AppLaunchNoticeInformation information = new AppLaunchNoticeInformation();
            // Reads the field directly instead of through getId; the value is the same.
            information.setId(item.id);
            information.setImage(item.getImage());
            information.setLink(item.getLink());
            information.setText(item.getText());
            information.setStartAt(item.getStartAt());
            information.setEndAt(item.getEndAt());
            information.setVersion(item.getVersion());
            result.add(information);
        }
        return result;
    }
}
