package com.quasaza.chacha.app.util.heartbeat;

import android.os.Handler;
import android.os.Looper;

import com.quasaza.chacha.app.data.request.HeartRequest;
import com.quasaza.chacha.app.data.response.HeartResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.util.ApiHeartClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the user's current {@link HeartBeatState} and, while the remote heart beat switch is on,
 * reports it to the heartbeat host: once when the state changes, then every heart beat interval.
 */
public class HeartBeatManager {
    private static final Logger logger = LoggerFactory.getLogger("HeartBeatManager");

    private static final HeartBeatManager INSTANCE = new HeartBeatManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable beatRunnable = this::beat;
    private volatile HeartBeatState state = HeartBeatState.IDLE;

    private HeartBeatManager() {
    }

    public static HeartBeatManager getInstance() {
        return INSTANCE;
    }

    public HeartBeatState getState() {
        return state;
    }

    public void setState(HeartBeatState state) {
        this.state = state == null ? HeartBeatState.IDLE : state;
        handler.removeCallbacks(beatRunnable);
        handler.post(beatRunnable);
    }

    private void beat() {
        FirebaseRemoteConfigHelper config = FirebaseRemoteConfigHelper.getInstance();
        CurrentUserHelper userHelper = CurrentUserHelper.getInstance();
        if (!config.isHeartBeatSwitch() || !userHelper.isLogin()) {
            return;
        }
        HeartRequest request = new HeartRequest();
        request.setUid(String.valueOf(userHelper.getCurrentUid()));
        request.setStatus(state.getStatus());
        request.setTime(String.valueOf(System.currentTimeMillis() / 1000));
        ApiHeartClient.getService(config.getHeartBeatHost()).postHeartBeat(request).enqueue(new Callback<HeartResponse>() {
            @Override
            public void onResponse(Call<HeartResponse> call, Response<HeartResponse> response) {
                logger.debug("heart beat {}: {}", state, response.body());
            }

            @Override
            public void onFailure(Call<HeartResponse> call, Throwable t) {
                logger.warn("heart beat failed", t);
            }
        });
        long interval = config.getHeartBeatInterval();
        if (interval > 0) {
            handler.postDelayed(beatRunnable, interval);
        }
    }
}
