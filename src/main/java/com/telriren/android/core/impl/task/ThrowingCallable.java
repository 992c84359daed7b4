/*
 * Declares a single-method task whose call2 returns a value and may throw any Throwable.
 */
package com.telriren.android.core.impl.task;

public interface ThrowingCallable {
    Object call2() throws Throwable;
}
