package com.telriren.android.collect.model;

import androidx.annotation.Nullable;

import java.util.concurrent.ThreadPoolExecutor;

public interface InfoProvider {
    boolean queryAvailable();

    String getName();

    @Nullable
    String getValue();

    @Nullable
    String getUri();

    @Nullable
    String getLogs();

    void setExecutor(ThreadPoolExecutor executor);
}
