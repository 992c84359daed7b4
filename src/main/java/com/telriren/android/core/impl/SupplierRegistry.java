package com.telriren.android.core.impl;

import com.telriren.android.core.impl.task.ThrowingCallable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The suppliers the startup task registers on the hub, kept in the order they came; collect() asks each once. */
final class SupplierRegistry {

    private final List<ThrowingCallable> suppliers = new CopyOnWriteArrayList<>();

    void register(ThrowingCallable supplier) {
        if (supplier != null) {
            suppliers.add(supplier);
        }
    }

    void addCollector(ThrowingCallable supplier) { register(supplier); }
    void addInfo(ThrowingCallable supplier) { register(supplier); }
    void addCountry(ThrowingCallable supplier) { register(supplier); }
    void addValue(ThrowingCallable supplier) { register(supplier); }
    void addContextInfo(ThrowingCallable supplier) { register(supplier); }
    void addService(ThrowingCallable supplier) { register(supplier); }
    void addIdentity(ThrowingCallable supplier) { register(supplier); }
    void addDefault(ThrowingCallable supplier) { register(supplier); }
    void addActivity(ThrowingCallable supplier) { register(supplier); }
    void addContext(ThrowingCallable supplier) { register(supplier); }
    void addDevice(ThrowingCallable supplier) { register(supplier); }
    void addBluetooth(ThrowingCallable supplier) { register(supplier); }

    /** each supplier's value, in order; null for one that failed */
    List<Object> collect() {
        List<Object> values = new ArrayList<>(suppliers.size());
        for (ThrowingCallable supplier : suppliers) {
            Object value;
            try {
                value = supplier.call2();
            } catch (Throwable e) {
                value = null;
            }
            values.add(value);
        }
        return values;
    }
}
