/*
 * Schedules work on a lazily started background HandlerThread, on the main looper, or through the
 * shared AsyncTask pool, whose rejected tasks the init block redirects to the background thread.
 * If that thread dies from an uncaught exception, it is quit, invalidated and replaced, so later
 * posts reach a fresh looper. HandlerThreadExt reports liveness through its queue field, which is
 * set once its looper is prepared and cleared when the loop ends or on invalidate().
 */
package com.apkfuns.commomlibrary.util

import android.os.AsyncTask
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.MessageQueue
import android.os.Process
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor

object ThreadExecutor {

    private var dedicatedThread: HandlerThreadExt? = null
    private var dedicatedHandler: Handler? = null
    private var mainHandler: Handler? = null
    private val asyncExecutor: Executor = AsyncTask.THREAD_POOL_EXECUTOR
    /**
     * Tasks the pool refuses are queued on the background thread instead of throwing; the executor
     * argument is not used.
     */
    private fun handleRejected(runnable: Runnable, executor: ThreadPoolExecutor?) {
        postToDedicatedThread(runnable)
    }

    @Synchronized
    private fun startDedicatedThread() {
        // A new thread at priority 8 is created only when none exists or the current one is
        // invalid. Creating the Handler waits for the thread's looper, so it must come after
        // start().
        if (dedicatedThread == null || !dedicatedThread!!.isValid) {
            dedicatedThread = HandlerThreadExt("DedicatedThread", 8)
            dedicatedThread!!.start()
            dedicatedThread!!.uncaughtExceptionHandler =
                Thread.UncaughtExceptionHandler { thread: Thread?, throwable: Throwable? ->
                    handleThreadCrash(
                        thread,
                        throwable
                    )
                }
            dedicatedHandler = Handler(dedicatedThread!!.looper)
        }
    }

    /**
     * Whatever quit or join throws, the finally block clears the old thread's queue and starts a
     * replacement. The explicit invalidate is needed because an uncaught exception skips the line
     * in run() that would clear it.
     */
    private fun handleThreadCrash(thread: Thread?, throwable: Throwable?) {
        try {
            dedicatedThread!!.quit()
            // The handler runs on the crashed thread itself; joining it from there would never return.
            if (Thread.currentThread() !== dedicatedThread) {
                dedicatedThread!!.join()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            dedicatedThread!!.invalidate()
            startDedicatedThread()
        }
    }

    /**
     * 将当前任务放入专设handler.
     */
    fun postToDedicatedThread(runnable: Runnable) {
        getDedicatedHandler()?.post(runnable)
    }

    /**
     * 将当前任务执行在主线程中.
     */
    fun runOnMainThread(task: Runnable) {
        // On the main thread the task runs at once, before this call returns; from any other
        // thread it is queued.
        if (isMainThread()) {
            task.run()
        } else {
            getMainHandler().post(task)
        }
    }

    /**
     * 获取专设.Handler.
     */
    @Synchronized
    fun getDedicatedHandler(): Handler? {
        // By operator precedence this reads null || (!isValid && !isAlive), so an invalid thread
        // that is still alive is not replaced here.
        if (dedicatedThread == null || !dedicatedThread!!.isValid && !dedicatedThread!!.isAlive) {
            startDedicatedThread()
        }
        return dedicatedHandler!!
    }

    /**
     * 获取主.Handler.
     */
    fun getMainHandler(): Handler {
        if (mainHandler == null) {
            synchronized(ThreadExecutor::class.java) {
                // Checked again inside the lock so that two threads racing past the first test
                // create only one handler.
                if (mainHandler == null) {
                    mainHandler = Handler(Looper.getMainLooper())
                }
            }
        }
        return mainHandler!!
    }

    /**
     * 是否为主线程.
     */
    fun isMainThread(): Boolean {
        // A thread without a looper has a null myLooper, so it counts as not main.
        return Looper.getMainLooper() == Looper.myLooper()
    }

    class HandlerThreadExt : HandlerThread {
        var mQueue: MessageQueue? = null

        constructor(name: String) : super(name)

        constructor(name: String, priority: Int) : super(name, priority)

        fun invalidate() {
            mQueue = null
        }

        val isValid: Boolean
            get() = mQueue != null

        /**
         * 获取当前Queue.
         */
        val queue: MessageQueue?
            get() = mQueue

        override fun onLooperPrepared() {
            super.onLooperPrepared()
            mQueue = Looper.myQueue()
        }

        override fun run() {
            super.run()
            mQueue = null
        }
    }

    class WorkThread : Thread {
        var mPriority = DEFAULT_PRIORITY

        constructor()

        constructor(target: Runnable) : super(target)

        constructor(target: Runnable, name: String) : super(target, name)

        constructor(group: ThreadGroup, target: Runnable) : super(group, target)

        constructor(group: ThreadGroup, target: Runnable, name: String) : super(group, target, name)

        constructor(group: ThreadGroup, target: Runnable, name: String, stackSize: Long) : super(
            group,
            target,
            name,
            stackSize
        )

        constructor(name: String) : super(name)

        constructor(group: ThreadGroup, name: String) : super(
            group,
            name
        )
        /**
         * The priority is applied inside run(), so setThreadPriority takes effect only if called
         * before start().
         */
        override fun run() {
            Process.setThreadPriority(mPriority)
            super.run()
        }

        fun setThreadPriority(priority: Int) {
            mPriority = priority
        }

        companion object {
            /**
             * The default thread priority.
             */
            const val DEFAULT_PRIORITY = 8
        }
    }

    init {
        // The AsyncTask pool is shared across the process, so this replaces the rejection policy
        // for every AsyncTask user in the process.
        if (asyncExecutor is ThreadPoolExecutor) {
            (asyncExecutor as ThreadPoolExecutor).rejectedExecutionHandler =
                (RejectedExecutionHandler { runnable: Runnable?, executor: ThreadPoolExecutor? ->
                    handleRejected(
                        runnable!!,
                        executor
                    )
                })
        }
    }
}
