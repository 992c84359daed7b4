/*
 * Runs daily-task work on a worker thread that is the helper itself: each data method compares
 * Thread.currentThread() with this, and when called elsewhere it packs its arguments into a
 * Message for DailyTaskHandler, which calls the same method again on the worker's looper. There
 * the repository is queried with the current user, and results return through runOnUiThread. A
 * CountDownTimer counts to the end of an extra-reward window, reports each second to listeners,
 * and on finishing refreshes the repository and posts DailyEventFinishEvent. exit tears down in
 * two passes, the second on the worker.
 */
package com.quasaza.chacha.app.helper;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.DailyTask;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.GetDailyTaskResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.local.DailyTaskLocalDataSource;
import com.quasaza.chacha.app.data.source.remote.DailyTaskRemoteDataSource;
import com.quasaza.chacha.app.data.source.repo.DailyTaskRepository;
import com.quasaza.chacha.app.event.DailyEventFinishEvent;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DailyTaskHelper extends AbstractThreadHelper {
    private static final Logger logger = LoggerFactory.getLogger(DailyTaskHelper.class);

    /**
     * Published only after its handler is set, so a non-null instance always has a handler; exit
     * clears it again.
     */
    private static volatile DailyTaskHelper instance;
    private static final Object lock = new Object();
    /**
     * Read by the wait loop in ensureInitializeReadyLock and by every repository call; null until
     * setCurrentUser and again after exit.
     */
    private volatile OldUser currentUser;
    private DailyTaskRepository repository = new DailyTaskRepository(new DailyTaskLocalDataSource(),
            new DailyTaskRemoteDataSource());
    /**
     * Bound to this thread's looper in getInstance; every request made off the worker thread
     * travels through it.
     */
    private DailyTaskHandler handler;
    /**
     * Created lazily by the first addListener; while null, timer ticks reach no one.
     */
    private List<Listener> listeners;
    /**
     * The one active timer; startCountDown replaces it and cancelCountDown clears it.
     */
    private CountDownTimer countDownTimer;

    private void cancelCountDown() {
            // Reads the field once so the null check and the cancel act on the same timer, then
            // clears the field so a second call does nothing.
            CountDownTimer countDownTimer = this.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                this.countDownTimer = null;
            }
    }

    /**
     * Called from the timer's onTick with whole seconds left.
     */
    private void notifyListeners(long secondUntilFinished) {
        if (listeners != null) {
            for (Listener listener : listeners) {
                listener.onCountDownTick(secondUntilFinished);
            }
        }
    }

    /**
     * True only when the extra-reward window is open and the time stored under
     * LAST_ENTER_DAILY_TASK_TIME is not today.
     */
    final boolean shouldShowDailyTask(GetDailyTaskResponse response) {
        long enterDailyTaskTime = SharedPrefUtils.getInstance().getLong("LAST_ENTER_DAILY_TASK_TIME");
        return isExtraRewardActive(response) && TimeUtil.isNotToday(enterDailyTaskTime);
    }

    /**
     * Double-checked locking: the thread is started before the handler is built because the
     * handler needs the thread's looper, and instance is assigned last so no caller sees a helper
     * without a handler.
     */
    public static DailyTaskHelper getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    DailyTaskHelper helper = new DailyTaskHelper();
                    helper.start();
                    helper.handler = new DailyTaskHandler(helper.getLooper(), helper);

                    instance = helper;
                }
            }
        }
        return instance;
    }

    @Override
    protected void ensureInitializeReadyLock() {
        // Polls every 20 ms until a user is set or the thread stops running; an interrupt is
        // swallowed and the loop just checks again.
        while (isRunning() && currentUser == null) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
            logger.debug("wait for currentUser in " + this.getClass().getSimpleName());
        }

        // If the wait ended because the thread stopped, tear down rather than carry on without a
        // user.
        if (!isRunning()) {
            exit();
        }
    }

    /**
     * Every listener added is called on each timer tick until it is removed.
     */
    public void addListener(Listener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        // Duplicates are not checked, so a listener added twice is called twice per tick.
        listeners.add(listener);
    }

    /**
     * Removes one occurrence; nothing happens if the listener was never added.
     */
    public void removeListener(Listener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * A non-null user ends the wait loop in ensureInitializeReadyLock; returns this so calls can
     * be chained.
     */
    public synchronized DailyTaskHelper setCurrentUser(OldUser currentUser) {
        this.currentUser = currentUser;
        return this;
    }

    /**
     * Off the worker thread this posts GET_DAILY_TASKS with the callback and returns at once; the
     * handler re-enters this method on the worker, which asks the repository and delivers
     * onFetched or onError.
     */
    public void getDailyTasks(BaseGetObjectCallback<GetDailyTaskResponse> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("getDailyTasks({}) - worker thread asynchronously", callback);
            Message msg = new Message();
            msg.what = DailyTaskHandler.GET_DAILY_TASKS;
            msg.obj = callback;
            handler.sendMessage(msg);

            return;
        }

        repository.getDailyTasks(currentUser, new BaseDataSource.GetDataSourceCallback<GetDailyTaskResponse>() {
            @Override
            public void onLoaded(@NonNull GetDailyTaskResponse response) {
                // Results are reposted to the UI thread, so callers may touch views inside their
                // callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFetched(response);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("can not get daily task list");
                    }
                });
            }
        });
    }

    /**
     * fireEvent is boxed into msg.obj and unboxed by the handler; on the worker,
     * DailyEventFinishEvent is posted only after repository.refresh returns.
     */
    public void refresh(boolean fireEvent) {
        if (Thread.currentThread() != this) {
            logger.debug("refresh() - worker thread asynchronously");
            Message msg = new Message();
            msg.what = DailyTaskHandler.REFRESH;
            msg.obj = fireEvent;
            handler.sendMessage(msg);

            return;
        }
        repository.refresh();
        if (fireEvent) {
            EventBus.getDefault().post(new DailyEventFinishEvent());
        }
    }

    /**
     * Same hand-off as getDailyTasks with GET_COMPLETE_TASK_COUNT; the count or the error is
     * delivered on the UI thread.
     */
    public void getCompleteTaskCount(BaseGetObjectCallback<Integer> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("getCompleteTaskCount({}) - worker thread asynchronously", callback);
            Message msg = new Message();
            msg.what = DailyTaskHandler.GET_COMPLETE_TASK_COUNT;
            msg.obj = callback;
            handler.sendMessage(msg);

            return;
        }

        repository.getCompleteTaskCount(currentUser, new BaseDataSource.GetDataSourceCallback<Integer>() {
            @Override
            public void onLoaded(@NonNull Integer completeTaskCount) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFetched(completeTaskCount);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("can complete task complete count");
                    }
                });
            }
        });
    }

    public void updateCompleteTask(String taskId,
                                   BaseSetObjectCallback<DailyTask> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("updateCompleteTask({}) - worker thread asynchronously", callback);
            Message msg = new Message();
            msg.what = DailyTaskHandler.UPDATE_COMPLETE_TASK;
            // Two arguments travel as an Object array in the order taskId, callback;
            // DailyTaskHandler unpacks them by those indexes, so both sides must change together.
            msg.obj = new Object[]{taskId, callback};
            handler.sendMessage(msg);

            return;
        }

        repository.updateCompleteTask(currentUser, taskId, new BaseDataSource.SetDataSourceCallback<DailyTask>() {
            @Override
            public void onUpdated(@NonNull DailyTask dailyTask) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFinished(dailyTask);
                    }
                });
            }

            @Override
            public void onError() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("update complete task fail");
                    }
                });
            }
        });
    }

    /**
     * Active means startAt <= now < endAt in seconds: with startAt 100 and endAt 200 this is true
     * at 100 and 199 and false at 200; a null response or missing extra reward gives false.
     */
    public boolean isExtraRewardActive(GetDailyTaskResponse response) {
        if (response == null) {
            return false;
        }
        GetDailyTaskResponse.ExtraReward extraReward = response.getExtraReward();
        return extraReward != null && TimeUtil.nowSeconds() < extraReward.getEndAt() && TimeUtil.nowSeconds() >= extraReward.getStartAt();
    }

    public void startCountDown(GetDailyTaskResponse response) {
        boolean extraRewardActive = isExtraRewardActive(response);
        // When the window is not active nothing happens, and any timer already running keeps
        // going.
        if (extraRewardActive) {
            long endAt = response.getExtraReward().getEndAt();
            long currentSecond = TimeUtil.getCurrentSeconds();
            // Clamped to at least one second: endAt 1000 at second 940 gives 60, a 60000 ms timer
            // ticking every 1000 ms, while an endAt already past still gives 1.
            long leftSecond = Math.max(endAt - currentSecond, 1);
            // Cancels the old timer so only one counts down before the field is overwritten.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(leftSecond * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 59400 ms left reports 59.
                    notifyListeners(millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    // Clears the field first; refresh(true) is handed to the worker thread when
                    // onFinish runs elsewhere, then posts DailyEventFinishEvent.
                    cancelCountDown();
                    refresh(true);
                }
            };

            countDownTimer.start();
        }
    }

    /**
     * Called off the worker, the first pass cancels the timer, stops the thread and posts EXIT;
     * the handler's pass repeats those steps, quits the looper, releases the handler so queued
     * messages are dropped, and clears the user and singleton so getInstance builds a fresh
     * helper.
     */
    public final void exit() {
        cancelCountDown();
        stopThread();
        if (Thread.currentThread() != this) {
            logger.debug("exit() = worker thread asynchronously");
            handler.sendEmptyMessage(DailyTaskHandler.EXIT);

            return;
        }

        getLooper().quit();
        handler.release();
        currentUser = null;
        instance = null;
    }

    /**
     * Turns message codes back into method calls on the worker looper; each case casts msg.obj to
     * exactly the type its sender stored.
     */
    private static class DailyTaskHandler extends Handler {
        static final int GET_DAILY_TASKS = 1;
        static final int EXIT = 2;
        static final int REFRESH = 3;
        static final int GET_COMPLETE_TASK_COUNT = 4;
        static final int UPDATE_COMPLETE_TASK = 5;

        private DailyTaskHelper helper;

        public DailyTaskHandler(Looper looper, DailyTaskHelper helper) {
            super(looper);
            this.helper = helper;
        }

        /**
         * After release, handleMessage ignores every message, including ones already queued.
         */
        public void release() {
            helper = null;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            if (helper == null) {
                logger.debug("handler is already released" + msg.what);
                return;
            }
            // Codes not listed fall through the switch and are ignored.
            switch (msg.what) {
                case GET_DAILY_TASKS:
                    BaseGetObjectCallback<GetDailyTaskResponse> callback = (BaseGetObjectCallback<GetDailyTaskResponse>) msg.obj;
                    helper.getDailyTasks(callback);
                    return;
                case EXIT:
                    helper.exit();
                    return;
                case REFRESH:
                    boolean fireEvent = (Boolean) msg.obj;
                    helper.refresh(fireEvent);
                    return;
                case GET_COMPLETE_TASK_COUNT:
                    BaseGetObjectCallback<Integer> countCallback = (BaseGetObjectCallback<Integer>) msg.obj;
                    helper.getCompleteTaskCount(countCallback);
                    return;
                case UPDATE_COMPLETE_TASK:
                    Object[] args = (Object[]) msg.obj;
                    String taskId = (String) args[0];
                    BaseSetObjectCallback<DailyTask> setCallback = (BaseSetObjectCallback<DailyTask>) args[1];
                    helper.updateCompleteTask(taskId, setCallback);
                    return;
            }
        }

    }

    /**
     * Receives the whole seconds left in the extra-reward countdown, once per tick.
     */
    public interface Listener {
        void onCountDownTick(long leftSecond);
    }
}
