package com.telriren.android.core.impl;

import android.content.Context;
import android.location.LocationManager;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class LocationTask implements ThrowingCallable {

    private  final LocationManager locationManager;
    private  Context context;

    private LocationTask( Context context,  LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    public Integer getLocationMode() {
        return ProviderHub.getLocationMode(context, locationManager);
    }

    public static LocationTask create( Context context,  LocationManager locationManager) {
        return new LocationTask(context, locationManager);
    }

    @Override
    public Object call2() throws Throwable {
        return getLocationMode();
    }
}
