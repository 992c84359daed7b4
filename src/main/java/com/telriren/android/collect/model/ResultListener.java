package com.telriren.android.collect.model;

public interface ResultListener {
    void onResult(InfoProvider collector);
}
