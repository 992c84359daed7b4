/*
 * Declares Retrofit endpoints, each a POST to a path relative to the client's base URL, with the
 * request object sent as the body and the reply wrapped in HttpResponse. Callers get a Call, and
 * nothing is sent until they execute or enqueue it.
 */
package com.quasaza.chacha.app;

import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.request.GooglePlayCallbackRequest;
import com.quasaza.chacha.app.data.request.MuteNotificationRequest;
import com.quasaza.chacha.app.data.response.GetRelationUserResponse;
import com.quasaza.chacha.app.data.response.GooglePlayCallbackResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.MuteNotificationResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiEndpointServiceV1 {
    @POST("Friend/muteChat")
    Call<HttpResponse<MuteNotificationResponse>> muteChat(@Body MuteNotificationRequest request);

    /**
     * The server path is the Charge controller's GooglePayCallback action, and the response type
     * carries the result of that purchase callback.
     */
    @POST("Charge/GooglePayCallback")
    Call<HttpResponse<GooglePlayCallbackResponse>> googlePayCallback(@Body GooglePlayCallbackRequest request);

    /**
     * Sends only the base request and gets back a list, one GetRelationUserResponse per related
     * user, from the server's friendsWithDelRecord action.
     */
    @POST("Friend/friendsWithDelRecord")
    Call<HttpResponse<List<GetRelationUserResponse>>> getRelationUserList(@Body BaseRequest request);
}
