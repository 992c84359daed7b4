package com.telriren.android.cache.store;

/**
 * Manages the 数据和状态 with thread-safe operations.
 */
public class StateCache {

    private final Object stateLock = new Object();
    private final Object dataLock = new Object();
    private volatile int state;
    private byte[] data;
    /** whether the data was answered by the config server (the id then comes from the server) */
    private volatile boolean configured;

    private static volatile StateCache instance = null;

    private StateCache() {
    }

    public static StateCache getInstance() {
        if (instance == null) {
            synchronized (StateCache.class) {
                if (instance == null) {
                    instance = new StateCache();
                }
            }
        }

        return instance;
    }

    public byte[] getData() {
        synchronized (dataLock) {
            return data;
        }
    }

    public void reset() {
        synchronized (dataLock) {
            data = null;
        }
        synchronized (stateLock) {
            state = 0;
        }
    }

    public void setState(int newState) {
        synchronized (stateLock) {
            state = newState;
        }
    }

    public void setData(byte[] newData) {
        synchronized (dataLock) {
            data = newData;
        }
    }

    public boolean compareAndSetState(int expected, int newValue) {
        boolean isExpectedValue;
        synchronized (stateLock) {
            isExpectedValue = (state == expected);
            if (isExpectedValue) {
                state = newValue;
            }
        }
        return isExpectedValue;
    }

    public boolean isIdle() {
        synchronized (stateLock) {
            return state == 0;
        }
    }

    /** Notes that the config server took the data and sent its config back. */
    public void markConfigured() {
        configured = true;
    }

    /** Whether the config server has answered the data. */
    public boolean isRemote() {
        return configured;
    }

    public boolean isReady() {
        synchronized (stateLock) {
            return state == 2;
        }
    }
}
