/*
 * Runs HTTP requests on a shared background pool, and init must create that pool before submit is
 * used. init builds the pool at most once. submit wraps each request in a RequestTask, which does
 * the POST and calls the callback on a pool thread. The thread name is decoded once when the class
 * loads, and NamedThreadFactory reads it.
 */
package com.telriren.liveness.cw.api.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RequestExecutor {
    /**
     * Null until init runs. While it is null, submit drops requests.
     */
    private static ExecutorService executor;
    static final String threadName = decodeHex("", 87);
    /**
     * synchronized so that concurrent first calls create only one pool; later calls do nothing.
     */
    public static synchronized void init() {
        if (null == executor) {
            // The queue is unbounded, so ThreadPoolExecutor adds threads beyond the three core
            // ones only when the queue is full, and in practice extra tasks wait. The 8000 ms idle
            // limit applies only to threads above the core count.
            executor = new ThreadPoolExecutor(
                    3, /* core */
                    10, /* max */
                    8000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(), new NamedThreadFactory());
        }
    }
    public static void submit(String endpoint, String params, int timeout, Callback2 callback) {
        // Without init the request is dropped silently and callback is never called.
        if (null == executor) {
            return;
        }
        Runnable task = new RequestTask(endpoint, params, callback, timeout);
        executor.submit(task);
    }

    // Decodes a hex string whose bytes are chained by XOR with the previous byte and a key
    private static String decodeHex(String ss, int r) {
        try {
            int len = ss.length() / 2;
            char[] chars = ss.toCharArray();
            byte[] bytes = new byte[len];
            int k;
            for (k = 0;k < len; k++) {
                char high = chars[k * 2];
                char low = chars[k * 2 + 1];
                int hi = "".indexOf(high) << 4;
                int lo = "".indexOf(low);
                bytes[k] = (byte) (hi | lo);
            }
            // These mask constants differ from those in the other classes' copies of this helper.
            byte ch = (byte) (r ^ 0xe);
            byte last = (byte) (bytes[0] ^ 0x21);
            bytes[0] = last;
            for (k = 1;k < bytes.length; k++) {
                byte tt = bytes[k];
                int result = ch ^ tt ^ last;
                bytes[k] = (byte) result;
                last = tt;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
