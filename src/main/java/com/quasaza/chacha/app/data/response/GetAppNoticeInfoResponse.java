/*
 * Carries the launch notice list with its version and converts both into an AppNoticeInformation,
 * delegating the list to GetLaunchNoticeInfoResponse.convert.
 */
package com.quasaza.chacha.app.data.response;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.AppNoticeInformation;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAppNoticeInfoResponse {
    private List<GetLaunchNoticeInfoResponse> launchNoticeList;
    @SerializedName("current_notice_version")
    private long version;

    public static AppNoticeInformation convert(@NonNull GetAppNoticeInfoResponse get) {
        if (get == null) {
            return null;
        }
        AppNoticeInformation appNoticeInformation = new AppNoticeInformation();
        appNoticeInformation.setVersion(get.getVersion());
        appNoticeInformation.setLaunchNoticeList(GetLaunchNoticeInfoResponse.convert(get.getLaunchNoticeList()));
        return appNoticeInformation;
    }

    public List<GetLaunchNoticeInfoResponse> getLaunchNoticeList() {
        return launchNoticeList;
    }

    public long getVersion() {
        return version;
    }

    public void setLaunchNoticeList(List<GetLaunchNoticeInfoResponse> launchNoticeList) {
        this.launchNoticeList = launchNoticeList;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    /**
     * Prints only the version, not the list.
     */
    @Override
    public String toString() {
        return "GetAppNoticeInfoResponse{" +
                "version=" + version +
                '}';
    }
}
