package com.telriren.android.core.error;

/**
 * Collection or the config request failed for want of data or network; the agent then turns its
 * cache off until the next successful run.
 */
public class NetworkException extends Exception {
    public NetworkException(String message) {
        super(message);
    }
}
