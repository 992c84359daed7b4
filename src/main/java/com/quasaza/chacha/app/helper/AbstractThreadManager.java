/*
 * Submitted tasks are tracked per instance while they run: runOnManagerThread2 adds each future to
 * futures, and a listener on the same pool removes it once it completes.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.util.ThreadExecutor;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * 这个类管理一个共享的固定大小线程池，通过 runOnManagerThread2 提交任务，并记录尚未完成的任务
 * */

public abstract class AbstractThreadManager {

    /**
     * Static, so every instance of every subclass shares these five threads; extra tasks wait in
     * the pool's queue.
     */
    private static final ListeningExecutorService executor = MoreExecutors.listeningDecorator(Executors.newFixedThreadPool(5));
    /**
     * Synchronized because adds happen on the submitting thread and removals on pool threads.
     */
    private final List<Future> futures = Collections.synchronizedList(new ArrayList<Future>());

    private Logger logger;


    public AbstractThreadManager(){
        logger = LoggerFactory.getLogger(getClass());
    }


    private void removeCompletedFuture(ListenableFuture future){
        if(future.isDone()){
            futures.remove(future);
            logDebug("runOnManagerThread(): complete ; mFutures size = {}", futures.size());
        }
    }

    private void logDebug(String format, Object... argv){
        logger.debug(format, argv);
    }

    protected void runOnManagerThread2(Runnable r){
        final ListenableFuture future = executor.submit(r);
        futures.add(future);
        // The listener runs on the pool after the task ends, or at once if it has already
        // finished; it briefly takes a pool thread.
        future.addListener(new Runnable() {
            @Override
            public void run() {
                removeCompletedFuture(future);
            }
        }, executor);

        // The size logged may already exclude this task if it finished quickly.
        logDebug("runOnManagerThread(): add ; mFutures size = {}", futures.size());

    }

    protected void runOnUiThread(Runnable r){
        ThreadExecutor.runOnUiThread(r);
    }
}
