package com.quasaza.chacha.app.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Where the app runs its work:
 * - a pool of background threads ({@link #execute}), for independent jobs;
 * - one background worker thread with a looper ({@link #runTask}, {@link #executeDelayed}), where
 *   tasks run one at a time in order, so a task may read and change shared state without locks;
 * - the main thread ({@link #runOnUiThread} runs at once when already on it, {@link #post} always
 *   queues).
 * Delayed tasks can be withdrawn with {@link #remove} and its synonyms until they start.
 */
public final class ThreadExecutor {

    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
    private static final int MAX_POOL_SIZE = 16;

    private static final ExecutorService POOL = createPool();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static volatile Handler workerHandler;

    private ThreadExecutor() {
    }

    private static ExecutorService createPool() {
        ThreadFactory factory = new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(() -> {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    r.run();
                }, "ThreadExecutor-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        };
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), factory);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * The worker thread's handler, started on first use.
     */
    private static Handler getWorkerHandler() {
        if (workerHandler == null) {
            synchronized (ThreadExecutor.class) {
                if (workerHandler == null) {
                    HandlerThread thread = new HandlerThread("ThreadExecutor-worker", Process.THREAD_PRIORITY_BACKGROUND);
                    thread.start();
                    workerHandler = new Handler(thread.getLooper());
                }
            }
        }
        return workerHandler;
    }

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs the task on a pool thread. */
    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    public static void runInBackground(Runnable task) {
        execute(task);
    }

    /** Queues the task on the worker thread, after the tasks queued there before it. */
    public static void runTask(Runnable task) {
        getWorkerHandler().post(task);
    }

    /** Runs the task on the worker thread after the delay. */
    public static void executeDelayed(Runnable task, long delayMillis) {
        getWorkerHandler().postDelayed(task, delayMillis);
    }

    /** Runs the task now when called on the main thread, else queues it there. */
    public static void runOnUiThread(Runnable task) {
        if (isMainThread()) {
            task.run();
        } else {
            MAIN_HANDLER.post(task);
        }
    }

    public static void runOnMainThread(Runnable task) {
        runOnUiThread(task);
    }

    /** Queues the task on the main thread, even when called there (the caller's code goes on first). */
    public static void executeOnMainThread(Runnable task) {
        post(task);
    }

    /** Queues the task on the main thread, even when called there. */
    public static void post(Runnable task) {
        MAIN_HANDLER.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN_HANDLER.postDelayed(task, delayMillis);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    /** Withdraws the task wherever it waits (main or worker thread); one already running goes on. */
    public static void remove(Runnable task) {
        if (task == null) {
            return;
        }
        MAIN_HANDLER.removeCallbacks(task);
        if (workerHandler != null) {
            workerHandler.removeCallbacks(task);
        }
    }

    public static void removeCallbacks(Runnable task) {
        remove(task);
    }

    public static void cancel(Runnable task) {
        remove(task);
    }
}
