/*
 * Runs a singleton worker thread that loads mission details from a repository and tracks the
 * countdown to the next mission refresh. getMissionDetails and refresh always do their work on the
 * worker: calls from other threads become handler messages, and results go back through
 * runOnUiThread. Each successful fetch restarts a CountDownTimer toward the server's refresh
 * timestamp. Each tick is passed to the registered listeners, and when the timer finishes the
 * repository is refreshed and a daily-finish event is posted. getInstance must be followed by
 * initialize(user); until a user is set, the claim and complete calls return without doing
 * anything or invoking their callbacks.
 */
package com.quasaza.chacha.app.helper;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.MissionLevelAward;
import com.quasaza.chacha.app.data.MissionTask;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.MissionReclaimRequest;
import com.quasaza.chacha.app.data.request.RedeemMissionLevelRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.MissionDetailsResponse;
import com.quasaza.chacha.app.data.response.RedeemMissionLevelResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.remote.MissionDetailsRemoteDataSource;
import com.quasaza.chacha.app.data.source.repo.MissionDetailsRepository;
import com.quasaza.chacha.app.event.MissionDailyFinishEvent;
import com.quasaza.chacha.app.event.MissionMutualClaimEvent;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Response;

public class MissionDetailsHelper extends AbstractThreadHelper {
    private static final Logger logger = LoggerFactory.getLogger(MissionDetailsHelper.class);
    /**
     * Built once in the constructor and read only on the worker thread, inside getMissionDetails
     * and refresh.
     */
    private MissionDetailsRepository mRepository;
    private List<Listener> mListeners;
    private CountDownTimer mCountDownTimer;
    private MissionDetailsHandler mHandler;
    /**
     * Volatile because the UI thread, Retrofit callbacks and the worker all read it, and exit
     * clears it on the worker.
     */
    private volatile OldUser mCurrentUser;
    private final static Object lock = new Object();

    /**
     * The three ACTION codes are Message.what values dispatched by MissionDetailsHandler.
     */
    private static final int ACTION_EXIT = 1;
    private static final int ACTION_REFRESH = 2;
    private static final int ACTION_GET_MISSION_DETAILS = 3;
    private static volatile MissionDetailsHelper INSTANCE;

    public interface Listener {
        void onCountdownTick(long millisUntilFinished);
    }

    public MissionDetailsHelper() {
        mRepository = new MissionDetailsRepository(new MissionDetailsRemoteDataSource());
    }

    /**
     * Double-checked locking on the volatile INSTANCE. The handler is attached to the worker's
     * looper before INSTANCE is published, so any caller that gets a non-null instance also has a
     * usable mHandler.
     */
    public static MissionDetailsHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (lock) {
                if (INSTANCE == null) {
                    MissionDetailsHelper worker = new MissionDetailsHelper();
                    worker.start();
                    worker.mHandler = new MissionDetailsHandler(worker.getLooper(), worker);
                    INSTANCE = worker;
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Removing before adding keeps one entry per equal listener and moves a re-added listener to
     * the end of the notification order.
     */
    public void addListener(Listener listener) {
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        mListeners.remove(listener);
        mListeners.add(listener);
    }

    /**
     * A null award or a missing user returns without invoking the callback. On success, the new
     * match score is written into the cached user and stored through CurrentUserHelper before the
     * caller is notified.
     */
    public void claimLevel(MissionLevelAward award, BaseGetObjectCallback<RedeemMissionLevelResponse> callback) {
        if (award == null || mCurrentUser == null) {
            return;
        }

        RedeemMissionLevelRequest request = new RedeemMissionLevelRequest();
        request.setToken(mCurrentUser.getToken());
        request.setLevelScore(award.getScore());
        ApiEndpointClient.getApiService().redeemMissionLevel(request).enqueue(new retrofit2.Callback<HttpResponse<RedeemMissionLevelResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<RedeemMissionLevelResponse>> call, Response<HttpResponse<RedeemMissionLevelResponse>> response) {
                if (HttpRequestUtil.isSuccessWithData(response)) {
                    RedeemMissionLevelResponse body = response.body().getData();
                    if (mCurrentUser != null) {
                        mCurrentUser.setMatchScore(body.getMatchScore());
                        CurrentUserHelper.getInstance().set(mCurrentUser, new BaseSetObjectCallback.SimpleCallback());
                    }
                    callback.onFetched(body);
                } else {
                    callback.onError("no data response");
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<RedeemMissionLevelResponse>> call, Throwable t) {
                callback.onError("api onFailure");
            }
        });
    }

    /**
     * Returns silently, with no callback, if the task or the user is missing. Otherwise the task
     * id is sent to the server.
     */
    public void claimMissionReward(MissionTask missionTask, BaseGetObjectCallback<MissionDetailsResponse> callback) {
        if (missionTask == null || mCurrentUser == null) {
            return;
        }

        MissionReclaimRequest request = new MissionReclaimRequest();
        request.setToken(mCurrentUser.getToken());
        request.setTaskId(missionTask.getId());
        ApiEndpointClient.getApiService().claimMission(request).enqueue(new retrofit2.Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                // refresh(false) is queued before the fetch on the same handler, so the fetch sees
                // refreshed data. A failed response or network error is reported through onError.
                if (HttpRequestUtil.isSuccess(response)) {
                    refresh(false);
                    getMissionDetails(new BaseGetObjectCallback<MissionDetailsResponse>() {
                        @Override
                        public void onFetched(MissionDetailsResponse t) {
                            callback.onFetched(t);
                            // The claim event is posted only after the caller has received the
                            // refreshed details.
                            EventBus.getDefault().post(new MissionMutualClaimEvent());
                        }

                        @Override
                        public void onError(String msg) {
                            callback.onError(msg);
                        }
                    });
                } else {
                    callback.onError("no data response");
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                callback.onError("api onFailure");
            }
        });
    }

