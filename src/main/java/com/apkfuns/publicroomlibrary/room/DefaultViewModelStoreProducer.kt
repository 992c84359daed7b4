/*
 * Yields the activity's view-model store, read from the activity at call time rather than at
 * construction.
 */
package com.apkfuns.publicroomlibrary.room

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class DefaultViewModelStoreProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
