/*
 * Request body for an event upload, filled through setters and written by Gson: a list under the
 * key "events", each entry a DwhEventItem whose Java fields map to snake_case JSON keys.
 */
package com.common.datawarehouse.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class TrackDwhEventRequest {

    @SerializedName("events")
    private List<DwhEventItem> mEvents;

    public void setEvents(List<DwhEventItem> dwhEventItems) {
        this.mEvents = dwhEventItems;
    }

    public static class DwhEventItem {
        @SerializedName("user_id")
        private String userId;
        @SerializedName("app_id")
        private String appId;
        @SerializedName("data_version")
        private String dataVersion;
        @SerializedName("log_source")
        private String logSource;
        /**
         * Event time goes out as event_ts and eventName as event, so these keys don't follow the
         * field names.
         */
        @SerializedName("event_ts")
        private long at;
        @SerializedName("event")
        private String eventName;
        @SerializedName("attributes")
        private Map<String, String> attributes;
        @SerializedName("user_properties")
        private Map<String, String> userProperties;
        /**
         * The primitive fields (event_ts, event_upload_ts, loop_id) are always written, as 0 when
         * never set, while unset String and Map fields stay null and Gson leaves them out by
         * default.
         */
        @SerializedName("event_upload_ts")
        private long uploadTime;
        @SerializedName("session_id")
        private String sessionId;
        @SerializedName("loop_id")
        private int loopId;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setDataVersion(String dataVersion) {
            this.dataVersion = dataVersion;
        }

        public void setLogSource(String logSource) {
            this.logSource = logSource;
        }

        public void setAt(long at) {
            this.at = at;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public void setAttributes(Map<String, String> attributes) {
            this.attributes = attributes;
        }

        public void setUserProperties(Map<String, String> userProperties) {
            this.userProperties = userProperties;
        }

        public void setUploadTime(long uploadTime) {
            this.uploadTime = uploadTime;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setLoopId(int loopId) {
            this.loopId = loopId;
        }
    }
}
