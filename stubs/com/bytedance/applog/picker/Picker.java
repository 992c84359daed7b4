// Stand-in for ByteDance AppLog's visual event picker (com.bytedance.applog.picker): holds its config; shows nothing.
package com.bytedance.applog.picker;

import android.app.Application;
import com.bytedance.applog.InitConfig;

public class Picker {
    private final Application application;
    private final InitConfig config;

    public Picker(Application application, InitConfig config) {
        this.application = application;
        this.config = config;
    }

    public Application getApplication() {
        return application;
    }

    public InitConfig getConfig() {
        return config;
    }
}
