/*
 * Holds the list of app events and packs itself as JSON into an AppInformation under the key
 * "APP_EVENT".
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.util.GsonConverter;

import java.util.List;

public class AppInfoEventResponse {
    private List<AppInfoEvent> mAppInfoEvents;

    public List<AppInfoEvent> getAppInfoEvents() {
        return mAppInfoEvents;
    }

    public AppInformation getAppInformation() {
        return new AppInformation("APP_EVENT", GsonConverter.toJson(this));
    }

    public void setAppInfoEvents(List<AppInfoEvent> mAppInfoEvents) {
        this.mAppInfoEvents = mAppInfoEvents;
    }

}
