package com.telriren.android.config.handler;

import com.telriren.android.http.HttpUtil;

import java.util.Map;

public class RequestClient extends HttpUtil {

    private static HttpUtil.ResponseCallback transport = new ConfigParser();

    public static String sendRequest(
            String endpoint,
            Map headers,
            Map queryParams,
            byte[] requestData,
            int timeout
    ) throws Exception {
        return HttpUtil.post(endpoint, headers, queryParams, requestData, timeout, transport);
    }
}
