/*
 * Adapts a lambda taking a nullable value into a LiveData Observer that forwards every change to
 * it. Equality and hash code come from the wrapped function, so two adapters around the same
 * lambda compare equal.
 */
package com.apkfuns.publicroomlibrary.room

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<T>(
    private val function: (T?) -> Unit
) : Observer<T?>, FunctionAdapter {

    override fun onChanged(value: T?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
