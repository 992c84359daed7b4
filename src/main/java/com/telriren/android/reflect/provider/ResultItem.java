package com.telriren.android.reflect.provider;

/**
 * A reflective reader over an optional class, kept in the handler registry: it is started once
 * and its cached lookups are dropped on cleanup.
 */
public interface ResultItem {
    void initialize();

    void cleanup();
}
