// Stand-in for ByteDance AppLog (com.bytedance.applog): keeps trackers in memory; with no collection server here,
// events are queued and dropped on flush, and the AB config answers each key's default.
package com.bytedance.applog;

import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import org.json.JSONObject;

public final class AppLog {
    private static final IAppLogInstance DEFAULT = new Instance();

    private AppLog() {
    }

    public static IAppLogInstance newInstance() {
        return new Instance();
    }

    public static void init(Context context, InitConfig config) {
        DEFAULT.init(context, config);
    }

    public static void setEncryptAndCompress(boolean enable) {
        DEFAULT.setEncryptAndCompress(enable);
    }

    public static void setUserUniqueID(String id) {
        DEFAULT.setUserUniqueID(id);
    }

    public static void setHeaderInfo(HashMap<String, Object> headers) {
        DEFAULT.setHeaderInfo(headers);
    }

    public static void setExternalAbVersion(String version) {
        DEFAULT.setExternalAbVersion(version);
    }

    public static Object getAbConfig(String key, Object defaultValue) {
        return DEFAULT.getAbConfig(key, defaultValue);
    }

    public static String getDid() {
        return DEFAULT.getDid();
    }

    public static void onEventV3(String event) {
        DEFAULT.onEventV3(event);
    }

    public static void onEventV3(String event, JSONObject params) {
        DEFAULT.onEventV3(event, params);
    }

    public static void flush() {
        DEFAULT.flush();
    }

    private static final class Instance implements IAppLogInstance {
        private InitConfig config;
        private String userUniqueId;
        private String did = "";
        private String abVersion;
        private final HashMap<String, Object> headers = new HashMap<>();
        private final List<String> queue = new ArrayList<>();

        @Override
        public synchronized void init(Context context, InitConfig config) {
            this.config = config;
            if (did.isEmpty()) {
                did = UUID.randomUUID().toString();
            }
        }

        @Override
        public void setEncryptAndCompress(boolean enable) {
        }

        @Override
        public synchronized void setUserUniqueID(String id) {
            userUniqueId = id;
        }

        @Override
        public synchronized void setHeaderInfo(HashMap<String, Object> headers) {
            if (headers != null) {
                this.headers.putAll(headers);
            }
        }

        @Override
        public synchronized void setExternalAbVersion(String version) {
            abVersion = version;
        }

        @Override
        public Object getAbConfig(String key, Object defaultValue) {
            return defaultValue;
        }

        @Override
        public synchronized String getDid() {
            return did;
        }

        @Override
        public void onEventV3(String event) {
            onEventV3(event, null);
        }

        @Override
        public synchronized void onEventV3(String event, JSONObject params) {
            if (config == null) {
                return;
            }
            queue.add(params == null ? event : event + " " + params);
            ILogger logger = config.getLogger();
            if (logger != null) {
                logger.log("event " + event, null);
            }
        }

        @Override
        public synchronized void flush() {
            queue.clear();
        }
    }
}
