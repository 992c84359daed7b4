/*
 * Asks the server to trigger talent messages for the current user while the app is in use,
 * throttled by an expiry the server returns. start() stores the user, subscribes to app lifecycle
 * events and tries once right away; foreground and resume events try again later. A request goes
 * out only when none is in flight, the user's getGroupNewFreePc() is true, and the next allowed
 * time has passed. stop() unsubscribes and resets all of this state.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.TriggerMessagesRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.TalentMessageResponse;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.framework.AppLifecycleMonitor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TalentMessagesHelper implements AppLifecycleMonitor.Listener{
    private static final Logger LOGGER = LoggerFactory.getLogger("TalentMessagesTrigger");
    private boolean triggering;
    /**
     * Epoch milliseconds before which no new trigger is sent. A value of 0 allows the next attempt
     * immediately.
     */
    private long nextTriggerTime;
    private OldUser currentUser;
    public static TalentMessagesHelper getInstance() {
        return TalentMessagesTriggerLazyHolder.INSTANCE;
    }

    private TalentMessagesHelper() {
    }

    private static class TalentMessagesTriggerLazyHolder {
        private static final TalentMessagesHelper INSTANCE = new TalentMessagesHelper();
    }

    private void triggerMessages() {
        if (!triggering && currentUser != null && currentUser.getGroupNewFreePc() && System.currentTimeMillis() >= nextTriggerTime) {
            triggering = true;

            TriggerMessagesRequest request = new TriggerMessagesRequest();
            request.setToken(currentUser.getToken());
            request.setScene(2);

            ApiEndpointClient.getApiService()
                             .triggerTalentMessage(request)
                             .enqueue(new Callback<HttpResponse<TalentMessageResponse>>() {
                                 @Override
                                 public void onResponse(Call<HttpResponse<TalentMessageResponse>> call,
                                                        Response<HttpResponse<TalentMessageResponse>> response) {
                                     if (HttpRequestUtil.isSuccessful(response)) {
                                         // expire is read as seconds: an expire of 60 received at
                                         // time T sets the next trigger to T + 60000 ms. A zero or
                                         // negative expire keeps the old time, so the next
                                         // lifecycle event can trigger again.
                                         long expire = response.body().getData().getExpire();
                                         LOGGER.debug("trigger success: expire = {}", expire);
                                         if (expire > 0) {
                                             nextTriggerTime = System.currentTimeMillis() + (expire * 1000);
                                         }
                                     }
                                     // triggering is reset on both success and failure, so later
                                     // lifecycle events can send again.
                                     triggering = false;
                                 }

                                 @Override
                                 public void onFailure(Call<HttpResponse<TalentMessageResponse>> call,
                                                       Throwable t) {
                                     triggering = false;
                                 }
                             });
        }
    }

    @Override
    public void onAppForeground() {
        triggerMessages();
    }

    @Override
    public void onActivityResumed() {
        triggerMessages();
    }

    @Override
    public void onAppBackground() {

    }

    public void start(OldUser user) {
        currentUser = user;
        AppLifecycleMonitor.getInstance().addListener(this);
        triggerMessages();
    }

    public void stop() {
        AppLifecycleMonitor.getInstance().removeListener(this);
        currentUser = null;
        // Resetting the time and the flag lets a later start() trigger immediately, even for a
        // different user.
        nextTriggerTime = 0;
        triggering = false;
    }
}
