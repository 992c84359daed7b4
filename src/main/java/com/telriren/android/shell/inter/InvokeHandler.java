package com.telriren.android.shell.inter;

/**
 * One deferred call: the collectors wrap each platform query in a handler so that it can be run
 * (and its failure caught) by whoever resolves the value.
 */
public interface InvokeHandler {
    Object invoke();
}
