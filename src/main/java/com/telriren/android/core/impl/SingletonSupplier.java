/*
 * Shares one eagerly created instance through getInstance; its call2 returns
 * ProviderHub.singleton(), and StartupTask registers that shared instance with the hub's provider.
 */
package com.telriren.android.core.impl;

import com.telriren.android.core.impl.task.ThrowingCallable;

/**
 * 单例
 */
final class SingletonSupplier implements ThrowingCallable {

    private static SingletonSupplier instance = new SingletonSupplier();

    static ThrowingCallable getInstance() {
        return instance;
    }

    @Override
    public final Object call2(){
        return ProviderHub.singleton();
    }
}
