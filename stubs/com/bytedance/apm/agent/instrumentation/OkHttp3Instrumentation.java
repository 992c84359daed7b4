// Stand-in for ByteDance APM's OkHttp hook (com.bytedance.apm): builds the client unmeasured.
package com.bytedance.apm.agent.instrumentation;

import okhttp3.OkHttpClient;

public final class OkHttp3Instrumentation {
    private OkHttp3Instrumentation() {
    }

    public static OkHttpClient build(OkHttpClient.Builder builder) {
        return builder.build();
    }
}
