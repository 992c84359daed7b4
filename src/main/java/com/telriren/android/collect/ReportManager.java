package com.telriren.android.collect;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the app contexts the device report is made for: each app is added once, by its application context. */
public class ReportManager {

    private final List<Context> reports = new CopyOnWriteArrayList<>();

    public void addReport(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (!reports.contains(app)) {
            reports.add(app);
        }
    }
}
