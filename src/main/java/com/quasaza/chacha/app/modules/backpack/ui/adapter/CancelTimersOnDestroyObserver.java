/*
 * A lifecycle observer that stops every countdown in a CallCouponAdapter once its owner reaches
 * ON_DESTROY.
 */
package com.quasaza.chacha.app.modules.backpack.ui.adapter;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;

class CancelTimersOnDestroyObserver implements LifecycleEventObserver {
    /**
     * Must be assigned before ON_DESTROY arrives, since onStateChanged calls it without a null
     * check.
     */
    CallCouponAdapter adapter;
    @Override
    public void onStateChanged(@NonNull @NotNull LifecycleOwner source, @NonNull @NotNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            adapter.cancelAllTimers();
        }
    }
}
