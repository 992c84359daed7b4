/*
 * Relays each frame-observer event to every registered listener by posting a Runnable through
 * ActivityUtil.runOnUiThread. The emptiness check and the listener snapshot happen when that
 * Runnable runs, not when the event arrives. Registration, removal and snapshotting share the
 * instance lock. The single instance is created lazily by getInstance.
 */
package com.quasaza.chacha.app.video;

import com.quasaza.chacha.app.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FrameObserverCallbackProxy implements AgoraFrameObserver.FrameObserverCallback {
    public final static Logger logger = LoggerFactory.getLogger(FrameObserverCallbackProxy.class);
    /**
     * Null until the first getInstance call creates it.
     */
    public static FrameObserverCallbackProxy instance;

    /**
     * Listeners are kept in registration order, and duplicates are allowed. Adding one twice
     * delivers each event to it twice, and delCallback removes only the first occurrence.
     */
    private List<AgoraFrameObserver.FrameObserverCallback> callbacks = new ArrayList<>();

    private FrameObserverCallbackProxy() {
    }

    /**
     * The method is static synchronized, so it locks on the class and concurrent first calls still
     * create a single instance.
     */
    public synchronized static FrameObserverCallbackProxy getInstance() {
        if (instance == null) {
            instance = new FrameObserverCallbackProxy();
        }
        return instance;
    }

    public synchronized void addCallback(AgoraFrameObserver.FrameObserverCallback frameObserverCallback) {
        callbacks.add(frameObserverCallback);
    }

    public synchronized void delCallback(AgoraFrameObserver.FrameObserverCallback frameObserverCallback) {
        callbacks.remove(frameObserverCallback);
    }

    /**
     * Drops all listeners by swapping in a fresh empty list rather than clearing the old one.
     */
    public synchronized void delCallbacks() {
        callbacks = new ArrayList<>();
    }

    @Override
    public void onDetectedFace(int count) {
        // The event value is captured by the Runnable and delivered later. A listener registered
        // after the event was raised but before the Runnable runs still receives it.
        ActivityUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Returns early when nothing is registered, so no copy is made.
                if (isCallbacksEmpty()) return;
                // The loop walks a copy taken under the lock. Adding or removing from inside a
                // callback does not change the list being iterated.
                for (AgoraFrameObserver.FrameObserverCallback callback : copyCallbacks()) {
                    callback.onDetectedFace(count);
                }
            }
        });
    }

    /**
     * A null list is treated as empty too.
     */
    private boolean isCallbacksEmpty() {
        return callbacks == null || callbacks.size() == 0;
    }

    /**
     * Copies under the same lock as add, del and delCallbacks, so the snapshot never reflects a
     * half-finished change.
     */
    private synchronized List<AgoraFrameObserver.FrameObserverCallback> copyCallbacks() {
        return new ArrayList<>(callbacks);
    }

    @Override
    public void onDetectedFaceChanged(boolean face) {
        ActivityUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isCallbacksEmpty()) return;
                for (AgoraFrameObserver.FrameObserverCallback callback : copyCallbacks()) {
                    callback.onDetectedFaceChanged(face);
                }
            }
        });
    }

    @Override
    public void onDetectedMultipleFaces(int count) {
        // Uses the same post-then-snapshot pattern, so ordering among events follows the order
        // they were posted.
        ActivityUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isCallbacksEmpty()) return;
                for (AgoraFrameObserver.FrameObserverCallback callback : copyCallbacks()) {
                    callback.onDetectedMultipleFaces(count);
                }
            }
        });
    }

    @Override
    public void onDetectedSmileChanged(boolean smiling) {
        ActivityUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isCallbacksEmpty()) return;
                for (AgoraFrameObserver.FrameObserverCallback callback : copyCallbacks()) {
                    callback.onDetectedSmileChanged(smiling);
                }
            }
        });
    }

    @Override
    public void onTakeRemoteScreenshot(String path) {
        ActivityUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isCallbacksEmpty()) return;
                for (AgoraFrameObserver.FrameObserverCallback callback : copyCallbacks()) {
                    callback.onTakeRemoteScreenshot(path);
                }
            }
        });
    }

    /**
     * The three arguments go to each listener's onTookScreenshot unchanged and in the same order.
     */
    @Override
    public void onTookScreenshot(String path, int error, String msg) {
        ActivityUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isCallbacksEmpty()) return;
                for (AgoraFrameObserver.FrameObserverCallback callback : copyCallbacks()) {
                    callback.onTookScreenshot(path, error, msg);
                }
            }
        });
    }
}
