package world.holla.lib.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeoutException;

/**
 * Threads of the IM module: one serial executor for the work and the dispatching, one for the
 * storage (work on the first waits for results of the second, so they must differ), the main
 * thread for callbacks, and a small monitor ({@link LockObject}) for waiting on a result.
 */
public final class ThreadUtil {

    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "IMMessager");
        thread.setDaemon(true);
        return thread;
    });

    public static final ExecutorService STORAGE_EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "IMMessagerStorage");
        thread.setDaemon(true);
        return thread;
    });

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ThreadUtil() {
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }

    public static Executor getStorageExecutor() {
        return STORAGE_EXECUTOR;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void postToMainThread(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    /**
     * Callbacks to the user of the module run on the main thread.
     */
    public static void runCallback(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            postToMainThread(runnable);
        }
    }

    /**
     * Waits until the lock is signalled. A signal sent before the wait is not lost.
     */
    public static void waitOn(LockObject lock) {
        synchronized (lock) {
            while (!lock.signalled) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            lock.signalled = false;
        }
    }

    /**
     * Waits until the lock is signalled or the time (ms) is up.
     */
    public static void waitOn(LockObject lock, long millis) throws TimeoutException {
        long deadline = System.currentTimeMillis() + millis;
        synchronized (lock) {
            while (!lock.signalled) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    throw new TimeoutException("waited " + millis + " ms");
                }
                try {
                    lock.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            lock.signalled = false;
        }
    }

    public static void signal(LockObject lock) {
        synchronized (lock) {
            lock.signalled = true;
            lock.notify();
        }
    }

    public static void signalAll(LockObject lock) {
        synchronized (lock) {
            lock.signalled = true;
            lock.notifyAll();
        }
    }

    public static void await(LockObject lock) {
        waitOn(lock);
    }

    public static void release(LockObject lock) {
        signalAll(lock);
    }

    public static class LockObject {
        private boolean signalled;
    }
}
