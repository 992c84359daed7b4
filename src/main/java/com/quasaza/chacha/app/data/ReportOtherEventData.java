/*
 * Carries a report-event payload filled through write-only setters. Gson emits it under the keys
 * result, reported_uid and source, and the field reportUids goes out under the singular
 * reported_uid key.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class ReportOtherEventData {
    @SerializedName("result")
    private String result;
    @SerializedName("reported_uid")
    private String reportUids;
    @SerializedName("source")
    private String source;

    public void setResult(String result) {
        this.result = result;
    }

    public void setReportUids(String reportUids) {
        this.reportUids = reportUids;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
