/*
 * Runs a ThrowingCallable delegate on a thread pool and waits for its result, bounded by a
 * timeout. call2 wraps this object in a FutureTask and submits it, so the pool thread enters
 * call(), which runs the delegate's call2 between the instrumentation pre-run and post-run hooks.
 * The public call(step) first stores the step with setDelegate and then runs call2, turning any
 * failure or timeout into null. call2 returns null whenever no delegate is set, so a delegate must
 * be stored before it is called.
 */
package com.telriren.android.core.impl.task;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@NBSInstrumented
public class TimeoutCallable implements ThrowingCallable, Callable {
    private static final String PREFIX_TEXT = decode("",
            16);
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private ThrowingCallable delegate;
    private final ThreadPoolExecutor executor;
    /**
     * No setter in this class changes these two fields, so every wait is limited to 500 ms.
     */
    private boolean useTimeout = true;
    private long timeoutMillis = 500;
    /**
     * Package-private because NamedThreadFactory reads it each time the pool creates a thread.
     */
    String threadPrefix = decode("",
            32);

    public TimeoutCallable() {
        // Chains with a null delegate and the default pool, so call2 returns null until
        // setDelegate or call(step) supplies a step.
        this(null);
        this.nbsHandler = new NBSRunnableInspect();
    }

    @Override
    public Object call() throws Exception {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            // Runs on the pool thread and uses whatever delegate is stored when the task starts.
            Object result = delegate.call2();
            return result;
        } catch (Throwable e) {
            // Callable.call may throw only Exception, so any Throwable, Errors included, is
            // wrapped; FutureTask.get then reports it as an ExecutionException.
            Exception exception = new Exception(e);
            throw exception;
        } finally {
            // The post-run hook runs whether the delegate returns or throws.
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    public void shutdown() {
        ThreadPoolExecutor threadPoolExecutor = executor;
        if (threadPoolExecutor != null) {
            // Later executions are rejected by the pool, which call(step) turns into null.
            threadPoolExecutor.shutdown();
        }
    }

    public ThrowingCallable setDelegate(ThrowingCallable delegate) {
        this.delegate = delegate;
        // Returns this so that call(step) can chain straight into call2.
        return this;
    }

    @Override
    public Object call2() throws Throwable {
        Object object = null;

        if (delegate == null || executor == null) {
            return null;
        }

        // Wrapping this object, not the delegate, sends execution through call() and its hooks on
        // the worker thread.
        FutureTask futureTask = new FutureTask(this);

        executor.execute(futureTask);

        if (useTimeout) {
            // If 500 ms pass first, get throws TimeoutException to the caller; the task is not
            // cancelled, so the worker may keep running the delegate.
            object = futureTask.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } else {
            object = futureTask.get();
        }
        return object;
    }

    public TimeoutCallable(ThrowingCallable delegate) {
        this(delegate, null);
        this.nbsHandler = new NBSRunnableInspect();
    }

    public TimeoutCallable(ThrowingCallable delegate, ThreadPoolExecutor executor) {
        this.delegate = delegate;
        if (executor == null) {
            // Pool with one core thread, no upper limit on threads, idle extra threads ending
            // after 10 s, and a queue that holds one task. For example, with the core thread busy,
            // a second task waits in the queue, and a third task gets a new thread.
            this.executor = new ThreadPoolExecutor(1,
                    Integer.MAX_VALUE,
                    10L,
                    TimeUnit.SECONDS,
                    new ArrayBlockingQueue(1),
                    new NamedThreadFactory(this));
        } else {
            this.executor = executor;
        }
    }

    // Decodes an obfuscated string constant.
    private static String decode(String str, int num) {
        String result = "";
        try {
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                data[i] = (byte) ((result.indexOf(chars[pos]) << 4) | result.indexOf(chars[pos + 1]));
            }
            byte key = (byte) (num ^ 0x24);
            data[0] ^= 0x3d;
            for (int i = 1; i < data.length; i++) {
                data[i] ^= key ^ data[i - 1];
            }
            result = new String(data, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /** Runs one step on the worker thread and waits for its value: null when it fails or outlasts the timeout. */
    public Object call(ThrowingCallable step) {
        try {
            return setDelegate(step).call2();
        } catch (Throwable e) {
            // Catches TimeoutException, ExecutionException and rejected submissions alike, so
            // callers cannot tell these apart from a null result.
            return null;
        }
    }

    public void setThreadPrefix(String threadPrefix) {
        // Threads that already exist keep their names.
        this.threadPrefix = threadPrefix;
    }
}
