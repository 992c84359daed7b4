package com.telriren.android.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads of the shell: one serial queue for work whose order matters (execute),
 * a small pool for independent callbacks (submit) and a separate pool for network I/O.
 */
public class TaskRunner {

    private static final ExecutorService serial = Executors.newSingleThreadExecutor();
    private static final ExecutorService pool = Executors.newFixedThreadPool(2);
    private static final ExecutorService io = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        serial.execute(task);
    }

    public static void submit(Runnable task) {
        pool.submit(task);
    }

    public static void executeIo(Runnable task) {
        io.execute(task);
    }
}
