package com.telriren.android.device.state.probe;

import com.telriren.android.collect.model.InfoProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The service clients whose remote service is bound and ready to answer queries. */
final class CollectorRegistry {

    private static final List<InfoProvider> services = new CopyOnWriteArrayList<>();

    private CollectorRegistry() {
    }

    static void registerService(InfoProvider provider) {
        if (provider != null && !services.contains(provider)) {
            services.add(provider);
        }
    }

    static List<InfoProvider> registeredServices() {
        return services;
    }
}
