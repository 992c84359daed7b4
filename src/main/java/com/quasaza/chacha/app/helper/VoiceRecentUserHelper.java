/*
 * Supplies the voice-mode variant of the recent-user list helper. The shared logic lives in
 * AbstractRecentUserHelper, and this subclass provides only its logger and the endpoint that
 * fetches the voice recent list.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.data.request.GetRecentListRequest;
import com.quasaza.chacha.app.data.response.GetRecentListResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.util.ApiEndpointClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Callback;

public class VoiceRecentUserHelper extends AbstractRecentUserHelper {
    private static volatile VoiceRecentUserHelper instance;
    private static final Object lock = new Object();

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to threads
     * that skip the lock.
     */
    public static VoiceRecentUserHelper getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new VoiceRecentUserHelper();
                }
            }
        }
        return instance;
    }

    @Override
    protected Logger createLogger() {
        return LoggerFactory.getLogger(this.getClass());
    }

    @Override
    protected void requestRecentList(GetRecentListRequest request, Callback<HttpResponse<GetRecentListResponse>> callback) {
        // The request is enqueued asynchronously, so the caller's callback runs when Retrofit
        // delivers the response.
        ApiEndpointClient.getService().getVoiceRecentList(request).enqueue(callback);
    }
}
