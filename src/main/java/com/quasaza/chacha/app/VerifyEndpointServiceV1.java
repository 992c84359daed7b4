/*
 * Retrofit service interface for verification codes. Each method POSTs a raw JSON object body to a
 * path relative to the client's base URL and returns an unexecuted Call that yields a
 * VerifyCodeResultResponse.
 */
package com.quasaza.chacha.app;

import com.quasaza.chacha.app.data.response.VerifyCodeResultResponse;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VerifyEndpointServiceV1 {

    @POST("api/v1/verifycode/request")
    Call<VerifyCodeResultResponse> sendVerifyCode(
            @Body JsonObject requestBody);

    /**
     * The path sits under api/v2 even though the interface name carries V1.
     */
    @POST("api/v2/verifycode/requestSend")
    Call<VerifyCodeResultResponse> sendVerifyCodeV2(
            @Body JsonObject requestBody);

    @POST("api/v1/verifycode/verify")
    Call<VerifyCodeResultResponse> checkVerifyCode(
            @Body JsonObject requestBody);

}
