package com.telriren.android.common.config;

/**
 * Shared value the reflective readers pass as their trailing argument; null until a collector
 * sets it.
 */
public class ResultConfig {
    public static volatile Object ResultItem;
}
