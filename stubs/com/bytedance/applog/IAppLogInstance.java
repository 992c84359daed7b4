// Stand-in for ByteDance AppLog (com.bytedance.applog): one analytics tracker.
package com.bytedance.applog;

import android.content.Context;
import java.util.HashMap;
import org.json.JSONObject;

public interface IAppLogInstance {
    void init(Context context, InitConfig config);

    void setEncryptAndCompress(boolean enable);

    void setUserUniqueID(String id);

    void setHeaderInfo(HashMap<String, Object> headers);

    void setExternalAbVersion(String version);

    Object getAbConfig(String key, Object defaultValue);

    String getDid();

    void onEventV3(String event);

    void onEventV3(String event, JSONObject params);

    void flush();
}
