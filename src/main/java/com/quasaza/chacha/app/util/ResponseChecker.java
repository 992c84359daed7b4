package com.quasaza.chacha.app.util;

import com.quasaza.chacha.app.data.response.HttpResponse;

import retrofit2.Response;

/**
 * Response checks as some screens name them; each is {@link HttpRequestUtil#isSuccessful}.
 */
public final class ResponseChecker {

    private ResponseChecker() {
    }

    public static boolean isSuccessful(Response<? extends HttpResponse<?>> response) {
        return HttpRequestUtil.isSuccessful(response);
    }

    public static boolean isSuccess(Response<? extends HttpResponse<?>> response) {
        return HttpRequestUtil.isSuccessful(response);
    }

    public static boolean isValid(Response<? extends HttpResponse<?>> response) {
        return HttpRequestUtil.isSuccessful(response);
    }
}
