package com.quasaza.chacha.app.util;

import com.quasaza.chacha.app.ApiEndpointServiceV2;

/**
 * The REST service as some screens name it; every getter is {@link ApiEndpointClient#getApiService()}.
 */
public final class ApiFactory {

    private ApiFactory() {
    }

    public static ApiEndpointServiceV2 getInstance() {
        return ApiEndpointClient.getApiService();
    }

    public static ApiEndpointServiceV2 getApiService() {
        return ApiEndpointClient.getApiService();
    }

    public static ApiEndpointServiceV2 getApi() {
        return ApiEndpointClient.getApiService();
    }
}
