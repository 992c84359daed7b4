package com.telriren.android.core.collect.supplier;

import com.telriren.android.core.impl.task.ThrowingCallable;

/**
 * A collector step that yields one value of the device report; it runs like any other step.
 */
public interface ValueSupplier extends ThrowingCallable {
    @Override
    Object call2();
}
