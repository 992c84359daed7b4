/*
 * Top-level app info object, holding the config, version, launch notice, activity, user feature,
 * user state and porn config sections that Gson binds from their keys. Most sections come out
 * through plain getters. The notice list and the activities are instead wrapped into new response
 * objects on each call.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.AppInfoEvent;
import com.quasaza.chacha.app.data.AppInfoEventResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAppInfoResponse {
    @SerializedName("launch_notice_list")
    private List<GetLaunchNoticeInfoResponse> getLaunchNoticeInfoResponseList;
    @SerializedName("launch_notice_list_version")
    private String launch_notice_list_version;
    @SerializedName("version")
    private GetAppVersionInfoResponse getAppVersionInfoResponse;
    @SerializedName("config")
    private GetAppConfigResponse getAppConfigResponse;
    @SerializedName("activities")
    private List<AppInfoEvent> mAppInfoEvents;
    @SerializedName("user_feature")
    private GetUserFeatureResponse mGetUserFeatureResponse;
    @SerializedName("user_states")
    private GetUserStateResponse mGetUserStateResponse;
    @SerializedName("porn_config")
    private GetPornConfigResponse mGetPornConfigResponse;

    /**
     * Wraps the activity list in a new AppInfoEventResponse on every call. The list is handed over
     * as is, including null when activities was absent.
     */
    public AppInfoEventResponse getAppInfoEventResponse() {
        AppInfoEventResponse eventResponse = new AppInfoEventResponse();
        eventResponse.setAppInfoEvents(mAppInfoEvents);
        return eventResponse;
    }

    public GetAppConfigResponse getGetAppConfigResponse() {
        return getAppConfigResponse;
    }

    /**
     * Combines the notice list with its version into a new GetAppNoticeInfoResponse. The version
     * arrives as a string and is parsed here. For example, "42" gives 42, while null or "v2"
     * throws NumberFormatException, which prints the trace and leaves the version at 0.
     */
    public GetAppNoticeInfoResponse getGetAppNoticeInfoResponse() {
        GetAppNoticeInfoResponse response = new GetAppNoticeInfoResponse();
        long version = 0;
        try {
            version = Long.parseLong(launch_notice_list_version);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        response.setVersion(version);
        response.setLaunchNoticeList(getLaunchNoticeInfoResponseList);

        return response;
    }

    public GetAppVersionInfoResponse getGetAppVersionInfoResponse() {
        return getAppVersionInfoResponse;
    }

    public List<GetLaunchNoticeInfoResponse> getGetLaunchNoticeInfoResponseList() {
        return getLaunchNoticeInfoResponseList;
    }

    public GetPornConfigResponse getGetPornConfigResponse() {
        return mGetPornConfigResponse;
    }

    public GetUserFeatureResponse getGetUserFeatureResponse() {
        return mGetUserFeatureResponse;
    }

    public GetUserStateResponse getGetUserStateResponse() {
        return mGetUserStateResponse;
    }

    /**
     * Same parse as for the notice response, but through Long.valueOf and unboxing. "7" returns 7,
     * and an unparsable or null value returns 0 after printing the trace.
     */
    public long getLaunch_notice_list_version() {
        try {
            return Long.valueOf(launch_notice_list_version);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Lists only the notice fields, version, config and user feature. Activities, user states and
     * porn config are left out of the text.
     */
    @Override
    public String toString() {
        return "GetAppInfoResponse{" +
                "getLaunchNoticeInfoResponseList=" + getLaunchNoticeInfoResponseList +
                ", launch_notice_list_version='" + launch_notice_list_version + '\'' +
                ", getAppVersionInfoResponse=" + getAppVersionInfoResponse +
                ", getAppConfigResponse=" + getAppConfigResponse +
                ", getUserFeatureResponse=" + mGetUserFeatureResponse +
                '}';
    }
}
