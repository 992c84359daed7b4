/*
 * Video-mode variant of the recent-user helper: the abstract base class drives the recent-list
 * flow, and this subclass only supplies its logger and the network call that fetches the video
 * recent list, passing the base class's callback straight to the asynchronous request.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.data.request.GetRecentListRequest;
import com.quasaza.chacha.app.data.response.GetRecentListResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.util.ApiEndpointClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Callback;

public class VideoRecentUserHelper extends AbstractRecentUserHelper {

    private static volatile VideoRecentUserHelper instance;
    private static final Object lock = new Object();

    public static VideoRecentUserHelper getInstance() {
        // Double-checked locking: the volatile field lets this unlocked check see a fully built
        // instance, and the second check under the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new VideoRecentUserHelper();
                }
            }
        }
        return instance;
    }

    @Override
    protected Logger createLogger() {
        return LoggerFactory.getLogger(getClass());
    }

    @Override
    protected void requestRecentList(GetRecentListRequest request, Callback<HttpResponse<GetRecentListResponse>> callback) {
        ApiEndpointClient.getApiService().getVideoRecentList(request).enqueue(callback);
    }
}
