/*
 * Retrofit interface: trackEvent builds a Call that POSTs the request as its body to the relative
 * path v2/event and reads back a BaseResponse.
 */
package com.common.datawarehouse.common;

import com.common.datawarehouse.data.request.TrackDwhEventRequest;
import com.common.datawarehouse.data.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DwhApiService {
    @POST("v2/event")
    Call<BaseResponse> trackEvent(@Body TrackDwhEventRequest request);
}
