package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.util.GsonConverter;

import java.util.List;

/**
 * The launch notices of the current notice version, stored as the AppInformation entry
 * "APP_NOTICE" with this object as its JSON value.
 */
public class AppNoticeInformation {
    private long version;
    private List<AppLaunchNoticeInformation> launchNoticeList;

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    /** Null when the server sent no notices. */
    public List<AppLaunchNoticeInformation> getLaunchNoticeList() {
        return launchNoticeList;
    }

    public void setLaunchNoticeList(List<AppLaunchNoticeInformation> launchNoticeList) {
        this.launchNoticeList = launchNoticeList;
    }

    public AppInformation getAppInformation() {
        return new AppInformation("APP_NOTICE", GsonConverter.toJson(this));
    }
}