    /**
     * A mission id of 0 is treated as absent, like a missing user.
     */
    public void completeMissionTask(int missionId) {
        if (missionId == 0 || mCurrentUser == null) {
            return;
        }
        // The mission id is sent in the request's task-id field.
        MissionReclaimRequest request = new MissionReclaimRequest();
        request.setToken(mCurrentUser.getToken());
        request.setTaskId(missionId);
        ApiEndpointClient.getApiService().completeMission(request).enqueue(new retrofit2.Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {

            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {

            }
        });
    }

    /**
     * Polls every 20 ms until initialize supplies a user. If the thread stops running while it
     * waits, the method tears the helper down through exit.
     */
    @Override
    protected void ensureInitializeReadyLock() {
        while (isRunning() && mCurrentUser == null) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignore) { }
            logger.debug("wait for currentUser in " + this.getClass().getSimpleName());
        }
        if (!isRunning()) {
            exit();
        }
    }

    /**
     * Cancels the countdown first, so no tick or finish can start work after shutdown.
     */
    public final void exit() {
        countFinish();

        stopThread();
        // Called from another thread, exit only stops the thread and posts ACTION_EXIT, so the
        // looper is quit from the worker itself.
        if (Thread.currentThread() != this) {
            logger.debug("exit() = worker thread asynchronously");
            mHandler.sendEmptyMessage( ACTION_EXIT );
            return ;
        }

        getLooper().quit();
        // Releasing the handler makes messages still queued after this point get logged and
        // dropped.
        mHandler.release();
        mCurrentUser = null;
        // Clearing INSTANCE lets the next getInstance build and start a new worker.
        INSTANCE = null;
    }

    /**
     * Counts tasks whose isComplete is true and skips null entries. For example, [complete, null,
     * incomplete, complete] gives 2; a null or empty task list gives 0. A fetch failure is
     * reported as "no mission details".
     */
    public void getCompleteMissionCount(BaseGetObjectCallback<Integer> callback) {
        getMissionDetails(new BaseGetObjectCallback<MissionDetailsResponse>() {
            @Override
            public void onFetched(MissionDetailsResponse t) {
                List<MissionTask> taskList = t.getMissionTaskList();
                int finishCount = 0;
                if (!ListUtil.isEmpty(taskList)) {
                    for (MissionTask task : taskList) {
                        if (task != null && task.isComplete()) {
                            finishCount ++;
                        }
                    }
                }
                int finalTotalCount = finishCount;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFetched(finalTotalCount);
                    }
                });
            }

            @Override
            public void onError(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("no mission details");
                    }
                });
            }
        });
    }

    /**
     * The callback travels in msg.obj, and the handler calls this method again, this time on the
     * worker.
     */
    public void getMissionDetails(BaseGetObjectCallback<MissionDetailsResponse> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("getMissionDetails({}) - worker thread asynchronously", callback);
            Message msg = new Message();
            msg.what = ACTION_GET_MISSION_DETAILS;
            msg.obj = callback;
            mHandler.sendMessage(msg);
            return ;
        }

        // Block the worker thread until the repository has answered
        final List<MissionDetailsResponse> results = new ArrayList<>();
        // Prepared before the repository call so that a result delivered before safeWait still
        // pairs with this wait.
        safePrepare();
        mRepository.getMissionDetails(mCurrentUser, new BaseDataSource.GetDataSourceCallback<MissionDetailsResponse>() {
            @Override
            public void onLoaded(@NonNull MissionDetailsResponse data) {
                // Only one response is expected; the UI runnable reads index 0. If
                // onDataNotAvailable fires instead, the list stays empty, which selects the error
                // branch below.
                results.add(data);
                safeNotify();
            }

            @Override
            public void onDataNotAvailable() {
                safeNotify();
            }
        });
        safeWait();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (results.isEmpty()) {
                    callback.onError("no new friend list");
                } else {
                    MissionDetailsResponse response = results.get(0);
                    // Every successful fetch restarts the countdown from the new refresh timestamp
                    // before the caller sees the data.
                    startEventCount(response);
                    callback.onFetched(results.get(0));
                }
            }
        });
    }

    /**
     * Both calls below post messages in order when made off the worker, so the initial fetch runs
     * against a refreshed repository. It returns this so it can be chained after getInstance.
     */
    public synchronized MissionDetailsHelper initialize(OldUser currentUser) {
        mCurrentUser = currentUser;
        refresh(false);
        getMissionDetails(new BaseGetObjectCallback.SimpleCallback<>());
        return this;
    }

    public void refresh(boolean isNotify) {
        if (Thread.currentThread() != this) {
            logger.debug("refresh() - worker thread asynchronously");
            Message msg = new Message();
            msg.what = ACTION_REFRESH;
            // The boolean is boxed here and unboxed by the handler's cast.
            msg.obj = isNotify;
            mHandler.sendMessage(msg);
            return ;
        }

        mRepository.refresh();
        // Only the countdown finish passes true, so the event marks the end of a refresh period.
        if (isNotify) {
            EventBus.getDefault().post(new MissionDailyFinishEvent());
        }
    }

    public void removeListener(Listener listener) {
        if (mListeners != null) {
            mListeners.remove(listener);
        }
    }

    /**
     * refreshTs and now are in seconds. For example, refreshTs 1000 and now 940 give diff 60, so
     * the timer runs 60000 ms and ticks every 1000 ms. A past or current timestamp returns early
     * and leaves any running timer as it is.
     */
    public void startEventCount(MissionDetailsResponse response) {
        long refreshTs = response.getRefreshTs();
        long now = TimeUtil.currentTimeSeconds();
        long diff = refreshTs - now;
        if (diff <= 0) {
            return;
        }

        // Cancelling the previous timer keeps at most one countdown active, so listeners do not
        // receive interleaved ticks.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        // The timer delivers onTick and onFinish on the looper of the thread that creates it; here
        // that is the thread running the getMissionDetails UI runnable.
        mCountDownTimer = new CountDownTimer(diff * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                countTimeChange(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                countFinish();
                // Sent with true so the end of the countdown posts MissionDailyFinishEvent;
                // refresh forwards to the worker if this runs elsewhere.
                refresh(true);
            }
        }.start();
    }

    /**
     * Nulling the field makes repeated calls from exit and onFinish no-ops after the first.
     */
    private void countFinish() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Iterates the live listener list, so it relies on add and remove happening on the same thread
     * as the ticks.
     */
    private void countTimeChange(long millisUntilFinished) {
        if (mListeners != null) {
            for (Listener listener : mListeners) {
                listener.onCountdownTick(millisUntilFinished);
            }
        }
    }

    /**
     * A static class that holds the helper through a field that release can clear. After exit,
     * late messages are dropped instead of reaching a torn-down helper.
     */
    @NBSInstrumented
    private static class MissionDetailsHandler extends Handler {
        private MissionDetailsHelper mHelper;

        public MissionDetailsHandler(Looper looper, MissionDetailsHelper helper){
            super(looper);
            this.mHelper = helper;
        }

        @Override
        public void handleMessage(Message msg) {
            // The instrumentation pre and post calls bracket every message, including the early
            // return for a released handler.
            NBSRunnableInstrumentation.preRunMethod(this);
            if (mHelper == null) {
                logger.debug("handler is already released" + msg.what);
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            switch (msg.what){
                case ACTION_GET_MISSION_DETAILS:
                    // Back on the worker thread, so getMissionDetails now takes its blocking path
                    // instead of posting again.
                    mHelper.getMissionDetails((BaseGetObjectCallback<MissionDetailsResponse> ) msg.obj);
                    break;
                case ACTION_REFRESH:
                    mHelper.refresh((Boolean) msg.obj);
                    break;
                case ACTION_EXIT:
                    mHelper.exit();
                    break;
                default: break;
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }

        public void release() {
            this.mHelper = null;
        }
    }
}
